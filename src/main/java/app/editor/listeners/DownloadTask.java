/*
 * Runs three kinds of network work on an AsyncTask, picked by mode, each with its own target type.
 * Mode 0 fetches a JSON list for the edit activity and appends the image URLs and ids it finds to
 * the activity's lists. Mode 1 downloads a suit image into the app's fashion folder, then on the
 * UI thread hands an editor intent for it to the ad helper. Other modes download a sticker into
 * the stickers folder and add it to the second editor's sticker view. onPreExecute shows a loading
 * view, doInBackground works off the UI thread, and onPostExecute hides the view and acts on the
 * result.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import app.editor.data.StickerData;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;

import editor.gallery.view.StickerAdapter;
import editor.gallery.view.StickerClickListener;
import editor.gallery.view.StickerHolder;
import language.LanguageSelectListener;
import logging.DebugLog;
import editor.gallery.view.StickerItem;
import text.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadTask extends AsyncTask {
    /**
     * Cast per mode: ImageEditActivity for 0, SuitSubCategoryActivity for 1, StickerClickListener
     * otherwise; a target of another type throws ClassCastException on first use.
     */
    public final Object target;
    public final int mode;

    public DownloadTask(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.target;
                String adUrl = imageEditActivity.adUrl;
                String str;
                try {
                    // The activity's adUrl goes through ServerAddress.of before the GET request,
                    // and the whole response body is read into one string.
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(network.ServerAddress.of(adUrl)).openConnection());
                    connection.setRequestMethod("GET");
                    str = com.facebook.appevents.StreamText.readAll(new BufferedInputStream(connection.getInputStream()));
                } catch (MalformedURLException e) {
                    DebugLog.newBuilder("MalformedURLException: ").append(e.getMessage());
                    str = null;
                } catch (ProtocolException e2) {
                    DebugLog.newBuilder("ProtocolException: ").append(e2.getMessage());
                    str = null;
                } catch (IOException e3) {
                    DebugLog.newBuilder("IOException: ").append(e3.getMessage());
                    str = null;
                } catch (Exception e6) {
                    DebugLog.newBuilder("Exception: ").append(e6.getMessage());
                    str = null;
                }
                if (str != null) {
                    JSONObject jSONObject;
                    try {
                        jSONObject = new JSONObject(str);
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                        jSONObject = null;
                    }
                    if (jSONObject != null) {
                        try {
                            // Reads exactly the first 16 entries of the Category array; with fewer
                            // entries, or a missing imageurl or apkid key, org.json throws, the
                            // catch ends the loop, and entries already read stay in the lists.
                            // tempSuit and tempPath are overwritten per entry, so afterwards they
                            // hold the last entry read.
                            JSONArray jSONArray = jSONObject.getJSONArray("Category");
                            for (int i = 0; i < 16; i++) {
                                JSONObject item = jSONArray.getJSONObject(i);
                                imageEditActivity.tempSuit = item.getString("imageurl");
                                imageEditActivity.tempPath = item.getString("apkid");
                                // Both values are appended only after both keys were read, so
                                // listX and listY stay in step: index i pairs an imageurl with its
                                // apkid, added to whatever the lists already held.
                                imageEditActivity.listX.add(imageEditActivity.tempSuit);
                                imageEditActivity.listY.add(imageEditActivity.tempPath);
                            }
                        } catch (JSONException e5) {
                            e5.printStackTrace();
                        }
                    }
                }
                // Mode 0 always returns null; its results live only in the activity's lists.
                return null;
            }
            case 1: {
                SuitSubCategoryActivity subCategoryActivity = (SuitSubCategoryActivity) this.target;
                // objArr[0] is the file name appended to the suit asset path, so execute must be
                // given it as a String.
                String name = (String) objArr[0];
                try {
                    URL url = new URL(network.ServerAddress.of("https://assets.example/mans_photo_suit/" + name));
                    URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    openConnection.connect();
                    int contentLength = openConnection.getContentLength();
                    // The file goes to <data dir>/fashion/<thumbUrl of the selected
                    // sub-category>.png; onPostExecute rebuilds this same path to find it, so both
                    // places must change together.
                    File dir = new File(subCategoryActivity.getDataDir() + "/fashion");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    dir.toString();
                    // The saved name comes from the selected item's thumbUrl, not from the name
                    // that was downloaded.
                    File file = new File(dir.getAbsolutePath() + "/" + ((StickerItem) subCategoryActivity.subCategories.get(subCategoryActivity.selectedIndex)).thumbUrl + ".png");
                    File existing = new File(String.valueOf(file));
                    // Any earlier copy is deleted first so the new download replaces it.
                    if (existing.exists()) {
                        existing.delete();
                    }
                    try (OutputStream fileOutputStream = new FileOutputStream(file);
                         InputStream openStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192)) {
                        byte[] bArr = new byte[1024];
                        int total = 0;
                        while (true) {
                            int read = openStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            Integer[] progress = new Integer[1];
                            total += read;
                            fileOutputStream.write(bArr, 0, read);
                            // progress as a percentage of the reported content length
                            progress[0] = total * 100 / contentLength;
                            publishProgress(progress);
                        }
                    } catch (Exception e) {
                        // A broken download leaves no partial file behind.
                        file.delete();
                        throw e;
                    }
                    return "Download complete.";
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                // Failures arrive here after the inner catch deleted the file and return the same
                // text as success, so onPostExecute tells the two apart only by whether the file
                // exists.
                return "Download complete.";
            }
            default: {
                StickerClickListener stickerClickListener = (StickerClickListener) this.target;
                // objArr[0] is the full sticker URL to fetch; the stored file name is taken from
                // the listener's item URL instead.
                String address = (String) objArr[0];
                URL url;
                int contentLength;
                StickerData item;
                try {
                    url = new URL(address);
                    URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    openConnection.connect();
                    contentLength = openConnection.getContentLength();
                    item = stickerClickListener.item;
                } catch (MalformedURLException e) {
                    // A bad URL or a failed connection returns null before any file is touched,
                    // and onPostExecute shows that as a failed download.
                    e.printStackTrace();
                    return null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return null;
                }
                StickerAdapter adapter = stickerClickListener.adapter;
                try {
                    String itemUrl = item.url;
                    // The name is the part of the item URL between its last '/' and its last '.';
                    // for example .../stickers/star.webp gives star, saved as star.png.
                    String fileName = itemUrl.substring(itemUrl.lastIndexOf('/') + 1, stickerClickListener.item.url.lastIndexOf('.'));
                    File dir = new File(adapter.activity.getDataDir() + "/stickers");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    dir.mkdirs();
                    dir.toString();
                    String path = dir.getAbsolutePath() + "/" + fileName + ".png";
                    if (!new File(path).exists()) {
                        dir.mkdirs();
                    }
                    // onPostExecute decodes the sticker from this field, which is why it is set
                    // before the download begins.
                    adapter.stickerFile = new File(path);
                    File file = new File(String.valueOf(adapter.stickerFile));
                    file.toString();
                    if (file.exists()) {
                        file.delete();
                    }
                    try (OutputStream fileOutputStream = new FileOutputStream(file);
                         InputStream openStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192)) {
                        byte[] bArr = new byte[1024];
                        int total = 0;
                        while (true) {
                            int read = openStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            Integer[] progress = new Integer[1];
                            total += read;
                            fileOutputStream.write(bArr, 0, read);
                            // Example: 300 bytes read of a reported 1200 publish 25; integer
                            // division rounds down.
                            progress[0] = total * 100 / contentLength;
                            publishProgress(progress);
                        }
                    } catch (IOException e) {
                        // A broken download leaves no partial sticker behind.
                        file.delete();
                        throw e;
                    }
                    return "Download complete.";
                } catch (MalformedURLException e3) {
                    e3.printStackTrace();
                    return null;
                } catch (IOException e4) {
                    // A failed copy reaches this point after the inner catch deleted the file, and
                    // returns null, which onPostExecute treats as a failure.
                    e4.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                super.onPostExecute((Void) obj);
                return;
            case 1: {
                String str = (String) obj;
                SuitSubCategoryActivity subCategoryActivity = (SuitSubCategoryActivity) this.target;
                ((RelativeLayout) subCategoryActivity.binding.loadingLayout).setVisibility(View.GONE);
                File dir = new File(subCategoryActivity.getDataDir() + "/fashion");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Rebuilds the exact path doInBackground wrote, read again from the selected item,
                // so selectedIndex must not change while the download runs.
                File file = new File(StringUtils.concat(new StringBuilder().append(dir.getAbsolutePath()).append("/"),
                        ((StickerItem) subCategoryActivity.subCategories.get(subCategoryActivity.selectedIndex)).thumbUrl, ".png"));
                File existing = new File(String.valueOf(file));
                String path = StringUtils.concat(new StringBuilder().append(dir.getAbsolutePath()).append("/"),
                        ((StickerItem) subCategoryActivity.subCategories.get(subCategoryActivity.selectedIndex)).thumbUrl, ".png");
                // A missing file means the download failed, and nothing more happens.
                if (existing.exists()) {
                    subCategoryActivity.imageUriText = path;
                    // With suitForEditor set, an ImageEditActivity intent carrying the saved path
                    // as the message extra is wrapped in a SuitHelper and passed to
                    // AdsHelper.showInterstitialThen; otherwise a LanguageSelectListener is passed
                    // to it instead.
                    if (com.facebook.appevents.AppUtils.suitForEditor) {
                        Intent intent = new Intent(subCategoryActivity, ImageEditActivity.class);
                        intent.putExtra("message", path);
                        com.bumptech.glide.AdsHelper.showInterstitialThen(subCategoryActivity, new SuitHelper(5, this, intent));
                    } else {
                        com.bumptech.glide.AdsHelper.showInterstitialThen(subCategoryActivity, new LanguageSelectListener(this, 27));
                    }
                }
                return;
            }
            default: {
                String str4 = (String) obj;
                StickerClickListener stickerClickListener = (StickerClickListener) this.target;
                // The download icon and the loading animation are both hidden first; the failure
                // branch then restores only the download icon.
                stickerClickListener.holder.downloadIcon.setVisibility(View.GONE);
                StickerHolder holder = stickerClickListener.holder;
                holder.loadingAnimation.setVisibility(View.GONE);
                // A failed download (null) shows the download icon again and leaves the panel open.
                // The cells are redrawn too: one drawn during the download saw its partial file.
                if (str4 == null) {
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                    stickerClickListener.adapter.refresh();
                    return;
                }
                holder.doneIcon.setVisibility(View.VISIBLE);
                StickerAdapter adapter = stickerClickListener.adapter;
                // If decoding gives null, no sticker is placed. The panel still closes and the
                // adapter still refreshes.
                Bitmap decodeBitmap = StickerAdapter.decodeBitmap(adapter.stickerFile.getAbsolutePath());
                // The adapter's listener must be the ImageEdit2Activity, whose stickerView
                // receives the decoded bitmap.
                ImageEdit2Activity imageEdit2Activity = (ImageEdit2Activity) adapter.listener;
                if (decodeBitmap != null) {
                    imageEdit2Activity.stickerView.addSticker(decodeBitmap);
                }
                imageEdit2Activity.overlayPanel.setVisibility(View.GONE);
                adapter.refresh();
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                return;
            case 1:
                ((RelativeLayout) ((SuitSubCategoryActivity) this.target).binding.loadingLayout).setVisibility(View.VISIBLE);
                return;
            default:
                ((StickerClickListener) this.target).holder.loadingAnimation.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public void onProgressUpdate(Object[] objArr) {
        switch (this.mode) {
            case 1:
                super.onProgressUpdate((Integer[]) objArr);
                return;
            case 2:
                super.onProgressUpdate((Integer[]) objArr);
                return;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
    }
}
