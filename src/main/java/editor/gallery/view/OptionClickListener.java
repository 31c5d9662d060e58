/*
 * Click handler for a gallery of saved image files whose action is chosen by kind. Kind 0 shows a
 * confirmation dialog for deleting the tapped image. Kind 1 opens the file's path in
 * SaveAndShareActivity. Any other kind deletes the file when the dialog's yes button is tapped.
 * Kind 0 creates the yes-button listener with the dialog as its target, so the two kinds run in
 * that order. Deletion removes the MediaStore row and the file, drops the entry from the
 * activity's imagesList, refreshes the adapter and updates the empty-state and banner views. If
 * the file still exists on API 30 and later, the system is asked to delete it instead.
 */
package editor.gallery.view;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.editor.listeners.DismissDialogListener;
import app.editor.listeners.SuitHelper;

import com.bumptech.glide.AdsHelper;
import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import selection.ItemSelectCallback;

public final class OptionClickListener implements View.OnClickListener {

    /**
     * 0 asks to delete, 1 opens, and any other value performs the confirmed delete.
     */
    public final int kind;
    /**
     * Adapter position captured when the listener was built; it indexes owner.items and, in the
     * delete path, is copied to galleryActivity.position.
     */
    public final int position;
    public final LanguageAdapter owner;
    /**
     * An ImageHolder for kinds 0 and 1, and the confirmation Dialog for the delete kind.
     */
    public final Object target;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LanguageAdapter languageAdapter = owner;
                View view2 = ((ImageHolder) target).itemFrame;
                CreationActivity paintActivity = (CreationActivity) languageAdapter.activity;
                view2.startAnimation(AnimationUtils.loadAnimation(paintActivity, R.anim.button_tap));
                // The dialog cannot be cancelled by back or an outside tap, so it closes only
                // through its no and yes button listeners.
                final Dialog dialog = new Dialog(paintActivity);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(2131492935);
                dialog.setCancelable(false);
                dialog.findViewById(R.id.text).setSelected(true);
                dialog.findViewById(R.id.text2).setSelected(true);
                dialog.findViewById(R.id.txt_title).setSelected(true);
                dialog.findViewById(R.id.no).setSelected(true);
                dialog.findViewById(R.id.yes).setSelected(true);
                dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(dialog, 1));
                // The yes button gets a listener of the delete kind (2) that holds this dialog as
                // its target and the same position.
                dialog.findViewById(R.id.yes).setOnClickListener(new OptionClickListener(languageAdapter, dialog, position, 2));
                dialog.show();
                return;
            }
            case 1: {
                LanguageAdapter languageAdapter = owner;
                // Guards against a stale position: a click bound before the list shrank can point
                // past its end, for example position 3 on a 3-item list.
                if (languageAdapter.items.isEmpty() || position >= languageAdapter.items.size()) {
                    CreationActivity paintActivity = (CreationActivity) languageAdapter.activity;
                    Toast.makeText(paintActivity, "No image found at this position", 0).show();
                    return;
                }
                ((ImageHolder) target).imageView.startAnimation(AnimationUtils.loadAnimation((CreationActivity) languageAdapter.activity, R.anim.button_tap));
                CreationActivity paintActivity2 = (CreationActivity) languageAdapter.activity;
                Intent intent = new Intent(paintActivity2, SaveAndShareActivity.class);
                // The file's path string travels to the next activity as the "PATH" extra.
                intent.putExtra("PATH", ((File) languageAdapter.items.get(position)).getPath());
                // The launch goes through AdsHelper.showInterstitialThen with a SuitHelper wrapping
                // the intent, not a direct startActivity.
                AdsHelper.showInterstitialThen(paintActivity2, new SuitHelper(12, languageAdapter, intent));
                return;
            }
            default: {
                LanguageAdapter languageAdapter = owner;
                Dialog dialog = (Dialog) target;
                dialog.findViewById(R.id.yes).startAnimation(AnimationUtils.loadAnimation((CreationActivity) languageAdapter.activity, R.anim.button_tap));
                // The path is stored on the adapter as selectedPath and then read back to build
                // the File.
                languageAdapter.selectedPath = ((File) languageAdapter.items.get(position)).getPath();
                File file = new File((String) languageAdapter.selectedPath);
                // The adapter's listener must be an ItemSelectCallback whose owner is the hosting
                // CreationActivity; position is copied there because the later removal reads
                // galleryActivity.position.
                CreationActivity galleryActivity = (CreationActivity) ((ItemSelectCallback) languageAdapter.listener).owner;
                galleryActivity.position = position;
                // A file that is already gone skips everything below except the final refresh and
                // dismiss, so imagesList keeps its entry.
                if (file.exists()) {
                    String[] strArr = {file.getAbsolutePath()};
                    long j = 0;
                    // Finds the file's MediaStore id by absolute path; if several rows match, the
                    // last one read wins, and with no match j stays 0. The cursor is closed by
                    // try-with-resources.
                    try (Cursor query = galleryActivity.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data=?", strArr, null)) {
                        if (query != null) {
                            while (query.moveToNext()) {
                                j = Long.parseLong(query.getString(query.getColumnIndex("_id")));
                            }
                        }
                    }
                    // Content URI for that id, used only by the system delete request below; when
                    // j is 0 it points at id 0.
                    Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, j);
                    file.getAbsolutePath();
                    String[] strArr2 = {file.getAbsolutePath()};
                    ContentResolver contentResolver = galleryActivity.getContentResolver();
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    // Each later step runs only while the file still exists: a second MediaStore
                    // delete, then File.delete(), and the sequence ends at the first step that
                    // removes the file.
                    contentResolver.delete(contentUri, "_data=?", strArr2);
                    if (file.exists()) {
                        contentResolver.delete(contentUri, "_data=?", strArr2);
                    }
                    if (!file.exists()) {
                        file.exists();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    // The file is gone, so the entry at the saved position is removed and the
                    // adapter redrawn.
                    if (!file.exists()) {
                        ArrayList arrayList = galleryActivity.imagesList;
                        // Removes by index, so a saved position at or past the list size throws
                        // IndexOutOfBoundsException.
                        arrayList.remove(galleryActivity.position);
                        galleryActivity.languageAdapter.notifyDataSetChanged();
                        // The empty-state view shows only after the last image has been removed.
                        if (arrayList.isEmpty()) {
                            galleryActivity.emptyAnimation.setVisibility(0);
                        } else {
                            galleryActivity.emptyAnimation.setVisibility(8);
                        }
                        // The banner shows only if this check passes, images remain, and the saved
                        // "adsDataV1" config has a non-empty banner_All. With no saved JSON a
                        // default AdsResponse is used. An unset AdsHelper.preferences throws.
                        if (com.facebook.appevents.AppUtils.isNetworkAvailable(galleryActivity)) {
                            if (!arrayList.isEmpty()) {
                                SharedPreferences prefs = AdsHelper.preferences;
                                if (prefs != null) {
                                    String recordJsonRes = prefs.getString("adsDataV1", null);
                                    AdsResponse record;
                                    if (recordJsonRes == null) {
                                        record = new AdsResponse(0, 0, false, 0, null, null, null,null, null, null, null, null, null, null, 16383, null);
                                    } else {
                                        Object fromJson = new com.google.gson.Gson().fromJson(recordJsonRes, AdsResponse.class);
                                        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                                        record = (AdsResponse) fromJson;
                                    }
                                    if (!record.getBanner_All().isEmpty()) {
                                        galleryActivity.bannerContainer.setVisibility(0);
                                    } else {
                                        galleryActivity.bannerContainer.setVisibility(8);
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                            } else {
                                galleryActivity.bannerContainer.setVisibility(8);
                            }
                        } else {
                            galleryActivity.bannerContainer.setVisibility(8);
                        }
                    } else {
                        // The file survived the direct deletes. Above API 29 the removal is handed
                        // to the system as a delete request for withAppendedId, and imagesList is
                        // not changed here. At API 29 and below the file is deleted directly.
                        int i = Build.VERSION.SDK_INT;
                        if (i > 29) {
                            try {
                                // The system request's outcome is delivered to this activity-owned
                                // launcher, which must be registered before this click.
                                ActivityResultLauncher activityResultLauncher = galleryActivity.requestPermissionLauncher;
                                ContentResolver contentResolver2 = galleryActivity.getContentResolver();
                                PendingIntent createDeleteRequest = null;
                                // This always holds inside this branch, and it also keeps the
                                // createDeleteRequest call, which exists only from API 30, behind
                                // an explicit check.
                                if (i >= 30) {
                                    ArrayList<Uri> arrayList2 = new ArrayList<>();
                                    arrayList2.add(withAppendedId);
                                    createDeleteRequest = MediaStore.createDeleteRequest(contentResolver2, arrayList2);
                                }
                                if (createDeleteRequest != null) {
                                    IntentSender intentSender = createDeleteRequest.getIntentSender();
                                    Intrinsics.checkNotNullParameter(intentSender, "intentSender");
                                    activityResultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                                }
                            } catch (Exception e) {
                                e.getMessage();
                                Toast.makeText(galleryActivity, galleryActivity.getString(R.string.something_went_wrong), 0).show();
                            }
                        } else {
                            // At API 29 and below, the entry is removed and the views updated even
                            // if File.delete() fails, following the same steps as the success
                            // path.
                            if (file.exists()) {
                                file.delete();
                            }
                            ArrayList arrayList3 = galleryActivity.imagesList;
                            arrayList3.remove(galleryActivity.position);
                            galleryActivity.languageAdapter.notifyDataSetChanged();
                            if (arrayList3.isEmpty()) {
                                galleryActivity.emptyAnimation.setVisibility(0);
                            } else {
                                galleryActivity.emptyAnimation.setVisibility(8);
                            }
                            // The banner logic matches the success path: with the network up,
                            // images left and a non-empty banner_All it is shown, and otherwise it
                            // is hidden.
                            if (com.facebook.appevents.AppUtils.isNetworkAvailable(galleryActivity)) {
                                if (!arrayList3.isEmpty()) {
                                    SharedPreferences prefs2 = AdsHelper.preferences;
                                    if (prefs2 != null) {
                                        String recordJsonRes2 = prefs2.getString("adsDataV1", null);
                                        AdsResponse record2;
                                        if (recordJsonRes2 == null) {
                                            record2 = new AdsResponse(0, 0, false, 0, null, null, null, null,null, null, null, null, null, null, 16383, null);
                                        } else {
                                            Object fromJson2 = new com.google.gson.Gson().fromJson(recordJsonRes2, AdsResponse.class);
                                            Intrinsics.checkNotNullExpressionValue(fromJson2, "fromJson(...)");
                                            record2 = (AdsResponse) fromJson2;
                                        }
                                        if (!record2.getBanner_All().isEmpty()) {
                                            galleryActivity.bannerContainer.setVisibility(0);
                                        } else {
                                            galleryActivity.bannerContainer.setVisibility(8);
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                        throw null;
                                    }
                                } else {
                                    galleryActivity.bannerContainer.setVisibility(8);
                                }
                            } else {
                                galleryActivity.bannerContainer.setVisibility(8);
                            }
                        }
                        // Rescans the path so the media index reflects the change; this runs after
                        // both the system-request branch and the direct-delete branch.
                        MediaScannerConnection.scanFile(galleryActivity, new String[]{file.getAbsolutePath()}, null, null);
                    }
                }
                // Reached by every delete branch that does not throw, including the missing-file
                // case, so the dialog closes after each confirmed delete.
                languageAdapter.notifyDataSetChanged();
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Shortcut for the open kind (1) with an ImageHolder target.
     */
    public OptionClickListener(LanguageAdapter languageAdapter, int i, ImageHolder imageHolder) {
        this.kind = 1;
        this.owner = languageAdapter;
        this.position = i;
        this.target = imageHolder;
    }

    /**
     * General form; target must suit kind as described on the target field.
     */
    public OptionClickListener(LanguageAdapter languageAdapter, Object target, int position, int kind) {
        this.kind = kind;
        this.owner = languageAdapter;
        this.target = target;
        this.position = position;
    }


}
