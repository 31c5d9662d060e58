/*
 * Handles clicks on SuitSubCategoryActivity: mode 0 finishes the activity and any other mode opens
 * the selected sub-category item. That item's PNG is looked for in a fashion folder under the
 * app's data directory. A cached file goes to an interstitial step and then on to the editor or an
 * ActionRunnable, and a missing one is downloaded with DownloadTask.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;

import common.ActionRunnable;

import editor.gallery.view.StickerItem;

import java.io.File;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final SuitSubCategoryActivity activity;

    public SubCategoryClickListener(SuitSubCategoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SuitSubCategoryActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // Even a cached file requires the network check to pass; offline, the toast below
                // is all that happens.
                if (com.facebook.appevents.AppUtils.isNetworkAvailable(activity)) {
                    File file = new File(activity.getDataDir() + "/fashion");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The name comes from the selected item's thumbUrl, so thumbUrl coat1 gives
                    // dataDir/fashion/coat1.png; str holds the same path as a string.
                    File file2 = new File(file.getAbsolutePath() + "/" + ((StickerItem) activity.subCategories.get(activity.selectedIndex)).thumbUrl + ".png");
                    File file3 = new File(String.valueOf(file2));
                    String str = file.getAbsolutePath() + "/" + ((StickerItem) activity.subCategories.get(activity.selectedIndex)).thumbUrl + ".png";
                    if (file3.exists()) {
                        activity.imageUriText = str;
                        // AppUtils.suitForEditor picks the follow-up: an intent to
                        // ImageEditActivity carrying the path as message, or ActionRunnable in
                        // mode 20.
                        if (com.facebook.appevents.AppUtils.suitForEditor) {
                            Intent intent = new Intent(activity, ImageEditActivity.class);
                            intent.putExtra("message", str);
                            com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new SuitHelper(4, activity, intent));
                        } else {
                            com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new ActionRunnable(activity, 20));
                        }
                    } else {
                        // The download task receives the item's path and thumbUrl, the same name
                        // used for the cached file.
                        new DownloadTask(activity, 1).execute(new String[]{((StickerItem) activity.subCategories.get(activity.selectedIndex)).path, ((StickerItem) activity.subCategories.get(activity.selectedIndex)).thumbUrl});
                    }
                } else {
                    // A toast is shown when the AppUtils.isNetworkAvailable check fails.
                    Toast.makeText(activity, activity.getResources().getString(2131886140), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
