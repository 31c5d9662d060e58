package network;

import android.content.Context;

import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made on first use from the application context.
 */
public final class RequestQueues {
    private static com.android.volley.RequestQueue queue;

    public static synchronized com.android.volley.RequestQueue get(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
