/*
 * Parses the category list answer for SuitCategoryActivity. For kind 21, onResponse reads the
 * "categories" array into SuitCategory objects, each holding StickerItem suits, then hands the
 * whole list to showCategories. If parsing fails it calls showLoadError instead, so the activity
 * gets exactly one of the two calls. Any other kind ignores the response.
 */
package responses;

import com.android.volley.Response;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;

import editor.gallery.view.StickerItem;
import editor.gallery.view.SuitCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answers of the app's Volley requests, told apart by kind.
 * 21: the suit category list of SuitCategoryActivity (POST main.php), JSON of the form
 * {"categories":[{"name":..., "thumb":<picture address>, "suits":[{"path":..., "name":..., "thumbUrl":...}]}]}.
 * "path" is the suit picture under the suit server's folder and "thumbUrl" the name of its cache file.
 */
public final class ResponseHandler implements Response.Listener<String> {
    public final Object owner;
    public final int kind;

    public ResponseHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 21: {
                SuitCategoryActivity activity = (SuitCategoryActivity) owner;
                // The list is filled only inside the try, so a failure partway through discards
                // the categories already parsed instead of showing part of them.
                ArrayList categories = new ArrayList();
                try {
                    JSONArray list = new JSONObject(response).getJSONArray("categories");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        SuitCategory category = new SuitCategory();
                        // optString gives an empty string when "name" or "thumb" is missing.
                        // getJSONArray("suits") throws instead, so one category without suits
                        // fails the whole response.
                        category.name = item.optString("name");
                        category.thumb = item.optString("thumb");
                        category.suits = new ArrayList();
                        JSONArray suits = item.getJSONArray("suits");
                        for (int j = 0; j < suits.length(); j++) {
                            JSONObject suitJson = suits.getJSONObject(j);
                            StickerItem suit = new StickerItem();
                            // "path" and "thumbUrl" are required, since getString throws when they
                            // are absent. "name" is optional and defaults to empty.
                            suit.path = suitJson.getString("path");
                            suit.name = suitJson.optString("name");
                            suit.thumbUrl = suitJson.getString("thumbUrl");
                            category.suits.add(suit);
                        }
                        categories.add(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.showLoadError();
                    return;
                }
                // Reached only when every entry parsed. An empty "categories" array still calls
                // showCategories, with an empty list.
                activity.showCategories(categories);
                return;
            }
            default:
                return;
        }
    }
}
