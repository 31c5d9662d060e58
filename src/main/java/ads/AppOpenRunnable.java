/*
 * Deferred reload task: when run, it asks the AppOpenAdManager to load an ad for the stored
 * context, using response.getAppopen_Resume() as the ad unit.
 */
package ads;

import android.content.Context;

import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;

public final class AppOpenRunnable implements Runnable {
    public final int mode;
    public final AppOpenAdManager manager;
    public final Context context;
    public final AdsResponse response;

    public AppOpenRunnable(AppOpenAdManager appOpenAdManager, Context context, AdsResponse adsResponse, int mode) {
        this.mode = mode;
        this.manager = appOpenAdManager;
        this.context = context;
        this.response = adsResponse;
    }

    @Override
    public final void run() {
        // All three branches make the same call, including default for any mode other than 0 and
        // 1, so the mode value does not change what is loaded.
        switch (this.mode) {
            case 0:
                String appopen_Resume = this.response.getAppopen_Resume();
                this.manager.loadAd(this.context, appopen_Resume);
                return;
            case 1:
                String appopen_Resume2 = this.response.getAppopen_Resume();
                this.manager.loadAd(this.context, appopen_Resume2);
                return;
            default:
                String appopen_Resume3 = this.response.getAppopen_Resume();
                this.manager.loadAd(this.context, appopen_Resume3);
                return;
        }
    }
}
