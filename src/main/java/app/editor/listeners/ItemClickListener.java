/*
 * Handles a tap on one list cell. The adapter and position are captured at bind time, and the mode
 * picks the action. Background and category taps reload the editor's preview or swap the adapter
 * of a static recycler in ImageEdit2Activity. Language taps stage the chosen code in preferences,
 * and mask taps apply a drawable effect in MaskEffectActivity. The category and mask branches
 * record the tapped position in selectedIndex and notify the adapter so the highlight moves.
 */
package app.editor.listeners;

import com.dalsalin.jacket.photo.suit.editor.R;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MaskEffectActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.data.ItemCategory;
import app.editor.model.StickerCategory;
import editor.gallery.view.LanguageAdapter;
import editor.gallery.view.StickerAdapter;
import imageloader.ImageLoader;
import imageloader.LoadRequest;
import language.LanguageSelectListener;
import model.LanguageItem;

import java.util.ArrayList;

/**
 * Click handler for adapter items; the mode selects which adapter and action it serves.
 */
public final class ItemClickListener implements View.OnClickListener
{
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter recyclerAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = recyclerAdapter;
        this.position = position;
    }

    /**
     * The mode fixes the adapter cast: 0 BackgroundGridAdapter, 2 LanguageAdapter, all others
     * editor.gallery.view.EditorAdapter (the category lists).
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                BackgroundGridAdapter gridAdapter = (BackgroundGridAdapter)this.adapter;
                ImageEdit2Activity imageEdit2Activity = gridAdapter.activity;
                int index = this.position;
                // Clears any colour filter left on the shared preview before the new background
                // loads.
                ImageEdit2Activity.previewImage.setColorFilter(0);
                LoadRequest loadRequest = ImageLoader.get().load((String)imageEdit2Activity.backgroundPaths.get(index));
                loadRequest.fit = true;
                loadRequest.options.centerInside = true;
                loadRequest.into(ImageEdit2Activity.previewImage);
                // INVISIBLE hides the panel but keeps its space in the layout.
                imageEdit2Activity.overlayPanel.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                editor.gallery.view.EditorAdapter categoryAdapter = (editor.gallery.view.EditorAdapter)this.adapter;
                // The tapped category's sticker list becomes a new StickerAdapter on the shared
                // colorRecyclerView, with the activity passed in both of its activity slots.
                ArrayList arrayList = ((StickerCategory)categoryAdapter.items.get(this.position)).stickers;
                ImageEdit2Activity activity = (ImageEdit2Activity)categoryAdapter.activity;
                StickerAdapter stickerAdapter = new StickerAdapter(activity, arrayList, activity);
                ImageEdit2Activity.colorRecyclerView.setAdapter(stickerAdapter);
                categoryAdapter.selectedIndex = this.position;
                // A full refresh redraws every row, so the old highlight clears as the new one is
                // drawn.
                categoryAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                LanguageAdapter languageAdapter = (LanguageAdapter)this.adapter;
                // The selected code comes from the adapter's items, but the saved code is read
                // from the activity's languages list at the same position, so the two lists must
                // line up.
                languageAdapter.selectedCode = ((LanguageItem)languageAdapter.items.get(this.position)).code;
                LanguageActivity languageActivity = (LanguageActivity)((LanguageSelectListener)languageAdapter.listener).activity;
                ((RelativeLayout)languageActivity.binding.container).startAnimation(AnimationUtils.loadAnimation(languageActivity, R.anim.language_select));
                String code = ((LanguageItem)languageActivity.languages.get(this.position)).code;
                // The code is stored under a fixed key on the preferences editor and stays staged
                // until that editor is committed or applied.
                languageActivity.preferencesEditor.putString("Smarty Men Jacket Photo Editor", code);
                languageActivity.preferences.getBoolean("checkkk", false);
                languageAdapter.notifyDataSetChanged();
                return;
            }
            case 3: {
                editor.gallery.view.EditorAdapter categoryAdapter = (editor.gallery.view.EditorAdapter)this.adapter;
                // The adapter's prefs and activity fields are both cast to MaskEffectActivity, and
                // the effect is applied through the one in prefs.
                MaskEffectActivity maskEffectActivity = (MaskEffectActivity)categoryAdapter.prefs;
                String name = categoryAdapter.items.get(this.position).toString();
                // The item's string is looked up as a drawable name in the app's package; an
                // unknown name yields 0.
                int identifier = ((MaskEffectActivity)categoryAdapter.activity).getResources().getIdentifier(name, "drawable", ((MaskEffectActivity)categoryAdapter.activity).getPackageName());
                maskEffectActivity.applyMaskEffect(maskEffectActivity.backgroundLayout, maskEffectActivity.sourceBitmap, maskEffectActivity.backButton, identifier);
                // Only two rows are redrawn: the old index is notified before selectedIndex
                // changes, and the tapped one after.
                int previousIndex = categoryAdapter.selectedIndex;
                RecyclerView.Adapter observable = categoryAdapter;
                observable.notifyItemChanged(previousIndex);
                categoryAdapter.selectedIndex = this.position;
                observable.notifyItemChanged(this.position);
                return;
            }
            default: {
                editor.gallery.view.EditorAdapter categoryAdapter = (editor.gallery.view.EditorAdapter)this.adapter;
                // Works like mode 1, but the category's items feed a new LanguageAdapter placed on
                // the shared toolRecyclerView.
                ArrayList arrayList = ((ItemCategory)categoryAdapter.items.get(this.position)).items;
                ImageEdit2Activity activity = (ImageEdit2Activity)categoryAdapter.activity;
                LanguageAdapter languageAdapter = new LanguageAdapter(activity, arrayList, activity);
                ImageEdit2Activity.toolRecyclerView.setAdapter(languageAdapter);
                categoryAdapter.selectedIndex = this.position;
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
