/*
 * Single callback fired when an interstitial closes or fails, or a banner load fails.
 */
package ads;

public interface AdDismissListener {
    void onAdDismissed();
}
