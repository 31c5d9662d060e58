/*
 * Lists stickers as Glide-loaded thumbnails and marks each one as downloaded or not by checking
 * for a cached PNG in the app's data directory under stickers/. The PNG is named after the last
 * path segment of the sticker URL without its extension. Taps go to StickerClickListener, which
 * updates selectedPosition and stickerFile here and then either places the cached bitmap or starts
 * a download. refresh() redraws the cells afterwards, and decodeBitmap turns a cached file into a
 * Bitmap.
 */
package editor.gallery.view;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.editor.data.StickerData;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be StickerData whose url has a '.' after its last '/', or the filename
     * substring below throws.
     */
    public final ArrayList stickers;

    /**
     * -1 means no sticker has been selected yet.
     */
    public int selectedPosition = -1;

    /**
     * Overwritten on every tap, so it points at the sticker last tapped.
     */
    public File stickerFile;

    public final ImageEdit2Activity activity;
    /**
     * StickerClickListener casts this to ImageEdit2Activity when it places a cached sticker.
     */
    public final StickerListener listener;

    public StickerAdapter(ImageEdit2Activity activity, ArrayList stickers, StickerListener listener) {
        this.activity = activity;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerHolder holder = (StickerHolder) viewHolder;
        StickerData item = (StickerData) this.stickers.get(i);
        // Sets the mark both ways because recycled holders keep their old visibility.
        if (this.selectedPosition == i) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        // A type 0 callback hides the holder's loading animation once the thumbnail is ready.
        com.bumptech.glide.Glide.with(activity).load(((StickerData) this.stickers.get(i)).url).listener(new ImageLoadCallback(holder, 0)).into(holder.thumbnail);

        String thumbnailPath = item.url;
        // Takes the text between the last '/' and the last '.', so "stickers/cat.png" gives "cat"
        // and the cache file "cat.png".
        String filename = thumbnailPath.substring(thumbnailPath.lastIndexOf('/') + 1, item.url.lastIndexOf('.'));
        File file = new File(activity.getDataDir() + "/stickers");

        // Create the directory if it doesn't exist
        if (!file.exists()) {
            file.mkdirs();
        }

        file.mkdirs();

        String rootDir = file.getAbsolutePath() + "/" + filename + ".png";
        if (!new File(rootDir).exists()) {
            file.mkdirs();
        }

        // Uses the same path rule as StickerClickListener; the two must stay in step, or a
        // downloaded sticker would show as missing.
        File stickerFile = new File(file.getAbsolutePath() + "/" + filename + ".png");

        // Download state is read from disk on every bind, so calling refresh() after a download
        // updates the icons.
        if (new File(String.valueOf(stickerFile)).exists()) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.doneIcon.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.doneIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new StickerClickListener(this, holder, item, i));
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(2131492909, viewGroup, false);
        StickerHolder stickerHolder = new StickerHolder(inflate);
        stickerHolder.thumbnail = (ImageView) inflate.findViewById(R.id.thumbnail);
        stickerHolder.downloadIcon = (ImageView) inflate.findViewById(R.id.downloadIcon);
        stickerHolder.doneIcon = (ImageView) inflate.findViewById(R.id.doneIcon);
        stickerHolder.loadingAnimation = (LottieAnimationView) inflate.findViewById(R.id.loadingAnimation);
        stickerHolder.selectedMark = (ImageView) inflate.findViewById(R.id.selected_mark);
        return stickerHolder;
    }

    /** Redraws every cell, e.g. to show a finished download's done icon. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Returns null when the file is missing or cannot be decoded: exceptions are caught, and
     * BitmapFactory returns null for data it cannot read. ARGB_8888 keeps the full alpha channel.
     */
    public static Bitmap decodeBitmap(String path) {
        Bitmap myBitmap = null;
        try {
            File f = new File(path);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(f)) {
                myBitmap = BitmapFactory.decodeStream(in, null, o);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return myBitmap;
    }
}
