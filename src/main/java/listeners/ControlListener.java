package listeners;

import editor.gallery.view.StickerListener;

/**
 * The editor as the receiver of sticker picks from the sticker grid.
 */
public interface ControlListener extends StickerListener {
}
