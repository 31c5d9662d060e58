/*
 * Drives one user journey through the app's real activities under Robolectric, with native
 * graphics on a 360×640 dp xhdpi screen. Each screen comes from open, which builds an activity
 * from the intent that the previous screen started; next collects that intent by waiting in real
 * and looper time until it appears. A local content server from ContentServerRule answers the
 * app's requests, and the static AppUtils flags are cleared before and after the run. drag sends
 * touch gestures and draws a frame after each event, and save writes screenshots of each stage to
 * target/screens.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.photo.editor.CropFragment;
import com.dalsalin.jacket.photo.suit.editor.Activity.CropSelectionActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;
import com.facebook.appevents.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import network.ServerAddress;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A user's path from the app's start through suit, crop, editor and eraser to the second editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SuitJourneyTest {
    /**
     * The application Robolectric creates for this test; its preferences and granted permissions
     * are set up before the first screen is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * The AppUtils flags are static, so they outlive the activities; clearing them after the test
     * keeps a later test in the same JVM from starting with them set.
     */
    @After
    public void clearFlags() {
        AppUtils.segmentPickedImage = false;
        AppUtils.suitForEditor = false;
    }

    @Test
    public void aPhotoGoesFromTheStartThroughSuitCropAndEraseToTheSecondEditor() throws Exception {
        AppUtils.segmentPickedImage = false; // as a fresh process has them
        AppUtils.suitForEditor = false;
        // Set before any screen opens, so the address is in place before the first request is
        // made.
        System.setProperty(ServerAddress.PROPERTY, server.address);
        // commit writes synchronously, so both flags are stored before the splash screen is built.
        app.getSharedPreferences("language_change", Context.MODE_PRIVATE).edit().putBoolean("checkkk", true).putBoolean("IntroShown", true).commit();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");

        // The launcher starts the splash; offline, it goes on to Main at once.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        MainActivity main = open(MainActivity.class, next(splash));
        // The network is restored only after Main exists, so the splash has already taken its
        // offline path.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        main.suitCard.performClick();
        SuitCategoryActivity categories = open(SuitCategoryActivity.class, next(main));
        // The connectivity change is broadcast by hand once the category screen exists, so a
        // receiver that screen registered sees the restored network.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView list = categories.findViewById(R.id.suitCategoryList);
        // The rows arrive from the server on other threads; exactly two are expected, and waitFor
        // fails the test if they don't appear.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        SuitSubCategoryActivity suits = open(SuitSubCategoryActivity.class, next(categories));
        assertEquals(3, suits.binding.pager.getAdapter().getCount());

        // Select downloads the suit, then asks the photo picker, answered with a PNG.
        suits.findViewById(R.id.suitSelect).performClick();
        // next waits here because the suit download runs off the main thread before the picker is
        // started.
        Intent picker = next(suits);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        File photo = new File(app.getCacheDir(), "face.png");
        writePhoto(photo);
        // receiveResult hands the file Uri back to the screen as the picker's result, which leads
        // it to start the crop screen.
        shadowOf(suits).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = next(suits);
        // The suit is expected as a saved file under the app's data dir, passed by path in the
        // "message" extra, with the photo's Uri in "crop_image_Uri".
        File suit = new File(suits.getDataDir(), "fashion/Blazer_brown.png");
        assertEquals(suit.getPath(), cropIntent.getStringExtra("message"));
        assertEquals(Uri.fromFile(photo).toString(), cropIntent.getStringExtra("crop_image_Uri"));

        CropSelectionActivity crop = open(CropSelectionActivity.class, cropIntent);
        CropFragment cropper = (CropFragment) crop.cropFragment;
        // The second tab is selected, and the next assertion requires that its crop comes out
        // square.
        cropper.tabLayout.getTabAt(1).select();
        Bitmap square = cropper.cropView.getCroppedImage();
        assertEquals(square.getWidth(), square.getHeight());
        // One second of looper time lets work posted by the tab change settle before the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(crop, "journey-crop");
        cropper.titleView.performClick();
        Intent editorIntent = next(crop);
        // The editor gets the crop as a saved file; decoding it checks that the saved crop has the
        // same size as the square the view produced.
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(editorIntent.getStringExtra("image_Uri")).getPath());
        assertEquals(square.getWidth(), saved.getWidth());
        assertEquals(square.getHeight(), saved.getHeight());

        // Editor 1 shows the cut-out photo inside the suit.
        ImageEditActivity editor = open(ImageEditActivity.class, editorIntent);
        Bitmap shown = shown(editor);
        assertEquals(square.getWidth(), shown.getWidth());
        // In the written photo the corner at (2, 2) is opaque sky blue, so a transparent pixel
        // there shows that the background was cut away.
        assertEquals(Color.TRANSPARENT, shown.getPixel(2, 2));
        assertEquals(300, ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap().getWidth());
        // The face moves 180 px right and 30 px up in a single jump, because drag sends only down,
        // move and up events.
        drag(editor.getWindow().getDecorView(), 180, 310, 360, 280); // the face into the collar
        save(editor, "journey-editor");

        editor.backButton.performClick();
        EraseActivity eraser = open(EraseActivity.class, next(editor));
        eraser.findViewById(R.id.erase_manual).performClick();
        int x = 360; // the face's middle, where the drag left it
        int y = 168;
        assertEquals(255, Color.alpha(eraser.drawView.bitmap.getPixel(x, y)));
        // The finger runs along y + 100 = 268 from x 300 to 420; with the 100 px offset the erased
        // stroke is at y 168 and covers x 360.
        drag(eraser.drawView, x - 60, y + 100, x + 60, y + 100); // the eraser works 100 px above the finger
        assertEquals(0, Color.alpha(eraser.drawView.bitmap.getPixel(x, y)));
        // drawView's pixels are in its own coordinates, while the editor's image is checked in
        // window coordinates, so its top offset is added to y.
        int top = eraser.drawView.getTop();
        eraser.findViewById(R.id.save_apply).performClick();
        ImageEditActivity erased = open(ImageEditActivity.class, next(eraser));
        assertEquals(0, Color.alpha(shown(erased).getPixel(x, top + y)));
        save(erased, "journey-erased");

        erased.nextLabel.performClick();
        ImageEdit2Activity second = open(ImageEdit2Activity.class, next(erased));
        // The second editor's original bitmap must be as wide as the first editor's rlImgMain
        // view.
        assertEquals(erased.findViewById(R.id.rlImgMain).getWidth(), second.originalBitmap.getWidth());
        save(second, "journey-editor2");
    }

    /** Builds the screen that the intent names, as the system would on startActivity. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Implicit intents, such as the launcher intent, carry no component and skip the class
        // check.
        if (intent.getComponent() != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        // setup takes the activity through create, start, resume and visible, and idle then runs
        // what those steps posted to the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the screen started next; Volley, Glide and the saves run on real threads, so real time passes too. */
    private static Intent next(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent queued, and get removes it, so each started intent is returned
        // only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds: about 20 s of real sleep for background threads, plus 20 s of looper
        // time for posted and delayed main-thread tasks.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked again after the loop, so a condition that never came true fails the test here.
        assertTrue(done.getAsBoolean());
    }

    /** A finger drawn from one point to another, the screen drawing a frame after each step. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            boolean start = action == MotionEvent.ACTION_DOWN;
            // All three events share one down time, so they form a single gesture; only DOWN uses
            // the start point.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, start ? x0 : x1, start ? y0 : y1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Each event is followed by a full draw of the window, so code that runs while drawing
            // does so as it would on each frame; the bitmap is discarded.
            picture(view.getRootView());
        }
    }

    private static Bitmap shown(ImageEditActivity editor) {
        // Assumes mainImage holds a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
    }

    /** A face on a plain sky-blue background. */
    private static void writePhoto(File file) throws Exception {
        // A 400×300 image with an oval 180 px wide centred at x 200 that reaches the bottom edge,
        // so all four corners stay background.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(170, 210, 240));
        Paint skin = new Paint(Paint.ANTI_ALIAS_FLAG);
        skin.setColor(Color.rgb(225, 175, 140));
        new Canvas(bitmap).drawOval(110, 30, 290, 300, skin);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the window, as the screen would draw a frame. */
    private static Bitmap picture(View root) {
        // Sized to the view's current layout; a view not yet laid out has zero size, and
        // createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Filled with white first, so transparent areas show as white in the screenshot.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Activity activity, String name) throws Exception {
        // Resolved against the working directory; a file with the same name is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
