/*
 * A RecyclerView adapter whose fixed mode picks one of three row layouts in onCreateViewHolder and
 * the matching binding in onBindViewHolder. Because mode is final, the holder type created for a
 * row is always the one the bind step casts to. Rows are filled from items by position, and clicks
 * go to listener objects built with this adapter, the position and, where needed, the holder or
 * item, so they can reach the adapter's fields. Mode 2 comes from the three-argument constructor;
 * the other modes start with no items and show nothing until items is set.
 */
package editor.gallery.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.FeedbackRateListener;
import app.editor.listeners.ItemClickListener;

import com.bumptech.glide.Glide;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.File;
import java.util.ArrayList;

import model.EditItem;
import model.LanguageItem;

/**
 * One adapter for three lists, by mode: 0 the saved creations (File items, CreationActivity),
 * 1 the languages (LanguageItem items, LanguageActivity), 2 the online backgrounds of
 * ImageEdit2Activity (EditItem items).
 */
public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MODE_CREATIONS = 0;
    public static final int MODE_LANGUAGES = 1;
    public static final int MODE_BACKGROUNDS = 2;

    public final int mode;
    public Object activity;
    public Context context;
    public ArrayList items;
    public Object listener;
    public String selectedCode;
    public Object selectedPath;

    public LanguageAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Sets up background mode; the passed context is kept both as the activity and as the context.
     */
    public LanguageAdapter(Context context, ArrayList items, Object listener) {
        this.mode = MODE_BACKGROUNDS;
        this.activity = context;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null items, as after the mode-only constructor, means an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any mode other than 0 or 1 falls to the background cell layout, and the bind step
        // likewise treats it as mode 2.
        switch (mode) {
            case MODE_CREATIONS: {
                View view = inflater.inflate(R.layout.home_creation_item, parent, false);
                // The holder's view fields are filled from the inflated layout here, so binding
                // never looks views up again.
                ImageHolder holder = new ImageHolder(view);
                holder.imageView = view.findViewById(R.id.home_creation_image);
                holder.itemFrame = view.findViewById(R.id.home_creation_delete);
                return holder;
            }
            case MODE_LANGUAGES: {
                View view = inflater.inflate(R.layout.home_language_row, parent, false);
                LanguageHolder holder = new LanguageHolder(view);
                holder.flag = view.findViewById(R.id.home_language_flag);
                holder.name = view.findViewById(R.id.home_language_name);
                holder.check = view.findViewById(R.id.home_language_check);
                return holder;
            }
            default: {
                View view = inflater.inflate(R.layout.home_background_item, parent, false);
                ItemViewHolder holder = new ItemViewHolder(view);
                holder.image = view.findViewById(R.id.home_background_thumb);
                holder.loadingView = view.findViewById(R.id.home_background_loading);
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case MODE_CREATIONS: {
                ImageHolder holder = (ImageHolder) viewHolder;
                // Items must be File objects in this mode; Glide loads the saved image from the
                // file straight into the cell.
                File file = (File) items.get(position);
                Glide.with(holder.imageView).load(file).into(holder.imageView);
                // The picture and the item frame each get their own listener; the two constructor
                // forms differ in argument order and the trailing 0.
                holder.imageView.setOnClickListener(new OptionClickListener(this, position, holder));
                holder.itemFrame.setOnClickListener(new OptionClickListener(this, holder, position, 0));
                break;
            }
            case MODE_LANGUAGES: {
                LanguageHolder holder = (LanguageHolder) viewHolder;
                LanguageItem item = (LanguageItem) items.get(position);
                holder.flag.setImageResource(item.flagRes);
                holder.name.setText(item.nativeName);
                // equals is called on the item's code, so a null selectedCode simply leaves every
                // row unselected, while an item with a null code would throw.
                boolean selected = item.code.equals(selectedCode);
                // Every property is set for both states, because recycled rows keep whatever the
                // previous binding left.
                holder.itemView.setBackgroundColor(selected ? Color.parseColor("#FFE3F2FD") : Color.TRANSPARENT);
                holder.name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                holder.name.setTextColor(selected ? Color.BLACK : Color.WHITE);
                holder.check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                // Kind 2 of the shared click listener class gets this adapter and the row
                // position.
                holder.itemView.setOnClickListener(new ItemClickListener(this, position, 2));
                break;
            }
            default: {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                EditItem item = (EditItem) items.get(position);
                // Hidden on every bind so a recycled cell does not keep another row's loading
                // state; EditTask hides it again once the full image is applied.
                holder.loadingView.setVisibility(View.GONE);
                // Only the thumbnail URL is loaded here; the full imageUrl is used later by
                // EditTask when the background is applied.
                Glide.with(holder.image).load(item.thumbUrl).into(holder.image);
                holder.itemView.setOnClickListener(new FeedbackRateListener(this, holder, item, 1));
                break;
            }
        }
    }
}
