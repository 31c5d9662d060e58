/*
 * Shows a picked photo on an editing screen, with a preview image loaded from a file path passed
 * in the intent. onCreate decodes the photo from the "image_Uri" extra and, if the LockImage table
 * is empty, seeds it with the positions for three categories. It then reads back the positions for
 * the current category and attaches click listeners that save the result or open other screens.
 * onTouch passes each event to four gesture detectors built around this activity. It then rebuilds
 * one shared matrix from the scale, rotation, pivot and image size fields. When
 * AppUtils.segmentPickedImage is set, the photo goes to asynchronous image segmentation instead of
 * being shown directly. onStop and onDestroy recycle bitmaps and clear the cache and the temporary
 * folder.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import permission.PermissionCallback;

import scaling.ScaleListener;

import app.ui.listeners.DispatchRunnable;

import callbacks.ExitAdCallback;

import tasks.MainThreadExecutor;
import com.huawei.hmf.tasks.Task;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;

import app.editor.listeners.SuitHelper;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.PanGestureHandler;
import app.editor.listeners.RotationAdjuster;
import app.editor.listeners.SaveImageClickListener;
import app.editor.listeners.ToggleClickListener;
import app.editor.listeners.DeferredIntentLauncher;
import app.editor.listeners.EditorDialogCancelListener;
import app.editor.listeners.FinishDialogClickListener;
import app.editor.listeners.DownloadTask;
import app.editor.listeners.AlphaAdjuster;

import app.gesture.ImageDbHelper;
import app.gesture.ZoomRotateTouchListener;

import com.facebook.appevents.AppUtils;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import com.bumptech.glide.AdsHelper;

import com.dalsalin.jacket.photo.suit.editor.R;

import androidx.activity.result.ActivityResultLauncher;

import detectors.GestureDelta;
import detectors.GestureEvent;
import detectors.GestureHelper;

import results.ResultCallback;

import fileutil.FileUtils;
import io.StreamUtils;

import segmentation.SegmentationHolder;
import segmentation.SegmentationResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageEditActivity extends BaseActivity implements View.OnTouchListener {
    public static final int INITIAL_VALUE = 0;
    public final String adUrl = "http://203.0.113.10/FirstScreenAd.json";
    /**
     * These three id arrays are written to LockImage in onCreate, each under its own category
     * name, but only when that table has no rows yet.
     */
    public final int[] foreignIds = {1, 4, 5, 6, 7, 8, 12, 13, 19, 20, 21, 22, 24, 26, 28, 30, 31, 32};
    public final int[] indianIds = {1, 3, 5, 7, 9, 11, 13, 15, 16, 18, 20, 22, 24, 27, 30, 32, 34};
    public final int[] womenIds = {1, 12, 13, 19, 20, 21, 22, 24, 27};
    public Bitmap bitmapA = null;
    public Bitmap bitmapB = null;
    public Bitmap thumbnailBitmap;
    public int adPosition;
    public int appVersion;
    public Bitmap bitmap = null;
    public Bitmap originalBitmap = null;
    public ImageButton backButton;
    public String catName;
    public String currentCategory;
    public String doubleClickUri;
    public String selectedPath;
    public Boolean flagA = true;
    public Boolean flagB = true;
    public GestureHelper rotateDetector;
    public GestureDelta moveDetector;
    public ScaleGestureDetector scaleDetector;
    public GestureEvent dragDetector;
    public final ArrayList<String> selectedList = new ArrayList<>();
    public final ArrayList<Integer> positionList = new ArrayList<>();
    public int imageHeight;
    public int imageWidth;
    public String imageUriString;
    public String imagePrefix;
    public final ArrayList<String> listX = new ArrayList<>();
    public final ArrayList<String> listY = new ArrayList<>();
    // The last entry read from the ad list: its image address and its app id.
    public String tempSuit;
    public String tempPath;
    public Dialog loadingDialog;
    /**
     * CallIntent reads this: 0 saves straight away, and any other value leads to EraseActivity.
     */
    public int mode = 0;
    public Bitmap mainBitmap;
    public ImageView mainImage;
    public ImageView previewImage;
    public ImageView leftArrowView;
    public ImageButton zoomButton;
    public ImageButton suitButton;
    public ImageView selectedIcon;
    public TextView selectedLabel;
    public TextView suitLabel;
    public TextView zoomLabel;
    public TextView titleLabel;
    /**
     * onCreate sets these to the centre of the decoded bitmap. onTouch uses them as the base of
     * the translation.
     */
    public float pivotX = 0f;
    public float pivotY = 0f;
    /**
     * onTouch resets this matrix and rebuilds it on every event, so no earlier transform carries
     * over; it is then applied to the touched ImageView.
     */
    public final Matrix imageMatrix = new Matrix();
    public TextView nextLabel;
    public ImageView imageButtonView;
    /**
     * Rotation in degrees about the scaled image centre. Scale starts at 1, so the first matrix
     * built in onCreate is unscaled.
     */
    public float rotation = 0f;
    public float scale = 1f;
    /**
     * In any non-zero mode, CallIntent opens EraseActivity only when both zoomUri and suitUri are
     * set.
     */
    public Uri zoomUri = null;
    public Uri suitUri = null;
    public Uri lastUri = null;
    public int screenWidth;
    public int screenHeight;
    /**
     * Defaults to 1 and is replaced by the "position" intent extra when that extra is present; it
     * is appended to the image prefix in onCreate.
     */
    public int position = 1;
    public SharedPreferences prefs;
    public String tempValue;
    public Resources resources;
    public final ImageEditActivity self = this;

    /**
     * Mirrors the image left to right: preScale(-1, 1) negates x, and createBitmap with filtering
     * returns a bitmap of the same width and height built through that matrix.
     */
    public static Bitmap flipBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Looks only at the top task from getRunningTasks(1) and returns true when its top activity
     * belongs to a different package. An empty list returns false, and so does any exception, such
     * as a missing top activity.
     */
    public static boolean isOtherAppForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (tasks.isEmpty()) {
                return false;
            }
            ComponentName topActivity = tasks.get(0).topActivity;
            return !topActivity.getPackageName().equals(context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    public SuitHelper suitHelper;
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public StringBuilder pathBuilder;
    public boolean firstRun = true;

    public String savedDate;

    /**
     * Registered while the fields are initialised, which is before the activity starts, as
     * registerForActivityResult requires. PermissionCallback receives this activity and the code
     * 17.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionCallback(this, 17));

    /**
     * Builds a non-cancelable dialog with a transparent background and marks each of its text
     * views as selected. The continue button gets EditorDialogCancelListener and the exit button
     * gets FinishDialogClickListener; both are given this dialog.
     */
    public final void showExitDialog() {
        Dialog dialog = new Dialog(self);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_nonLoadMessage).setSelected(true);
        dialog.findViewById(R.id.tv_dialog_title).setSelected(true);
        dialog.findViewById(R.id.tv_invalid_msg).setSelected(true);
        dialog.findViewById(R.id.txt_continue).setSelected(true);
        dialog.findViewById(R.id.txt_exit).setSelected(true);
        dialog.findViewById(R.id.txt_continue).setOnClickListener(new EditorDialogCancelListener(dialog, 0));
        dialog.findViewById(R.id.txt_exit).setOnClickListener(new FinishDialogClickListener(0, this, dialog));
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        showExitDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        FrameLayout frameLayout = findViewById(R.id.native_1);
        LinearLayout adLayout = findViewById(R.id.adLayout);
        AdsHelper.loadBanner(this, frameLayout, adLayout);


        // TempValue defaults to an empty string, and in that case the men's branch further down is
        // chosen.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        tempValue = this.prefs.getString("TempValue", "");
        adPosition = prefs.getInt("adPos", INITIAL_VALUE);
        appVersion = prefs.getInt("version", INITIAL_VALUE);

        // Advances the stored ad position in a cycle: 0 to 14 move up by one, and 15 or more wrap
        // to 0. For example, a stored 3 becomes 4 and a stored 15 becomes 0.
        int tempPos = adPosition;
        if (tempPos >= 15) {
            adPosition = INITIAL_VALUE;
        } else {
            adPosition = tempPos + 1;
        }

        // Defaults to "newFalse" when no date is stored; the value is later removed from
        // selectedList as a string.
        savedDate = prefs.getString("date", "newFalse");

        suitHelper = new SuitHelper(self);
        mainImage = findViewById(R.id.mImage);
        previewImage = findViewById(R.id.priviewImage);
        leftArrowView = findViewById(R.id.leftIC_Arrow);
        backButton = findViewById(R.id.btn_back);
        zoomButton = findViewById(R.id.icon_Zoom);
        suitButton = findViewById(R.id.btn_start_popup);
        nextLabel = findViewById(R.id.txt_done);
        nextLabel.setSelected(true);
        imageButtonView = findViewById(R.id.img);
        selectedIcon = findViewById(R.id.selectedIcon);
        selectedLabel = findViewById(R.id.selectedText);
        selectedLabel.setSelected(true);
        suitLabel = findViewById(R.id.icon_suit_TXT);
        suitLabel.setSelected(true);
        zoomLabel = findViewById(R.id.tv_zoom);
        zoomLabel.setSelected(true);
        titleLabel = findViewById(R.id.title);
        titleLabel.setSelected(true);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Starts DownloadTask for this activity before the rest of setup has run.
        new DownloadTask(self, 0).execute();

        SuitHelper helper = suitHelper;
        // Keeps the readable database in suitHelper.target, the same field that loadPositions and
        // insertPosition overwrite.
        SQLiteDatabase readableDatabase = ((ImageDbHelper) helper.source).getReadableDatabase();
        helper.target = readableDatabase;
        Cursor lockRows = readableDatabase.rawQuery("select * from LockImage", null);
        int lockCount = lockRows.getCount();
        lockRows.close();
        // Seeds the table only when it is empty, so later launches keep the rows already stored.
        // Each insertPosition call opens the writable database and closes the helper again.
        if (lockCount == INITIAL_VALUE) {
            for (int anIndianId : indianIds) {
                insertPosition(anIndianId, "IndianPolice");
            }
            for (int aForeignId : foreignIds) {
                insertPosition(aForeignId, "ForeignPolice");
            }
            for (int aWomanId : womenIds) {
                insertPosition(aWomanId, "WomenPolice");

            }
        }
        // -1 means the extra is absent; it also chooses the white or black icon colours further
        // down.
        int getPosition = getIntent().getIntExtra("position", -1);

        if (getPosition != -1) {
            position = getPosition;
        }

        // If the extra is missing or cannot be opened, the exception is printed and imageUriString
        // stays unset. inputStream then stays null, decodeStream returns null for it, and the
        // activity finishes below.
        InputStream inputStream = null;
        try {
            Uri imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
            inputStream = getContentResolver().openInputStream(imageUri);
            imageUriString = getIntent().getStringExtra("image_Uri");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(inputStream);
        StreamUtils.closeQuietly(inputStream);
        originalBitmap = bitmap;
        // AppUtils.segmentPickedImage is a one-shot flag. When it is set, the image is segmented
        // and the bitmap is not shown here; the flag is cleared afterwards, so later launches show
        // the bitmap directly.
        if (AppUtils.segmentPickedImage) {
            if (imageUriString != null) {
                Bitmap bitmap2 = BitmapFactory.decodeFile(imageUriString.replace("file://", ""));
                if (bitmap2 != null) {

                    // Runs segmentation that is not exact, with analyzer type 0 and scene 2. Two
                    // listeners are added to the task on the shared main-thread executor:
                    // ExitAdCallback with code 27 and ResultCallback with code 17.
                    MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(false).setAnalyzerType(0).setScene(2).create();
                    MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                    Task asyncAnalyseFrame = analyzer.asyncAnalyseFrame(MLFrame.fromBitmap(bitmap2));
                    ExitAdCallback exitAdCallback = new ExitAdCallback(this, 27);

                    SegmentationResult segmentationTask = new SegmentationResult(asyncAnalyseFrame);
                    MainThreadExecutor networkStateReceiver = MainThreadExecutor.shared;

                    segmentationTask.addListener(new SegmentationHolder(networkStateReceiver.executor, exitAdCallback));
                    ResultCallback exitCallback = new ResultCallback(17);
                    segmentationTask.addListener(new SegmentationHolder(networkStateReceiver.executor, exitCallback));

                    // The analyzer is stopped straight after the asynchronous call is queued, and
                    // an IOException from stop is ignored.
                    try {
                        analyzer.stop();
                    } catch (IOException exception) {

                    }


                }
            }
            AppUtils.segmentPickedImage = false;
        } else if (bitmap != null) {
            mainImage.setImageBitmap(bitmap);
        }
        int photoSize = screenWidth;
        RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(photoSize, photoSize);
        photoParams.addRule(13, -1);

        // finish() does not return from onCreate, so setup goes on; the steps below that need the
        // bitmap sit behind their own null check.
        if (bitmap == null) {
            super.finish();
        }

        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            this.imageMatrix.reset();

            // The pivot is the bitmap centre. For a 1000x800 bitmap at scale 1, the pivot is (500,
            // 400) and the translation is 500 - 1000/2.5 = 100 and 400 - 800/2.5 = 80, giving an
            // offset of (100, 80).
            pivotX = bitmapWidth / 2.0f;
            pivotY = bitmapHeight / 2.0f;

            ImageView imageView = findViewById(R.id.mImage);

            // Makes this activity's onTouch the handler for the same view as mainImage.
            imageView.setOnTouchListener(this);
            imageWidth = bitmapWidth;
            imageHeight = bitmapHeight;

            imageMatrix.reset();

            imageMatrix.postScale(scale, scale);

            imageMatrix.postTranslate(pivotX - (scale * imageWidth) / 2.5f, pivotY - (scale * imageHeight) / 2.5f);

            imageView.setImageMatrix(imageMatrix);

            // Each detector gets a listener built around this activity. All four are created only
            // when the bitmap decoded, and onTouch uses every one of them.
            scaleDetector = new ScaleGestureDetector(self, new ScaleListener(self, 3));

            moveDetector = new GestureDelta(self, new RotationAdjuster(self, 1));
            rotateDetector = new GestureHelper(new PanGestureHandler(self, 1));
            dragDetector = new GestureEvent(self, new AlphaAdjuster(self, 0));
        }

        // Any TempValue other than "menSuit", including the empty default, picks IndianPolice with
        // the prefix "mpolice_". Only "menSuit" picks WomenPolice with the prefix "image_".
        if (!tempValue.equals("menSuit")) {
            currentCategory = "IndianPolice";
            catName = "menSuit";
            loadPositions();
            if (getPosition != -1) {
                selectedIcon.setColorFilter(getColor(R.color.white));
                selectedLabel.setTextColor(getColor(R.color.white));
            } else {
                selectedIcon.setColorFilter(getColor(R.color.black));
                selectedLabel.setTextColor(getColor(R.color.black));
            }

            resources = getResources();
            pathBuilder = new StringBuilder();
            imagePrefix = "mpolice_";

        } else {
            currentCategory = "WomenPolice";
            catName = "WomenPolice";
            loadPositions();
            if (getPosition != -1) {
                selectedIcon.setColorFilter(getColor(R.color.white));
                selectedLabel.setTextColor(getColor(R.color.white));
            } else {
                selectedIcon.setColorFilter(getColor(R.color.black));
                selectedLabel.setTextColor(getColor(R.color.black));
            }


            resources = getResources();
            pathBuilder = new StringBuilder();
            imagePrefix = "image_";
        }

        // Joins the prefix and the position into a name; for example, "mpolice_" and position 3
        // give "mpolice_3".
        pathBuilder.append(imagePrefix).append(position);

        // The "message" extra is a file path for the preview. A missing file prints the exception
        // and leaves the preview empty, and a null extra makes the File constructor throw.
        File filePath = new File(getIntent().getStringExtra("message"));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks for full 32-bit colour with alpha when decoding the preview image.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        InputStream imageStream;
        try {
            imageStream = new FileInputStream(filePath);
            thumbnailBitmap = BitmapFactory.decodeStream(imageStream, null, options);
            StreamUtils.closeQuietly(imageStream);
            previewImage.setImageBitmap(thumbnailBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        // Replaces the touch listener set on this view earlier, so from here on its touches go to
        // ZoomRotateTouchListener.
        mainImage.setOnTouchListener(new ZoomRotateTouchListener());

        // Sets the icon and label to white whatever the branch above chose.
        selectedIcon.setColorFilter(getColor(R.color.white));
        selectedLabel.setTextColor(getColor(R.color.white));
        // Each listener gets this activity and a selector: 0, 1 and 2 for the arrow, zoom and suit
        // buttons, and again 0, 1 and 2 for back, next and the image button.
        leftArrowView.setOnClickListener(new ToggleClickListener(this, 0));
        zoomButton.setOnClickListener(new ToggleClickListener(this, 1));
        suitButton.setOnClickListener(new ToggleClickListener(this, 2));
        backButton.setOnClickListener(new SaveImageClickListener(this, 0));
        nextLabel.setOnClickListener(new SaveImageClickListener(this, 1));
        imageButtonView.setOnClickListener(new SaveImageClickListener(this, 2));

        // Removes fixed marker strings, the previous ad position, the app version and the saved
        // date. For example, adPosition 4 removes "3". remove(Object) drops only the first match
        // of each value.
        selectedList.remove("womenSuit");
        selectedList.remove("test2");
        selectedList.remove("menSuit");
        selectedList.remove("-1");
        selectedList.remove("1");
        selectedList.remove("0");
        int adTempPosition = adPosition - 1;
        selectedList.remove(adTempPosition + "");

        selectedList.remove(appVersion + "");
        selectedList.remove(savedDate + "");


        // Each remaining entry names a view id "w_new" plus the entry, and that view is made
        // visible. Every entry must match an existing id, otherwise findViewById returns null.
        for (int i = 0; i < selectedList.size(); i++) {
            int resourceId = getResources().getIdentifier("w_new" + selectedList.get(i), "id", getPackageName());

            View v = findViewById(resourceId);

            v.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onDestroy() {
        // Recycles each bitmap field that is set and then clears it. originalBitmap and bitmap
        // hold the same bitmap after onCreate, and recycling an already recycled bitmap does
        // nothing.
        if (mainBitmap != null) {
            mainBitmap.recycle();
            mainBitmap = null;
        }
        if (thumbnailBitmap != null) {
            thumbnailBitmap.recycle();
            thumbnailBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bitmapA != null) {
            bitmapA.recycle();
            bitmapA = null;
        }
        if (bitmapB != null) {
            bitmapB.recycle();
            bitmapB = null;
        }
        selectedList.clear();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Failures while clearing the cache are ignored so that teardown goes on.
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }

        // Empties the Police_Temp folder in external storage twice: first its direct entries, then
        // each child through FileUtils.delete. The folder itself is then deleted, which works only
        // once it is empty.
        File file = new File(Environment.getExternalStorageDirectory() + "/Police_Temp");
        if (file.isDirectory()) {
            for (String s : file.list()) {
                new File(file, s).delete();
            }
        }
        file.delete();

        File spBackEdited = new File(Environment.getExternalStorageDirectory(), "Police_Temp");
        if (spBackEdited.exists() && spBackEdited.isDirectory()) {
            for (File file1 : spBackEdited.listFiles()) {
                FileUtils.delete(file1);
            }
        }
        spBackEdited.delete();

        // Removes every child of rel_owl_test before handing off to the superclass teardown.
        RelativeLayout relativeLayout = findViewById(R.id.rel_owl_test);
        relativeLayout.removeAllViews();

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Turns the title and back button white whenever the screen leaves the foreground.
        titleLabel.setTextColor(getColor(R.color.white));
        backButton.setColorFilter(getColor(R.color.white));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Makes back and next clickable again each time the screen returns to the foreground.
        backButton.setClickable(true);
        nextLabel.setClickable(true);
    }

    @Override
    public final void onStop() {
        // Clears the cache on every stop, not only on destroy, and ignores any errors. It then
        // asks the runtime to finalize and collect.
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onStop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Each event goes to all four detectors before the matrix is rebuilt, so whatever they
        // change in the fields is used in this same call.
        scaleDetector.onTouchEvent(event);


        moveDetector.handle(event);
        rotateDetector.handle(event);
        dragDetector.handle(event);
        float scaleFactor = scale;

        Matrix m = imageMatrix;
        // Scales first, then rotates about the centre of the scaled image, then translates. For a
        // 1000x800 image at scale 2 and 90 degrees, the rotation centre is (1000, 800); with the
        // pivot at (500, 400) the translation is (500 - 800, 400 - 640) = (-300, -240).
        m.reset();
        m.postScale(scale, scale);
        m.postRotate(rotation, (scaleFactor * imageWidth) / 2.0f, (scaleFactor * imageHeight) / 2.0f);
        m.postTranslate(pivotX - (scale * imageWidth) / 2.5f, pivotY - (scale * imageHeight) / 2.5f);

        ((ImageView) view).setImageMatrix(m);
        // Returning true takes in the whole gesture, so this view keeps receiving the later moves.
        return true;
    }

    /**
     * Mode 0 saves straight away. Any other mode requires both zoom and suit URIs before
     * EraseActivity opens, and AppUtils.suitForEditor is cleared first.
     */
    public void CallIntent(View view) {
        if (mode == 0) {
            saveImage(view);
            return;
        }
        if (zoomUri == null || suitUri == null) {
            Toast.makeText(ImageEditActivity.this, getResources().getString(R.string.select_image_zoom_suit_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.suitForEditor = false;
        // The two URIs are passed as strings under "zoom" and "suit". The intent goes to
        // AdsHelper.showInterstitialThen inside DeferredIntentLauncher with code 0 and is not
        // started here.
        Intent intent = new Intent(ImageEditActivity.this, EraseActivity.class);
        intent.putExtra("zoom", this.zoomUri.toString());
        intent.putExtra("suit", this.suitUri.toString());
        AdsHelper.showInterstitialThen(ImageEditActivity.this, new DeferredIntentLauncher(this, intent, 0));
    }

    public void saveImage(View view) {
        // Shows a non-cancelable loading dialog, kept in loadingDialog, with the loading text and
        // a tinted progress bar.
        loadingDialog = new Dialog(this, R.style.DialogStyle);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.dialog_former_processing);
        TextView loadingText = loadingDialog.findViewById(R.id.tvLoading);
        loadingText.setSelected(true);
        ProgressBar progressBar = loadingDialog.findViewById(R.id.progressBar);
        loadingText.setText(getResources().getString(R.string.loading));
        progressBar.getIndeterminateDrawable().setColorFilter(-16777216, PorterDuff.Mode.MULTIPLY);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        try {
            // After a delay of 1000 ms, a Handler on this thread's looper runs DispatchRunnable
            // with code 29; any exception while posting is ignored.
            new Handler().postDelayed(new DispatchRunnable(this, 29), 1000);
        } catch (Exception e2) {
        }
    }

    /**
     * SuitCategoryActivity opens only when AppUtils.isNetworkAvailable(this) is true, with
     * AppUtils.suitForEditor set first. Otherwise the cannot-connect message is shown.
     */
    public void suitButton(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.suitForEditor = true;
            Intent intent = new Intent(this, SuitCategoryActivity.class);
            AdsHelper.showInterstitialThen(this, new DeferredIntentLauncher(this, intent, 1));
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.error_cant_connect_to_server), Toast.LENGTH_SHORT).show();
    }

    /**
     * Works depth first: it deletes the children before their folder and stops at the first
     * failure, returning false. A null path, or one that is neither a folder nor a file, also
     * returns false.
     */
    public final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (String s : file.list()) {
                if (!deleteRecursively(new File(file, s))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * Replaces positionList with the pos values stored for currentCategory, in cursor order. The
     * category is passed as a bound argument. pos is read as text and parsed, so a non-numeric
     * value would throw.
     */
    public final void loadPositions() {
        this.positionList.clear();
        String categoryNamePhoto = this.currentCategory;
        SuitHelper suitHelper2 = this.suitHelper;
        ImageDbHelper imageDbHelper = (ImageDbHelper) suitHelper2.source;
        SQLiteDatabase readableDatabase = imageDbHelper.getReadableDatabase();
        suitHelper2.target = readableDatabase;
        Cursor rawQuery = readableDatabase.rawQuery("select " + "pos" + " from LockImage" + " where " + "cat_name" + " = ?", new String[]{String.valueOf(categoryNamePhoto)});
        while (rawQuery.moveToNext()) {
            this.positionList.add(Integer.valueOf(rawQuery.getString(0)));
        }


        rawQuery.close();
    }

    /**
     * Opens the writable database through the helper, keeps it in suitHelper.target and inserts
     * one row of cat_name and pos. The helper is then closed, and on any exception it is closed as
     * well. Nothing checks for an existing row, so repeated calls add repeated rows.
     */
    public final void insertPosition(int pos, String cat) {
        try {
            SuitHelper suitHelper2 = this.suitHelper;
            ImageDbHelper imageDbHelper = (ImageDbHelper) suitHelper2.source;
            suitHelper2.target = imageDbHelper.getWritableDatabase();
            SuitHelper suitHelper3 = this.suitHelper;
            ContentValues values = new ContentValues();
            values.put("cat_name", cat);
            values.put("pos", pos);
            ((SQLiteDatabase) suitHelper3.target).insert("LockImage", null, values);
            ((ImageDbHelper) this.suitHelper.source).close();
        } catch (Exception e) {
            ((ImageDbHelper) this.suitHelper.source).close();
        }
    }


}
