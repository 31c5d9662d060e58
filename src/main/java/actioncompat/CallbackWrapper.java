package actioncompat;

import android.content.Context;
import android.view.ActionMode;

import java.util.ArrayList;

import actionmode.ActionModeBase;
import actionmode.ActionModeWrapper;
import collections.SimpleMap;

/**
 * Lets a framework ActionMode.Callback (callback) drive AppCompat action modes: each AppCompat
 * mode gets one framework wrapper, and each menu one Menu wrapper (menus).
 */
public final class CallbackWrapper {
    public final Object context;
    public final Object callback;
    public final ArrayList actionModes = new ArrayList();
    public final Object menus = new SimpleMap();

    public CallbackWrapper(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The wrapper made earlier for this mode, or a new one that is kept for later calls. */
    public ActionModeWrapper getActionModeWrapper(ActionModeBase mode) {
        for (int i = 0; i < actionModes.size(); i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) actionModes.get(i);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) context, mode);
        actionModes.add(wrapper);
        return wrapper;
    }
}
