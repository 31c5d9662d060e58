/*
 * Drives the Mask and Motion effect screens end to end under Robolectric with native graphics.
 * pickPhoto writes a 200×300 white PNG with a red disc into the cache, taps the matching card on
 * MainActivity, answers the picker with that file and builds whichever screen the result opens.
 * Each test compares rendered bitmaps pixel by pixel with differing and uses await to let
 * background work finish while the main looper is idled. Each test then checks through
 * savedAndShared that saving opens SaveAndShareActivity with a PNG under StoragePaths.root whose
 * pixels match what was shown.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MaskEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;
import com.dalsalin.jacket.photo.suit.editor.Motion.Crop.StoreManager;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import storage.StoragePaths;

/** The Mask and Motion effects, from Main's cards with a photo the test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MaskMotionEffectTest {

    /**
     * Taps the card, answers the photo picker with a white photo holding a red disc, and starts
     * the screen that the answer opens.
     */
    private static <T extends Activity> T pickPhoto(Class<T> screen, boolean maskCard) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before MainActivity is built, so the activity already holds
        // them when the card is tapped.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The disc is centered at (100, 150) with radius 60, so it spans x 40 to 160 and y 90 to
        // 210, leaving a white border of at least 40 pixels on every side.
        new Canvas(photo).drawCircle(100, 150, 60, red);
        File file = new File(app.getCacheDir(), "photo.png");
        // The stream is closed before the screen reads the file back, so the PNG is complete on
        // disk.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(maskCard ? R.id.card_mask : R.id.card_motion).performClick();
        // Idling runs whatever the click posted, so the picker intent has been started before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(main).getNextStartedActivity();
        // The file Uri is the picked photo that MainActivity's result handling receives.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The intent the result handling started is reused to build the screen, so the screen gets
        // the same extras and photo.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Runs the main looper until the condition holds, giving background work time (5 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms so background threads can progress, then idles the main looper
        // so their posted callbacks run; 250 rounds make about 5 s, and the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The view is rendered at its laid-out size, so it must already have a nonzero width and
     * height or createBitmap throws.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The walk uses a's dimensions, so b must be at least as large as a or getPixel throws;
     * equal-sized identical bitmaps give 0.
     */
    private static int differing(Bitmap a, Bitmap b) {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                count += a.getPixel(x, y) != b.getPixel(x, y) ? 1 : 0;
            }
        }
        return count;
    }

    /** The saved picture behind the Save & share screen that the activity opened. */
    private static Bitmap savedAndShared(Activity from) throws InterruptedException {
        // The save may finish after the click returns, so this polls until a started activity is
        // queued instead of reading it at once.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent share = shadowOf(from).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        // The "PATH" extra must name a PNG that lies directly in StoragePaths.root.
        File saved = new File(share.getStringExtra("PATH"));
        assertEquals(StoragePaths.root, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void maskEffectTapChangesThePictureAndSaveOpensShare() throws Exception {
        MaskEffectActivity mask = pickPhoto(MaskEffectActivity.class, true);
        Bitmap before = draw(mask.drawingLayout);

        // findViewHolderForAdapterPosition returns null unless the item is laid out, so the
        // effects list must show at least three items for position 2 to be tapped.
        mask.effectsList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).performClick();
        Bitmap after = draw(mask.drawingLayout);
        // More than a twentieth of the pixels must change, with integer division; a 600×400
        // layout, for example, would need over 12,000 changed pixels.
        assertTrue(differing(before, after) > before.getWidth() * before.getHeight() / 20);

        mask.text.performClick();
        Bitmap saved = savedAndShared(mask);
        // Zero differing pixels means the saved PNG matches the drawn layout exactly, at the same
        // size.
        assertEquals(0, differing(after, saved));
    }

    @Test
    public void motionCutOutTrailAndSave() throws Exception {
        MotionEffectActivity motion = pickPhoto(MotionEffectActivity.class, false);
        View progress = motion.findViewById(R.id.motion_progress);
        // The progress view is hidden when the background cut-out ends, and only then is the
        // cropped bitmap expected in StoreManager.
        await(() -> progress.getVisibility() == View.GONE);
        assertNotNull(StoreManager.getCurrentCropedBitmap(motion));

        SeekBar copies = motion.findViewById(R.id.motion_count_bar);
        // setProgress calls the bar's listener at once, so lastBitmap is read right after each
        // change; with 8 copies the trail must differ from the source in more than twice as many
        // pixels as with 1.
        copies.setProgress(1);
        int fewCopies = differing(MotionEffectActivity.sourceBitmap, motion.lastBitmap);
        copies.setProgress(8);
        int manyCopies = differing(MotionEffectActivity.sourceBitmap, motion.lastBitmap);
        assertTrue(fewCopies > 0 && manyCopies > 2 * fewCopies);

        motion.titleText.performClick();
        Bitmap saved = savedAndShared(motion);
        // The saved file must equal the last rendered trail pixel for pixel.
        assertEquals(0, differing(motion.lastBitmap, saved));
    }
}
