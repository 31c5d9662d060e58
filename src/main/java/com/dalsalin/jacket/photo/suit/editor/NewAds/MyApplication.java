/*
 * Application subclass that installs MultiDex once per process as the base context attaches. On
 * creation it records itself in the static instance field and wires an app-open ad manager into
 * the activity and process lifecycles. It then initializes storage paths and, when the device
 * reports no network, registers a receiver for Wi-Fi and connectivity broadcasts.
 */
package com.dalsalin.jacket.photo.suit.editor.NewAds;

import storage.StoragePaths;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.bumptech.glide.AdsHelper;
import com.facebook.appevents.AppUtils;
import com.facebook.internal.NetworkRestoredReceiver;

import java.io.File;

import ads.AppOpenAdManager;

public final class MyApplication extends Application {

    public final String tag = "myapp===";
    public static MyApplication instance;
    public NetworkRestoredReceiver connectivityReceiver;
    public AppOpenAdManager activityTracker;
    /**
     * Static, so MultiDex.install runs at most once per process even if attachBaseContext is
     * called again.
     */
    private static boolean multiDexInstalled;


    /**
     * Calls super.onCreate itself, so onCreate delegates here instead of calling super directly;
     * instance is set before the ad manager is built.
     */
    public final void initialize() {

        super.onCreate();
        instance = this;
        setUpAppOpenAds();
    }

    public MyApplication() {

    }

    @Override
    public final void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        if (!multiDexInstalled) {
            try {
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    // Ignored.
                }
                // Without application info it returns without installing and leaves the flag
                // false, so a later attach would try again.
                if (applicationInfo == null) {
                    return;
                }
                MultiDex.install(this);
                multiDexInstalled = true;
            } catch (Exception e) {
                // Any install failure is rethrown unchecked with its message, which stops
                // application startup.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    @Override
    public final void onCreate() {
        initialize();
        StoragePaths.init();

        // The receiver is registered only when AppUtils.isNetworkAvailable(this) is false.
        // Registration errors are swallowed, so connectivityReceiver may be set but not registered.
        if (!AppUtils.isNetworkAvailable(this)) {
            try {

                connectivityReceiver = new NetworkRestoredReceiver(this, 6);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

                // Check if the API level is 33 (Tiramisu) or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The NOT_EXPORTED flag limits delivery to broadcasts from the system and this
                    // app.
                    registerReceiver(connectivityReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
                } else {
                    // Older versions register the receiver without any flags
                    registerReceiver(connectivityReceiver, intentFilter);
                }
            } catch (Exception ignored) {
            }
        }
    }


    private void setUpAppOpenAds() {
        // Preferences are stored in AdsHelper.preferences before the ad manager is created. The
        // manager then receives lifecycle callbacks for every activity in the process.
        AdsHelper.preferences = this.getSharedPreferences("MySharedPref", 0);
        // One object serves as both the activity lifecycle callbacks and the process lifecycle
        // observer; activityTracker keeps a reference to it.
        AppOpenAdManager appOpenManager = new AppOpenAdManager();
        this.registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        activityTracker = appOpenManager;
    }

}
