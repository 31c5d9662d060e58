/*
 * Handles a tap on a sticker cell. It moves the selection highlight and works out the sticker's
 * cache path. It then either adds the cached bitmap to the editor's sticker view or starts a
 * DownloadTask for the sticker's URL.
 */
package editor.gallery.view;

import android.graphics.Bitmap;
import android.view.View;

import app.editor.data.StickerData;
import app.editor.listeners.DownloadTask;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import java.io.File;

public final class StickerClickListener implements View.OnClickListener {

    public final StickerData item;
    public final StickerAdapter adapter;
    public final StickerHolder holder;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, StickerHolder holder, StickerData item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StickerAdapter adapter = this.adapter;
        // Notifies both the old and the new position so the previous mark clears and the new one
        // shows; on the first tap oldPos is -1.
        int oldPos = this.adapter.selectedPosition;
        adapter.notifyItemChanged(oldPos);
        adapter.selectedPosition = this.position;
        adapter.notifyItemChanged(this.position);
        StickerData sticker = this.item;
        String url = sticker.url;
        // Must match the rule in StickerAdapter.onBindViewHolder; for example "stickers/cat.png"
        // maps to cat.png in the cache.
        String filename = url.substring(url.lastIndexOf('/') + 1, sticker.url.lastIndexOf('.'));
        File file = new File(adapter.activity.getDataDir() + "/stickers");
        if (!file.exists()) {
            file.mkdirs();
        }
        file.mkdirs();
        String stickerPath = file.getAbsolutePath() + "/" + filename + ".png";
        if (!new File(stickerPath).exists()) {
            file.mkdirs();
        }

        adapter.stickerFile = new File(stickerPath);
        // Cached case: a decoded bitmap is placed on the sticker view, and overlayPanel is
        // hidden even when decoding returned null.
        if (new File(String.valueOf(adapter.stickerFile)).exists()) {
            Bitmap bitmapFromPath = StickerAdapter.decodeBitmap(adapter.stickerFile.getAbsolutePath());
            ImageEdit2Activity activity = (ImageEdit2Activity) adapter.listener;
            if (bitmapFromPath != null) {
                activity.stickerView.addSticker(bitmapFromPath);
            }
            activity.overlayPanel.setVisibility(8);
        } else {
            // Passes this listener with code 2, which exposes its public item, holder, adapter and
            // position to the task.
            new DownloadTask(this, 2).execute(sticker.url);
        }
    }



}
