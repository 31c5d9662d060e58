/*
 * Turns the sticker list answer into the editor's sticker category row. For kind 20, the
 * "Category" array is parsed into StickerCategory objects holding StickerData, and each sticker
 * address is added to the activity's stickerUrls as it is read. An EditorAdapter is then set on
 * colorListView. Unreadable JSON is logged and the list view is left untouched; other kinds do
 * nothing.
 */
package responses;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.editor.data.StickerData;
import app.editor.model.StickerCategory;
import editor.gallery.view.EditorAdapter;

/**
 * Volley answer of a list request. Kind 20: the editor's sticker list,
 * {"Category":[{"title":"…","stickers":[{"url":"…"},…]},…]}. The categories become the sticker
 * category row (colorListView); their addresses are kept in stickerUrls.
 */
public final class ResponseListener implements Response.Listener<String> {
    public final Object owner;
    public final int kind;

    public ResponseListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 20: {
                ImageEdit2Activity activity = (ImageEdit2Activity) owner;
                ArrayList categories = new ArrayList();
                try {
                    JSONArray list = new JSONObject(response).getJSONArray("Category");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject entry = list.getJSONObject(i);
                        StickerCategory category = new StickerCategory();
                        // A missing "title" becomes an empty string. A missing "stickers" array or
                        // "url" throws and aborts the whole list.
                        category.title = entry.optString("title");
                        category.stickers = new ArrayList();
                        JSONArray stickers = entry.getJSONArray("stickers");
                        for (int j = 0; j < stickers.length(); j++) {
                            StickerData sticker = new StickerData();
                            sticker.url = stickers.getJSONObject(j).getString("url");
                            category.stickers.add(sticker);
                            // Addresses are added during parsing, so if a later entry fails,
                            // stickerUrls keeps the addresses read before the failure even though
                            // no adapter is set.
                            activity.stickerUrls.add(sticker.url);
                        }
                        categories.add(category);
                    }
                } catch (JSONException e) {
                    Log.w("ImageEdit2Activity", "sticker list unreadable", e);
                    return;
                }
                // The horizontal layout manager is created only when none is set yet. A later
                // response reuses it and only replaces the adapter.
                if (activity.colorListView.getLayoutManager() == null) {
                    activity.colorListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                }
                // Each response builds a new adapter over its own categories list; the third
                // argument is passed as 0.
                activity.colorListView.setAdapter(new EditorAdapter(activity, categories, 0));
                break;
            }
            default:
                break;
        }
    }
}
