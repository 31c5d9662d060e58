package app.editor.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;

import errors.ErrorHandler;

import network.RequestQueues;

import responses.ResponseHandler;

/**
 * On each connectivity broadcast, it dismisses the loading dialog and queues the category request.
 * This happens only if Wi-Fi or mobile is available and the AppUtils.isNetworkAvailable check passes.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    public final SuitCategoryActivity activity;
    public boolean initialCheck = true;

    public NetworkChangeReceiver(SuitCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SuitCategoryActivity activity = this.activity;
        // Any exception is swallowed and the broadcast does nothing. A device without one of
        // the two radios has no NetworkInfo for it and is judged by the other.
        try {
            if (initialCheck) {
                initialCheck = false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) && com.facebook.appevents.AppUtils.isNetworkAvailable(context)) {
                activity.loadingDialog.dismiss();
                // Every qualifying broadcast queues another request, and nothing here deduplicates
                // them.
                RequestQueues.get(activity).add(new NetworkRequest("https://www.photosuit.example/mans_photo_suit/main.php", new ResponseHandler(activity, 21), new ErrorHandler((Object) activity, 21), 2));
            }
        } catch (Exception unused) {
        }
    }
}
