package editor.gallery.view;

/**
 * The screen that a StickerAdapter's picks go to; ImageEdit2Activity is the one implementation
 * (DownloadTask and StickerClickListener cast the listener back to it).
 */
public interface StickerListener {
}
