package callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;

import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Motion.MLCropAsyncTask_Jacket;

import ads.AdDismissListener;
import app.editor.listeners.ImageLayoutListener;
import dialogs.ExitDialogViews;

/**
 * One callback class for several unrelated callers, told apart by kind.
 * 25 CreationActivity delete-request result, 26 ImageEdit2Activity background list,
 * 27 ImageEditActivity segmentation success, 28 MainActivity exit dialog native-ad failure,
 * 29 MotionEffectActivity crop result.
 */
public final class ExitAdCallback implements ActivityResultCallback<ActivityResult>, AdDismissListener,
        Response.Listener<String>, MLCropAsyncTask_Jacket.OnCropListener {
    public final int kind;
    public final Object owner;

    public ExitAdCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 25: {
                // The user confirmed the system delete request, so the file is gone: drop its entry.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    CreationActivity activity = (CreationActivity) owner;
                    activity.removeImage(activity.position);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 28: {
                // No native ad for the exit dialog: its ad frame is removed.
                ((View) ((ExitDialogViews) owner).adContainer).setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 26: {
                // The editor's online background list, {"Category":[{"title":"…","items":[{"thumb":"…",
                // "image":"…"},…]},…]}: the categories fill the background category row (fontListView),
                // and the full-size addresses are kept in cardUrls.
                com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity activity =
                        (com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity) owner;
                java.util.ArrayList categories = new java.util.ArrayList();
                try {
                    org.json.JSONArray list = new org.json.JSONObject(response).getJSONArray("Category");
                    for (int i = 0; i < list.length(); i++) {
                        org.json.JSONObject entry = list.getJSONObject(i);
                        app.editor.data.ItemCategory category = new app.editor.data.ItemCategory();
                        category.title = entry.optString("title");
                        category.items = new java.util.ArrayList();
                        org.json.JSONArray items = entry.getJSONArray("items");
                        for (int j = 0; j < items.length(); j++) {
                            org.json.JSONObject item = items.getJSONObject(j);
                            category.items.add(new model.EditItem(item.optString("thumb"), item.getString("image")));
                            activity.cardUrls.add(item.getString("image"));
                        }
                        categories.add(category);
                    }
                } catch (org.json.JSONException e) {
                    android.util.Log.w("ImageEdit2Activity", "background list unreadable", e);
                    break;
                }
                if (activity.fontListView.getLayoutManager() == null) {
                    activity.fontListView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity,
                            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
                }
                activity.fontListView.setAdapter(new editor.gallery.view.EditorAdapter(activity, categories, 1));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onCropFinished(Bitmap cutOut) {
        switch (kind) {
            case 29: {
                // The cut-out is stored now: draw the motion trail with the bars' current values.
                ((ImageLayoutListener) owner).activity.renderEffect(0.0f, 0.0f);
                break;
            }
            default:
                break;
        }
    }
}
