/*
 * Banner listener that places the loaded AdView into the container, hides the placeholder layout
 * when loading fails, and sets AdsHelper.adClicked on a click.
 */
package ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.AdsHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class AdViewListener extends AdListener {
    public final FrameLayout container;
    public final LinearLayout placeholder;
    public final AdView adView;

    public AdViewListener(FrameLayout container, LinearLayout linearLayout, AdView adView) {
        this.container = container;
        this.placeholder = linearLayout;
        this.adView = adView;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdsHelper.adClicked = true;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        loadAdError.getMessage();
        this.container.removeAllViews();
        // 8 is GONE, so the placeholder takes no space after a failed load.
        this.placeholder.setVisibility(8);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        FrameLayout frameLayout = this.container;
        // Removing all children first also detaches the AdView if it is already in the container,
        // since addView throws for a view that already has a parent.
        frameLayout.removeAllViews();
        frameLayout.addView(this.adView);
    }
}
