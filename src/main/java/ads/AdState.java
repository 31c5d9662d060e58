/*
 * Holds the interstitial ad state that the load and content callbacks share, and fills a native ad
 * layout. Two static slots keep the primary and secondary loaded interstitials, each with its own
 * in-flight flag, plus one dismiss listener that the content callbacks notify.
 * populateNativeAdView inflates ad_unified and looks up six child views in a fixed order. It binds
 * them to the NativeAdView and to the ad's assets, then swaps the result into the container. If
 * any view is missing, it throws an exception that names the first missing one.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.appevents.ChildViewFinder;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalsalin.jacket.photo.suit.editor.R;

import app.editor.listeners.BaseActivity;

public abstract class AdState {
    /**
     * Set by InterstitialLoadCallback mode 0 on a successful load and set to null on failure,
     * dismissal or a failed show; null means no primary ad is ready.
     */
    public static InterstitialAd primaryInterstitial = null;
    /**
     * The secondary counterpart, filled by InterstitialLoadCallback with any mode other than 0.
     */
    public static InterstitialAd secondaryInterstitial = null;
    /**
     * True while a primary request is in flight; the reload checks refuse to start another while
     * it is set.
     */
    public static boolean isLoading = false;
    /**
     * Cleared when a secondary load finishes or fails.
     */
    public static boolean isLoadingSecondary = false;
    /**
     * Notified on every interstitial dismissal or failed show; when null, nothing is notified.
     */
    public static AdDismissListener dismissListener = null;

    /**
     * The root of ad_unified must be a NativeAdView, since it is cast without a check once all six
     * lookups succeed.
     */
    public static void populateNativeAdView(BaseActivity activity, FrameLayout container, NativeAd nativeAd) {
        View adView = LayoutInflater.from(activity).inflate(R.layout.ad_unified, null, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.ad_advertiser;
        // Each step sets missingId before its lookup, so a null result leaves the id of the
        // missing view; for example, if ad_call_to_action is absent, missingId is
        // ad_call_to_action when control reaches the throw.
        if (((TextView) ChildViewFinder.findChildViewById(adView, R.id.ad_advertiser)) != null) {
            missingId = R.id.ad_body;
            TextView textView = (TextView) ChildViewFinder.findChildViewById(adView, R.id.ad_body);
            if (textView != null) {
                missingId = R.id.ad_call_to_action;
                Button button = (Button) ChildViewFinder.findChildViewById(adView, R.id.ad_call_to_action);
                if (button != null) {
                    missingId = R.id.ad_headline;
                    TextView textView2 = (TextView) ChildViewFinder.findChildViewById(adView, R.id.ad_headline);
                    if (textView2 != null) {
                        missingId = R.id.ad_icon;
                        ImageView imageView = (ImageView) ChildViewFinder.findChildViewById(adView, R.id.ad_icon);
                        if (imageView != null) {
                            missingId = R.id.ad_media;
                            MediaView mediaView = (MediaView) ChildViewFinder.findChildViewById(adView, R.id.ad_media);
                            if (mediaView != null) {
                                // The asset views are registered with the NativeAdView here;
                                // setNativeAd below then ties the ad to those registered views.
                                NativeAdView nativeAdView = (NativeAdView) adView;
                                nativeAdView.setHeadlineView(textView2);
                                nativeAdView.setBodyView(textView);
                                nativeAdView.setCallToActionView(button);
                                nativeAdView.setIconView(imageView);
                                nativeAdView.setMediaView(mediaView);
                                textView2.setText(nativeAd.getHeadline());
                                MediaContent mediaContent = nativeAd.getMediaContent();
                                if (mediaContent != null) {
                                    mediaView.setMediaContent(mediaContent);
                                }
                                // A missing icon uses visibility 8 (GONE) and frees its space,
                                // while a missing body or call to action below uses 4 (INVISIBLE)
                                // and keeps its space.
                                if (nativeAd.getIcon() == null) {
                                    imageView.setVisibility(8);
                                } else {
                                    NativeAd.Image icon = nativeAd.getIcon();
                                    imageView.setImageDrawable(icon != null ? icon.getDrawable() : null);
                                    imageView.setVisibility(0);
                                }
                                if (nativeAd.getBody() == null) {
                                    textView.setVisibility(4);
                                } else {
                                    textView.setVisibility(0);
                                    textView.setText(nativeAd.getBody());
                                }
                                if (nativeAd.getCallToAction() == null) {
                                    button.setVisibility(4);
                                } else {
                                    button.setVisibility(0);
                                    button.setText(nativeAd.getCallToAction());
                                }
                                // The ad is attached only after every asset is bound; then
                                // whatever the container held before is replaced by this view.
                                nativeAdView.setNativeAd(nativeAd);
                                container.removeAllViews();
                                container.addView(nativeAdView);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(adView.getResources().getResourceName(missingId)));
    }
}
