/*
 * Full-screen callback for an app-open ad. On dismissal or a failed show it clears the manager's
 * ad and shown flag, then schedules a reload on the main thread 10 seconds later through
 * AppOpenRunnable.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;

import core.Dispatcher;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final Context context;
    public final AdsResponse response;

    public AppOpenContentCallback(AppOpenAdManager appOpenAdManager, Context context, AdsResponse adsResponse) {
        this.manager = appOpenAdManager;
        this.context = context;
        this.response = adsResponse;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Dispatcher dispatcher = this.manager.dispatcher;
        // Both fields are reset before the delay starts, so the manager stays idle with no ad for
        // the whole 10000 ms before the reload runs.
        this.manager.appOpenAd = null;
        this.manager.isShown = false;
        new Handler(Looper.getMainLooper()).postDelayed(new AppOpenRunnable(this.manager, this.context, this.response, 2), 10000);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Dispatcher dispatcher = this.manager.dispatcher;
        this.manager.appOpenAd = null;
        this.manager.isShown = false;
        // This path passes a different mode than the dismissal path, but AppOpenRunnable handles
        // every mode with the same loadAd call.
        new Handler(Looper.getMainLooper()).postDelayed(new AppOpenRunnable(this.manager, this.context, this.response, 1), 10000);
    }
}
