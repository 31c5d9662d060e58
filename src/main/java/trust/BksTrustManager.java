/*
 * Builds an X509TrustManager from a BKS key store read from a stream and forwards all three trust
 * checks to it. The constructor loads the store, asks the platform's default TrustManagerFactory
 * for its managers and keeps the X509 one.
 */
package trust;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts exactly the certificates of a BKS trust store (password-less), read from the stream,
 * which is closed afterwards. A store that cannot be read is reported as an IOException.
 */
public final class BksTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public BksTrustManager(InputStream in) throws IOException, NoSuchAlgorithmException {
        try {
            // A store type the installed providers don't offer throws KeyStoreException, which is
            // rethrown below as IOException.
            KeyStore store = KeyStore.getInstance("bks");
            store.load(in, "".toCharArray());
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            X509TrustManager found = null;
            // If the factory returns several X509 managers, the last one wins.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                }
            }
            if (found == null) {
                throw new IOException("no X509 trust manager for the trust store");
            }
            delegate = found;
        } catch (KeyStoreException | CertificateException e) {
            throw new IOException(e);
        } finally {
            // Runs on success and failure alike, so the caller can't reuse the stream; a
            // NoSuchAlgorithmException still passes out as it is.
            in.close();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
