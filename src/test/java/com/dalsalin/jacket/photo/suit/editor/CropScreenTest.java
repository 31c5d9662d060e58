/*
 * Robolectric tests of the crop screen, with native graphics and a fixed 360×640 dp xhdpi screen,
 * so the bitmaps have real pixels and the sizes are stable. Before each test, a 200×300 suit
 * picture is written under the data dir's fashion folder and a 400×300 photo is written into the
 * files dir. openCropScreen goes through SuitSubCategoryActivity: it chooses the suit, answers the
 * picker with the photo and builds the CropSelectionActivity that this starts. The tests check
 * crop sizes per tab, mask-editor gestures, the editor intent, offline handling and back.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.photo.editor.CropFragment;
import app.photo.editor.MaskEditorFragment;
import com.dalsalin.jacket.photo.suit.editor.Activity.CropSelectionActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;
import editor.gallery.view.StickerItem;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The crop screen, reached from a suit chosen on the suit screen and a picked photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropScreenTest {
    private File suit;
    private File photo;

    @Before
    public void writeSuitAndPhoto() throws Exception {
        // The file name matches the thumbUrl "croptest_suit" that openCropScreen gives the suit
        // item.
        suit = new File(RuntimeEnvironment.getApplication().getDataDir(), "fashion/croptest_suit.png");
        suit.getParentFile().mkdirs();
        write(Color.DKGRAY, 200, 300, suit);
        photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        write(Color.rgb(200, 150, 120), 400, 300, photo);
    }

    @After
    public void removeSuit() {
        // Deletes the suit file after each test.
        suit.delete();
    }

    @Test
    public void squareRotateAndSaveOpenTheEditorWithTheCrop() throws Exception {
        CropSelectionActivity screen = openCropScreen();
        CropFragment crop = (CropFragment) screen.cropFragment;
        // In the first tab, the crop is the whole 400×300 photo.
        Bitmap free = crop.cropView.getCroppedImage();
        assertEquals(400, free.getWidth());
        assertEquals(300, free.getHeight());

        crop.tabLayout.getTabAt(1).select();
        Bitmap square = crop.cropView.getCroppedImage();
        assertEquals(square.getWidth(), square.getHeight());
        // Moves the clock a second before the decor view is saved as an image under
        // target/screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageEditTest.save(screen.getWindow().getDecorView(), new File("target/screens/crop-screen.png"));

        crop.tabLayout.getTabAt(0).select();
        // Tab 2 turns the crop. The result must be taller than wide, as a quarter turn of a
        // landscape crop would be.
        crop.tabLayout.getTabAt(2).select();
        Bitmap rotated = crop.cropView.getCroppedImage();
        assertTrue(rotated.getHeight() > rotated.getWidth());

        // Done saves the crop in the background; next waits for the editor intent. The intent
        // carries the suit path in "message" and the saved file in "image_Uri".
        crop.titleView.performClick();
        Intent editor = next(screen);
        assertEquals(ImageEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(suit.getAbsolutePath(), editor.getStringExtra("message"));
        Bitmap saved = decode(editor);
        assertEquals(rotated.getWidth(), saved.getWidth());
        assertEquals(rotated.getHeight(), saved.getHeight());
        // Handing over to the editor finishes the crop screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void maskEditorTabHandsItsPictureToTheEditor() throws Exception {
        CropSelectionActivity screen = openCropScreen();
        // Tab 1 replaces the container's fragment with the mask editor.
        screen.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.crop_fragment_container);
        assertTrue(shown instanceof MaskEditorFragment);
        ImageEditTest.save(screen.getWindow().getDecorView(), new File("target/screens/mask-editor.png"));

        MaskEditorFragment mask = (MaskEditorFragment) shown;
        float x = mask.focusX;
        float y = mask.focusY;
        // A drag from (360, 600) to (390, 620) must move the focus by the same 30 and 20 pixels.
        drag(screen.getWindow().getDecorView(), 360, 600, 390, 620);
        assertEquals(x + 30, mask.focusX, 0.01f);
        assertEquals(y + 20, mask.focusY, 0.01f);
        // Two fingers shoved 40 px up lower the mask's alpha by 40.
        View decor = screen.getWindow().getDecorView();
        ImageEditTest.touch(decor, MotionEvent.ACTION_DOWN, 300, 600);
        // A second finger goes down, with pointer index 1 packed into the action bits by
        // ACTION_POINTER_INDEX_SHIFT.
        ImageEditTest.touch(decor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 600, 420, 600);
        ImageEditTest.touch(decor, MotionEvent.ACTION_MOVE, 300, 600, 420, 600);
        // Both fingers move from y 600 to y 560, 40 pixels up, so the mask alpha falls from 255 to
        // 215.
        ImageEditTest.touch(decor, MotionEvent.ACTION_MOVE, 300, 560, 420, 560);
        assertEquals(215, mask.alpha);

        mask.titleView.performClick();
        Intent editor = next(screen);
        assertEquals(ImageEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(suit.getAbsolutePath(), editor.getStringExtra("message"));
        assertFalse(com.facebook.appevents.AppUtils.segmentPickedImage);
        // The saved picture is as wide as the mask's overlay layout.
        assertEquals(mask.overlayLayout.getWidth(), decode(editor).getWidth());

        screen.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to tab 0 puts the crop fragment back in the container.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.crop_fragment_container) instanceof CropFragment);
    }

    @Test
    public void offlineDoneSavesNothingAndBackClosesTheScreen() throws Exception {
        CropSelectionActivity screen = openCropScreen();
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Done starts nothing and shows the no_internet toast instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CropFragment crop = (CropFragment) screen.cropFragment;
        crop.titleView.performClick();
        assertNull(next(screen));
        assertEquals(screen.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btnback).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Chooses the cached suit, picks the photo and opens the crop screen that this starts. */
    private CropSelectionActivity openCropScreen() throws Exception {
        // The suit item travels to SuitSubCategoryActivity inside a list extra.
        StickerItem item = new StickerItem();
        item.thumbUrl = "croptest_suit";
        ArrayList<StickerItem> suits = new ArrayList<>();
        suits.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuitSubCategoryActivity.class)
                .putExtra(SuitSubCategoryActivity.EXTRA_SUITS, suits);
        SuitSubCategoryActivity suitScreen = Robolectric.buildActivity(SuitSubCategoryActivity.class, intent).setup().get();
        // suitSelect starts the picker. Answering it with RESULT_OK and the photo's file URI makes
        // the suit screen start the crop screen.
        suitScreen.findViewById(R.id.suitSelect).performClick();
        Intent picker = shadowOf(suitScreen).getNextStartedActivity();
        shadowOf(suitScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(suitScreen).getNextStartedActivity();
        CropSelectionActivity screen = Robolectric.buildActivity(CropSelectionActivity.class, crop).setup().get();
        // Lets posted work of the crop screen run before the test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Sends DOWN at time 0, one MOVE at time 10 and UP at time 20 at the MOVE's point, all with no
     * meta state.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // The save runs on a real background thread: give it real time as well as looper time.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Bitmap decode(Intent intent) throws Exception {
        // The "image_Uri" extra is parsed as a URI and its path opened as a file, so the editor's
        // input must be a file on disk.
        try (FileInputStream in = new FileInputStream(Uri.parse(intent.getStringExtra("image_Uri")).getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** A picture of the colour with a blue top-left quarter, so that a turn shows. */
    private static void write(int color, int width, int height, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The blue quarter makes the picture differ under a turn; PNG is lossless, so the colours
        // are stored exactly.
        new Canvas(bitmap).drawRect(0, 0, width / 2f, height / 2f, blue);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
