/*
 * Backs a RecyclerView whose row layout and binding depend on a mode fixed at construction. Mode 0
 * shows StickerCategory titles, mode 1 shows ItemCategory titles, and any other mode shows
 * drawable images looked up by name. In modes 0 and 1, binding a row while the shared
 * "my_first_time" preference is still true fills the activity's static colorRecyclerView or
 * toolRecyclerView with that row's sub-list and then clears the flag, so the first row bound seeds
 * the second list. Detaching the adapter in those modes sets the flag back to true for the next
 * attach. Row clicks go to ItemClickListener with the position and a per-mode code.
 */
package editor.gallery.view;

import androidx.recyclerview.widget.RecyclerView;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.data.ItemCategory;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.ItemClickListener;
import app.editor.model.StickerCategory;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MaskEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.util.ArrayList;

public final class EditorAdapter extends RecyclerView.Adapter {

    /**
     * Cast to ImageEdit2Activity in modes 0 and 1 and to MaskEffectActivity in the image mode; the
     * three-argument constructor takes an ImageEdit2Activity.
     */
    public BaseActivity activity;
    /**
     * Element type depends on mode: StickerCategory in mode 0, ItemCategory in mode 1, and in
     * other modes objects whose toString() is a drawable resource name.
     */
    public ArrayList items;
    /**
     * Every callback switches on this value, so holders created in one mode are only ever bound in
     * that same mode.
     */
    public final int mode;
    /**
     * Row drawn as highlighted, compared with each bound position; it starts at 0 and is not
     * assigned anywhere in this class.
     */
    public int selectedIndex;
    /**
     * Held as Object and cast to SharedPreferences at each use; the three-argument constructor
     * fills it from the "MyPrefsFile" store.
     */
    public Object prefs;

    /**
     * Fixes the image mode (2) and leaves activity, items and prefs null, so those public fields
     * must be set before the adapter is attached.
     */
    public EditorAdapter() {
        this.mode = 2;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so items must be non-null by the first layout pass.
        switch (this.mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Re-arms the first-run flag so the next bind in mode 0 or 1 installs a sub-list adapter
        // again; the image mode keeps no such flag.
        switch (this.mode) {
            case 0:
                ((SharedPreferences)prefs).edit().putBoolean("my_first_time", true).apply();
                break;
            case 1:
                ((SharedPreferences)prefs).edit().putBoolean("my_first_time", true).apply();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder to the class that the matching onCreateViewHolder case built.
        switch (this.mode) {
            case 0: {
                ThemeHolder mHolder = (ThemeHolder) holder;
                mHolder.label.setText(((StickerCategory) this.items.get(position)).title);
                SharedPreferences prefs = (SharedPreferences)this.prefs;
                // Defaults to true when the key was never written, so a fresh store seeds the
                // sticker list on the first bind.
                boolean isFirstRun = prefs.getBoolean("my_first_time", true);
                ImageEdit2Activity activity = (ImageEdit2Activity)this.activity;
                if (isFirstRun) {
                    ArrayList items = ((StickerCategory) this.items.get(position)).stickers;
                    StickerAdapter adapter = new StickerAdapter(activity, items, activity);
                    // colorRecyclerView is static, so this replaces the adapter on whichever list
                    // that field currently holds.
                    ImageEdit2Activity.colorRecyclerView.setAdapter(adapter);
                    // Clearing the flag stops later binds, such as other rows or rebinds while
                    // scrolling, from replacing the sticker list again; apply() updates the
                    // in-memory value at once.
                    prefs.edit().putBoolean("my_first_time", false).apply();
                }
                // Every bind sets both the selected and unselected look, because recycled holders
                // keep whatever colour and visibility they had before.
                if (this.selectedIndex == position) {
                    mHolder.selector.setVisibility(0);
                    mHolder.label.setTextColor(activity.getResources().getColor(2131034261));
                    mHolder.selector.setBackgroundColor(activity.getResources().getColor(2131034261));
                } else {
                    mHolder.label.setTextColor(activity.getResources().getColor(2131034263));
                    mHolder.selector.setVisibility(8);
                }
                // The third argument tells ItemClickListener which mode the click came from: 1
                // here, 4 in mode 1 and 3 for images.
                mHolder.label.setOnClickListener(new ItemClickListener(this, position, 1));
                break;
            }
            case 1: {
                LabelHolder mHolder = (LabelHolder) holder;
                String str = ((ItemCategory) this.items.get(position)).title;
                mHolder.label.setText(((ItemCategory) this.items.get(position)).title);
                SharedPreferences prefs = (SharedPreferences)this.prefs;
                boolean isFirstRun = prefs.getBoolean("my_first_time", true);
                ImageEdit2Activity activity = (ImageEdit2Activity)this.activity;
                if (isFirstRun) {
                    ArrayList subItems = ((ItemCategory) this.items.get(position)).items;
                    LanguageAdapter adapter = new LanguageAdapter(activity, subItems, activity);
                    // Same seeding as mode 0, but into the static toolRecyclerView with a
                    // LanguageAdapter over the category's items.
                    ImageEdit2Activity.toolRecyclerView.setAdapter(adapter);
                    prefs.edit().putBoolean("my_first_time", false).apply();
                }
                if (this.selectedIndex == position) {
                    mHolder.selector.setVisibility(0);
                    mHolder.label.setTextColor(activity.getResources().getColor(2131034261));
                    mHolder.selector.setBackgroundColor(activity.getResources().getColor(2131034261));
                } else {
                    mHolder.label.setTextColor(activity.getResources().getColor(2131034263));
                    mHolder.selector.setVisibility(8);
                }
                mHolder.label.setOnClickListener(new ItemClickListener(this, position, 4));
                break;
            }
            default: {
                MaskHolder mHolder = (MaskHolder) holder;
                // Resolves the element's toString() as a drawable name in the activity's package;
                // getIdentifier returns 0 when no drawable has that name.
                mHolder.image.setImageResource(((MaskEffectActivity)this.activity).getResources().getIdentifier(this.items.get(position).toString(), "drawable", ((MaskEffectActivity)this.activity).getPackageName()));
                if (this.selectedIndex == position) {
                    mHolder.selectedMark.setVisibility(0);
                } else {
                    mHolder.selectedMark.setVisibility(8);
                }
                // Code 3 marks an image-mode click for ItemClickListener.
                mHolder.image.setOnClickListener(new ItemClickListener(this, position, 3));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                // Modes 0 and 1 inflate the same layout and differ only in the holder class they
                // return.
                View view = LayoutInflater.from(((ImageEdit2Activity)this.activity)).inflate(2131492914, parent, false);
                ThemeHolder themeHolder = new ThemeHolder(view);
                themeHolder.label = (TextView) view.findViewById(R.id.text_label);
                // A TextView's marquee scrolls only while it is selected, which matters only if
                // the layout enables marquee ellipsizing.
                themeHolder.label.setSelected(true);
                themeHolder.selector = view.findViewById(R.id.selector);
                return themeHolder;
            }
            case 1: {
                View view = LayoutInflater.from(((ImageEdit2Activity)this.activity)).inflate(2131492914, parent, false);
                LabelHolder labelHolder = new LabelHolder(view);
                labelHolder.label = (TextView) view.findViewById(R.id.text_label);
                labelHolder.label.setSelected(true);
                labelHolder.selector = view.findViewById(R.id.selector);
                return labelHolder;
            }
            default: {
                // Inflates from the parent's context, so creating image holders does not need
                // activity to be set.
                View view = LayoutInflater.from(parent.getContext()).inflate(2131492913, parent, false);
                MaskHolder maskHolder = new MaskHolder(view);
                maskHolder.image = (ImageView) view.findViewById(R.id.image);
                maskHolder.selectedMark = (ImageView) view.findViewById(R.id.selected_mark);
                return maskHolder;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only casts; no view state is reset on recycle, which is why onBindViewHolder sets every
        // colour and visibility itself.
        switch (this.mode) {
            case 0: {
                ThemeHolder mHolder = (ThemeHolder) holder;
                break;
            }
            case 1: {
                LabelHolder mHolder = (LabelHolder) holder;
                break;
            }
        }
    }

    /**
     * Both branches store the same activity, list and "MyPrefsFile" preferences; only the stored
     * mode differs.
     */
    public EditorAdapter(ImageEdit2Activity homeActivity, ArrayList items, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.activity = homeActivity;
                this.items = items;
                this.prefs = homeActivity.getSharedPreferences("MyPrefsFile", 0);
                break;
            default:
                this.activity = homeActivity;
                this.items = items;
                this.prefs = homeActivity.getSharedPreferences("MyPrefsFile", 0);
                break;
        }
    }
}
