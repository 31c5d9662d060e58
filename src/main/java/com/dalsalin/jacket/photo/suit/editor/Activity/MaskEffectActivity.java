/*
 * Runs the mask-effect editor screen, with the image taken from MainActivity.sharedBitmap.
 * onCreate loads a banner, binds views, fills a horizontal RecyclerView with nineteen effect
 * names, starts two ImageLoaderThread workers and then calls applyMaskEffect with a fixed mask
 * drawable. applyMaskEffect builds a background from the mask by filling a color, cutting the mask
 * shape out of it and lightening it with a translucent copy of the mask. It sets that result as a
 * layout background, then places the image in an ImageView that can be panned and zoomed. Back
 * opens a non-cancelable confirmation dialog whose two buttons decide between staying and leaving.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.EditorDialogCancelListener;
import app.editor.listeners.FinishDialogClickListener;
import app.editor.listeners.MaskSaveClickListener;

import com.bumptech.glide.AdsHelper;

import editor.gallery.view.EditorAdapter;

import java.util.ArrayList;

import workers.ImageLoaderThread;

import app.photo.editor.ImageMatrixTouchHandler;

import app.gesture.GestureState;
import app.gesture.TransformState;

public class MaskEffectActivity extends BaseActivity {
    public TextView text;
    public RecyclerView effectsList;
    public ImageView backButton;
    public LinearLayout backgroundLayout;
    public Bitmap sourceBitmap;
    public Bitmap unusedBitmap;
    /**
     * Set at the start of applyMaskEffect to the bitmap shown in the ImageView; it is the same
     * reference as the bitmap passed in.
     */
    public Bitmap displayBitmap;

    /**
     * Holds the effect names in display order; the adapter receives this same list.
     */
    public final ArrayList effectNames = new ArrayList<>();
    public LinearLayout drawingLayout;

    @Override
    public final void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
        // which is why it comes first.
        dialog.requestWindowFeature(1);
        dialog.setContentView(2131492951);
        // Back and outside taps cannot close the dialog, so only the two buttons wired below can.
        dialog.setCancelable(false);
        dialog.findViewById(2131297158).setSelected(true);
        dialog.findViewById(2131297159).setSelected(true);
        dialog.findViewById(2131297134).setSelected(true);
        dialog.findViewById(2131296838).setSelected(true);
        dialog.findViewById(2131297207).setSelected(true);
        // The cancel-type listener gets only the dialog; the finish-type listener gets mode 1,
        // this activity and the dialog.
        dialog.findViewById(2131296838).setOnClickListener(new EditorDialogCancelListener(dialog, 1));
        dialog.findViewById(2131297207).setOnClickListener(new FinishDialogClickListener(1, this, dialog));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492902);
        // The banner is loaded into a frame container with a linear layout passed alongside it.
        AdsHelper.loadBanner(this,
                (FrameLayout) findViewById(2131296381),
                (LinearLayout) findViewById(2131296732));
        backgroundLayout = findViewById(2131296662);
        backButton = findViewById(2131296373);
        effectsList = findViewById(2131296753);
        text = findViewById(2131296363);
        text.setSelected(true);
        drawingLayout = findViewById(2131296428);
        // With the drawing cache enabled, the view's rendered content can be read back through
        // getDrawingCache.
        drawingLayout.setDrawingCacheEnabled(true);
        // The list starts at "mag_8" and runs through "mag_27", and "mag_1" to "mag_7" come last.
        // With selectedIndex 0, "mag_8" is the entry first marked.
        effectNames.add("mag_8");
        effectNames.add("mag_9");
        effectNames.add("mag_10");
        effectNames.add("mag_11");
        effectNames.add("mag_12");
        effectNames.add("mag_19");
        effectNames.add("mag_22");
        effectNames.add("mag_23");
        effectNames.add("mag_24");
        effectNames.add("mag_25");
        effectNames.add("mag_26");
        effectNames.add("mag_27");
        effectNames.add("mag_1");
        effectNames.add("mag_2");
        effectNames.add("mag_3");
        effectNames.add("mag_4");
        effectNames.add("mag_5");
        effectNames.add("mag_6");
        effectNames.add("mag_7");

        EditorAdapter effectsAdapter = new EditorAdapter();
        effectsAdapter.selectedIndex = 0;
        effectsAdapter.activity = this;
        effectsAdapter.items = effectNames;
        // The activity itself is passed as the adapter's prefs object.
        effectsAdapter.prefs = this;
        effectsList.setHasFixedSize(true);
        // Orientation 0 is HORIZONTAL and false means no reversed layout, so the effects scroll
        // sideways from left to right.
        effectsList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        effectsList.setItemAnimator(new DefaultItemAnimator());
        effectsList.setAdapter(effectsAdapter);

        // Copies the static reference only. If it is null, applyMaskEffect passes null to
        // setImageBitmap, which leaves the view with no image.
        sourceBitmap = MainActivity.sharedBitmap;
        Bitmap bitmap = this.sourceBitmap;
        Thread thread = new ImageLoaderThread(3);

        if (bitmap != null) {
            Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            new Canvas(mutableBitmap);
            new Paint();
            new Handler();
        }

        // Each loader thread is started and not joined, so onCreate carries on without waiting for
        // either.
        thread.start();

        Bitmap bitmap1 = sourceBitmap;
        Thread thread2 = new ImageLoaderThread(4);
        if (bitmap1 != null) {
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
            new Canvas(bitmap2);
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
            new Paint();
            new Handler();
        }

        thread2.start();

        // The image is shown in the view stored as backButton, and that view also gets the
        // pan-and-zoom handler.
        applyMaskEffect(backgroundLayout, this.sourceBitmap, this.backButton, 2131165527);
        // Both click handlers share the MaskSaveClickListener class, with mode 0 for the text view
        // and mode 1 for the other image view.
        text.setOnClickListener(new MaskSaveClickListener(this, 0));
        ((ImageView) findViewById(2131296377)).setOnClickListener(new MaskSaveClickListener(this, 1));
    }

    public final void applyMaskEffect(LinearLayout maskLayout, Bitmap bitmap, ImageView imageView, int maskResId) {
        this.displayBitmap = bitmap;

        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), maskResId);

        // All four work bitmaps take the mask's size, not the photo's. A 500x700 mask gives four
        // 500x700 ARGB_8888 layers.
        Bitmap mutableBitmap = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap mutableBitmap2 = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap mutableBitmap3 = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), Bitmap.Config.ARGB_8888);

        mutableBitmap.eraseColor(0);
        Bitmap mutableBitmap4 = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap4);
        Canvas canvas2 = new Canvas(mutableBitmap);
        Canvas canvas3 = new Canvas(mutableBitmap2);
        Canvas canvas4 = new Canvas(mutableBitmap3);

        // Fills the whole first layer with a single color resource; the mask is then cut out of
        // this solid color.
        canvas2.drawColor(getResources().getColor(2131034980));

        // Cut the mask shape out of the filled layer.
        Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // DST_OUT keeps the copied fill only where the mask is transparent. A mask pixel with
        // alpha 255 clears the fill, alpha 0 leaves it whole, and alpha 128 leaves about 255 × (1
        // − 128/255) = 127.
        canvas.drawBitmap(mutableBitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(decodeResource, 0.0f, 0.0f, tempPaint);

        // Semi-transparent copy of the mask.
        Paint paint3 = new Paint();
        // Alpha 100 of 255 draws the mask at roughly 39% opacity.
        paint3.setAlpha(100);
        canvas4.drawBitmap(decodeResource, 0.0f, 0.0f, paint3);

        // Combine the cut-out layer and the translucent mask.
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        canvas3.drawBitmap(mutableBitmap4, 0.0f, 0.0f, null);
        // LIGHTEN keeps the lighter value of each channel, so the translucent mask brightens the
        // cut-out layer only where it is lighter than the fill.
        canvas3.drawBitmap(mutableBitmap3, 0.0f, 0.0f, tempPaint);

        BitmapDrawable newBitmapDrawable = new BitmapDrawable(mutableBitmap2);

        // Clears the transfer mode so any later drawing with this paint uses normal SRC_OVER.
        tempPaint.setXfermode(null);

        // A bitmap drawable used as a background is stretched to the layout's bounds, so the
        // mask's own size does not limit the layout.
        maskLayout.setBackgroundDrawable(newBitmapDrawable);

        imageView.setImageBitmap(this.displayBitmap);
        ImageMatrixTouchHandler imageMatrixTouchHandler = new ImageMatrixTouchHandler();
        // touchMode starts at -1, before any gesture has begun.
        imageMatrixTouchHandler.touchMode = -1;
        imageMatrixTouchHandler.gestureState = new GestureState(new TransformState(imageMatrixTouchHandler), (byte) 0);
        // The user can zoom between half size and ten times size.
        imageMatrixTouchHandler.maxScale = 10.0f;
        imageMatrixTouchHandler.minScale = 0.5f;
        imageView.setOnTouchListener(imageMatrixTouchHandler);
        // Forces a redraw so the new bitmap and touch state show at once.
        imageView.invalidate();
    }
}
