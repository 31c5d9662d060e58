package app.editor.data;

/**
 * One sticker of the server's sticker list: the address of its picture.
 */
public final class StickerData {
    public String url;
}
