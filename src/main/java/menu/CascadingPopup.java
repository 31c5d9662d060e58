package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A popup that shows a menu and its open sub-menus side by side (AppCompat cascading menu).
 * showingMenus holds MenuEntry items, outermost first; handler runs the delayed hover actions.
 */
public final class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList showingMenus = new ArrayList();
    public boolean shouldCloseImmediately;
}
