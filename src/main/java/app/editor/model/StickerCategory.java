package app.editor.model;

import java.util.ArrayList;

/**
 * A sticker category of the server's list: its title and its stickers (StickerData).
 */
public final class StickerCategory {
    public String title;
    public ArrayList stickers;
}
