package actionmode;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * A framework ActionMode that forwards to the AppCompat action mode it wraps.
 */
public final class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionModeBase mode;

    public ActionModeWrapper(Context context, ActionModeBase mode) {
        super(context, mode);
        this.mode = mode;
    }
}
