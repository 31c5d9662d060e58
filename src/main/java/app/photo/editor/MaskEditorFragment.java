/*
 * Shows a picked photo together with a mask image, and lets the user move, scale and rotate the
 * photo with touch gestures. onCreateView decodes the photo named by "resultUri", fits it and two
 * drawable resources to the screen, sizes the stacked layouts to the background, and builds a
 * MaskedImageView inside maskContainer. Only if both photo and background exist does it create
 * four gesture detectors, whose listeners receive this fragment. onTouch feeds each event to all
 * four, then updateMatrix rebuilds transformMatrix from scale, rotation and focus and applies it
 * to photoView.
 */
package app.photo.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsalin.jacket.photo.suit.editor.R;

import app.editor.listeners.AlphaAdjuster;
import app.editor.listeners.RotationAdjuster;
import app.editor.listeners.PanGestureHandler;

import app.gesture.MaskedImageView;

import scaling.ScaleListener;

import detectors.GestureDelta;
import detectors.GestureEvent;
import detectors.GestureHelper;

import java.io.IOException;
import java.io.InputStream;

public class MaskEditorFragment extends Fragment implements View.OnTouchListener {
    public TextView titleView;
    /**
     * Fixed in the constructor: (100, 100) is the pixel EditorClickListener samples from the
     * captured overlay, and 20 is the per-channel tolerance around that colour.
     */
    public final int pixelX, pixelY, tolerance;
    public GestureHelper rotateGesture;
    public GestureEvent panGesture;
    public GestureDelta dragGesture;
    public ScaleGestureDetector scaleDetector;
    public MaskedImageView maskView;
    public RelativeLayout maskContainer;
    public RelativeLayout contentLayout;
    public ImageView maskPreview;
    public RelativeLayout overlayLayout;
    /**
     * snapshot holds the captured overlay, snapshotRef the same bitmap used for sampling, and
     * filteredBitmap the colour-cleared copy; EditorClickListener writes all three.
     */
    public Bitmap snapshot, snapshotRef, filteredBitmap;
    public Bitmap sourceBitmap;
    public Uri imageUri;
    public String messageText;
    public ImageView photoView;
    public Uri savedUri;
    public Dialog progressDialog;
    public int screenWidth;
    public int screenHeight;
    public int alpha = 255;
    /**
     * focusX and focusY are the photoView point the image is translated toward; onCreateView sets
     * them to the image centre.
     */
    public float focusX = 0.0f;
    public float focusY = 0.0f;
    public float centerX;
    public float centerY;
    public int imageWidth;
    public int imageHeight;
    /**
     * One instance is reused for every update, and updateMatrix resets it first, so no transform
     * builds up between touches.
     */
    public final Matrix transformMatrix = new Matrix();
    public float rotation = 0.0f;
    /**
     * Current zoom factor; 1.0 shows the fitted bitmap at its own size.
     */
    public float scale = 1.0f;


    public MaskEditorFragment() {
        this.pixelX = 100;
        this.pixelY = 100;
        this.tolerance = 20;
    }

    //// Remove particular color from image
    public static Bitmap removeColorRange(Bitmap sourceBitmap,
                                          int minRed, int maxRed,
                                          int minGreen, int maxGreen,
                                          int minBlue, int maxBlue) {
        // Reads every pixel into one row-major array of w*h ints, so index = y*w + x. A pixel is
        // set to 0 (transparent) only when all three channels lie in their inclusive ranges, and
        // alpha is not tested. The source is left as it was, and a new ARGB_8888 bitmap is
        // returned. Example: with red 180–220, green 30–70 and blue 30–70, pixel (200, 60, 40) is
        // cleared but (200, 75, 40) is kept.
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        int[] pixels = new int[w * h];
        sourceBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int index = (y * w) + x;
                if (Color.red(pixels[index]) >= minRed && Color.red(pixels[index]) <= maxRed &&
                    Color.green(pixels[index]) >= minGreen && Color.green(pixels[index]) <= maxGreen &&
                    Color.blue(pixels[index]) >= minBlue && Color.blue(pixels[index]) <= maxBlue) {
                    pixels[index] = 0; // transparent color
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Scales by the smaller of the two ratios, so the result fits inside targetWidth by
     * targetHeight with its aspect ratio kept, enlarging as well as shrinking. Example: 2000×1000
     * into 1080×1920 gives ratios 0.54 and 1.92, so 0.54 is used and the result is 1080×540, with
     * the int cast dropping fractions. A null bitmap or one of zero width is returned as is.
     */
    public final Bitmap scaleToFit(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null || bitmap.getWidth() <= 0) {
            return bitmap;
        }
        int original_width = bitmap.getWidth();
        int original_height = bitmap.getHeight();
        int bound_width = targetWidth;
        int bound_height = targetHeight;
        int new_width = original_width;
        int new_height = original_height;
        if (original_height != targetHeight || original_width != targetWidth) {
            float scale_width = (float) bound_width / (float) original_width;
            float scale_height = (float) bound_height / (float) original_height;
            float scale = Math.min(scale_width, scale_height);
            new_width = (int) (original_width * scale);
            new_height = (int) (original_height * scale);
        }
        return Bitmap.createScaledBitmap(bitmap, new_width, new_height, true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mask_editor, container, false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The screen's pixel size is the box that the photo, background and mask bitmaps are
        // fitted into below.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        final float density = getResources().getDisplayMetrics().density;
        maskContainer = (RelativeLayout) view.findViewById(R.id.maskContainer);
        ImageView backButton = (ImageView) view.findViewById(R.id.btnback);
        // Mode 0 is the back action; mode 1, like any non-zero value, is the save path in
        // EditorClickListener.
        backButton.setOnClickListener(new EditorClickListener(this, 0));
        overlayLayout = (RelativeLayout) view.findViewById(R.id.rlOverLay);
        contentLayout = (RelativeLayout) view.findViewById(R.id.RelLay);
        maskPreview = (ImageView) view.findViewById(R.id.txtFirst);
        titleView = (TextView) view.findViewById(R.id.lblTitle);
        titleView.setSelected(true);
        titleView.setOnClickListener(new EditorClickListener(this, 1));

        Bundle bundle = getArguments();
        String imageUriStr = bundle.getString("resultUri");
        messageText = bundle.getString("message");
        imageUri = Uri.parse(imageUriStr);
        imageUri = Uri.parse(imageUriStr);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefs.getString("TempValue", "");
        // If opening the stream failed, sourceBitmap stays null; the checks below then skip
        // display and gesture setup.
        try (InputStream photoStream = getActivity().getContentResolver().openInputStream(imageUri)) {
            sourceBitmap = BitmapFactory.decodeStream(photoStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Drawables are looked up by name at run time, so "mask_white" and "mask_police" must
        // exist in the app package, or getDrawable cannot resolve them.
        int backgroundId = getResources().getIdentifier("mask_white", "drawable", getActivity().getPackageName());
        int maskId = getResources().getIdentifier("mask_police", "drawable", getActivity().getPackageName());
        Drawable backgroundDrawable = getResources().getDrawable(backgroundId);
        Drawable maskDrawable = getResources().getDrawable(maskId);
        // Both casts need the drawables to be bitmap drawables; any other drawable type throws
        // ClassCastException.
        Bitmap backgroundBitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
        Bitmap maskBitmap = ((BitmapDrawable) maskDrawable).getBitmap();
        backgroundBitmap = scaleToFit(backgroundBitmap, screenWidth, screenHeight);
        maskBitmap = scaleToFit(maskBitmap, screenWidth, screenHeight);

        photoView = (ImageView) view.findViewById(R.id.imagePreview);
        // Replaces the full-size decode with its fitted copy; scaleToFit passes null straight
        // through, so a failed decode reaches the checks below as null.
        sourceBitmap = scaleToFit(sourceBitmap, screenWidth, screenHeight);
        if (sourceBitmap != null && sourceBitmap.getWidth() > 0) {
            photoView.setImageBitmap(sourceBitmap);
        }


        if (maskBitmap != null && maskBitmap.getWidth() > 0) {
            maskPreview.setImageBitmap(maskBitmap);
        }

        if (backgroundBitmap != null) {

            // Every stacked layer gets the fitted background's size, so container, photo, overlay
            // and mask preview share one box; overlayLayout's size is what EditorClickListener
            // captures after layout.
            maskContainer.getLayoutParams().width = backgroundBitmap.getWidth();
            maskContainer.getLayoutParams().height = backgroundBitmap.getHeight();
            photoView.getLayoutParams().width = backgroundBitmap.getWidth();
            photoView.getLayoutParams().height = backgroundBitmap.getHeight();
            overlayLayout.getLayoutParams().width = backgroundBitmap.getWidth();
            overlayLayout.getLayoutParams().height = backgroundBitmap.getHeight();
            contentLayout.getLayoutParams().width = backgroundBitmap.getWidth();
            contentLayout.getLayoutParams().height = backgroundBitmap.getHeight();

            maskPreview.getLayoutParams().width = backgroundBitmap.getWidth();
            maskPreview.getLayoutParams().height = backgroundBitmap.getHeight();

            // Build the mask view over the background
            maskView = new MaskedImageView(getActivity());
            maskView.sourcePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint erasePaint = new Paint();
            // framePaint and erasePaint are the same object, so the CLEAR transfer mode set on
            // erasePaint below also applies to framePaint.
            maskView.framePaint = erasePaint;
            maskView.maskPaint = new Paint();
            maskView.drawn = true;
            Context context = getActivity();
            maskView.setWillNotDraw(false);
            maskView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            DisplayMetrics viewMetrics = maskView.getResources().getDisplayMetrics();
            // The view's fit box is the full display size from its display metrics, not the
            // container's size, and it bounds both mask bitmaps fitted below.
            maskView.viewWidth = viewMetrics.widthPixels;
            maskView.viewHeight = viewMetrics.heightPixels;
            maskView.baseBitmap = backgroundBitmap;
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            erasePaint.setAntiAlias(false);
            maskView.faceResId = maskView.getResources().getIdentifier("mask_face", "drawable", context.getPackageName());
            maskView.transResId = maskView.getResources().getIdentifier("mask_trans", "drawable", context.getPackageName());
            // Decoded from "mask_face" and replaced below by its fitted copy.
            maskView.maskBitmap = BitmapFactory.decodeResource(maskView.getResources(), maskView.faceResId);
            Drawable transDrawable = maskView.getContext().getDrawable(maskView.transResId);
            // The "mask_trans" drawable is drawn into a bitmap of its intrinsic size, which works
            // for any drawable type that reports a positive intrinsic size.
            Bitmap transBitmap = Bitmap.createBitmap(transDrawable.getIntrinsicWidth(), transDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(transBitmap);
            transDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            transDrawable.draw(canvas);
            maskView.sourceBitmap = transBitmap;
            maskView.maskBitmap = MaskedImageView.scaleToFit(maskView.maskBitmap, maskView.viewWidth, maskView.viewHeight);
            maskView.sourceBitmap = MaskedImageView.scaleToFit(maskView.sourceBitmap, maskView.viewWidth, maskView.viewHeight);
            // Clearing first means repeated onCreateView calls leave exactly one mask view in the
            // container.
            maskContainer.removeAllViews();
            maskContainer.addView(maskView);

        }
        // Without both bitmaps, the view is returned with no touch listener and no detectors, so
        // onTouch is never attached.
        if (backgroundBitmap == null || sourceBitmap == null || sourceBitmap.getWidth() <= 0) {
            return view;
        }

        int img_width, img_height;
        img_width = sourceBitmap.getWidth();
        img_height = sourceBitmap.getHeight();

        Matrix matrix = transformMatrix;
        matrix.reset();

        // focus on the center of the image
        focusX = (img_width / 2.0f);
        focusY = (img_height / 2.0f);

        System.out.println("##### mFocusX : ++++ " + focusX
            + " mFocusY : ++++ " + focusY);
        photoView = (ImageView) view.findViewById(R.id.imagePreview);
        photoView.setOnTouchListener(this);

        imageWidth = img_width;
        imageHeight = img_height;
        System.out.println("##### "
            + imageWidth + " mFocusY : ++++ " + imageHeight);
        // centerX and centerY are half the scaled image size, printed below; updateMatrix works
        // out its own centre from the same values.
        centerX = (imageWidth * scale) / 2.0f;
        centerY = (imageHeight * scale) / 2.0f;

        updateMatrix(scale);

        photoView.setImageMatrix(transformMatrix);
        System.out.println("MFocus x:" + focusX + "MFocus y:"
            + focusY + "New x" + (focusX - centerX) + "New Y:"
            + (focusY - centerY));
        // All four detectors are created before this method returns, so they exist before any
        // touch can reach onTouch on the main thread.
        scaleDetector = new ScaleGestureDetector(getActivity(), new ScaleListener(this, 4));
        dragGesture = new GestureDelta(getActivity(), new RotationAdjuster(this, 2));
        rotateGesture = new GestureHelper(new PanGestureHandler(this, 2));
        panGesture = new GestureEvent(getActivity(), new AlphaAdjuster(this, 1));

        return view;
    }

    /// ImageView Touch Listener (to fit the Image properly on touch)
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event goes to all four detectors in this order, and returning true keeps the
        // ImageView receiving the rest of each gesture.
        scaleDetector.onTouchEvent(motionEvent);
        dragGesture.onTouchEvent(motionEvent);
        rotateGesture.onTouchEvent(motionEvent);
        panGesture.onTouchEvent(motionEvent);

        // The matrix is rebuilt from the fields after each event, so whatever the listeners
        // changed shows up right away.
        updateMatrix(scale);
        ((ImageView) view).setImageMatrix(transformMatrix);

        return true;
    }

    /// Build the image matrix from scale, rotation and focus
    private void updateMatrix(float scale) {
        // Uses the passed scale, which both callers give as the scale field. The order is scale,
        // then rotate about the scaled image's centre, then translate. Example: a 1080×540 image
        // at scale 1 with focus (540, 270) rotates about (540, 270) and is then moved by (540 −
        // 1080/2.5, 270 − 540/2.5) = (108, 54).
        Matrix matrix = transformMatrix;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation, (imageWidth * scale) / 2.0f, (imageHeight * scale) / 2.0f);
        matrix.postTranslate(focusX - imageWidth * scale / 2.5f, focusY
            - imageHeight * scale / 2.5f);
    }
}
