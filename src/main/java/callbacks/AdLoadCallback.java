package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Told when an ad (or a Volley request) fails; kind picks the caller's reaction.
 * Kind 26: LanguageActivity's native ad (the container is already emptied, nothing more to do).
 * Kind 18: ImageEdit2Activity's sticker list error.
 */
public class AdLoadCallback implements Response.ErrorListener {
    public final int kind;

    public AdLoadCallback(int kind) {
        this.kind = kind;
    }

    protected AdLoadCallback() {
        this.kind = -1;
    }

    public void onAdLoadFailed() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 18:
                // The editor's sticker list could not be fetched: the sticker panel stays empty.
                android.util.Log.w("ImageEdit2Activity", "sticker list not loaded", error);
                return;
            default:
                return;
        }
    }
}
