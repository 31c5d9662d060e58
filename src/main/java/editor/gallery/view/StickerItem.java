/*
 * Serializable record of a sticker's path, name and thumbnail URL, all public fields.
 */
package editor.gallery.view;

import java.io.Serializable;

public final class StickerItem implements Serializable {
    public String path;
    public String name;
    public String thumbUrl;
}
