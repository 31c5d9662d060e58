/*
 * Runs a photo editing screen. onCreate decodes the image named by the "Erase_image" URI extra,
 * scales it to fit the screen and draws it through imageMatrix, which is built from scaleFactor,
 * rotationAngle and focusX/focusY. Each touch on the photo goes to four gesture detectors, after
 * which the matrix is rebuilt from those fields. Background sources come from a local SQLite table
 * of unlock positions followed by bundled drawables; "police_" files are listed from external
 * storage, and two remote lists are requested with Volley. The text tools for font, colour,
 * shadow, alignment, bold and underline act on the static controlView. The lifecycle callbacks
 * rebuild the lists and free bitmaps and the cache directory.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import callbacks.ExitAdCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import app.editor.listeners.SuitHelper;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.ToolbarClickListener;
import app.editor.listeners.EditorSetupRunnable;
import app.editor.listeners.BackgroundGridAdapter;
import app.editor.listeners.PanGestureHandler;
import app.editor.listeners.RotationAdjuster;
import app.editor.listeners.TextStyleSeekBarListener;
import app.editor.listeners.NetworkRequest;
import app.editor.listeners.NoOpGestureListener;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropOverlayView;
import com.dalsalin.jacket.photo.suit.editor.Sticker.StickerView;

import listeners.ControlListener;
import listeners.ToolListener;

import detectors.GestureDelta;
import detectors.GestureEvent;
import detectors.GestureHelper;

import app.gesture.ImageDbHelper;

import controls.ControlView;
import controls.ControlItem;

import scaling.ScaleListener;
import sorting.FileNameComparator;
import imaging.ImageOptions;
import errors.ErrorCallback;
import responses.ResponseListener;
import dialogcallbacks.DialogListener;
import logging.DebugLog;
import io.StreamUtils;
import com.android.volley.toolbox.Volley;
import textdialog.TextInputDialog;
import textdialog.TextFocusListener;
import textdialog.TextClickListener;
import callbacks.AdLoadCallback;
import com.dalsalin.jacket.photo.suit.editor.R;
import storage.StoragePaths;
import imageloading.ImageLoaderManager;
import imageloading.ImageRequest;
import com.android.volley.RequestQueue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The screen is its own touch listener for the photo view, and also implements ControlListener and
 * ToolListener. Many views are static fields, so other classes can reach the most recently created
 * screen through them and through instance.
 */
public class ImageEdit2Activity extends BaseActivity implements View.OnTouchListener, ControlListener, ToolListener {

    static {
        // Runs once, when the class is first initialised and before any instance exists. If the
        // native library cannot be found, class loading fails with an UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * These static view fields are assigned in onCreate and are shared by every instance. After a
     * second instance is created, they point to that instance's views.
     */
    public static TextView shadowLabel;
    public static ImageView underlineIcon;
    public static ImageView previewImage;
    public static RecyclerView toolRecyclerView;
    public static RecyclerView colorRecyclerView;
    public static ControlView controlView;
    /**
     * Set only at the end of onCreate, after all views and listeners are wired. Until then it
     * stays null, or keeps pointing to an earlier instance.
     */
    public static ImageEdit2Activity instance = null;
    public static ImageView shadowIcon;
    public static TextView overlayLabel;
    public static ImageView boldIcon;
    public static ImageView centerAlignIcon;
    public static ImageView fontIcon;
    public static HorizontalScrollView fontPanel;
    public static ImageView formatIcon;
    public static ImageView decorationIcon;
    public static RelativeLayout mainPanel;
    public static LinearLayout formatPanel;
    public static ImageView leftAlignIcon;
    public static LinearLayout textToolsPanel;
    public static RelativeLayout sizePanel;
    public static RelativeLayout shadowPanel;
    public static ImageView rightAlignIcon;
    public static ImageView addTextIcon;
    public static SeekBar shadowSeekBar;
    public static ImageView sizeIcon;
    public static HorizontalScrollView shadowColorPanel;
    public static TextView backgroundLabel;
    public static TextView formatLabel;
    public static TextView fontLabel;
    public static TextView decorationLabel;
    public static TextView addTextLabel;
    public static TextView sizeLabel;
    public static SeekBar sizeSeekBar;
    /**
     * Each of these tab panels gets its own ToolbarClickListener case number in onCreate.
     */
    public RelativeLayout fontButtonPanel;
    public RelativeLayout decorationTab;
    public RelativeLayout alignPanel;
    public RelativeLayout spacingPanel;
    public RelativeLayout rotatePanel;
    public ImageView photoView;
    public CircleButton shadowColorButton;
    public ImageView backgroundIcon;
    public RelativeLayout editPanel;
    public int shadowColor;
    /**
     * Parsed from the "Erase_image" intent extra in onCreate. The photo that is edited is decoded
     * from this URI.
     */
    public Uri eraseImageUri;
    public int screenWidth;
    public TextInputDialog textInputDialog;
    public int screenHeight;
    /**
     * Half of the scaled bitmap width (and, below, half the height). It is computed once in
     * onCreate and used only in the debug printout of the start position.
     */
    public float focusOffsetX;
    public int spareIndex;
    public float focusOffsetY;
    /**
     * Holds this same activity. onCreate and onRestart use it for resource and package lookups.
     */
    public ImageEdit2Activity context;
    public ArrayList stickerUrls;
    public CropImageView cropView;
    public RecyclerView fontListView;
    public ArrayList imageUrls;
    public ArrayList cardUrls;
    /**
     * The gallery pick from onActivityResult after it has been scaled to fit the screen. It is
     * shown in cropView and recycled in onDestroy.
     */
    public Bitmap pickedBitmap;
    public RecyclerView colorListView;
    /**
     * Left holding the absolute path of the last file that loadPoliceFiles visited, whether or not
     * that file was listed.
     */
    public String currentPolicePath;
    public StickerView stickerView;
    public Bitmap overlayBitmap;
    public Dialog loadingDialog;
    /**
     * One cursor field is shared by both database loaders. Each query overwrites it and closes it
     * after its rows are read, so it never stays open between calls.
     */
    public Cursor cursor;
    /**
     * Must be created before loadUnlockPositions or loadUnlockImageUrls runs, because both read
     * its source and write its target.
     */
    public SuitHelper dbHelper;
    public ImageView shadowIconTop;
    public TextView addTextButton;
    public CircleButton colorButton;
    public RelativeLayout overlayPanel;
    public HorizontalScrollView shadowScroll;
    public RelativeLayout bottomPanel;
    public LinearLayout leftToolPanel;
    public LinearLayout fontToolPanel;
    public LinearLayout colorToolPanel;
    /**
     * The listing of the police directory after sorting. It keeps its earlier value when the
     * directory is missing on a later call.
     */
    public File[] policeFiles;
    /**
     * Width and height of workingBitmap after scaling. onTouch uses them to find the centre of the
     * scaled image for rotation and translation.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * The four gesture objects are created only when a bitmap was decoded. onTouch feeds each
     * event to all of them before it rebuilds the matrix.
     */
    public GestureHelper rotationHandler;
    public GestureDelta moveHandler;
    public ScaleGestureDetector scaleDetector;
    public GestureEvent touchHandler;
    /**
     * Refreshed after a background path comes back from request 32 with result 33.
     */
    public BackgroundGridAdapter overlayController;
    public int defaultPadding = 10;
    /**
     * The base typeface for bold toggling. applyFonts replaces it, and apply_format compares the
     * text view's typeface with it by reference.
     */
    public Typeface currentTypeface = Typeface.DEFAULT;
    public Bitmap workingBitmap = null;
    /**
     * While true, the underline button in apply_format does nothing.
     */
    public boolean isLocked = false;
    /**
     * The screen point where the centre of the scaled bitmap is placed. onCreate sets it to the
     * bitmap's own centre, so the starting translation is zero.
     */
    public float focusX = 0.0f;
    public float focusY = 0.0f;
    /**
     * This one matrix is reset and rebuilt on every touch rather than changed step by step. Its
     * value therefore depends only on the current scale, angle and focus fields.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Passed in degrees to Matrix.postRotate around the centre of the scaled image.
     */
    public float rotationAngle = 0.0f;
    /**
     * A uniform scale applied on both axes before rotation. It starts at 1.
     */
    public float scaleFactor = 1.0f;
    /**
     * Kept across recreation: onSaveInstanceState stores it under "picUri" and
     * onRestoreInstanceState reads it back.
     */
    public Uri savedPicUri = null;
    /**
     * Captured when the instance is built. loadPoliceFiles compares it with KITKAT to choose which
     * storage root to read.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * The bitmap exactly as decoded, before scaling. It may be the same object as workingBitmap
     * when the decoded size already equals the screen size.
     */
    public Bitmap originalBitmap = null;
    /**
     * The radius passed with every colour in applyShadowColor. It starts at 0.
     */
    public int shadowRadius = 0;
    /**
     * Ordered with URLs from the unlock table first, followed by the URIs of the 40 back_N
     * drawables. It is rebuilt in the same order by onRestart.
     */
    public final ArrayList backgroundPaths;
    /**
     * Filled once in onCreate with the URIs of ten independance_bg_N drawables. onRestart does not
     * rebuild it.
     */
    public final ArrayList independenceBgList;
    /**
     * The img_url values for each unlock position, in the order of unlockPositionsList.
     */
    public final ArrayList unlockImageUrlsList;
    /**
     * Every unlockpos value read from the LockBGImage table, in the order the query returns them.
     */
    public final ArrayList unlockPositionsList;
    /**
     * Kept parallel to policeLabels: the entry at index i in each list comes from the same file.
     */
    public final ArrayList policeNames;
    public final ArrayList policeLabels;

    /**
     * The final lists are created here, so they exist and are empty before any lifecycle callback
     * touches them.
     */
    public ImageEdit2Activity() {
        new ArrayList<>();
        backgroundPaths = new ArrayList<>();
        independenceBgList = new ArrayList<>();
        unlockImageUrlsList = new ArrayList<>();
        unlockPositionsList = new ArrayList<>();
        policeNames = new ArrayList<>();
        policeLabels = new ArrayList<>();
    }

    public static String resourceUri(int resById) {
        String pkg = R.class.getPackage().getName();
        // Adds the package name, a slash and the numeric id after the prefix passed to
        // DebugLog.start, then passes the result through Uri.parse and back to a string.
        Uri resUri = Uri.parse(DebugLog.start("android.resource://").append(pkg).append("/").append(resById).toString());
        return resUri.toString();
    }

    /**
     * Handles three results: request 20 with RESULT_OK loads a picked image into the crop view;
     * request 32 with result 33 shows a background from a path string; request 32 with result 36
     * shows one through ImageLoaderManager. Any other pair is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 20 needs RESULT_OK and a non-null data URI; otherwise nothing happens, and the
        // setup runnable is not posted either.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            Uri uri = intent.getData();
            if (uri != null) {
                InputStream inputStream;
                try {
                    // If opening fails, the stream becomes null. BitmapFactory.decodeStream
                    // returns null for a null stream, so the crop setup below is skipped, but the
                    // delayed runnable is still posted.
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    try {
                        e.printStackTrace();
                        inputStream = null;
                    } catch (Exception e2) {
                        Toast.makeText(this, getResources().getString(2131886260), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Decodes at full size first and then rescales, so one large allocation happens
                // before the smaller copy is made.
                this.pickedBitmap = BitmapFactory.decodeStream(inputStream);
                StreamUtils.closeQuietly(inputStream);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int screenW = metrics.widthPixels;
                int screenH = metrics.heightPixels;
                float density = getResources().getDisplayMetrics().density;
                // Fits the pick inside the screen while keeping its aspect ratio. See
                // scaleBitmapToFit for a worked case.
                this.pickedBitmap = scaleBitmapToFit(this.pickedBitmap, screenW, screenH);
                // The crop view is resized and filled only when decoding and scaling produced a
                // bitmap.
                if (this.pickedBitmap != null) {
                    // Sizes the crop view to the scaled bitmap, so the crop area matches the
                    // displayed image pixel for pixel.
                    cropView.getLayoutParams().width = this.pickedBitmap.getWidth();
                    cropView.getLayoutParams().height = this.pickedBitmap.getHeight();
                    cropView.setImageBitmap(this.pickedBitmap);
                    // The overlay is looked up by the cropper library's own view id inside
                    // cropView.
                    CropOverlayView cropOverlayview = cropView.findViewById(com.canhub.cropper.R.id.CropOverlayView);
                    cropOverlayview.setAspectRatioX(screenW);
                    // The crop frame's height ratio is the screen height minus 120 dp. Example: a
                    // 1080 x 2340 screen at density 3 gives a ratio of 1080 : (2340 - 360) = 1080
                    // : 1980.
                    int adjustedH = (int) (screenH - density * 120.0f);
                    cropOverlayview.setAspectRatioY(adjustedH);
                    // The overlay's fixed ratio is set after both ratio values. Then fixed ratio
                    // is turned off on the crop view itself; these two calls are kept in that
                    // order.
                    cropOverlayview.setFixedAspectRatio(true);
                    cropView.setFixedAspectRatio(false);
                }
                // Posts setup case 0 to the current thread's looper, which is the main thread
                // here, after 300 ms.
                new Handler().postDelayed(new EditorSetupRunnable(this, 0), 300L);
            }
        } else if (requestCode == 32 && resultCode == 33) {
            String imagePath = intent.getStringExtra("imagePath");
            // Clears any colour filter left on the preview, so the new background shows in its own
            // colours.
            previewImage.setColorFilter(0);
            Glide.with(this).load(imagePath).apply(ImageOptions.placeholder).into(previewImage);
            overlayPanel.setVisibility(View.INVISIBLE);
            // Only this branch rereads the police files and refreshes the background adapter. The
            // result-36 branch does neither.
            loadPoliceFiles();
            overlayController.refresh();
        } else if (requestCode == 32 && resultCode == 36) {
            String imagePosition = intent.getStringExtra("imagePosition");
            previewImage.setColorFilter(0);
            ImageRequest imgLoadReq = ImageLoaderManager.getInstance().load(imagePosition);
            imgLoadReq.deferred = true;
            imgLoadReq.data.centerInside = true;
            imgLoadReq.into(previewImage);
            overlayPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each back press closes one layer: editPanel first, then overlayPanel. The default back
     * handling runs only when neither panel is visible.
     */
    @Override
    public final void onBackPressed() {
        // Closing editPanel also clears the background tab's highlight: no background colour, a
        // fully transparent filter, and the normal label colour.
        if (editPanel.getVisibility() == View.VISIBLE) {
            editPanel.setVisibility(View.INVISIBLE);
            backgroundIcon.setBackgroundColor(0);
            backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
            backgroundLabel.setTextColor(getColor(2131034204));
        } else if (overlayPanel.getVisibility() == View.VISIBLE) {
            overlayPanel.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. Views and dbHelper must exist before the unlock queries and list
     * building, and the photo must be decoded before the gesture objects and the touch listener
     * are created. Listeners are attached last, once every field they reach is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492898);
        FrameLayout frameLayout = (FrameLayout) findViewById(2131296381);
        LinearLayout adContainer = (LinearLayout) findViewById(2131296732);
        // Loads a banner into the frame and container found just above.
        com.bumptech.glide.AdsHelper.loadBanner(this, frameLayout, adContainer);
        // A dialog with no title and no cancel on back, built here and dismissed in onDestroy if
        // it is still showing.
        this.loadingDialog = new Dialog(this, 2131951972);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(2131492957);
        // The four recycler views are looked up first, so later setup code can use them.
        colorListView = (RecyclerView) findViewById(2131296258);
        fontListView = (RecyclerView) findViewById(2131297051);
        toolRecyclerView = (RecyclerView) findViewById(2131296915);
        colorRecyclerView = (RecyclerView) findViewById(2131296257);
        mainPanel = (RelativeLayout) findViewById(2131296596);
        ImageView backIconTop = (ImageView) findViewById(2131296374);
        backIconTop.setOnClickListener(new ToolbarClickListener(this, 7));
        cardUrls = new ArrayList();
        // Each remote list gets its own new RequestQueue. Volley delivers responses on the main
        // thread after onCreate returns, to the callback objects built here with their case
        // numbers.
        RequestQueue backgroundsRequestQueue = Volley.newRequestQueue(this);
        File storageRoot = StoragePaths.root;
        ExitAdCallback onBgResponse = new ExitAdCallback(this, 26);
        ErrorCallback onBgError = new ErrorCallback(25);
        // The trailing 0 here and 1 on the sticker request are passed to NetworkRequest. Their
        // meaning is not visible in this code.
        NetworkRequest backgroundsRequest = new NetworkRequest("https://content.example/ax_photo_suit_bg/ax_photo_suit_bg.php", onBgResponse, onBgError, 0);
        backgroundsRequestQueue.add(backgroundsRequest);
        // The sticker list is created before its request is queued.
        stickerUrls = new ArrayList();
        RequestQueue stickerRequestQueue = Volley.newRequestQueue(this);
        ResponseListener onStickerResponse = new ResponseListener((Object) this, 20);
        AdLoadCallback onStickerError = new AdLoadCallback(18);
        NetworkRequest stickerRequest = new NetworkRequest("https://media.example/mans_photo_suit/sticker.php", onStickerResponse, onStickerError, 1);
        stickerRequestQueue.add(stickerRequest);
        // Installs a VM policy built with no options, which replaces the process-wide policy that
        // was in effect before.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);
        stickerView = (StickerView) findViewById(2131296279);
        fontToolPanel = (LinearLayout) findViewById(2131296724);
        colorToolPanel = (LinearLayout) findViewById(2131296726);
        leftToolPanel = (LinearLayout) findViewById(2131296723);
        // dbHelper has to be set before loadUnlockPositions, which reads dbHelper.source.
        dbHelper = new SuitHelper(this);
        loadUnlockPositions();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String strDefaultValue = "";
        String string = sharedPreferences.getString("TempValue", strDefaultValue);
        photoView = (ImageView) findViewById(2131296666);
        shadowScroll = (HorizontalScrollView) findViewById(2131296625);
        shadowIconTop = (ImageView) findViewById(2131296378);
        backgroundIcon = (ImageView) findViewById(2131297045);
        shadowIcon = (ImageView) findViewById(2131296349);
        addTextButton = (TextView) findViewById(2131296424);
        addTextButton.setSelected(true);
        previewImage = (ImageView) findViewById(2131296667);
        fontButtonPanel = (RelativeLayout) findViewById(2131296916);
        alignPanel = (RelativeLayout) findViewById(2131296918);
        decorationTab = (RelativeLayout) findViewById(2131296917);
        rotatePanel = (RelativeLayout) findViewById(2131296920);
        spacingPanel = (RelativeLayout) findViewById(2131296919);
        overlayPanel = (RelativeLayout) findViewById(2131296609);
        // The overlay starts hidden, so the first back press can only close editPanel or leave the
        // screen.
        overlayPanel.setVisibility(View.INVISIBLE);
        editPanel = (RelativeLayout) findViewById(2131297052);
        bottomPanel = (RelativeLayout) findViewById(2131296642);
        overlayLabel = (TextView) findViewById(2131296379);
        overlayLabel.setSelected(true);
        backgroundLabel = (TextView) findViewById(2131297046);
        backgroundLabel.setSelected(true);
        shadowLabel = (TextView) findViewById(2131297089);
        shadowLabel.setSelected(true);
        textToolsPanel = (LinearLayout) findViewById(2131296725);
        formatIcon = (ImageView) findViewById(2131296594);
        fontIcon = (ImageView) findViewById(2131296448);
        decorationIcon = (ImageView) findViewById(2131296595);
        addTextIcon = (ImageView) findViewById(2131296970);
        sizeIcon = (ImageView) findViewById(2131296979);
        formatLabel = (TextView) findViewById(2131297078);
        fontLabel = (TextView) findViewById(2131297079);
        decorationLabel = (TextView) findViewById(2131297080);
        addTextLabel = (TextView) findViewById(2131297081);
        sizeLabel = (TextView) findViewById(2131297082);
        // From here on, context refers to this same instance; the dialog and the resource lookups
        // use it.
        context = this;
        ImageEdit2Activity activity = context;
        // Sets up the bottom text-entry dialog completely before storing it in textInputDialog.
        // Back and outside touches dismiss it, and its own listener is attached.
        TextInputDialog inputDialog = new TextInputDialog(activity, 2131951914);
        inputDialog.dismissOnBack = true;
        inputDialog.dismissOnTouch = true;
        DialogListener dialogListener = new DialogListener(inputDialog);
        inputDialog.dialogListener = dialogListener;
        // The dialog's behaviour state is set right after the listener is attached, before the
        // content view is inflated.
        inputDialog.getBehavior().setState(1);
        // Reads one boolean attribute from the dialog's theme, defaulting to false when the
        // attribute is absent.
        inputDialog.hasLightStatus = inputDialog.getContext().getTheme().obtainStyledAttributes(new int[]{2130903532}).getBoolean(0, false);
        inputDialog.setContentView(2131492954);
        ImageButton backButton = (ImageButton) inputDialog.findViewById(2131296434);
        inputDialog.backButton = backButton;
        ImageButton sendButton = (ImageButton) inputDialog.findViewById(2131296976);
        inputDialog.sendButton = sendButton;
        EditText textInputField = (EditText) inputDialog.findViewById(2131297083);
        inputDialog.inputField = textInputField;
        inputDialog.getWindow().setSoftInputMode(4);
        Context winContext = inputDialog.getContext();
        Object windowService = winContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = (InputMethodManager) windowService;
        inputDialog.inputMethodManager = imm;
        View decorTextView = inputDialog.inputField;
        IBinder tokenBinder = decorTextView.getApplicationWindowToken();
        // Toggles the soft keyboard through the input field's window token. The field then takes
        // focus, gets a focus listener, and takes focus again.
        inputDialog.inputMethodManager.toggleSoftInputFromWindow(tokenBinder, 2, 0);
        inputDialog.inputField.requestFocus();
        inputDialog.inputField.setOnFocusChangeListener(new TextFocusListener(inputDialog, 0));
        inputDialog.inputField.requestFocus();
        inputDialog.inputField.setPressed(true);
        EditText inputField2 = inputDialog.inputField;
        // Puts the caret at the end of any text already in the field.
        int textLength = inputField2.getText().length();
        inputField2.setSelection(textLength);
        // The send and back buttons share one listener class, told apart by case 0 and case 1.
        inputDialog.sendButton.setOnClickListener(new TextClickListener(inputDialog, 0));
        inputDialog.backButton.setOnClickListener(new TextClickListener(inputDialog, 1));
        String hintText = "Add Text.........";
        inputDialog.inputField.setHint(hintText);
        // The dialog is stored only once it is fully configured, so other code never sees one that
        // is half set up.
        textInputDialog = inputDialog;
        sizePanel = (RelativeLayout) findViewById(2131296921);
        shadowPanel = (RelativeLayout) findViewById(2131296922);
        sizeSeekBar = (SeekBar) findViewById(2131297085);
        shadowSeekBar = (SeekBar) findViewById(2131296971);
        fontPanel = (HorizontalScrollView) findViewById(2131296479);
        shadowColorPanel = (HorizontalScrollView) findViewById(2131296999);
        formatPanel = (LinearLayout) findViewById(2131296598);
        // shadowColorButton and colorButton start as real buttons from the two colour rows.
        // applyShadowColor and applycolor clear their background as the previous highlight.
        this.shadowColorButton = (CircleButton) findViewById(2131296980);
        colorButton = (CircleButton) findViewById(2131296469);
        shadowColorButton.setBackgroundColor(0);
        colorButton.setBackgroundColor(0);
        new ArrayList();
        imageUrls = new ArrayList();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // The URI of the photo to edit, passed by the screen that opened this one.
        eraseImageUri = Uri.parse(getIntent().getStringExtra("Erase_image"));
        InputStream openStream;
        // An open failure leaves the stream null. Decoding then returns null and the screen
        // finishes further down.
        try {
            openStream = getContentResolver().openInputStream(eraseImageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            openStream = null;
        }
        // Decoded once, then closed quietly whether or not decoding succeeded.
        Bitmap decoded = BitmapFactory.decodeStream(openStream);
        StreamUtils.closeQuietly(openStream);
        // Both fields point to the decoded bitmap until the scaled copy replaces workingBitmap.
        workingBitmap = decoded;
        originalBitmap = decoded;
        if (decoded != null) {
            // Example: a 3000 x 4000 decode on a 1080 x 2340 screen scales by 0.36 to 1080 x 1440.
            workingBitmap = scaleBitmapToFit(decoded, screenWidth, screenHeight);
            // The view gets the bitmap only when scaling produced a non-empty one.
            if (workingBitmap != null && workingBitmap.getWidth() > 0) {
                photoView.setImageBitmap(workingBitmap);
            }
        }
        // finish() does not stop onCreate, so the rest of this method still runs. The gesture
        // objects and the photo's touch listener are skipped while workingBitmap is null, which
        // means onTouch is never reached in that case.
        if (workingBitmap == null) {
            super.finish();
        }
        int layoutW = screenWidth;
        int layoutH = screenHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutW, layoutH);
        int alignMode = 13;
        int gravity = -1;
        layoutParams.addRule(alignMode, gravity);
        // Everything in this block depends on a decoded bitmap: the starting matrix, the touch
        // listener and all four gesture objects.
        if (workingBitmap != null) {
            int imgW = workingBitmap.getWidth();
            int imgH = workingBitmap.getHeight();
            // The starting matrix scales by scaleFactor (1) and translates so the bitmap centre
            // lands on the focus point.
            Matrix matrix = this.imageMatrix;
            matrix.reset();
            float widthF = imgW;
            // The focus starts at the bitmap's own centre. Example: 1080 x 1440 gives a focus of
            // (540, 720) and a translation of 540 - 1080*1/2 = 0 on x and 720 - 720 = 0 on y.
            this.focusX = widthF / 2.0f;
            float heightF = imgH;
            focusY = heightF / 2.0f;
            ImageView imageView2 = (ImageView) findViewById(2131296666);
            imageView2.setOnTouchListener(this);
            imageWidth = imgW;
            imageHeight = imgH;
            float scale = scaleFactor;
            // With scaleFactor 1, these offsets equal the focus, so the logged "New x" and "New Y"
            // both come out 0.
            focusOffsetX = widthF * scale / 2.0f;
            focusOffsetY = heightF * scale / 2.0f;
            matrix.reset();
            float scale2 = scaleFactor;
            // No rotation is applied at start; rotationAngle is 0 until a gesture handler changes
            // it.
            matrix.postScale(scale2, scale2);
            float scale3 = scaleFactor;
            float finalMoveX = focusX - imageWidth * scale3 / 2.0f;
            float finalMoveY = focusY - imageHeight * scale3 / 2.0f;
            matrix.postTranslate(finalMoveX, finalMoveY);
            imageView2.setImageMatrix(matrix);
            // Prints the starting focus and the top-left corner it implies to standard output.
            StringBuilder sb = DebugLog.start("MFocus x:");
            sb.append(focusX);
            sb.append("MFocus y:");
            sb.append(focusY);
            sb.append("New x");
            sb.append(focusX - focusOffsetX);
            sb.append("New Y:");
            sb.append(focusY - focusOffsetY);
            System.out.println(sb);
            // Each detector gets this activity. The move and rotate wrappers also get a helper
            // object created with case 0.
            ScaleListener scaleListener = new ScaleListener(this, 2);
            scaleDetector = new ScaleGestureDetector(this, scaleListener);
            RotationAdjuster offsetAdjuster = new RotationAdjuster(this, 0);
            moveHandler = new GestureDelta(this, offsetAdjuster);
            rotationHandler = new GestureHelper(new PanGestureHandler(this, 0));
            NoOpGestureListener noOpGestureListener = new NoOpGestureListener();
            touchHandler = new GestureEvent(this, noOpGestureListener);
        }
        // The font tab label starts hidden.
        fontLabel.setVisibility(View.INVISIBLE);
        cropView = (CropImageView) findViewById(2131296262);
        // Needs unlockPositionsList to be filled already; loadUnlockPositions ran earlier in
        // onCreate.
        loadUnlockImageUrls();
        int idx = 0;
        // Unlocked URLs come first in backgroundPaths, so they appear before the bundled
        // backgrounds.
        while (idx < unlockImageUrlsList.size()) {
            String urlItem = (String) unlockImageUrlsList.get(idx);
            backgroundPaths.add(urlItem);
            idx++;
        }
        // Adds back_1 to back_40 by name. A name with no drawable gets id 0 from getIdentifier and
        // still adds an entry.
        for (int fileIndex = 1; fileIndex <= 40; fileIndex++) {
            int resIdx = context.getResources().getIdentifier("back_" + fileIndex, "drawable", context.getPackageName());
            backgroundPaths.add(resourceUri(resIdx));
        }
        // Ten more drawable URIs go into a separate list, independence_bg_1 to 10.
        for (int fileIndex = 1; fileIndex <= 10; fileIndex++) {
            int bgResId = context.getResources().getIdentifier("independance_bg_" + fileIndex, "drawable", context.getPackageName());
            independenceBgList.add(resourceUri(bgResId));
        }
        // Fills policeNames and policeLabels before the setup runnable runs.
        loadPoliceFiles();
        // onCreate runs on the UI thread, so runOnUiThread executes setup case 1 immediately
        // instead of queuing it.
        runOnUiThread(new EditorSetupRunnable(this, 1));
        // Each tab and button shares ToolbarClickListener, told apart by a case number. Across
        // this screen the numbers 0 to 14 are each used once.
        fontToolPanel.setOnClickListener(new ToolbarClickListener(this, 8));
        colorToolPanel.setOnClickListener(new ToolbarClickListener(this, 9));
        leftToolPanel.setOnClickListener(new ToolbarClickListener(this, 10));
        // instance is published here, once every field used by the listeners set below it has been
        // assigned.
        instance = this;
        fontButtonPanel.setOnClickListener(new ToolbarClickListener(this, 11));
        alignPanel.setOnClickListener(new ToolbarClickListener(this, 12));
        rotatePanel.setOnClickListener(new ToolbarClickListener(this, 13));
        decorationTab.setOnClickListener(new ToolbarClickListener(this, 14));
        shadowSeekBar.setOnSeekBarChangeListener(new TextStyleSeekBarListener(this, 1));
        sizeSeekBar.setOnSeekBarChangeListener(new TextStyleSeekBarListener(this, 0));
        spacingPanel.setOnClickListener(new ToolbarClickListener(this, 0));
        rightAlignIcon = (ImageView) findViewById(2131296930);
        leftAlignIcon = (ImageView) findViewById(2131296714);
        centerAlignIcon = (ImageView) findViewById(2131296442);
        boldIcon = (ImageView) findViewById(2131296397);
        underlineIcon = (ImageView) findViewById(2131297170);
        // The alignment, bold and underline buttons use cases 1 to 5. The same view ids are
        // handled by apply_format.
        rightAlignIcon.setOnClickListener(new ToolbarClickListener(this, 1));
        leftAlignIcon.setOnClickListener(new ToolbarClickListener(this, 2));
        centerAlignIcon.setOnClickListener(new ToolbarClickListener(this, 3));
        boldIcon.setOnClickListener(new ToolbarClickListener(this, 4));
        underlineIcon.setOnClickListener(new ToolbarClickListener(this, 5));
        // Each font button previews its own font. The same id-to-asset pairs are used by
        // applyFonts when the button is pressed. createFromAsset throws a RuntimeException if an
        // asset is missing.
        Button algerGlyph = (Button) findViewById(2131296411);
        Typeface alger = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
        algerGlyph.setTypeface(alger);
        Button arialGlyph = (Button) findViewById(2131296413);
        Typeface arial = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
        arialGlyph.setTypeface(arial);
        Button arizoniaGlyph = (Button) findViewById(2131296414);
        String arizoniaStr = "fonts/arizonia_regular_0.ttf";
        Typeface arizonia = Typeface.createFromAsset(getAssets(), arizoniaStr);
        arizoniaGlyph.setTypeface(arizonia);
        Button backGlyph = (Button) findViewById(2131296415);
        String backStr = "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF";
        Typeface backFont = Typeface.createFromAsset(getAssets(), backStr);
        backGlyph.setTypeface(backFont);
        Button bellGlyph = (Button) findViewById(2131296416);
        Typeface bell = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
        bellGlyph.setTypeface(bell);
        Button bellBGlyph = (Button) findViewById(2131296417);
        Typeface bellB = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
        bellBGlyph.setTypeface(bellB);
        Button bellIGlyph = (Button) findViewById(2131296418);
        Typeface bellI = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
        bellIGlyph.setTypeface(bellI);
        Button bernGlyph = (Button) findViewById(2131296419);
        Typeface bernhc = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
        bernGlyph.setTypeface(bernhc);
        Button broadwayGlyph = (Button) findViewById(2131296420);
        Typeface broadway = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
        broadwayGlyph.setTypeface(broadway);
        Button panelBrush = (Button) findViewById(2131296412);
        Typeface brushsci = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
        panelBrush.setTypeface(brushsci);
        // The add-text button uses case 6. It is wired last, after the font buttons.
        addTextButton.setOnClickListener(new ToolbarClickListener(this, 6));
    }

    /**
     * Frees every bitmap, clears the path lists and the cache directory, empties one layout, then
     * calls super and dismisses the loading dialog if it is still showing.
     */
    @Override
    public final void onDestroy() {
        // Each bitmap is recycled and its field nulled, so any later access finds null instead of
        // a recycled bitmap.
        Bitmap originBitmap = originalBitmap;
        if (originBitmap != null) {
            originBitmap.recycle();
            originalBitmap = null;
        }
        originBitmap = workingBitmap;
        if (originBitmap != null) {
            originBitmap.recycle();
            workingBitmap = null;
        }
        originBitmap = pickedBitmap;
        if (originBitmap != null) {
            originBitmap.recycle();
            pickedBitmap = null;
        }
        // independenceBgList and the police lists are not cleared here.
        this.backgroundPaths.clear();
        this.unlockImageUrlsList.clear();
        this.unlockPositionsList.clear();
        // These calls only ask the VM to run finalizers and collect garbage; neither is guaranteed
        // to free anything right away.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Cache cleanup errors are swallowed, so a failed delete cannot stop destruction.
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }
        ((RelativeLayout) findViewById(2131296641)).removeAllViews();
        // The dialog is dismissed after super.onDestroy, and only if it still exists and is
        // showing.
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Rebuilds backgroundPaths from scratch, because the unlock table may have changed while the
     * screen was stopped. The police list and setup case 1 are also rerun.
     */
    @Override
    public final void onRestart() {
        // Clearing first keeps a second restart from appending duplicates.
        this.backgroundPaths.clear();
        // Positions must be reread before loadUnlockImageUrls, which walks unlockPositionsList.
        loadUnlockPositions();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String strDefaultValue = "";
        String string = sharedPreferences.getString("TempValue", strDefaultValue);
        // The same order as in onCreate: unlocked URLs first, then back_1 to back_40. The ten
        // independance_bg entries are not rebuilt.
        loadUnlockImageUrls();
        int idx = 0;
        while (idx < unlockImageUrlsList.size()) {
            String targetUrl = (String) unlockImageUrlsList.get(idx);
            backgroundPaths.add(targetUrl);
            idx++;
        }
        for (idx = 1; idx <= 40; idx++) {
            int candidateId = context.getResources().getIdentifier("back_" + idx, "drawable", context.getPackageName());
            backgroundPaths.add(resourceUri(candidateId));
        }
        // Police names and labels are cleared and reread from storage.
        loadPoliceFiles();
        Runnable setupRunnable = new EditorSetupRunnable(this, 1);
        runOnUiThread(setupRunnable);
        // The overlay panel is hidden again whenever the screen comes back.
        overlayPanel.setVisibility(View.INVISIBLE);
        // super.onRestart runs last, after all lists are rebuilt.
        super.onRestart();
    }

    /**
     * Restores the URI stored under "picUri" by onSaveInstanceState. It is null if none was saved.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedPicUri = (Uri) savedInstanceState.getParcelable("picUri");
    }

    /**
     * On every resume, the sticker view's controls are hidden and it is redrawn.
     */
    @Override
    public final void onResume() {
        super.onResume();
        StickerView sticker = stickerView;
        sticker.showControls = false;
        sticker.invalidate();
    }

    /**
     * Stores savedPicUri, which may be null, so onRestoreInstanceState can read it back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", savedPicUri);
    }

    /**
     * Reads the "TempValue" preference with an empty default and restores the overlay tab's
     * highlight when its panel is still visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String strDefaultValue = "";
        String string = sharedPreferences.getString("TempValue", strDefaultValue);
        // If the overlay panel is still open on return, shadowIconTop and overlayLabel take the
        // selected colour again.
        if (overlayPanel.getVisibility() == View.VISIBLE) {
            shadowIconTop.setBackgroundColor(0);
            int colorVal = getColor(2131034932);
            shadowIconTop.setColorFilter(colorVal);
            overlayLabel.setTextColor(getColor(2131034932));
        }
    }

    /**
     * Deletes the whole cache directory each time the screen stops, ignoring any failure, then
     * asks several times for finalization and garbage collection.
     */
    @Override
    public final void onStop() {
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

    /**
     * Every touch on the photo first closes all tool panels and removes their highlights. It then
     * feeds the event to the scale, move, rotate and general detectors, in that order, and
     * rebuilds imageMatrix from the current fields.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // editPanel, overlayPanel and textToolsPanel are set to GONE; the other panels are set to
        // INVISIBLE.
        editPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        textToolsPanel.setVisibility(View.GONE);
        shadowPanel.setVisibility(View.INVISIBLE);
        sizePanel.setVisibility(View.INVISIBLE);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        // Looks up the same view id that onCreate stores in mainPanel and hides it.
        findViewById(2131296596).setVisibility(4);
        shadowColorPanel.setVisibility(View.INVISIBLE);
        fontPanel.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(4);
        formatPanel.setVisibility(View.INVISIBLE);
        shadowIconTop.setColorFilter(Color.parseColor("#00ffffff"));
        backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
        overlayLabel.setTextColor(getColor(2131034204));
        backgroundLabel.setTextColor(getColor(2131034204));
        // The view is cast to ImageView because only the photo view gets this listener.
        ImageView imageView = (ImageView) v;
        // All four detectors see every event. Changes they make to the scale, angle or focus
        // fields show up in the matrix built below on the same event.
        scaleDetector.onTouchEvent(event);
        moveHandler.onTouchEvent(event);
        rotationHandler.onTouchEvent(event);
        touchHandler.onTouchEvent(event);
        // When a text control exists, its handles are hidden and every text-tool icon, label and
        // colour button goes back to its unselected look.
        ControlItem controlItem = controlView;
        if (controlItem != null) {
            controlItem.setControlItemsHidden(true);
            shadowIcon.setBackgroundColor(0);
            shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
            shadowLabel.setTextColor(getColor(2131034204));
            sizeIcon.setBackgroundColor(0);
            sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
            sizeLabel.setTextColor(getColor(2131034204));
            fontIcon.setBackgroundColor(0);
            fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
            fontLabel.setTextColor(getColor(2131034204));
            decorationIcon.setBackgroundColor(0);
            decorationIcon.setColorFilter(Color.parseColor("#00ffffff"));
            decorationLabel.setTextColor(getColor(2131034204));
            addTextIcon.setBackgroundColor(0);
            addTextIcon.setColorFilter(Color.parseColor("#00ffffff"));
            addTextLabel.setTextColor(getColor(2131034204));
            formatIcon.setBackgroundColor(0);
            formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
            formatLabel.setTextColor(getColor(2131034204));
            rightAlignIcon.setColorFilter(getColor(2131034204));
            centerAlignIcon.setColorFilter(getColor(2131034204));
            leftAlignIcon.setColorFilter(getColor(2131034204));
            boldIcon.setColorFilter(getColor(2131034204));
            underlineIcon.setColorFilter(getColor(2131034204));
            shadowColorButton.setBackgroundColor(0);
            colorButton.setBackgroundColor(0);
        }
        // The matrix is built in three steps: scale, rotate about the centre of the scaled image,
        // then translate that centre onto the focus point.
        float startScale = scaleFactor;
        Matrix matrix = this.imageMatrix;
        matrix.reset();
        float scale2 = scaleFactor;
        matrix.postScale(scale2, scale2);
        // Example: a 1000 x 800 image at scale 2 with an angle of 90 rotates about (1000, 800) in
        // scaled space.
        matrix.postRotate(rotationAngle, imageWidth * startScale / 2.0f, imageHeight * startScale / 2.0f);
        float scale3 = scaleFactor;
        // Continuing the example with focus (500, 400): the shift is (500 - 1000, 400 - 800) =
        // (-500, -400), so the image centre lands at (500, 400).
        float shiftX = focusX - imageWidth * scale3 / 2.0f;
        float shiftY = focusY - imageHeight * scale3 / 2.0f;
        matrix.postTranslate(shiftX, shiftY);
        // The matrix is applied to the view that was touched.
        imageView.setImageMatrix(matrix);
        // Returning true keeps the rest of the gesture coming to this listener, so multi-touch
        // scale and rotate see every event.
        return true;
    }

    /**
     * Deletes depth-first and returns true only when the path and everything under it were
     * removed. Example: cache/a/b.txt deletes b.txt, then a, then cache. A null path, or one that
     * is neither a directory nor a file, returns false.
     */
    public final boolean deleteRecursively(File path) {
        // A directory's children must all be removed first, because File.delete fails on a
        // directory that is not empty.
        if (path != null && path.isDirectory()) {
            String[] fileList = path.list();
            // Children are visited in the order File.list returns them.
            for (String element : fileList) {
                File subItem = new File(path, element);
                // The first failed child stops the walk. Entries not yet visited, and the
                // directory itself, are left in place.
                if (!deleteRecursively(subItem)) {
                    return false;
                }
            }
            // Removes the now-empty directory, so the cache directory passed in from the lifecycle
            // callbacks is removed as well.
            return path.delete();
        }
        // A plain file is deleted directly, and the result of that delete is returned.
        if (path != null && path.isFile()) {
            return path.delete();
        }
        return false;
    }

    /**
     * Rebuilds policeNames and policeLabels from the "Police" folder, keeping only entries whose
     * path contains "police_". Both lists stay empty when the folder is missing.
     */
    public final void loadPoliceFiles() {
        this.policeNames.clear();
        this.policeLabels.clear();
        String matSegment = "/Police/";
        File sandboxDir;
        // On KITKAT and older, the folder is read from the shared external storage root; on newer
        // versions, from the app's own external files folder.
        if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
            File extRoot = Environment.getExternalStorageDirectory();
            String pathStr = extRoot.getPath();
            sandboxDir = new File(pathStr + matSegment);
        } else {
            File extDir = getExternalFilesDir(null);
            String pathStr = extDir.getAbsolutePath();
            sandboxDir = new File(pathStr + matSegment);
        }
        // With no folder, both lists stay empty after clearing, and policeFiles keeps its earlier
        // value.
        if (sandboxDir.isDirectory()) {
            File[] filesArray = sandboxDir.listFiles();
            // The array stored in the field is sorted in place, so policeFiles keeps the sorted
            // order.
            this.policeFiles = filesArray;
            // The order comes from FileNameComparator case 6.
            Comparator alphabeticOrder = new FileNameComparator(6);
            Arrays.sort(filesArray, alphabeticOrder);
            int idx = 0;
            // Every file is looked at in turn; those whose path holds "police_" are listed.
            while (idx < policeFiles.length) {
                currentPolicePath = policeFiles[idx].getAbsolutePath();
                String policePath = currentPolicePath;
                // The name is the file's own name; the label is cut at fixed offsets of that name
                if (policePath.contains("sdcard0")) {
                    if (policePath.contains("police_")) {
                        policeNames.add(policeFiles[idx].getName());
                        // Example: "police_12.ttf" gives characters 7 to 8, "12", so the label is
                        // 12. "police_5.ttf" gives "5.", and removing the dot leaves 5.
                        String label = policeFiles[idx].getName().substring(7, 9);
                        policeLabels.add(label.replace(".", ""));
                    }
                } else if (policePath.contains("police_")) {
                    policeNames.add(policeFiles[idx].getName());
                    String label = policeFiles[idx].getName().substring(7, 9);
                    policeLabels.add(label.replace(".", ""));
                }
                idx++;
            }
        }
    }

    /**
     * Scales uniformly by the smaller of the width and height ratios, so the result fits inside
     * maxWidth x maxHeight with the same aspect ratio. Small images are scaled up as well. A null
     * input returns null.
     */
    public final Bitmap scaleBitmapToFit(Bitmap originalBitmap, int maxWidth, int maxHeight) {
        if (originalBitmap == null) {
            return null;
        }
        int origW = originalBitmap.getWidth();
        int origH = originalBitmap.getHeight();
        float finalW = maxWidth;
        float finalH = maxHeight;
        // When the size already matches exactly, the target stays at maxWidth x maxHeight and no
        // ratio is computed.
        if (origH != maxHeight || origW != maxWidth) {
            float widthRatio = (float) maxWidth / origW;
            float heightRatio = (float) maxHeight / origH;
            // Example: 500 x 500 into 1080 x 2340 gives ratios of 2.16 and 4.68. 2.16 is used,
            // giving 1080 x 1080.
            float targetScale = widthRatio < heightRatio ? widthRatio : heightRatio;
            finalH = origH * targetScale;
            finalW = origW * targetScale;
        }
        // The float sizes are cut to int. Filtering is on, for smoother scaling. When the size
        // does not change, createScaledBitmap can return the source bitmap itself.
        return Bitmap.createScaledBitmap(originalBitmap, (int) finalW, (int) finalH, true);
    }

    /**
     * Replaces unlockPositionsList with every unlockpos in LockBGImage, in query order. dbHelper
     * must already be set, and the readable database is stored in its target field.
     */
    public final void loadUnlockPositions() {
        this.unlockPositionsList.clear();
        SuitHelper dbManager = dbHelper;
        // source is cast to ImageDbHelper to open the database for reading.
        ImageDbHelper dbHelperObj = (ImageDbHelper) dbManager.source;
        SQLiteDatabase dbReader = dbHelperObj.getReadableDatabase();
        // target is overwritten with the readable database each time this runs.
        dbManager.target = dbReader;
        String sqlQuery = "select unlockpos from LockBGImage";
        // No WHERE clause, so every row's position is read, duplicates included.
        this.cursor = dbReader.rawQuery(sqlQuery, null);
        while (cursor.moveToNext()) {
            int posValue = cursor.getInt(0);
            unlockPositionsList.add(Integer.valueOf(posValue));
        }
        // The cursor is closed once all rows are read.
        this.cursor.close();
    }

    /**
     * For each position in unlockPositionsList, in order, adds every img_url whose unlockpos
     * matches. A position that appears twice adds its URLs twice, and a position with no row adds
     * nothing. The list is cleared first.
     */
    public final void loadUnlockImageUrls() {
        this.unlockImageUrlsList.clear();
        // Depends on loadUnlockPositions having run; with an empty position list, nothing is
        // queried.
        for (int k = 0; k < unlockPositionsList.size(); k++) {
            SuitHelper mgrHelper = dbHelper;
            int currentPos = (Integer) unlockPositionsList.get(k);
            ImageDbHelper innerHelper = (ImageDbHelper) mgrHelper.source;
            SQLiteDatabase readabledatabase = innerHelper.getReadableDatabase();
            mgrHelper.target = readabledatabase;
            // The position is written into the SQL text inside quotes. Example: position 3 gives
            // "... where  unlockpos  = '3'".
            String queryFormat = "select  img_url from LockBGImage where  unlockpos  = '" + currentPos + "'";
            this.cursor = readabledatabase.rawQuery(queryFormat, null);
            // Every matching row is added, so one position can contribute several URLs.
            while (cursor.moveToNext()) {
                String imageUrl = cursor.getString(0);
                unlockImageUrlsList.add(imageUrl);
            }
            this.cursor.close();
        }
    }

    /**
     * Maps a font button id to an asset path, creates that typeface, stores it as currentTypeface
     * and applies it to controlView's text in NORMAL style. Any other id returns with nothing
     * changed.
     */
    public void applyFonts(View view) {
        AssetManager assetManager;
        String fontLocation;
        // The ids and asset paths here are the same pairs whose previews onCreate sets up.
        switch (view.getId()) {
            case 2131296411: {
                assetManager = getAssets();
                fontLocation = "fonts/ALGER.TTF";
                break;
            }
            case 2131296412: {
                // Brush
                assetManager = getAssets();
                fontLocation = "fonts/brushsci.TTF";
                break;
            }
            case 2131296413: {
                assetManager = getAssets();
                fontLocation = "fonts/arialbd.ttf";
                break;
            }
            case 2131296414: {
                assetManager = getAssets();
                fontLocation = "fonts/arizonia_regular_0.ttf";
                break;
            }
            case 2131296415: {
                assetManager = getAssets();
                fontLocation = "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF";
                break;
            }
            case 2131296416: {
                // BELL
                assetManager = getAssets();
                fontLocation = "fonts/BELL.TTF";
                break;
            }
            case 2131296417: {
                // BELLB
                assetManager = getAssets();
                fontLocation = "fonts/BELLB.TTF";
                break;
            }
            case 2131296418: {
                // BELLI
                assetManager = getAssets();
                fontLocation = "fonts/BELLI.TTF";
                break;
            }
            case 2131296419: {
                // Bernhc
                assetManager = getAssets();
                fontLocation = "fonts/bernhc.TTF";
                break;
            }
            case 2131296420: {
                // Broadway
                assetManager = getAssets();
                fontLocation = "fonts/broadw.TTF";
                break;
            }
            // For an unknown id, the method returns before currentTypeface changes.
            default:
                return;
        }
        // A new Typeface object is created on every press, so the bold check in apply_format
        // matches only after this call has stored it.
        Typeface typeface = Typeface.createFromAsset(assetManager, fontLocation);
        // Storing the new face here is what makes the next bold press in apply_format go to the
        // BOLD branch.
        currentTypeface = typeface;
        ControlView view2 = controlView;
        int textStyle = Typeface.NORMAL;
        // NORMAL is applied, so choosing a font also clears any bold set before.
        view2.textView.setTypeface(typeface, textStyle);
    }

    /**
     * Does nothing while controlView is null. For each known id it resets the control, applies
     * that shadow colour with the current shadowRadius, clears the highlight on the previously
     * picked button and highlights the new one. An unknown id returns before any highlight
     * changes.
     */
    public void applyShadowColor(View view) {
        if (controlView != null) {
            int selectedId = view.getId();
            // The switch keeps the pressed view's id, which is used again to find the button to
            // highlight.
            switch (selectedId) {
                case 2131296980:
                    // resetState runs before setShadow in every case.
                    controlView.resetState();
                    // Color.argb with alpha 255 gives an opaque colour, here 0xFFB0171F.
                    int shadowColor = Color.argb(255, 176, 23, 31);
                    int shadowRadiusVal = shadowRadius;
                    controlView.setShadow(shadowColor, shadowRadiusVal);
                    // shadowColorButton still refers to the button picked last time, so this
                    // clears its highlight before the field is pointed at the new button below.
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296981:
                    controlView.resetState();
                    int brownColor = Color.argb(255, 198, 113, 113);
                    int brownRadius = shadowRadius;
                    controlView.setShadow(brownColor, brownRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296982: // orange
                    controlView.resetState();
                    // Example: argb(255, 255, 165, 0) is 0xFFFFA500.
                    int liteOrange = Color.argb(255, 255, 165, 0);
                    int orangeRadius = shadowRadius;
                    controlView.setShadow(liteOrange, orangeRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296983:
                    controlView.resetState();
                    String hexGreen = "#2e9f83";
                    // parseColor on a six-digit hex string gives full alpha, so "#2e9f83" becomes
                    // 0xFF2E9F83.
                    int liteGreen = Color.parseColor(hexGreen);
                    int greenRadius = shadowRadius;
                    controlView.setShadow(liteGreen, greenRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296984:
                    controlView.resetState();
                    String hexArmy = "#666633";
                    int armyColor = Color.parseColor(hexArmy);
                    int armyRadius = shadowRadius;
                    controlView.setShadow(armyColor, armyRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296985:
                    controlView.resetState();
                    String hexPeel = "#ffcc66";
                    int orangePeelColor = Color.parseColor(hexPeel);
                    int peelRadius = shadowRadius;
                    controlView.setShadow(orangePeelColor, peelRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296986:
                    controlView.resetState();
                    String hexClaw = "#006699";
                    int clawColor = Color.parseColor(hexClaw);
                    int clawRadius = shadowRadius;
                    controlView.setShadow(clawColor, clawRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296987:
                    controlView.resetState();
                    String hexLiteRed = "#f58996";
                    int literRed = Color.parseColor(hexLiteRed);
                    int literRadius = shadowRadius;
                    controlView.setShadow(literRed, literRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296988:
                    controlView.resetState();
                    String hexArmyRed = "#900c3e";
                    int armyRedColor = Color.parseColor(hexArmyRed);
                    int armyRedRadius = shadowRadius;
                    controlView.setShadow(armyRedColor, armyRedRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296989: // white
                    controlView.resetState();
                    String hexVanilla = "#FFFFFF";
                    int vanilla = Color.parseColor(hexVanilla);
                    int vanillaRadius = shadowRadius;
                    controlView.setShadow(vanilla, vanillaRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296990: // black
                    controlView.resetState();
                    String hexBlack = "#000000";
                    int inkBlack = Color.parseColor(hexBlack);
                    int inkRadius = shadowRadius;
                    controlView.setShadow(inkBlack, inkRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296991: // yellow
                    controlView.resetState();
                    int yellow = Color.argb(255, 255, 255, 0);
                    int yellowRadius = shadowRadius;
                    controlView.setShadow(yellow, yellowRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296992: // red
                    controlView.resetState();
                    int red = Color.argb(255, 255, 0, 0);
                    int redRadius = shadowRadius;
                    controlView.setShadow(red, redRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296993: // cyan
                    controlView.resetState();
                    int cyan = Color.argb(255, 0, 255, 255);
                    int cyanRadius = shadowRadius;
                    controlView.setShadow(cyan, cyanRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296994:
                    controlView.resetState();
                    String hexDarkBlue = "#1A37DF";
                    int darkBlue = Color.parseColor(hexDarkBlue);
                    int blueRadius = shadowRadius;
                    controlView.setShadow(darkBlue, blueRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296995: // magenta
                    controlView.resetState();
                    int magenta = Color.argb(255, 255, 0, 255);
                    int magentaRadius = shadowRadius;
                    controlView.setShadow(magenta, magentaRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296996: // purple
                    controlView.resetState();
                    int purple = Color.argb(255, 142, 56, 142);
                    int purpleRadius = shadowRadius;
                    controlView.setShadow(purple, purpleRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296997:
                    controlView.resetState();
                    int blue = Color.argb(255, 113, 113, 198);
                    int blueRadius2 = shadowRadius;
                    controlView.setShadow(blue, blueRadius2);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                case 2131296998:
                    controlView.resetState();
                    int yellowGreen = Color.argb(255, 142, 142, 56);
                    int yellowGreenRadius = shadowRadius;
                    controlView.setShadow(yellowGreen, yellowGreenRadius);
                    shadowColorButton.setBackgroundColor(0);
                    break;
                // For an unknown id, the previous highlight is left unchanged.
                default:
                    return;
            }
            // Highlight the button that was picked
            shadowColorButton = (CircleButton) findViewById(selectedId);
            // The same selector resource marks the chosen button in applycolor.
            int selectorId = 2131165630;
            shadowColorButton.setBackgroundResource(selectorId);
        }
    }

    /**
     * Does nothing while controlView is null. The alignment buttons pass a value to
     * setText_Allignment, bold switches between BOLD and NORMAL on currentTypeface, and underline
     * flips one paint flag. Any other id does nothing.
     */
    public void apply_format(View view) {
        if (controlView != null) {
            switch (view.getId()) {
                case 2131296930: { // right
                    // The right, left and centre buttons pass 5, 3 and 17 to setText_Allignment.
                    controlView.setText_Allignment(5);
                    break;
                }
                case 2131296714: {  // left
                    controlView.setText_Allignment(3);
                    break;
                }
                case 2131296442: { // center
                    controlView.setText_Allignment(17);
                    break;
                }
                case 2131296397: { // bold
                    Typeface getType = controlView.getFontType();
                    // The check compares object references. After applyFonts, the typeface
                    // controlView reports must be the same object as currentTypeface for this
                    // press to make the text bold.
                    if (getType == currentTypeface) {
                        boldIcon.setColorFilter(getColor(2131034932));
                        ControlView oCv = controlView;
                        // The BOLD style is applied to currentTypeface, not to whatever typeface
                        // the view currently has.
                        Typeface bold = currentTypeface;
                        int boldStyle = Typeface.BOLD;
                        oCv.textView.setTypeface(bold, boldStyle);
                    } else {
                        // The other branch goes back to NORMAL and removes the icon's highlight,
                        // so presses alternate between the two states only as long as the
                        // reference check alternates.
                        controlView.textView.setTypeface(currentTypeface, Typeface.NORMAL);
                        boldIcon.setColorFilter(getColor(2131034204));
                    }
                    break;
                }
                case 2131297170: { // underline
                    // While isLocked is true, presses do nothing. A null textView is also skipped.
                    if (!isLocked) {
                        ControlView getcv = controlView;
                        if (getcv.textView != null) {
                            // Only the underline bit flips; anti-aliasing and the other flags stay.
                            getcv.textView.setPaintFlags(getcv.textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing while controlView is null. For each known id it resets the control, sets the
     * text colour, clears the previously highlighted colour button and highlights the pressed one.
     */
    public void applycolor(View view) {
        if (controlView != null) {
            // The switch keeps the pressed view's id, which is used again to find the button to
            // highlight.
            int selectedId = view.getId();
            switch (selectedId) {
                case 2131296460: {
                    // resetState runs before setTextColor in every case.
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 198, 113, 113));
                    // colorButton still points to the last highlighted button here, so this clears
                    // its background before it is reassigned below.
                    colorButton.setBackgroundColor(0);
                    break;
                }
                case 2131296461: { // orange
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 255, 165, 0));
                    colorButton.setBackgroundColor(0);
                    break;
                }
                case 2131296462:
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#2e9f83"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296463:
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#666633"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296464:
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#ffcc66"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296465:
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#006699"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296466:
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#f58996"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296467:
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#900c3e"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296468: // white
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#FFFFFF"));
                    colorButton.setBackgroundColor(0);
                    break;
                // This id is the one onCreate stores in colorButton, so it is the button whose
                // highlight is cleared before any other has been picked.
                case 2131296469:
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 176, 23, 31));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296470: // yellow
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 255, 255, 0));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296471: // black
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#000000"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296472: // red
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 255, 0, 0));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296473: // cyan
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 0, 255, 255));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296474:
                    controlView.resetState();
                    controlView.setTextColor(Color.parseColor("#1A37DF"));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296475: // magenta
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 255, 0, 255));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296476: // purple
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 142, 56, 142));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296477:
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 113, 113, 198));
                    colorButton.setBackgroundColor(0);
                    break;
                case 2131296478:
                    controlView.resetState();
                    controlView.setTextColor(Color.argb(255, 142, 142, 56));
                    colorButton.setBackgroundColor(0);
                    break;
                // An unknown id sets selectedId to 0 instead of returning, and the highlight
                // lookup then runs with 0.
                default:
                    selectedId = 0;
                    break;
            }
            // Highlight the button that was picked
            colorButton = (CircleButton) findViewById(selectedId);
            int backgroundColor = 2131165630;
            colorButton.setBackgroundResource(backgroundColor);
        }
    }

    public void textClick(View view) {
    }

}
