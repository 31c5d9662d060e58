/*
 * Runs the home screen. When the network is available, onCreate starts a Play in-app update check
 * and loads a native ad. When it is not, onCreate shows an offline card and a non-cancelable
 * dialog and registers a connectivity receiver, and onDestroy undoes whichever registrations were
 * made. Menu cards pass this activity plus an index to listener objects. Permission results are
 * routed by request code 1 to 4 to one of two photo-picker launchers, SuitCategoryActivity or
 * CreationActivity, or to a permission explanation dialog. Back opens a bottom exit dialog with
 * its own ad and a rate or feedback panel chosen from the "Feedback" preference. The static flags
 * AdsHelper.outsideScreenOpened, AppUtils.suitForEditor and AppUtils.segmentPickedImage are shared
 * state written here.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import com.dalsalin.jacket.photo.suit.editor.R;
import callbacks.ExitAdCallback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.editor.listeners.AppUpdateListener;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.DialogButtonListener;
import app.editor.listeners.DialogCloseListener;
import app.editor.listeners.DialogShowListener;
import app.editor.listeners.DismissDialogListener;
import app.editor.listeners.ExitDialogListener;
import app.editor.listeners.FeedbackRateListener;
import app.editor.listeners.NoInternetDialogListener;
import app.editor.listeners.MainMenuClickListener;
import app.editor.listeners.NavigationClickListener;
import app.editor.listeners.PermissionCancelListener;
import app.editor.listeners.PermissionDialogListener;
import app.editor.listeners.ActivityResultListener;
import app.editor.listeners.AdShowCallback;

import dialogs.ExitDialogViews;

import com.bumptech.glide.AdsHelper;
import com.facebook.appevents.ChildViewFinder;
import com.facebook.appevents.AppUtils;
import com.facebook.internal.NetworkRestoredReceiver;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.ArrayList;

import compat.ReceiverCompat;


public class MainActivity extends BaseActivity {
    /**
     * Static so it outlives this activity. MaskEffectActivity.onCreate reads it as its source
     * image, and nothing in this class assigns it.
     */
    public static Bitmap sharedBitmap;
    public Boolean adLoaded;
    public CardView creationCard;
    /**
     * Refilled for each permission result. It is cleared first, so denials from an earlier request
     * never carry over.
     */
    public final ArrayList deniedPermissions;
    public Dialog exitDialog;
    public FrameLayout adContainer;
    public CardView galleryCard;
    public ImageView logoImage;
    public CardView maskCard;
    /**
     * Non-null only after an offline start has created and registered the receiver; onDestroy
     * tests it before unregistering.
     */
    public NetworkRestoredReceiver networkReceiver;
    public CardView noInternetCard;
    public ImageView settingsButton;
    public CardView suitCard;
    /**
     * A single instance is created in the constructor, so the same object is both registered in
     * startInAppUpdate and unregistered in onDestroy.
     */
    public final AppUpdateListener updateListener;
    /**
     * Stays null until startInAppUpdate runs, which happens only on an online start.
     */
    public AppUpdateManager updateManager;

    public MainActivity() {
        this.deniedPermissions = new ArrayList();
        this.adLoaded = false;
        this.updateListener = new AppUpdateListener(this);
    }

    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED. Running it
     * as a field initializer, during construction, meets that rule.
     */
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            new ActivityResultListener(this, 1)
    );

    /**
     * A second launcher of the same picker type with listener mode 2, so the picked image is
     * handled differently depending on which launcher started it. Request code 4 uses it.
     */
    public final ActivityResultLauncher imagePickerLauncherAlt = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            new ActivityResultListener(this, 2)
    );

    @Override
    public final void onBackPressed() {
        // A new dialog and view tree are built on every back press; nothing is reused between
        // presses.
        Dialog dialog = new Dialog(this);
        View root = getLayoutInflater().inflate(2131492956, null, false);
        // Look up the required views; the id of the first missing one is reported below.
        int missingId = 2131296516;
        // The same nested lookup pattern as onCreate in LanguageActivity: missingId always names
        // the view whose lookup failed.
        CardView card = (CardView) ChildViewFinder.findChildViewById(root, 2131296516);
        if (card != null) {
            missingId = 2131296734;
            LinearLayout feedbackLayout = (LinearLayout) ChildViewFinder.findChildViewById(root, 2131296734);
            if (feedbackLayout != null) {
                missingId = 2131296739;
                LinearLayout rateLayout = (LinearLayout) ChildViewFinder.findChildViewById(root, 2131296739);
                if (rateLayout != null) {
                    missingId = 2131296824;
                    FrameLayout dialogAdContainer = (FrameLayout) ChildViewFinder.findChildViewById(root, 2131296824);
                    if (dialogAdContainer != null) {
                        missingId = 2131297147;
                        TextView cancelButton = (TextView) ChildViewFinder.findChildViewById(root, 2131297147);
                        if (cancelButton != null) {
                            missingId = 2131297148;
                            TextView rateButton = (TextView) ChildViewFinder.findChildViewById(root, 2131297148);
                            if (rateButton != null) {
                                missingId = 2131297154;
                                TextView exitButton = (TextView) ChildViewFinder.findChildViewById(root, 2131297154);
                                if (exitButton != null) {
                                    missingId = 2131297155;
                                    TextView submitButton = (TextView) ChildViewFinder.findChildViewById(root, 2131297155);
                                    if (submitButton != null) {
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        // Only the card, the two panels and the ad container go
                                        // into the holder passed to the ad callback and the rate
                                        // button; the other buttons get their listeners directly.
                                        ExitDialogViews views = new ExitDialogViews();
                                        views.card = card;
                                        views.feedbackLayout = feedbackLayout;
                                        views.rateLayout = rateLayout;
                                        views.adContainer = dialogAdContainer;
                                        dialog.setContentView(rootLayout);
                                        // Tapping outside the dialog or pressing back dismisses
                                        // it, which fires the dismiss listener set below.
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.setCancelable(true);
                                        AdsHelper.loadNativeAdOrRun(this, dialogAdContainer, AdsHelper.getAdsResponse().getNative_Exit(), new ExitAdCallback(views, 28));
                                        SharedPreferences prefs = getSharedPreferences("language_change", 0);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // With the default false, the rate panel shows first. Once
                                        // "Feedback" is true in "language_change", the feedback
                                        // panel shows instead.
                                        if (prefs.getBoolean("Feedback", false)) {
                                            rateLayout.setVisibility(View.GONE);
                                            feedbackLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            rateLayout.setVisibility(View.VISIBLE);
                                            feedbackLayout.setVisibility(View.GONE);
                                        }
                                        rateButton.setOnClickListener(new DialogButtonListener(views, 1));
                                        // The submit listener receives the preferences editor and
                                        // the dialog.
                                        submitButton.setOnClickListener(new FeedbackRateListener(this, editor, dialog, 0));
                                        exitButton.setOnClickListener(new ExitDialogListener(this, dialog));
                                        cancelButton.setOnClickListener(new DismissDialogListener(dialog, 0));
                                        Window window = dialog.getWindow();
                                        if (window != null) {
                                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving
                                            // a full-width dialog as tall as its content. Gravity
                                            // 80 is Gravity.BOTTOM, which pins it to the screen's
                                            // lower edge.
                                            window.setLayout(-1, -2);
                                            window.setBackgroundDrawableResource(android.R.color.transparent);
                                            window.setGravity(80);
                                        }
                                        // The show listener must be attached before show() or it
                                        // would miss this showing.
                                        dialog.setOnShowListener(new DialogShowListener(this, 0));
                                        dialog.show();
                                        // Setting the dismiss listener after show() still works,
                                        // because dismissal can only happen later.
                                        dialog.setOnDismissListener(new DialogCloseListener(this, 0));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those calls would return
        // null.
        setContentView(2131492901);
        SharedPreferences.Editor editor = getSharedPreferences("language_change", 0).edit();
        this.noInternetCard = (CardView) findViewById(2131296516);
        this.adContainer = (FrameLayout) findViewById(2131296824);
        // This flag is reset to false each time the home screen is created.
        AppUtils.suitForEditor = false;
        // When AppUtils.isNetworkAvailable returns false, the update check and ad are skipped. The
        // offline card, a blocking dialog and a connectivity receiver are used instead.
        if (AppUtils.isNetworkAvailable(this)) {
            startInAppUpdate();
            AdsHelper.loadNativeAdOrRun(this, this.adContainer, AdsHelper.getAdsResponse().getNative_All(), new AdShowCallback(this, 0));
        } else {
            this.noInternetCard.setVisibility(View.VISIBLE);
            try {
                // Because the dialog is not cancelable, neither back nor an outside tap can close
                // it; only its button listener can act.
                this.exitDialog = new Dialog(this, 2131952418);
                this.exitDialog.setCancelable(false);
                this.exitDialog.setContentView(2131492953);
                TextView okButton = (TextView) this.exitDialog.findViewById(2131297150);
                okButton.setSelected(true);
                okButton.setOnClickListener(new NoInternetDialogListener(this, okButton, this, 0));
                // A ColorDrawable of 0 is fully transparent, so only the layout's own shape is
                // visible.
                this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                this.exitDialog.show();
            } catch (Exception e) {
                String message = e.getMessage();
            }
            try {
                // The receiver is kept in a field so onDestroy can unregister it.
                this.networkReceiver = new NetworkRestoredReceiver(this, 2);
                IntentFilter intentFilter = new IntentFilter();
                // Listens for both Wi-Fi state changes and general connectivity changes, so either
                // kind of reconnection reaches the receiver.
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // API 33 is where the flagged form of runtime receiver registration was
                // introduced, which is why the branch tests 33.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(this, this.networkReceiver, intentFilter);
                } else {
                    registerReceiver(this.networkReceiver, intentFilter);
                }
            } catch (Exception e) {
            }
        }
        // These views get the selected state. For TextViews that ellipsize with marquee, this is
        // what makes long text scroll.
        findViewById(2131297151).setSelected(true);
        findViewById(2131297152).setSelected(true);
        findViewById(2131297142).setSelected(true);
        findViewById(2131297143).setSelected(true);
        findViewById(2131297135).setSelected(true);
        findViewById(2131297136).setSelected(true);
        findViewById(2131297137).setSelected(true);
        findViewById(2131297138).setSelected(true);
        findViewById(2131297139).setSelected(true);
        this.logoImage = (ImageView) findViewById(2131296688);
        this.settingsButton = (ImageView) findViewById(2131296977);
        this.suitCard = (CardView) findViewById(2131296941);
        this.maskCard = (CardView) findViewById(2131296939);
        this.creationCard = (CardView) findViewById(2131296940);
        this.galleryCard = (CardView) findViewById(2131296936);
        this.logoImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.intro_enter));
        // The listener classes are shared and switch on the mode number; the settings button and
        // the mask, creation and gallery cards use MainMenuClickListener modes 0 to 3.
        this.settingsButton.setOnClickListener(new MainMenuClickListener(this, 0));
        // The logo and the suit card use NavigationClickListener modes 0 and 1.
        this.logoImage.setOnClickListener(new NavigationClickListener(this, 0));
        this.maskCard.setOnClickListener(new MainMenuClickListener(this, 1));
        this.creationCard.setOnClickListener(new MainMenuClickListener(this, 2));
        this.galleryCard.setOnClickListener(new MainMenuClickListener(this, 3));
        this.suitCard.setOnClickListener(new NavigationClickListener(this, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.deniedPermissions.clear();
        ActivityResultContracts.PickVisualMedia.ImageOnly imageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        // Each code leads to a different destination once all permissions are granted: 1 opens the
        // main picker, 2 opens SuitCategoryActivity, 3 opens CreationActivity and 4 opens the
        // alternate picker. Any other code does nothing.
        if (requestCode == 1) {
            // Android passes empty result arrays when a permission request is interrupted, and
            // that case also ends in the explanation dialog.
            if (grantResults.length > 0) {
                int i2 = 0;
                while (i2 < permissions.length) {
                    // A value of 0 is PERMISSION_GRANTED. For example, permissions [A, B] with
                    // results [0, -1] leave deniedPermissions as [B], so the dialog is shown.
                    if (grantResults[i2] != 0) {
                        this.deniedPermissions.add(permissions[i2]);
                    }
                    i2++;
                }
                if (this.deniedPermissions.isEmpty()) {
                    try {
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(imageOnly).build();
                        this.imagePickerLauncher.launch(request);
                        // The flag is set only after launch() returns. onResume clears it when
                        // this screen comes back.
                        AdsHelper.outsideScreenOpened = true;
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "No app found to pick images", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                showPermissionDialog();
                return;
            }
            showPermissionDialog();
        } else if (requestCode == 2) {
            if (grantResults.length > 0) {
                int z2 = 0;
                while (z2 < permissions.length) {
                    if (grantResults[z2] != 0) {
                        this.deniedPermissions.add(permissions[z2]);
                    }
                    z2++;
                }
                if (this.deniedPermissions.isEmpty()) {
                    // The static flag is set before SuitCategoryActivity starts, so the new screen
                    // can read it.
                    AppUtils.segmentPickedImage = true;
                    Intent intent = new Intent(this, SuitCategoryActivity.class);
                    // The "key" extra is 0 on this path.
                    intent.putExtra("key", 0);
                    startActivity(intent);
                    return;
                }
                showPermissionDialog();
                return;
            }
            showPermissionDialog();
        } else if (requestCode == 3) {
            if (grantResults.length > 0) {
                int i3 = 0;
                while (i3 < permissions.length) {
                    if (grantResults[i3] != 0) {
                        this.deniedPermissions.add(permissions[i3]);
                    }
                    i3++;
                }
                if (this.deniedPermissions.isEmpty()) {
                    // Only request code 3 leads here; no extras are passed.
                    startActivity(new Intent(this, CreationActivity.class));
                    return;
                }
                showPermissionDialog();
                return;
            }
            showPermissionDialog();
        } else if (requestCode == 4) {
            if (grantResults.length > 0) {
                int i4 = 0;
                while (i4 < permissions.length) {
                    if (grantResults[i4] != 0) {
                        this.deniedPermissions.add(permissions[i4]);
                    }
                    i4++;
                }
                if (this.deniedPermissions.isEmpty()) {
                    try {
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(imageOnly).build();
                        this.imagePickerLauncherAlt.launch(request);
                        AdsHelper.outsideScreenOpened = true;
                        return;
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        Toast.makeText(this, "No app found to pick images", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                showPermissionDialog();
                return;
            }
            showPermissionDialog();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // AdsHelper.outsideScreenOpened is reset here, so the true value set after a picker launch
        // lasts only until this activity resumes.
        AdsHelper.outsideScreenOpened = false;
    }

    @Override
    public final void onDestroy() {
        // Balances the registration in startInAppUpdate. updateManager is null if that method
        // never ran. The listener stays on while the screen is stopped, so no update state is lost.
        AppUpdateManager appUpdateManager = this.updateManager;
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this.updateListener);
        }
        // Balances the connectivity receiver that an offline start registers in onCreate.
        if (this.networkReceiver != null) {
            unregisterReceiver(this.networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * Stops at the first permission that is not granted (status other than 0). An empty array
     * returns true.
     */
    public final boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The positive and negative buttons use separate listener classes; builder.show() creates and
     * displays the dialog in one call.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(2131886477));
        builder.setMessage(getResources().getString(2131886533));
        builder.setPositiveButton(getResources().getString(2131886524), new PermissionDialogListener(this));
        builder.setNegativeButton(getResources().getString(2131886135), new PermissionCancelListener());
        builder.show();
    }

    public final void startInAppUpdate() {
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        // The manager is stored so onDestroy can unregister the listener from the same instance.
        this.updateManager = manager;
        AppUpdateListener listener = this.updateListener;
        // Register the update listener with the manager's registry.
        manager.registerListener(listener);
        // Request the update info for this package.
        Task task;
        // With no Play Store, the task fails at once with error -9. The success listener below
        // then never runs.
        task = manager.getAppUpdateInfo();
        // When the task succeeds, the AppUpdateInfo result goes to ActivityResultListener in mode
        // 0.
        task.addOnSuccessListener(new ActivityResultListener(this, 0));
    }

    /**
     * Opens the photo picker (images only) through launcher. AdsHelper.outsideScreenOpened is set
     * only after a successful launch, as in onRequestPermissionsResult.
     */
    public final void pickImage(ActivityResultLauncher launcher) {
        try {
            launcher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            AdsHelper.outsideScreenOpened = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "No app found to pick images", Toast.LENGTH_SHORT).show();
        }
    }
}
