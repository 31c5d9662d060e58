/*
 * Handles the result of AppOpenAdManager's ad request. On success it stores the ad and load time
 * in the manager and attaches AppOpenContentCallback for show events; on failure it clears
 * isLoading and schedules AppOpenRunnable on the main looper after a delay.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;

import java.util.Date;

public final class AppOpenManagerLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;
    public final Context context;
    public final AdsResponse adsResponse;

    public AppOpenManagerLoadCallback(AppOpenAdManager manager, Context context, AdsResponse adsResponse) {
        this.manager = manager;
        this.context = context;
        this.adsResponse = adsResponse;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);

        String string = adError.getMessage();
        AppOpenAdManager appOpenAdManager = manager;
        // isLoading is cleared before the retry is scheduled, so a later loadAd call is not turned
        // away by the loading check.
        appOpenAdManager.isLoading = false;
        // Retry loading after one minute.
        new Handler(Looper.getMainLooper()).postDelayed(new AppOpenRunnable(appOpenAdManager, context, adsResponse, 0), 60000);
        
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        AppOpenAdManager appOpenAdManager = manager;
        appOpenAdManager.appOpenAd = appOpenAd;
        appOpenAdManager.isLoading = false;
        // This timestamp starts the four-hour window that isAdAvailable checks.
        appOpenAdManager.loadTime = new Date().getTime();
        AppOpenAd appOpenAd2 = manager.appOpenAd;
        if (appOpenAd2 != null) {
            // The content callback receives the same context and config that came with the load.
            appOpenAd2.setFullScreenContentCallback(new AppOpenContentCallback(manager, context, adsResponse));
        }
    }
}
