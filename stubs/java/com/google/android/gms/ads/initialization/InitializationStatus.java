// Stand-in for Google Mobile Ads InitializationStatus: the state after MobileAds.initialize (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
