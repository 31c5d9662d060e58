package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * A framework Menu over an action mode's menu, for framework ActionMode callbacks.
 */
public final class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, MenuBuilderBase menu) {
        super(context, menu);
    }
}
