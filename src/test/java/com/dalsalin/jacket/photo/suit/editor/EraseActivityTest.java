/*
 * Robolectric tests that drive the eraser with real touch events and then read pixels straight
 * from its drawing bitmap. Each test starts from open(), which writes the two layers as PNG files
 * and launches the activity with their file Uris. Every touch goes through touch(), which
 * dispatches the event, advances the main looper and draws a frame. tap() and the undo and redo
 * checks wait with waitFor(), since their results arrive through work posted back to the main
 * looper.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The eraser, opened as Editor 1 opens it: "zoom" is the photo layer (temp100.png), "suit" the
 * suit layer (temp102.png). The photo is 200x200, red on the left half and blue on the right; the
 * screen fits it to 720x720 px. Touches land 50 dp (100 px) below the point they erase.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EraseActivityTest {

    @Test
    public void manualStrokeClearsThePixelsUnderIt() throws Exception {
        EraseActivity activity = open();
        activity.findViewById(R.id.erase_manual).performClick();
        // The stroke runs from x 100 to 600 at touch height 400, so it erases row 300 of the 720
        // px fitted photo.
        stroke(activity, 400);
        Bitmap photo = activity.drawView.bitmap;
        // Both 350 and 150 lie inside the stroke and in the red half, which is x 0 to 359 once the
        // 200 px photo is scaled to 720.
        assertEquals(0, Color.alpha(photo.getPixel(350, 300)));
        assertEquals(0, Color.alpha(photo.getPixel(150, 300)));
        // The finger's own line, 100 px lower, is left.
        assertEquals(Color.RED, photo.getPixel(150, 400));
        // x 700 is past the stroke's end at 600, so its blue stays.
        assertEquals(Color.BLUE, photo.getPixel(700, 300));
        // Posted work is allowed to settle before the whole window is drawn and kept as a
        // screenshot under target/screens.
        idle(600);
        new File("target/screens").mkdirs();
        write(frame(activity.getWindow().getDecorView()), new File("target/screens/eraser-stroke.png"));
    }

    @Test
    public void manualTapClearsTheSpotAboveTheFinger() throws Exception {
        EraseActivity activity = open();
        activity.findViewById(R.id.erase_manual).performClick();
        tap(activity, 600, 500);
        // A tap at (600, 500) erases 100 px higher, at (600, 400).
        assertEquals(0, Color.alpha(activity.drawView.bitmap.getPixel(600, 400)));
        // Row 300 is 200 px above the finger and outside the erased spot, so it is still blue.
        assertEquals(Color.BLUE, activity.drawView.bitmap.getPixel(600, 300));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void onALandscapeScreenTheSquarePhotoFitsTheTouchArea() throws Exception {
        EraseActivity activity = open();
        Bitmap photo = activity.drawView.bitmap;
        // In landscape the drawing layout's height limits the fit, so the bitmap's height is that
        // height and its width equals it.
        assertEquals(activity.drawingLayout.getHeight(), photo.getHeight());
        assertEquals(photo.getHeight(), photo.getWidth());
    }

    @Test
    public void floodFillTapClearsTheTouchingRegionOfOneColour() throws Exception {
        EraseActivity activity = open();
        activity.findViewById(R.id.erase_auto).performClick();
        // The tap at (200, 500) picks the point (200, 400), which is red, so the whole red half
        // from x 0 to 359 in every row is cleared.
        tap(activity, 200, 500);
        Bitmap photo = activity.drawView.bitmap;
        assertEquals(0, Color.alpha(photo.getPixel(0, 0)));
        assertEquals(0, Color.alpha(photo.getPixel(359, 719)));
        // Column 360 is the first blue column and is a different colour, so the fill stops before
        // it.
        assertEquals(Color.BLUE, photo.getPixel(360, 0));
        assertEquals(Color.BLUE, photo.getPixel(719, 719));
    }

    @Test
    public void undoRestoresTheLastStepAndRedoRepeatsIt() throws Exception {
        EraseActivity activity = open();
        activity.findViewById(R.id.erase_auto).performClick();
        tap(activity, 200, 500);
        activity.findViewById(R.id.erase_manual).performClick();
        stroke(activity, 400);

        activity.findViewById(R.id.erase_undo).performClick();
        // Undo is replayed before the bitmap changes, so the checks wait until the history points
        // at its first step, the flood fill.
        waitFor(() -> activity.drawView.historyIndex == 0);
        // The stroke is back; the flood fill before it is replayed, down to its last row.
        assertEquals(Color.BLUE, activity.drawView.bitmap.getPixel(500, 300));
        assertEquals(0, Color.alpha(activity.drawView.bitmap.getPixel(100, 719)));

        activity.findViewById(R.id.erase_redo).performClick();
        // Redo moves the history back to its second step, the stroke.
        waitFor(() -> activity.drawView.historyIndex == 1);
        assertEquals(0, Color.alpha(activity.drawView.bitmap.getPixel(500, 300)));
        // Row 400 is the finger's own line, which the redone stroke leaves blue.
        assertEquals(Color.BLUE, activity.drawView.bitmap.getPixel(500, 400));
    }

    @Test
    public void applyReturnsToEditorOneWithTheErasedPhoto() throws Exception {
        EraseActivity activity = open();
        activity.findViewById(R.id.erase_manual).performClick();
        stroke(activity, 400);
        // The capture area begins above the drawing view, so its top is read now to map
        // drawing-view rows onto the editor's picture.
        int top = activity.drawView.getTop();
        activity.findViewById(R.id.save_apply).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The erased result is handed on under the suit layer's file name.
        assertEquals("temp102.png", new File(next.getStringExtra("message")).getName());
        // Editor 1's ad-list download goes to a fixed address: it is held back, not run.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mImage)).getDrawable()).getBitmap();
        // Drawing-view row 300, erased by the stroke, sits at top + 300 in the editor's picture.
        assertEquals(0, Color.alpha(shown.getPixel(350, top + 300)));
        // Row 500 was never stroked and still shows the red half.
        assertEquals(Color.RED, shown.getPixel(150, top + 500));
    }

    @Test
    public void applyWithNoCaptureStaysWithAWarning() throws Exception {
        EraseActivity activity = open();
        // A capture area of zero size gives no picture to write.
        int zero = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        activity.findViewById(R.id.erase_capture_area).measure(zero, zero);
        activity.findViewById(R.id.save_apply).performClick();
        // Nothing is started, the eraser stays open and the failure toast is shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.msg_failed_save_image), ShadowToast.getTextOfLatestToast());
    }

    private static EraseActivity open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The layers go into the temp folder under the app's external files directory.
        File dir = new File(context.getExternalFilesDir(null), "temp");
        dir.mkdirs();
        // Photo: red where x is 0 to 99, blue where x is 100 to 199, in every row.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int y = 0; y < 200; y++) {
            for (int x = 100; x < 200; x++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        Bitmap suit = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        suit.eraseColor(Color.GREEN);
        // The extras are file Uris as text, not plain paths.
        Intent intent = new Intent(context, EraseActivity.class)
                .putExtra("zoom", Uri.fromFile(write(photo, new File(dir, "temp100.png"))).toString())
                .putExtra("suit", Uri.fromFile(write(suit, new File(dir, "temp102.png"))).toString());
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        // Lets the activity's posted loading and layout run before a test touches it.
        idle(100);
        return activity;
    }

    /** A finger drawn across the photo at height y (view coordinates), from x 100 to 600. */
    private static void stroke(EraseActivity activity, float y) {
        // All four events share one down time, so the view sees a single gesture that ends at x
        // 600.
        long down = SystemClock.uptimeMillis();
        touch(activity.drawView, down, MotionEvent.ACTION_DOWN, 100, y);
        touch(activity.drawView, down, MotionEvent.ACTION_MOVE, 300, y);
        touch(activity.drawView, down, MotionEvent.ACTION_MOVE, 600, y);
        touch(activity.drawView, down, MotionEvent.ACTION_UP, 600, y);
    }

    private static void tap(EraseActivity activity, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(activity.drawView, down, MotionEvent.ACTION_DOWN, x, y);
        touch(activity.drawView, down, MotionEvent.ACTION_UP, x, y);
        // The tap's result may still be in progress after UP; the test waits until the view is no
        // longer busy.
        waitFor(() -> !activity.drawView.busy);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // The down time stays fixed while each event is stamped with the current time.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        // Advancing the looper 20 ms runs callbacks that the event posted.
        idle(20);
        // A frame is drawn after each event, so whatever the views do while drawing runs as it
        // would on a device.
        frame(view.getRootView());
    }

    /** Lets worker threads run while the main looper handles what they post. */
    private static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of a 10 ms sleep and 10 ms of looper time; if the condition still
        // fails, the final assertion fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static File write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Robolectric draws no frames of its own: draw one at the current time, as the screen would. */
    private static Bitmap frame(View root) {
        // Views that draw according to the drawing time see the current uptime.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // White fill, so transparent erased areas show as white in the saved screenshot.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
