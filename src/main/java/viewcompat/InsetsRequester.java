package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Asks for a new window-insets pass on a view.
 */
public final class InsetsRequester {
    private InsetsRequester() {
    }

    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
