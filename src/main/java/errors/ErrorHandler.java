package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;

/**
 * Failures of the app's Volley requests, told apart by kind.
 * 21: the suit category list of SuitCategoryActivity could not be loaded.
 */
public final class ErrorHandler implements Response.ErrorListener {
    public final Object owner;
    public final int kind;

    public ErrorHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 21:
                ((SuitCategoryActivity) owner).showLoadError();
                return;
            default:
                return;
        }
    }
}
