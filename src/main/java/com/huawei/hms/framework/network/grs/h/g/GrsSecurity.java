/*
 * Supplies TLS helpers: one shared HostnameVerifier, and an SSLSocketFactory whose trust store is
 * a BKS file read from the app's assets.
 */
package com.huawei.hms.framework.network.grs.h.g;

import trust.BksTrustManager;
import trust.TrustSocketFactory;

import verify.HostVerifier;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class GrsSecurity {
    /**
     * A single verifier instance is shared by every caller of getHostnameVerifier().
     */
    private static final HostnameVerifier hostnameVerifier = new HostVerifier();

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static SSLSocketFactory getSocketFactory(Context context) {
        try {
            // The asset path is getBrand("/") followed by grs_sp.bks, and it is opened anew on
            // each call.
            InputStream openRawResource = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            BksTrustManager trustManager = new BksTrustManager(openRawResource);
            return new TrustSocketFactory(trustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any checked failure becomes an AssertionError, an Error rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
