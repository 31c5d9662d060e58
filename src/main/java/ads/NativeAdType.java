/*
 * Four native ad layouts: small or large, each plain or banner.
 */
package ads;

public enum NativeAdType {
    SMALL_NATIVE,
    LARGE_NATIVE,
    SMALL_NATIVE_BANNER,
    LARGE_NATIVE_BANNER
}
