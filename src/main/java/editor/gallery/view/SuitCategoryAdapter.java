/*
 * Binds each SuitCategory to an inflated row. The name is set at once and the spinner is shown.
 * Glide then loads the thumbnail with an ImageLoadCallback of type 2 on the holder. A tap hands
 * the row's position back to the activity.
 */
package editor.gallery.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.util.ArrayList;

/**
 * The suit categories of SuitCategoryActivity: picture and name; a tap opens the category.
 */
public final class SuitCategoryAdapter extends RecyclerView.Adapter {
    public final SuitCategoryActivity activity;
    /**
     * This raw list is kept by reference, and its items are cast to SuitCategory when bound.
     */
    public final ArrayList categories;

    public SuitCategoryAdapter(SuitCategoryActivity activity, ArrayList categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suit_category_item, parent, false);
        ThumbLoadingHolder holder = new ThumbLoadingHolder(view);
        holder.thumbnail = view.findViewById(R.id.suitCategoryThumb);
        holder.name = view.findViewById(R.id.suitCategoryName);
        holder.progress = view.findViewById(R.id.suitCategoryProgress);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ThumbLoadingHolder holder = (ThumbLoadingHolder) viewHolder;
        SuitCategory category = (SuitCategory) categories.get(position);
        holder.name.setText(category.name);
        // The spinner is shown on every bind, since a recycled row may still have it hidden from
        // an earlier load.
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(activity).load(category.thumb).listener(new ImageLoadCallback(holder, 2)).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed as an index into the activity's
                // category list.
                activity.openCategory(position);
            }
        });
    }
}
