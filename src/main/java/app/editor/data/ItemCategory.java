package app.editor.data;

import java.util.ArrayList;

/**
 * A background category of the server's list: its title and its items.
 */
public final class ItemCategory {
    public String title;
    public ArrayList items;
}
