package editor.gallery.view;

import java.util.ArrayList;

/**
 * A suit category of the server's list: its name, the address of its picture and its suits
 * (StickerItem).
 */
public final class SuitCategory {
    public String name;
    public String thumb;
    public ArrayList suits;
}
