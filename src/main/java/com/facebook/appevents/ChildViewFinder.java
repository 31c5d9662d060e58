package com.facebook.appevents;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup used by the screens' bindings (ViewBindings.findChildViewById): searches the children
 * of root only, null when root is not a ViewGroup or no child has the id.
 */
public final class ChildViewFinder {

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int index = 0; index < count; index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
