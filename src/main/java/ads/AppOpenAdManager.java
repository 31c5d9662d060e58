/*
 * Loads and shows one app open ad when the app returns to the foreground. As an activity lifecycle
 * callback it records the most recently started activity, and as a lifecycle observer its onStart
 * shows the cached ad on that activity. loadAd sends a request through AppOpenManagerLoadCallback,
 * which stores the ad, clears isLoading and sets loadTime. isShown is set before the ad is shown
 * and checked first, so a later start does not show again while it stays true.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

import java.util.Date;

import util.IndexedTask;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Epoch milliseconds at which the current ad loaded, set by the load callback and used for the
     * age check.
     */
    public long loadTime;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    /**
     * True from a load request until its callback runs, so overlapping loadAd calls return early.
     */
    public boolean isLoading;
    public boolean isShown;
    public IndexedTask dispatcher;

    // A loaded ad stays usable for four hours.
    public final boolean isAdAvailable() {
        // 3600 * 1000 * 4 = 14,400,000 ms, which fits in an int; an ad loaded at time T counts as
        // available until just before T + 14,400,000.
        return appOpenAd != null && (new Date().getTime() - loadTime) < 3600 * 1000 * 4;
    }

    public final void loadAd(Context context, String appOpenAdUnitId) {
        if (isLoading || isAdAvailable()) {
            isAdAvailable();
            return;
        }

        // An empty unit id leaves isLoading false, so a later call with a valid id can still load.
        if (appOpenAdUnitId.length() == 0) {
            return;
        }
        isLoading = true;
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        SharedPreferences sharedPreferences = com.bumptech.glide.AdsHelper.preferences;
        // The config comes from the JSON stored under adsDataV1; with nothing stored, a default
        // AdsResponse is built and passed to the callback instead.
        String adsData = sharedPreferences.getString("adsDataV1", null);
        AdsResponse adsResponse;
        if (adsData == null) {
            adsResponse = new AdsResponse(0, 0, false, 0, null, null,
                    null, null, null, null, null, null, null, null, 0x3fff, null);
        } else {
            Object fromJson = new com.google.gson.Gson().fromJson(adsData, AdsResponse.class);
            adsResponse = (AdsResponse) fromJson;
        }

        // The callback gets this manager, the context and the config so it can update state and
        // schedule a retry.
        AppOpenAd.load(context, appOpenAdUnitId, request, new AppOpenManagerLoadCallback(this, context, adsResponse));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only started activities are tracked; onStart shows the ad on whichever one started last.
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    // Shows the app open ad when the app returns to the foreground, except on the onboarding screens.
    @Override
    public final void onStart(LifecycleOwner owner) {
        // Onboarding screens and the AdsHelper flags block showing. adClicked and
        // outsideScreenOpened are reset here, so each suppresses one foreground start, while
        // interstitialShowing is left as is.
        if (currentActivity == null || (currentActivity instanceof SplashActivity) || (currentActivity instanceof LanguageActivity) || (currentActivity instanceof IntroActivity) || com.bumptech.glide.AdsHelper.adClicked || com.bumptech.glide.AdsHelper.outsideScreenOpened || com.bumptech.glide.AdsHelper.interstitialShowing) {
            com.bumptech.glide.AdsHelper.outsideScreenOpened = false;
            com.bumptech.glide.AdsHelper.adClicked = false;
            return;
        }
        try {
            // Blocks the calling thread for 100 ms before the ad state is checked.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.getMessage();
        }
        dispatcher = new IndexedTask(26);

        // isShown is set before show, so a second onStart cannot show the same ad again.
        if (!isShown && isAdAvailable()) {
            isShown = true;
            Activity activity = currentActivity;
            if (activity != null) {
                AppOpenAd appOpenAd = this.appOpenAd;
                if (appOpenAd != null) {
                    appOpenAd.show(activity);
                }
            }
        }
    }
}
