/*
 * Checks the home screen's routes. Each test reaches Main as a launch does, through a splash that
 * the seeded preferences tell to skip language and intro, then taps cards, feeds permission and
 * picker results, and inspects the started screens and shown dialogs. Network state is set on the
 * shadow ConnectivityManager: the splash always runs offline, and the test's chosen state applies
 * only from Main's creation on. Permission results are delivered by calling
 * onRequestPermissionsResult directly, and pickPhoto answers the picker with a real 40×30 PNG
 * whose size the later checks trace back to.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MaskEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SettingActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Granted and reported together; grant arrays pair with these by index, so {GRANTED, DENIED}
     * refuses only POST_NOTIFICATIONS.
     */
    private static final String[] MEDIA = {"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Language chosen and intro seen: the splash goes on to Main.
        app.getSharedPreferences("language_change", Context.MODE_PRIVATE).edit()
                .putBoolean("checkkk", true).putBoolean("IntroShown", true).commit();
    }

    /**
     * Online means a connected Wi-Fi NetworkInfo as the active network; offline means no active
     * network at all.
     */
    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The launcher starts the splash (offline, so it goes on at once), which starts Main. */
    private MainActivity startMain(boolean online) {
        // Offline whatever the argument; the requested state is set only after the splash has
        // started Main.
        setOnline(false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        setOnline(online);
        // Main is built from the splash's own intent, then the looper is idled so its posted
        // start-up work has run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Consumes the started intent; if nothing was started, this throws a NullPointerException
     * instead of failing an assertion.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the card, answers the photo picker it opens with a real PNG file. */
    private void pickPhoto(MainActivity main, View card) throws Exception {
        card.performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        File png = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * Online and with nothing to show, Main hides the no-internet card, opens no dialog and starts
     * no screen.
     */
    @Test
    public void onlineMainWithoutPlayStoreShowsNothingAndOpensNothing() {
        MainActivity main = startMain(true);
        assertEquals(View.GONE, main.noInternetCard.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The update check's own failure branch: the Play Store is not there.
        Task<AppUpdateInfo> info = main.updateManager.getAppUpdateInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) info.getException()).getErrorCode());
    }

    /**
     * Without permission the suit card requests with code 2, and the result handler then opens the
     * categories; once granted, a tap opens them directly.
     */
    @Test
    public void suitCardAsksCode2ThenOpensSuitCategories() {
        MainActivity main = startMain(true);
        main.suitCard.performClick();
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(MEDIA);
        main.onRequestPermissionsResult(2, MEDIA, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(SuitCategoryActivity.class.getName(), nextScreen(main));
        // Granted now: the next tap goes straight there.
        main.suitCard.performClick();
        assertEquals(SuitCategoryActivity.class.getName(), nextScreen(main));
    }

    /**
     * With permissions granted beforehand, the mask card goes straight to the picker, and the
     * picked 40-pixel-wide PNG reaches MaskEffectActivity through the static sharedBitmap.
     */
    @Test
    public void maskCardPicksPhotoThenOpensMaskEffect() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        MainActivity main = startMain(true);
        pickPhoto(main, main.maskCard);
        assertEquals(MaskEffectActivity.class.getName(), nextScreen(main));
        assertEquals(40, MainActivity.sharedBitmap.getWidth());
    }

    /**
     * creationCard leads to the motion effect, and the picked PNG's 30-pixel height shows up in
     * the static sourceBitmap.
     */
    @Test
    public void motionCardPicksPhotoThenOpensMotionEffect() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        MainActivity main = startMain(true);
        pickPhoto(main, main.creationCard);
        assertEquals(MotionEffectActivity.class.getName(), nextScreen(main));
        assertEquals(30, MotionEffectActivity.sourceBitmap.getHeight());
    }

    /**
     * Neither screen needs a photo: one tap each starts CreationActivity and SettingActivity.
     */
    @Test
    public void creationsCardAndSettingsIconOpenTheirScreens() {
        shadowOf(app).grantPermissions(MEDIA);
        MainActivity main = startMain(true);
        main.galleryCard.performClick();
        assertEquals(CreationActivity.class.getName(), nextScreen(main));
        main.settingsButton.performClick();
        assertEquals(SettingActivity.class.getName(), nextScreen(main));
    }

    /**
     * The mask card requests with code 1; one denied permission in the result shows the alert,
     * whose positive button opens this app's details page in system settings.
     */
    @Test
    public void refusedPermissionShowsDialogToAppSettingsOrCancel() {
        MainActivity main = startMain(true);
        main.maskCard.performClick();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(1, MEDIA, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // An empty (interrupted) result counts as refused too; cancel only closes the dialog.
        main.onRequestPermissionsResult(3, new String[0], new int[0]);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * The exit dialog opens on the rate panel; cancel closes it and keeps Main, and confirm
     * finishes Main.
     */
    @Test
    public void backShowsExitDialogWhereCancelStaysAndExitCloses() {
        MainActivity main = startMain(true);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.feedback_layout).getVisibility());
        dialog.findViewById(R.id.exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Rate swaps to the feedback panel; submit closes the dialog, stores Feedback as true and
     * opens the store page for this package through a market: Uri.
     */
    @Test
    public void rateThenSubmitRemembersFeedbackAndOpensStorePage() {
        MainActivity main = startMain(true);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_rate).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.feedback_layout).getVisibility());
        dialog.findViewById(R.id.exit_submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("language_change", Context.MODE_PRIVATE).getBoolean("Feedback", false));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // Remembered: the next exit dialog opens on the feedback panel.
        main.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rate_layout).getVisibility());
    }

    /**
     * Offline, Main shows both the no-internet dialog and the card. A CONNECTIVITY_ACTION
     * broadcast changes nothing until a network is active; then it closes the dialog, hides the
     * card and leaves updateManager set.
     */
    @Test
    public void offlineMainShowsCardAndRecoversWhenNetworkReturns() {
        MainActivity main = startMain(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, main.noInternetCard.getVisibility());
        // A broadcast while still offline changes nothing.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.noInternetCard.getVisibility());
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, main.noInternetCard.getVisibility());
        assertNotNull(main.updateManager);
    }

    /**
     * Retry closes the dialog, but the card stays because there is still no network.
     */
    @Test
    public void noInternetDialogButtonClosesItAndCardStays() {
        MainActivity main = startMain(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no_internet_retry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, main.noInternetCard.getVisibility());
    }
}
