package errors;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley failure of a list request (kind 25: the online background list of the editor). The list
 * then stays empty; the bundled backgrounds are still offered.
 */
public final class ErrorCallback implements Response.ErrorListener {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 25:
                Log.w("ImageEdit2Activity", "background list not loaded", error);
                break;
            default:
                break;
        }
    }
}
