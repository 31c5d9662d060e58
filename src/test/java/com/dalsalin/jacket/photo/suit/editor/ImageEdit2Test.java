/*
 * Robolectric tests for the second editor, each started from the same picture and intent written
 * in openEditor(). A content server, started once for the class, serves the sticker and background
 * lists and files. Its address is passed through a system property, which must be set before an
 * activity is built. Tests tap the tool panels and check results either on views or through
 * pixelAboveTheHead(), which renders the full layout and samples one point above the figure.
 * Several recycler views and the current text control are static fields of ImageEdit2Activity, so
 * they belong to the most recently built editor. waitFor() pumps the main looper while download
 * threads finish.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;
import com.dalsalin.jacket.photo.suit.editor.Sticker.BitmapSticker;
import com.dalsalin.jacket.photo.suit.editor.Sticker.StickerView;
import controls.ControlView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import network.ServerAddress;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import storage.StoragePaths;

/** Editor 2 (backgrounds, stickers, text, save), opened as Editor 1's Done opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageEdit2Test {
    /**
     * One server serves every test in the class.
     */
    @ClassRule
    public static final ContentServerRule server = new ContentServerRule();
    /**
     * Rebuilt before each test, and replaced within the failing-download test.
     */
    private ImageEdit2Activity editor;

    /**
     * Editor 1's picture (temp103.png: a figure on transparency, 360x480) and the intent its Done
     * builds: the file Uri as text in "Erase_image".
     */
    @Before
    public void openEditor() throws Exception {
        // Set before the activity is built, so the editor reads this server's address.
        System.setProperty(ServerAddress.PROPERTY, server.address);
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("temp"), "temp103.png");
        Bitmap figure = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(figure);
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        // Body from y 200 to 480 and a head centred at (180, 130) with radius 50, so the head's
        // top is at picture y 80 and everything above it is transparent.
        canvas.drawRect(90, 200, 270, 480, paint);
        paint.setColor(Color.rgb(230, 180, 150));
        canvas.drawCircle(180, 130, 50, paint);
        write(figure, picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEdit2Activity.class)
                .putExtra("Erase_image", Uri.fromFile(picture).toString());
        editor = Robolectric.buildActivity(ImageEdit2Activity.class, intent).setup().get();
        idle();
    }

    @Test
    public void aBundledBackgroundGoesBehindThePhoto() throws Exception {
        // No background has been chosen yet, so the sampled point reads white.
        assertEquals(Color.WHITE, pixelAboveTheHead());
        // A still tap on the photo leaves it where onCreate placed it.
        Matrix placed = new Matrix(editor.photoView.getImageMatrix());
        // Down, move and up at the same point: a tap with no movement.
        drag(editor.photoView, 100, 100, 100, 100);
        assertEquals(placed, editor.photoView.getImageMatrix());
        editor.colorToolPanel.performClick();
        assertEquals(View.VISIBLE, editor.editPanel.getVisibility());
        RecyclerView grid = editor.findViewById(R.id.background_local_grid);
        // Forty bundled backgrounds are listed.
        assertEquals(40, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Bitmap back1 = BitmapFactory.decodeResource(editor.getResources(),
                editor.getResources().getIdentifier("back_1", "drawable", editor.getPackageName()));
        // The test expects the sampled point to show the colour at the centre of back_1.
        int expected = back1.getPixel(back1.getWidth() / 2, back1.getHeight() / 2);
        // The background is applied through posted work, so the test waits for the pixel rather
        // than reading it at once.
        waitFor(() -> pixelAboveTheHead() == expected);
    }

    @Test
    public void aServerBackgroundIsDownloadedAndGoesBehindThePhoto() throws Exception {
        editor.colorToolPanel.performClick();
        pickCategory(editor.fontListView);
        // The server's items for the picked category appear in this static list.
        RecyclerView items = ImageEdit2Activity.toolRecyclerView;
        waitFor(() -> items.getChildCount() == 2);
        items.getChildAt(0).performClick();
        // The server's first picture (360x480) is fitted to the layout at twice its size, 40 px down.
        int expected = BitmapFactory.decodeFile("stubs/contentserver/data/ax_photo_suit_bg/Plain/blue.png").getPixel(180, 20);
        waitFor(() -> pixelAboveTheHead() == expected);
    }

    @Test
    public void aNewStickerPickedAfterAnotherPlacesItsOwnPicture() throws Exception {
        editor.fontToolPanel.performClick();
        // The server gives two sticker categories; the second one's label is tapped.
        waitFor(() -> editor.colorListView.getChildCount() == 2);
        editor.colorListView.getChildAt(1).findViewById(R.id.text_label).performClick();
        RecyclerView grid = ImageEdit2Activity.colorRecyclerView;
        waitFor(() -> grid.getChildCount() == 2);
        // The second cell is picked first, and its download ends with one sticker placed.
        grid.getChildAt(1).performClick();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        // The star's cell, below the heart's, rebinds with it while the heart downloads.
        editor.fontToolPanel.performClick();
        grid.getChildAt(0).performClick();
        waitFor(() -> editor.stickerView.getStickerCount() == 2);
        Bitmap heart = BitmapFactory.decodeFile("stubs/contentserver/data/stickers/Shapes/heart.png");
        // The current sticker is the second one placed, and its pixel matches the heart file, not
        // the first sticker's picture.
        assertEquals(heart.getPixel(64, 64), ((BitmapSticker) editor.stickerView.getCurrentSticker()).bitmap.getPixel(64, 64));
    }

    @Test
    public void aStickerWhoseDownloadFailsIsNotPlacedAndThePanelStays() throws Throwable {
        // The first editor's sticker list lands first, so that its rows cannot fill the shared grid later.
        editor.fontToolPanel.performClick();
        waitFor(() -> editor.colorListView.getChildCount() > 0);
        // A second content server gives the sticker list, then stops before a sticker is picked.
        ContentServerRule gone = new ContentServerRule();
        // This rule is not registered with JUnit, so it is started and stopped by hand.
        gone.before();
        System.setProperty(ServerAddress.PROPERTY, gone.address);
        // A new editor with the same intent reads the second server's address, and the static grid
        // now belongs to it.
        editor = Robolectric.buildActivity(ImageEdit2Activity.class, editor.getIntent()).setup().get();
        editor.fontToolPanel.performClick();
        pickCategory(editor.colorListView);
        RecyclerView grid = ImageEdit2Activity.colorRecyclerView;
        waitFor(() -> grid.getChildCount() == 1);
        // The list is already shown, so only the sticker download finds the server stopped.
        gone.after();
        grid.getChildAt(0).performClick();
        // A task queued behind the download runs once the download's result is posted.
        CountDownLatch downloadEnded = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this latch counts down only
        // after the download task.
        AsyncTask.SERIAL_EXECUTOR.execute(downloadEnded::countDown);
        waitFor(() -> downloadEnded.getCount() == 0);
        // Runs the download's posted result on the main thread.
        idle();
        // After the failed download the panel stays open, nothing is placed, and the cell shows
        // its download icon again.
        assertEquals(View.VISIBLE, editor.overlayPanel.getVisibility());
        assertEquals(0, editor.stickerView.getStickerCount());
        waitFor(() -> grid.getChildAt(0).findViewById(R.id.downloadIcon).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStickerIsDownloadedOncePlacedMovedScaledAndDeleted() throws Exception {
        StickerView stickers = editor.stickerView;
        editor.fontToolPanel.performClick();
        assertEquals(View.VISIBLE, editor.overlayPanel.getVisibility());
        pickCategory(editor.colorListView);
        RecyclerView grid = ImageEdit2Activity.colorRecyclerView;
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        waitFor(() -> stickers.getStickerCount() == 1);
        // A successful pick closes the sticker panel.
        assertEquals(View.GONE, editor.overlayPanel.getVisibility());
        // Downloaded stickers are cached by file name under the app's data directory.
        File cached = new File(editor.getDataDir(), "stickers/top_hat.png");
        // The server's file is 128 px wide.
        assertEquals(128, BitmapFactory.decodeFile(cached.getPath()).getWidth());

        // A second pick takes the cached file: a smaller one put there shows that no download ran.
        write(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), cached);
        editor.fontToolPanel.performClick();
        // The reopened panel may still show the cell bound before the download, until it binds anew.
        waitFor(() -> grid.getChildCount() == 1
                && grid.getChildAt(0).findViewById(R.id.doneIcon).getVisibility() == View.VISIBLE);
        grid.getChildAt(0).performClick();
        // The cached pick is counted at once, with no wait, while the first pick needed waitFor.
        assertEquals(2, stickers.getStickerCount());
        // The 64 px width shows that the planted file was used.
        assertEquals(64, stickers.getCurrentSticker().getWidth());

        float cx = stickers.getWidth() / 2f;
        float cy = stickers.getHeight() / 2f;
        // Dragging from the centre moves the sticker by the same offset, to within half a pixel.
        drag(stickers, cx, cy, cx + 40, cy + 30);
        assertEquals(cx + 40, stickers.getCurrentSticker().getMappedCenter().x, 0.5f);
        float[] corners = stickers.getCurrentSticker().getMappedCorners();
        // The corner at indexes 6 and 7 lies 32 px right and 32 px below the centre of the 64 px
        // sticker. Moving it 32 px further in each direction doubles its distance from the centre,
        // and the asserted width of 128 is that doubling.
        drag(stickers, corners[6], corners[7], corners[6] + 32, corners[7] + 32);
        corners = stickers.getCurrentSticker().getMappedCorners();
        assertEquals(128, corners[2] - corners[0], 0.5f);
        // A still tap on the corner at indexes 0 and 1 removes the current sticker and leaves the
        // first one.
        drag(stickers, corners[0], corners[1], corners[0], corners[1]);
        assertEquals(1, stickers.getStickerCount());
    }

    @Test
    public void aTextTakesItsTextColourFontShadowSizeAndStyleFromTheTools() throws Exception {
        editor.leftToolPanel.performClick();
        idle();
        ControlView text = ImageEdit2Activity.controlView;
        // The new text control is added as the first child of the bottom panel, with its
        // placeholder text.
        assertSame(text, editor.bottomPanel.getChildAt(0));
        assertEquals("Double tap to Edit", text.getText());

        // The edit icon opens the input dialog, and send writes the typed text into the control.
        text.editIcon.performClick();
        assertTrue(editor.textInputDialog.isShowing());
        editor.textInputDialog.inputField.setText("Best Suit");
        editor.textInputDialog.sendButton.performClick();
        idle();
        assertFalse(editor.textInputDialog.isShowing());
        assertEquals("Best Suit", text.getText());

        editor.decorationTab.performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textDecorationPanel2).getVisibility());
        editor.findViewById(R.id.text_color_red).performClick();
        assertEquals(Color.RED, text.textView.getCurrentTextColor());

        editor.alignPanel.performClick();
        assertEquals(View.VISIBLE, ImageEdit2Activity.fontPanel.getVisibility());
        // The typeface before the pick is kept to show that the font tap changes it to the
        // editor's current typeface.
        Typeface bell = text.getFontType();
        editor.findViewById(R.id.font_alger).performClick();
        assertNotEquals(bell, text.getFontType());
        assertSame(editor.currentTypeface, text.getFontType());

        editor.spacingPanel.performClick();
        assertEquals(View.VISIBLE, ImageEdit2Activity.shadowPanel.getVisibility());
        editor.findViewById(R.id.shadow_color_yellow).performClick();
        // Shadow seek progress 6 becomes a shadow radius of 6.
        ImageEdit2Activity.shadowSeekBar.setProgress(6);
        assertEquals(Color.YELLOW, text.textView.getShadowColor());
        assertEquals(6f, text.textView.getShadowRadius(), 0f);

        editor.rotatePanel.performClick();
        // Size seek progress 44 becomes a text size of 44, to within 0.5.
        ImageEdit2Activity.sizeSeekBar.setProgress(44);
        assertEquals(44f, text.getTextSize(), 0.5f);

        editor.fontButtonPanel.performClick();
        editor.findViewById(R.id.format_bold).performClick();
        assertTrue(text.textView.getTypeface().isBold());
        // The starting paint flags include anti-aliasing. Two underline taps must add the
        // underline flag and then remove it, returning exactly to these flags.
        int flags = text.textView.getPaintFlags();
        assertTrue((flags & Paint.ANTI_ALIAS_FLAG) != 0);
        editor.findViewById(R.id.format_underline).performClick();
        assertEquals(flags | Paint.UNDERLINE_TEXT_FLAG, text.textView.getPaintFlags());
        editor.findViewById(R.id.format_underline).performClick();
        assertEquals(flags, text.textView.getPaintFlags());
        editor.findViewById(R.id.format_left).performClick();
        // Only the horizontal part of the gravity is compared.
        assertEquals(Gravity.LEFT, text.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void saveWritesTheLayoutAsPngScansItAndOpensSaveAndShare() throws Exception {
        editor.colorToolPanel.performClick();
        ((RecyclerView) editor.findViewById(R.id.background_local_grid)).getChildAt(0).performClick();
        // A background must show before the save, so the saved pixel can be compared with it.
        waitFor(() -> pixelAboveTheHead() != Color.WHITE);
        // The background tool is tapped again before the sticker tool is opened.
        editor.colorToolPanel.performClick();
        editor.fontToolPanel.performClick();
        pickCategory(editor.colorListView);
        waitFor(() -> ImageEdit2Activity.colorRecyclerView.getChildCount() == 1);
        ImageEdit2Activity.colorRecyclerView.getChildAt(0).performClick();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        StickerView stickers = editor.stickerView;
        // Drags the sticker from the centre up to y 150.
        drag(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f, stickers.getWidth() / 2f, 150);
        editor.leftToolPanel.performClick();
        idle();
        ImageEdit2Activity.controlView.setText("Suit");
        // Keeps a screenshot of the composed editor under target/screens.
        save(editor.getWindow().getDecorView(), new File("target/screens/editor2.png"));

        editor.addTextButton.performClick();
        // The save finishes after posted work, so the test peeks until an activity is started and
        // only then takes it.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("PATH"));
        assertEquals(StoragePaths.saveDirectory, saved.getParentFile());
        // The name is eight digits, an underscore, six digits and .png.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        // The saved file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        View layout = editor.findViewById(R.id.FulllayoutId);
        assertEquals(layout.getWidth(), png.getWidth());
        assertEquals(layout.getHeight(), png.getHeight());
        // The PNG has the layout's size and the same pixel above the head as a fresh render.
        assertEquals(pixelAboveTheHead(), png.getPixel(layout.getWidth() / 2, 80));
    }

    @Test
    public void offlineTheStickerAndBackgroundPanelsStayShutWithAWarning() {
        // With no active network, both network panels refuse to open.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editor.fontToolPanel.performClick();
        assertEquals(View.INVISIBLE, editor.overlayPanel.getVisibility());
        assertEquals(editor.getString(R.string.permission_warning), ShadowToast.getTextOfLatestToast());
        // Clears the first toast, so the next assertion sees only the background tool's warning.
        ShadowToast.reset();
        editor.colorToolPanel.performClick();
        assertEquals(View.INVISIBLE, editor.editPanel.getVisibility());
        assertEquals(editor.getString(R.string.permission_warning), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedTextLeavesTheTextToolsAskingForOne() {
        editor.leftToolPanel.performClick();
        idle();
        // Deleting the text removes it from the bottom panel and clears the static control.
        ImageEdit2Activity.controlView.deleteIcon.performClick();
        assertEquals(0, editor.bottomPanel.getChildCount());
        assertEquals(null, ImageEdit2Activity.controlView);
        editor.decorationTab.performClick();
        // With no text, the decoration panel stays hidden and a toast asks for one.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.textDecorationPanel2).getVisibility());
        assertEquals(editor.getString(R.string.select_a_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureForTheCropToolIsFittedWithTheScreensRatio() throws Exception {
        File picked = new File(editor.getFilesDir(), "picked.png");
        write(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), picked);
        // Request code 20 with RESULT_OK and the picture's Uri, as a picker would return it.
        editor.onActivityResult(20, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The screen is 720x1280: the picture is fitted to its width, the frame keeps 720:(1280 - 120 dp).
        assertEquals(720, editor.cropView.getWholeImageRect().width());
        // 400x300 fitted to a width of 720 gives a height of 720 × 300 / 400 = 540.
        assertEquals(540, editor.cropView.getWholeImageRect().height());
        assertTrue(editor.cropView.isFixAspectRatio());
        // At xhdpi, 120 dp is 240 px, so the frame's second term is 1280 - 240 = 1040.
        assertEquals(1280 - 240, (int) editor.cropView.getAspectRatio().second);
    }

    @Test
    public void everyFontFileOfThePoliceFolderIsListed() throws Exception {
        File police = new File(editor.getExternalFilesDir(null), "Police");
        police.mkdirs();
        for (int i = 1; i <= 7; i++) {
            new File(police, "police_" + i + ".ttf").createNewFile();
        }
        // Called directly, after the files exist.
        editor.loadPoliceFiles();
        assertEquals(7, editor.policeNames.size());
        assertEquals("police_7.ttf", editor.policeNames.get(6));
        // The label is the number in the file name: police_7.ttf gives 7.
        assertEquals("7", editor.policeLabels.get(6));
    }

    /** The picture (background, photo, stickers, texts) just above the figure's head. */
    private int pixelAboveTheHead() {
        View layout = editor.findViewById(R.id.FulllayoutId);
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the layout without a fill, so the result is the background, photo, stickers and
        // texts only.
        layout.draw(new Canvas(bitmap));
        // The picture is fitted at twice its size, 40 px down, so layout point (360, 80) is
        // picture point (180, (80 - 40) / 2 = 20). That is transparent and above the head's top at
        // y 80, so the background shows there.
        return bitmap.getPixel(layout.getWidth() / 2, 80);
    }

    /** Waits for the server's category row and taps its first label. */
    private static void pickCategory(RecyclerView categories) throws Exception {
        waitFor(() -> categories.getChildCount() > 0);
        categories.getChildAt(0).findViewById(R.id.text_label).performClick();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work (and lets the download threads go on) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // At most 100 rounds, each giving the looper 100 ms and the download threads 30 ms of real
        // time. The final assertion fails the test if the condition never holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        // One gesture: down, a single move, then up, at 10 ms steps with a shared down time; equal
        // start and end points make a still tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void save(View view, File file) throws Exception {
        // Creates target/screens when needed; the view is drawn with no fill, so transparent areas
        // stay transparent.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        write(bitmap, file);
    }
}
