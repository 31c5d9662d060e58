/*
 * Downloads the URL in params[0] on a background thread and turns the elapsed time into a
 * bytes-per-second figure. On the main thread that figure decides whether the splash goes straight
 * to navigateNext or first asks the consent SDK to refresh consent info, with a new
 * SplashAdsLoader handling the answer. Any exception leaves the result at 0, which counts as a
 * slow connection.
 */
package ads;

import android.os.AsyncTask;

import app.editor.listeners.CallbackAdapter;
import app.editor.listeners.MultiCallback;
import app.editor.listeners.SuitHelper;

import callbacks.SplashStartupListener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Measures the download speed of a URL in bytes per second.
public final class ConnectionSpeedTask extends AsyncTask<String, Void, Integer> {
    public final CallbackAdapter listener;
    /**
     * Running count of body bytes read so far.
     */
    public int totalBytes;

    public ConnectionSpeedTask(CallbackAdapter callbackAdapter) {
        this.totalBytes = 0;
        this.listener = callbackAdapter;
    }

    @Override
    public final Integer doInBackground(String[] params) {
        int i = 0;
        String url = params[0];
        try {
            // The connection is wrapped by Firebase Performance instrumentation, so the request is
            // traced.
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            httpURLConnection.setRequestMethod("GET");
            // Connecting and each read wait at most 2000 ms; a timeout throws into the catch below
            // and the result stays 0.
            httpURLConnection.setConnectTimeout(2000);
            httpURLConnection.setReadTimeout(2000);
            long currentTimeMillis = System.currentTimeMillis();
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream())) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    this.totalBytes += read;
                }
            }
            long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
            // Example: 60,000 bytes in 1500 ms gives 60000 / 1.5 = 40,000. With 0 ms elapsed the
            // double division gives infinity, or NaN when no bytes were read, and the int cast
            // turns these into Integer.MAX_VALUE or 0.
            i = (int) (((double) this.totalBytes) / (((double) elapsedMillis) / 1000.0d));
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
        }
        return Integer.valueOf(i);
    }

    @Override
    public final void onPostExecute(Integer num) {
        super.onPostExecute(num);
        CallbackAdapter callbackAdapter = this.listener;
        if (callbackAdapter != null) {
            // The adapter's target must be the SplashActivity, or this cast throws.
            SplashActivity splashActivity = (SplashActivity) callbackAdapter.target;
            // On a slow connection the splash moves on without requesting consent.
            if (num < 30000) {
                splashActivity.navigateNext();
            } else {
                int defaultValue = SplashActivity.DEFAULT_VALUE;
                splashActivity.getClass();
                ConsentInformation param = UserMessagingPlatform.getConsentInformation(splashActivity);
                SplashAdsLoader splashAdsLoader = new SplashAdsLoader(splashActivity);
                ConsentRequestParameters consentParams = new ConsentRequestParameters.Builder().build();
                SplashStartupListener successListener = new SplashStartupListener(28, param, splashAdsLoader);
                MultiCallback listener = new MultiCallback(splashAdsLoader, 9);
                // The success result goes to SplashStartupListener and the failure to
                // MultiCallback, both tied to the same SplashAdsLoader.
                param.requestConsentInfoUpdate(splashActivity, consentParams, successListener, listener);
            }
        }
    }
}
