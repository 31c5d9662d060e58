package hover;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.editor.listeners.CallbackAdapter;
import menu.CascadingPopup;
import menu.MenuEntry;

/**
 * Runs 200 ms after the pointer rests on a menu item: closes the sub-menu that was open after
 * this menu, then opens the item's own sub-menu if it has one.
 */
public final class HoverAction implements Runnable {
    public final CallbackAdapter adapter;
    public final MenuEntry next;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int kind;

    public HoverAction(CallbackAdapter adapter, MenuEntry next, MenuItem item, MenuBuilder menu, int kind) {
        this.adapter = adapter;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        CascadingPopup popup = (CascadingPopup) adapter.target;
        if (next != null) {
            popup.shouldCloseImmediately = true;
            next.menu.close(false);
            popup.shouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4 = FLAG_PERFORM_NO_CLOSE
            menu.performItemAction(item, 4);
        }
    }
}
