/*
 * Drives the photo editor screen on a 360×640dp xhdpi screen with native graphics: each test
 * writes a synthetic suit PNG and cropped photo, opens the editor with their paths through open(),
 * then checks the bitmaps in the two image layers, the layer transforms, the started intents and
 * the dialogs. Setup keeps queued async tasks from running and clears the static app flags, and
 * teardown clears them again so no test inherits another's state. open() idles the main looper
 * after startup, and the assertions rely on that. touch() feeds raw one- or two-finger
 * MotionEvents to the window, and save() and write() turn views and bitmaps into PNG files.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;
import com.facebook.appevents.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The editor as the crop screen opens it, with the cropped photo ("image_Uri") and the suit ("message"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageEditTest {
    /**
     * Colour of the hair, eyes and sideburn in the test photo; the flip test finds it at x 136
     * and, after mirroring the 400-wide bitmap, at 399 - 136 = 263.
     */
    private static final int HAIR = Color.rgb(60, 40, 30);
    /**
     * The suit PNG, passed to the editor as a plain absolute path in the "message" extra; it is
     * rewritten before each test and deleted after it.
     */
    private File suit;
    private File photo;

    /**
     * Runs before each test; the parent folders are created first because opening an output stream
     * into a missing directory throws.
     */
    @Before
    public void writeSuitAndPhoto() throws Exception {
        // The editor's ad-list fetch (DownloadTask mode 0) would call a fixed address: it is not run.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The app's static flags start as a fresh process has them; other tests may have set them.
        AppUtils.segmentPickedImage = false;
        // Reset as well, since the change-suit test leaves it set to true.
        AppUtils.suitForEditor = false;
        suit = new File(RuntimeEnvironment.getApplication().getDataDir(), "fashion/editortest_suit.png");
        suit.getParentFile().mkdirs();
        writeSuit(suit);
        photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "temp/crop_1.png");
        photo.getParentFile().mkdirs();
        writePhoto(photo);
    }

    /**
     * Runs after each test and clears the same static flags again, so a later test class in this
     * process also starts from false.
     */
    @After
    public void removeSuitAndFlags() {
        suit.delete();
        AppUtils.segmentPickedImage = false;
        AppUtils.suitForEditor = false;
    }

    /**
     * Without segmentation the photo is shown at its own 400-pixel width with the sky-blue
     * background intact at (5, 5), and the suit is shown at its 600-pixel width.
     */
    @Test
    public void showsTheCroppedPhotoUnderTheSuit() throws Exception {
        ImageEditActivity editor = open();
        Bitmap shown = shown(editor.mainImage);
        assertEquals(400, shown.getWidth());
        assertEquals(Color.rgb(170, 210, 240), shown.getPixel(5, 5));
        assertEquals(600, shown(editor.previewImage).getWidth());
        ViewGroup layers = editor.findViewById(R.id.rlImgMain);
        // Children draw in index order by default, so the photo layer (SaveImage) having the lower
        // index puts it beneath the suit layer (Fullscreen).
        assertTrue(layers.indexOfChild(editor.findViewById(R.id.SaveImage)) < layers.indexOfChild(editor.findViewById(R.id.Fullscreen)));
        View tools = editor.findViewById(R.id.edit_tools);
        // getBottom is relative to the tools' own parent, so this holds when the tools share the
        // layers' parent and end at its bottom edge; the next line checks that the layers stop
        // where the tools begin.
        assertEquals(((View) layers.getParent()).getHeight(), tools.getBottom());
        assertEquals(tools.getTop(), layers.getBottom());
        assertTrue(layers.getHeight() > 0);
    }

    /**
     * With segmentPickedImage set, the editor shows a cut-out: the background corner (5, 5) turns
     * transparent, while (200, 180), inside the face oval and below the hair arc, keeps the skin
     * colour.
     */
    @Test
    public void cutOutOfAFreshlyPickedPhotoLeavesThePersonOnTransparency() throws Exception {
        AppUtils.segmentPickedImage = true; // as picking a photo on the suit screen sets it
        ImageEditActivity editor = open();
        Bitmap shown = shown(editor.mainImage);
        assertEquals(Color.TRANSPARENT, shown.getPixel(5, 5));
        assertEquals(Color.rgb(225, 175, 140), shown.getPixel(200, 180));
        // The cut-out is the same instance kept as originalBitmap, and the flag has been set back
        // to false.
        assertSame(shown, editor.originalBitmap);
        assertFalse(AppUtils.segmentPickedImage);

        // The picture: the cut-out face dragged above the collar.
        View decor = editor.getWindow().getDecorView();
        // Window pixels at xhdpi (2 px per dp). The drag of (120, 60) pixels moves the photo
        // layer, which is active on opening, and the result is only written out as a picture, with
        // no assertion.
        touch(decor, MotionEvent.ACTION_DOWN, 300, 400);
        touch(decor, MotionEvent.ACTION_MOVE, 420, 460);
        touch(decor, MotionEvent.ACTION_UP, 420, 460);
        save(decor, new File("target/screens/editor.png"));
    }

    /**
     * On opening, the photo layer is active: a drag from (360, 600) to (400, 650) sets its
     * translation to exactly that delta of (40, 50).
     */
    @Test
    public void dragPinchAndRotateMoveTheActiveLayerAndSwitchMovesTheOther() throws Exception {
        ImageEditActivity editor = open();
        View decor = editor.getWindow().getDecorView();
        touch(decor, MotionEvent.ACTION_DOWN, 360, 600);
        touch(decor, MotionEvent.ACTION_MOVE, 400, 650);
        touch(decor, MotionEvent.ACTION_UP, 400, 650);
        assertEquals(40, editor.mainImage.getTranslationX(), 0.01f);
        assertEquals(50, editor.mainImage.getTranslationY(), 0.01f);

        // The arrow switches the active layer to the suit; the photo layer's unchanged values
        // below show that it no longer follows touches.
        editor.findViewById(R.id.leftIC_Arrow).performClick();
        touch(decor, MotionEvent.ACTION_DOWN, 300, 500);
        // Second finger down, with pointer index 1 placed in the action's index bits; the two
        // fingers start 100 px apart on a horizontal line.
        touch(decor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 500, 400, 500);
        // The second finger moves to (300, 700): the span grows from 100 to 200, giving scale 200
        // / 100 = 2, and the line between the fingers turns from horizontal to straight down,
        // giving 90°.
        touch(decor, MotionEvent.ACTION_MOVE, 300, 500, 300, 700);
        assertEquals(2, editor.previewImage.getScaleX(), 0.01f);
        assertEquals(90, editor.previewImage.getRotation(), 0.01f);
        assertEquals(40, editor.mainImage.getTranslationX(), 0.01f);
        assertEquals(1, editor.mainImage.getScaleX(), 0.01f);
    }

    /**
     * zoomButton mirrors the photo and suitButton mirrors the suit; each acts as a toggle, since
     * the second photo flip at the end puts the hair back at x 136.
     */
    @Test
    public void flipsMirrorThePhotoAndTheSuitAndTheTintsComeBack() throws Exception {
        ImageEditActivity editor = open();
        Bitmap photoBefore = shown(editor.mainImage);
        editor.zoomButton.performClick();
        Bitmap photoAfter = shown(editor.mainImage);
        // (136, 200) lies in the left sideburn (122..150 × 130..230). After the flip it reads at
        // 263, and 136 no longer shows hair because the right side has no sideburn.
        assertEquals(HAIR, photoBefore.getPixel(136, 200));
        assertEquals(HAIR, photoAfter.getPixel(263, 200));
        assertNotEquals(HAIR, photoAfter.getPixel(136, 200));
        // After the photo flip the suit label carries the color3 tint.
        assertEquals(editor.getColor(R.color.color3), editor.suitLabel.getCurrentTextColor());

        Bitmap suitBefore = shown(editor.previewImage);
        editor.suitButton.performClick();
        Bitmap suitAfter = shown(editor.previewImage);
        // (120, 575) is inside the white pocket square (90..150 × 560..590) of the 600-wide suit;
        // mirrored, it sits at 599 - 120 = 479.
        assertEquals(Color.WHITE, suitBefore.getPixel(120, 575));
        assertEquals(Color.WHITE, suitAfter.getPixel(479, 575));
        assertNotEquals(Color.WHITE, suitAfter.getPixel(120, 575));
        // The tints come back after a delay: 250 ms of main-looper time returns both labels to
        // color4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(editor.getColor(R.color.color4), editor.suitLabel.getCurrentTextColor());
        assertEquals(editor.getColor(R.color.color4), editor.zoomLabel.getCurrentTextColor());

        editor.zoomButton.performClick();
        assertEquals(HAIR, shown(editor.mainImage).getPixel(136, 200));
    }

    /**
     * selectedIcon asks SuitCategoryActivity for a result and sets suitForEditor; answering with
     * another suit's path in "message" makes the editor load that suit, as its 300-pixel width
     * shows.
     */
    @Test
    public void changeSuitOpensTheSuitScreensAndShowsTheSuitTheyAnswer() throws Exception {
        ImageEditActivity editor = open();
        editor.selectedIcon.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SuitCategoryActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertTrue(AppUtils.suitForEditor);

        File other = new File(suit.getParentFile(), "editortest_other.png");
        Bitmap small = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.RED);
        write(small, other);
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("message", other.getAbsolutePath()));
        assertEquals(300, shown(editor.previewImage).getWidth());
        // Deleted here because the teardown removes only the first suit file.
        other.delete();
    }

    /**
     * With no active network, tapping the suit label starts no screen and shows the connection
     * error toast.
     */
    @Test
    public void offlineChangeSuitSaysSoAndStays() throws Exception {
        ImageEditActivity editor = open();
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        editor.selectedLabel.performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.error_cant_connect_to_server), ShadowToast.getTextOfLatestToast());
    }

    /**
     * backButton starts EraseActivity with "zoom" and "suit" extras, each a Uri string of a
     * written PNG. "zoom" has the photo layer's exact size, and the loading dialog is already
     * closed when the test checks.
     */
    @Test
    public void eraseCapturesThePhotoAndTheSuitForTheEraser() throws Exception {
        ImageEditActivity editor = open();
        editor.backButton.performClick();
        Intent erase = shadowOf(editor).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        View photoLayer = editor.findViewById(R.id.SaveImage);
        Bitmap zoom = decode(erase.getStringExtra("zoom"));
        assertEquals(photoLayer.getWidth(), zoom.getWidth());
        assertEquals(photoLayer.getHeight(), zoom.getHeight());
        assertNotNull(decode(erase.getStringExtra("suit")));
        assertFalse(editor.loadingDialog.isShowing());
    }

    /**
     * Done starts nothing at once; only after a second of main-looper time does ImageEdit2Activity
     * receive "Erase_image", a temp103.png capture the size of the whole layer area.
     */
    @Test
    public void doneCapturesTheLayersForTheSecondEditor() throws Exception {
        ImageEditActivity editor = open();
        editor.nextLabel.performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageEdit2Activity.class.getName(), next.getComponent().getClassName());
        View layers = editor.findViewById(R.id.rlImgMain);
        Bitmap saved = decode(next.getStringExtra("Erase_image"));
        assertEquals(layers.getWidth(), saved.getWidth());
        assertEquals(layers.getHeight(), saved.getHeight());
        assertTrue(next.getStringExtra("Erase_image").endsWith("temp103.png"));
        assertFalse(editor.loadingDialog.isShowing());
    }

    /**
     * Back and imageButtonView both show the exit dialog; continue only closes it, and exit
     * finishes the editor.
     */
    @Test
    public void backAsksFirstThenContinueStaysAndExitCloses() {
        ImageEditActivity editor = open();
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_continue).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.imageButtonView.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_exit).performClick();
        assertTrue(editor.isFinishing());
    }

    /**
     * With the crop file missing, the editor finishes itself during startup.
     */
    @Test
    public void aCropThatCannotBeReadClosesTheEditor() {
        photo.delete();
        assertTrue(open().isFinishing());
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the idle
     * then runs work posted in the meantime, so the tests see the loaded images.
     */
    private ImageEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class)
                .putExtra("image_Uri", Uri.fromFile(photo).toString())
                .putExtra("message", suit.getAbsolutePath());
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable fails with a ClassCastException.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The extras hold Uri strings, so the file path is taken from the Uri; an unreadable file
     * yields null, and the caller's size checks then fail.
     */
    private static Bitmap decode(String uri) {
        return BitmapFactory.decodeFile(Uri.parse(uri).getPath());
    }

    /** A touch event at window coordinates; two points make a two-finger event. */
    static void touch(View decor, int action, float... xy) {
        // Pointers get ids 0..n-1, equal to their indexes, and an odd trailing value is ignored.
        // The event has down time 0, event time 10, precision 1 and no meta state, source or
        // flags; it goes through the decor view, so coordinates are window pixels.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A face on a plain sky-blue background, with a sideburn on its left only, so that a flip shows. */
    private static void writePhoto(File file) throws Exception {
        // 400×400 layout: face oval at 120..280 × 60..260, neck running to the bottom edge, hair
        // as the top half of a 120..280 × 50..200 ellipse, two eyes at y 150 and a sideburn rect
        // at 122..150 × 130..230.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(170, 210, 240));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(225, 175, 140));
        canvas.drawOval(120, 60, 280, 260, paint);
        canvas.drawRect(170, 240, 230, 400, paint);
        paint.setColor(HAIR);
        canvas.drawArc(120, 50, 280, 200, 180, 180, true, paint);
        canvas.drawCircle(170, 150, 10, paint);
        canvas.drawCircle(230, 150, 10, paint);
        canvas.drawRect(122, 130, 150, 230, paint);
        write(bitmap, file);
    }

    /** A dark jacket on a transparent picture, open at the top for the face, a pocket square on the left. */
    private static void writeSuit(File file) throws Exception {
        // 600×800 and transparent except where painted: the jacket polygon runs from a 230..370
        // collar at y 380 out to the full width at the bottom, with a white shirt triangle and a
        // white pocket square at 90..150 × 560..590.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 45, 70));
        Path jacket = new Path();
        jacket.moveTo(230, 380);
        jacket.lineTo(370, 380);
        jacket.lineTo(580, 500);
        jacket.lineTo(600, 800);
        jacket.lineTo(0, 800);
        jacket.lineTo(20, 500);
        jacket.close();
        canvas.drawPath(jacket, paint);
        paint.setColor(Color.WHITE);
        Path shirt = new Path();
        shirt.moveTo(250, 380);
        shirt.lineTo(350, 380);
        shirt.lineTo(300, 600);
        shirt.close();
        canvas.drawPath(shirt, paint);
        canvas.drawRect(90, 560, 150, 590, paint);
        write(bitmap, file);
    }

    /**
     * PNG is lossless, so the quality argument is ignored; try-with-resources closes the stream
     * even if compress throws.
     */
    private static void write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The view must already be laid out, because createBitmap rejects a zero width or height; the
     * output folder is created if it is missing.
     */
    static void save(View view, File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        write(bitmap, file);
    }
}
