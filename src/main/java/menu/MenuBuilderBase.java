package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu of an AppCompat action mode.
 */
public class MenuBuilderBase extends MenuBuilder {
    public MenuBuilderBase(Context context) {
        super(context);
    }
}
