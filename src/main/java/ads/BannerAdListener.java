/*
 * Banner listener whose handling of a failed or finished load is chosen by mode, with target
 * holding a different object in each mode. Mode 0 treats target as the AdView: it empties the
 * container on failure and adds the AdView on load. Mode 1 treats target as an AdDismissListener,
 * and any higher mode treats it as an AdLoadCallback; each is notified of a failure before the
 * container is emptied. Every mode sets AdsHelper.adClicked on a click.
 */
package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.AdsHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import callbacks.AdLoadCallback;

public final class BannerAdListener extends AdListener {
    public final int mode;
    /**
     * Its type must match mode: an AdView for 0, an AdDismissListener for 1, an AdLoadCallback
     * otherwise; a mismatch fails with ClassCastException when the cast runs.
     */
    public final Object target;
    public final FrameLayout container;

    public BannerAdListener(Object target, FrameLayout container, int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.container = container;
    }

    /**
     * Shorthand for mode 0, with the AdView stored as target.
     */
    public BannerAdListener(FrameLayout container, AdView adView) {
        super();
        this.mode = 0;
        this.container = container;
        this.target = adView;
    }

    @Override
    public final void onAdClicked() {
        switch (this.mode) {
            case 0:
                super.onAdClicked();
                AdsHelper.adClicked = true;
                return;
            case 1:
                super.onAdClicked();
                AdsHelper.adClicked = true;
                return;
            default:
                super.onAdClicked();
                AdsHelper.adClicked = true;
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                loadAdError.getMessage();
                FrameLayout frameLayout = this.container;
                frameLayout.removeAllViews();
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                ((AdDismissListener) this.target).onAdDismissed();
                loadAdError.getMessage();
                FrameLayout frameLayout2 = this.container;
                frameLayout2.removeAllViews();
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((AdLoadCallback) this.target).onAdLoadFailed();
                loadAdError.getMessage();
                FrameLayout frameLayout3 = this.container;
                frameLayout3.removeAllViews();
                return;
        }
    }

    @Override
    public void onAdLoaded() {
        switch (this.mode) {
            case 0:
                super.onAdLoaded();
                ViewGroup viewGroup = this.container;
                viewGroup.removeAllViews();
                // Only mode 0 reaches this cast; removing the children first avoids adding a view
                // that already has a parent.
                viewGroup.addView((AdView) this.target);
                return;
            default:
                // The other modes only forward the event, so the container is left as it is.
                super.onAdLoaded();
                return;
        }
    }
}
