// Stand-in for Google Mobile Ads LoadAdError: the error every stand-in ad load answers with ("no fill", code 3).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
