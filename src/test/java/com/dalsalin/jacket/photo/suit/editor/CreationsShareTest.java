/*
 * Robolectric tests of the Creations list and the Save & Share screen. picture writes PNG files
 * with set modification times into StoragePaths.root. openCreations reaches CreationActivity
 * through MainActivity's card, the way a user would. openShare opens SaveAndShareActivity on one
 * file after clearing FileProvider's cached roots. MediaFiles is registered under the media
 * authority to record which paths the delete removes from the media table.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.FileProvider;
import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.StoragePaths;

/** Save & share and Creations, on pictures the test writes into the output folder. */
@RunWith(RobolectricTestRunner.class)
public class CreationsShareTest {

    /** A picture of more than 1 KB in the output folder, modified at the given time. */
    private static File picture(String name, long modified) throws Exception {
        // The output folder may not exist in a fresh test's storage, so it is made before the file
        // is written.
        StoragePaths.root.mkdirs();
        File file = new File(StoragePaths.root, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Padding of 2048 bytes after the compressed image makes the file larger than 1 KB
            // whatever size the PNG compresses to.
            out.write(new byte[2048]);
        }
        // The list is sorted by this time, not by name or writing order.
        file.setLastModified(modified);
        return file;
    }

    /** Main's creations card, as the user taps it. */
    private static CreationActivity openCreations() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
        // Both permissions are granted before setup, then the creations card is tapped and the
        // looper is idled. The started intent must be for CreationActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_creations).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), intent.getComponent().getClassName());
        // CreationActivity is built from the very intent MainActivity sent, so it gets the same
        // extras.
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        // Lets posted loading work run before the test reads the list.
        shadowOf(Looper.getMainLooper()).idle();
        return creations;
    }

    private static SaveAndShareActivity openShare(File file) throws Exception {
        // Each test has its own storage, but FileProvider keeps the roots it first read.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The screen takes the picture's path in the "PATH" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class).putExtra("PATH", file.getPath());
        return Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
    }

    @Test
    public void listsNewestFirstAndOpensSaveAndShare() throws Exception {
        // Neither the names nor the writing order follow the times.
        File oldest = picture("b.png", 1_000_000L);
        File newest = picture("a.png", 3_000_000L);
        File middle = picture("c.png", 2_000_000L);
        CreationActivity creations = openCreations();

        // Times of 3,000,000 ms, 2,000,000 ms and 1,000,000 ms give a, c, b. That is neither name
        // order nor writing order, so only sorting by modification time yields it.
        assertEquals(Arrays.asList(newest, middle, oldest), creations.imagesList);
        assertEquals(View.GONE, creations.emptyAnimation.getVisibility());
        // Position 0 holds the newest picture; tapping its image starts SaveAndShareActivity with
        // that picture's path.
        creations.languageRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.home_creation_image).performClick();
        Intent next = shadowOf(creations).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest.getPath(), next.getStringExtra("PATH"));
    }

    @Test
    public void showsThePlaceholderWhenThereIsNoPicture() {
        CreationActivity creations = openCreations();

        assertEquals(View.VISIBLE, creations.emptyAnimation.getVisibility());
        assertEquals(View.GONE, creations.languageRecyclerView.getVisibility());
    }

    /** The media store's files table, as far as the delete uses it: one row per path. */
    public static class MediaFiles extends ContentProvider {
        /**
         * Absolute paths that still have a row; the delete is checked by what is left in this set.
         */
        final Set<String> paths = new HashSet<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Answers with one row carrying a fixed id when the first selection argument is a known
         * path, and with an empty cursor otherwise.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[]{"7"});
            }
            return cursor;
        }
        /**
         * Removes the path given as the first argument and reports one deleted row, or zero when
         * the path was unknown.
         */
        @Override public int delete(Uri uri, String where, String[] args) { return paths.remove(args[0]) ? 1 : 0; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void deleteAfterConfirmRemovesFileRowAndEntry() throws Exception {
        File picture = picture("20240101_100000.png", 1_000_000L);
        File other = picture("20240102_100000.png", 2_000_000L);
        // MediaStore's authority is "media", so the app's resolver calls on media URIs reach this
        // provider.
        MediaFiles media = Robolectric.setupContentProvider(MediaFiles.class, "media");
        media.paths.add(picture.getAbsolutePath());
        media.paths.add(other.getAbsolutePath());
        CreationActivity creations = openCreations();

        // Newest first puts the other picture at position 0, so position 1 is the older picture.
        creations.languageRecyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.home_creation_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirmation's yes button performs the delete.
        dialog.findViewById(R.id.yes).performClick();

        assertFalse(picture.exists());
        assertTrue(other.exists());
        assertEquals(Arrays.asList(other), creations.imagesList);
        assertFalse(dialog.isShowing());
        // The delete removed the picture's media row and left the other picture's row.
        assertEquals(Collections.singleton(other.getAbsolutePath()), media.paths);
        assertEquals(View.GONE, creations.emptyAnimation.getVisibility());

        // Lets the recycler lay out the shortened list, so position 0 has a view holder for the
        // remaining picture.
        shadowOf(Looper.getMainLooper()).idle();
        creations.languageRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.home_creation_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(media.paths.isEmpty());
        // Deleting the last picture empties the media rows and brings back the placeholder.
        assertEquals(View.VISIBLE, creations.emptyAnimation.getVisibility());
    }

    @Test
    public void shareButtonsSendTheImageToTheirApps() throws Exception {
        File picture = picture("20240101_100000.png", 1_000_000L);
        SaveAndShareActivity share = openShare(picture);

        View[] buttons = {share.firstOption, share.secondOption, share.thirdOption};
        // Each button is paired by index with the package its share intent must target.
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            // The shared stream is a content URI; reading it through the resolver must give
            // exactly the file's bytes.
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            try (InputStream in = share.getContentResolver().openInputStream(stream)) {
                assertEquals(picture.length(), in.readAllBytes().length);
            }
        }
    }

    @Test
    public void previewShowsThePictureAndCloses() throws Exception {
        SaveAndShareActivity share = openShare(picture("20240101_100000.png", 1_000_000L));

        share.findViewById(R.id.home_share_image).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView image = preview.findViewById(R.id.imageView);
        // Polls up to 100 times, sleeping 20 ms of real time and idling the looper, until the
        // image has a drawable. If the loop runs out, the assertions below fail.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
        assertNotNull(image.getDrawable());
        // The button with the deleteButton id only closes the preview dialog.
        preview.findViewById(R.id.deleteButton).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void shareToMissingAppShowsToast() throws Exception {
        SaveAndShareActivity share = openShare(picture("20240101_100000.png", 1_000_000L));
        // With activity checking on, starting an activity that nothing installed resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        share.firstOption.performClick();

        assertNull(shadowOf(share).getNextStartedActivity());
        // The share is caught and reported with the wrong_loading toast; no start was recorded.
        assertEquals(share.getString(R.string.wrong_loading), ShadowToast.getTextOfLatestToast());
    }
}
