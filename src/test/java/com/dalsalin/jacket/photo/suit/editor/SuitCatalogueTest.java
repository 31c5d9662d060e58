/*
 * Exercises the suit catalogue. Main's suit card opens SuitCategoryActivity, which loads
 * categories from the address in the ServerAddress.PROPERTY system property once a connectivity
 * broadcast arrives. Tapping a category opens SuitSubCategoryActivity, whose select button
 * downloads the shown suit into fashion/<name>.png under the data directory. From home, select
 * then opens the photo picker and the crop screen; from the editor, the path goes back through the
 * categories to ImageEditActivity. Network and image loading answer on real threads, so waitFor
 * sleeps and advances the main looper until a condition holds, and the static AppUtils route flags
 * are cleared around each test.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalsalin.jacket.photo.suit.editor.Activity.CropSelectionActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import network.ServerAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The suit catalogue from Main's suit card, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SuitCatalogueTest {
    /**
     * As a class rule it wraps the whole class and is shared by every test; the tests expect it to
     * offer two categories, the second named Tuxedo, and a 300-pixel-wide Blazer_brown suit in the
     * first.
     */
    @ClassRule
    public static final ContentServerRule server = new ContentServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The property is reset before each test because the broken-download test points it at its
        // own socket.
        System.setProperty(ServerAddress.PROPERTY, server.address);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
        // With suitForEditor cleared, the category screen takes the home route unless the editor's
        // suit button sets the flag.
        com.facebook.appevents.AppUtils.suitForEditor = false;
    }

    /** The suit card and the editor's suit button set the route flags: later tests start without them. */
    @After
    public void resetFlags() {
        com.facebook.appevents.AppUtils.segmentPickedImage = false;
        com.facebook.appevents.AppUtils.suitForEditor = false;
    }

    @Test
    public void categoriesFromTheServerShowAndOpenTheirSuits() throws Exception {
        SuitCategoryActivity categories = openCategories();
        RecyclerView list = categories.findViewById(R.id.suitCategoryList);
        // The adapter already counts both categories, but the rows bind and their images load
        // asynchronously, so the wait covers both the child count and the second row's progress
        // view going away.
        assertEquals(2, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() == 2
                && list.getChildAt(1).findViewById(R.id.suitCategoryProgress).getVisibility() == View.GONE);
        assertEquals("Tuxedo", ((TextView) list.getChildAt(1).findViewById(R.id.suitCategoryName)).getText().toString());
        // save only writes a screenshot into target/screens; no assertion reads it back.
        save(categories, "suit-categories");

        list.getChildAt(1).performClick();
        // Categories start the suit screen for a result, so the intent is taken from the
        // for-result queue; the second category's pager must hold two pages.
        ShadowActivity.IntentForResult next = shadowOf(categories).getNextStartedActivityForResult();
        assertEquals(SuitSubCategoryActivity.class.getName(), next.intent.getComponent().getClassName());
        SuitSubCategoryActivity suits = Robolectric.buildActivity(SuitSubCategoryActivity.class, next.intent).setup().get();
        assertEquals(2, suits.binding.pager.getAdapter().getCount());
        waitFor(() -> suits.binding.pager.getChildAt(0).findViewById(R.id.suitPageImage).getVisibility() == View.VISIBLE);
        save(suits, "suit-choice");
    }

    @Test
    public void aSuitIsDownloadedOnceThenTakenFromItsCacheFile() throws Exception {
        SuitSubCategoryActivity suits = openSuits();
        File cached = new File(suits.getDataDir(), "fashion/Blazer_brown.png");
        suits.findViewById(R.id.suitSelect).performClick();
        // The loading layout shows right after the click while the download runs; once it hides,
        // the cache file must decode to a 300-wide image and the picker must have been launched.
        assertEquals(View.VISIBLE, suits.binding.loadingLayout.getVisibility());
        waitFor(() -> suits.binding.loadingLayout.getVisibility() == View.GONE);
        assertEquals(300, BitmapFactory.decodeFile(cached.getPath()).getWidth());
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(suits).getNextStartedActivityForResult().intent.getAction());

        // Overwriting the cache with bytes that are not an image shows that the second select does
        // not download again: the layout stays hidden, the bytes stay as written and the picker
        // opens at once.
        Files.write(cached.toPath(), "kept".getBytes());
        suits.findViewById(R.id.suitSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, suits.binding.loadingLayout.getVisibility());
        assertEquals("kept", new String(Files.readAllBytes(cached.toPath())));
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(suits).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void fromHomeThePickedPhotoAndTheSuitGoToTheCropScreen() throws Exception {
        SuitSubCategoryActivity suits = openSuits();
        // The suit is cached beforehand, so select needs no download and the picker intent can be
        // read without waiting.
        File cached = cache(suits, "Blazer_brown");
        suits.findViewById(R.id.suitSelect).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(suits).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked Uri need not exist: the crop screen only receives its string form under
        // crop_image_Uri and the cached suit path under message.
        shadowOf(suits).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));

        Intent crop = shadowOf(suits).getNextStartedActivity();
        assertEquals(CropSelectionActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.toString(), crop.getStringExtra("crop_image_Uri"));
        assertEquals(cached.getPath(), crop.getStringExtra("message"));
    }

    @Test
    public void fromTheEditorTheSuitComesBackAsTheResult() throws Exception {
        // The photo and first suit are both 30×40 blanks, so a 300-wide thumbnail at the end can
        // only come from the downloaded suit.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, new Intent(app, ImageEditActivity.class)
                .putExtra("image_Uri", Uri.fromFile(cache(app, "photo")).toString())
                .putExtra("message", cache(app, "first_suit").getPath())).setup().get();
        // tool_suit starts the category screen for a result and sets the editor route flag, which
        // resetFlags clears afterwards.
        editor.findViewById(R.id.tool_suit).performClick();
        ShadowActivity.IntentForResult fromEditor = shadowOf(editor).getNextStartedActivityForResult();
        SuitCategoryActivity categories = Robolectric.buildActivity(SuitCategoryActivity.class, fromEditor.intent).setup().get();
        // The category screen is built straight from the editor's intent, so the broadcast is sent
        // here to make it load the list.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // categoryList is static, so its size shows the load finished regardless of which activity
        // instance fetched it.
        waitFor(() -> SuitCategoryActivity.categoryList.size() == 2);
        SuitSubCategoryActivity suits = tapFirstCategory(categories);
        suits.findViewById(R.id.suitSelect).performClick();
        // In the editor route, select finishes the suit screen with the path in message instead of
        // opening the picker.
        waitFor(suits::isFinishing);
        String chosen = new File(suits.getDataDir(), "fashion/Blazer_brown.png").getPath();
        assertEquals(chosen, shadowOf(suits).getResultIntent().getStringExtra("message"));

        // Each activity here is built on its own, so the result is handed on by hand from the suit
        // screen to the categories, which must finish, and then from the categories to the editor.
        shadowOf(categories).receiveResult(suits.getIntent(), shadowOf(suits).getResultCode(), shadowOf(suits).getResultIntent());
        assertTrue(categories.isFinishing());
        shadowOf(editor).receiveResult(fromEditor.intent, shadowOf(categories).getResultCode(),
                shadowOf(categories).getResultIntent());
        assertEquals(300, editor.thumbnailBitmap.getWidth());
    }

    @Test
    public void offlineTheListWaitsForTheBroadcastAndSelectShowsTheToast() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected mobile NetworkInfo makes the device offline, and the real active network
        // is kept so it can be restored.
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(offline);
        SuitCategoryActivity categories = openCategoryScreen();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // While offline, the broadcast leaves the loading dialog showing and loads nothing.
        assertTrue(categories.loadingDialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView list = categories.findViewById(R.id.suitCategoryList);
        // Once back online, the next broadcast must load both categories and close the dialog.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(categories.loadingDialog.isShowing());

        SuitSubCategoryActivity suits = tapFirstCategory(categories);
        File cached = new File(suits.getDataDir(), "fashion/Blazer_brown.png");
        // Going offline after the list loaded, select must only show the check_connection toast,
        // keep the loading layout hidden and write no cache file.
        shadowOf(connectivity).setActiveNetworkInfo(offline);
        suits.findViewById(R.id.suitSelect).performClick();
        assertEquals(app.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, suits.binding.loadingLayout.getVisibility());
        assertFalse(cached.exists());
    }

    @Test
    public void withoutAWifiRadioTheListLoadsOverTheMobileNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no Wi-Fi entry only the mobile network remains, and openCategories must still load
        // both categories and close the dialog.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SuitCategoryActivity categories = openCategories();
        assertFalse(categories.loadingDialog.isShowing());
    }

    @Test
    public void aSuitDownloadThatBreaksLeavesNoPartialFileForSelectToOpen() throws Exception {
        SuitSubCategoryActivity suits = openSuits();
        // A server that sends the headers and part of the picture, then drops the connection.
        ServerSocket broken = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = broken.accept();
                    // The request is read once, the response announces 4096 bytes but sends 1024,
                    // and after 200 ms a linger of 0 makes close reset the connection so the
                    // client sees it break mid-body.
                    socket.getInputStream().read(new byte[4096]);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\n".getBytes());
                    socket.getOutputStream().write(new byte[1024]);
                    Thread.sleep(200);
                    socket.setSoLinger(true, 0);
                    socket.close();
                }
            } catch (Exception closed) {
            }
        }).start();
        // Downloads now go to the broken server; afterwards no cache file may exist, so a later
        // select cannot open a truncated picture.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + broken.getLocalPort());
        suits.findViewById(R.id.suitSelect).performClick();
        waitFor(() -> suits.binding.loadingLayout.getVisibility() == View.GONE);
        broken.close();
        assertFalse(new File(suits.getDataDir(), "fashion/Blazer_brown.png").exists());
    }

    /** Main's suit card opens the category screen. */
    private SuitCategoryActivity openCategoryScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.suitCard.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SuitCategoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SuitCategoryActivity.class, intent).setup().get();
    }

    /** The category screen once the connectivity broadcast has brought the list. */
    private SuitCategoryActivity openCategories() throws Exception {
        SuitCategoryActivity categories = openCategoryScreen();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The static categoryList reaching two entries shows the broadcast-triggered load
        // finished.
        waitFor(() -> SuitCategoryActivity.categoryList.size() == 2);
        return categories;
    }

    private SuitSubCategoryActivity openSuits() throws Exception {
        return tapFirstCategory(openCategories());
    }

    private SuitSubCategoryActivity tapFirstCategory(SuitCategoryActivity categories) throws Exception {
        RecyclerView list = categories.findViewById(R.id.suitCategoryList);
        // Rows are laid out asynchronously after the adapter fills, so the tap waits for a first
        // child.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SuitSubCategoryActivity.class, intent).setup().get();
    }

    /** Puts a downloaded suit into the cache file that select looks for. */
    private static File cache(Context context, String name) throws Exception {
        // The path is the one select looks up, the data directory plus fashion/<name>.png; mkdirs
        // creates fashion on first use, and the 30×40 blank PNG differs from a 300-wide download.
        File file = new File(context.getDataDir(), "fashion/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Volley, Glide and AsyncTask answer on real threads: idle the main looper until done (at most 20 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms for the worker threads and advances the looper clock by 50 ms,
        // so delayed posts run too; 400 rounds make at most 20 s before the final assert.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // A white fill first keeps the saved screenshot from having transparent areas.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
