/*
 * Hosts the crop screen. It captures the host activity on attach, then in onCreateView decodes the
 * image named by the "resultUri" argument and shows it in a CropImageView. It also adds three
 * aspect-ratio tabs handled by TabActionHandler and wires the back button and title to
 * CropClickListener. Its public fields are the state those listeners share, and the fragment
 * itself is handed to SaveBitmapTask, which saveBitmapAsync runs off the main thread with a
 * main-looper Handler.
 */
package app.photo.editor;

import tasks.SaveBitmapTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.editor.listeners.TabActionHandler;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropOverlayView;
import com.google.android.material.tabs.TabLayout;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropFragment extends Fragment {

    /**
     * Set by CropClickListener just before a save starts, and null until the title is first
     * clicked.
     */
    public Dialog progressDialog;
    public Bitmap sourceBitmap;
    public CropImageView cropView;
    public Uri imageUri;
    public Uri outputUri;
    public TabLayout tabLayout;
    /**
     * Captured in onAttach and null when the context is not an Activity; used for the content
     * resolver, toasts and back navigation.
     */
    public Activity hostActivity;
    public String message;
    public TextView titleView;


    /**
     * Each call creates its own single-thread executor, submits one SaveBitmapTask with a Handler
     * bound to the main looper, and calls shutdown at once. Shutdown lets the submitted task
     * finish but accepts no further work, so the thread ends after this one save. A null or
     * recycled bitmap is skipped with no feedback.
     */
    public static void saveBitmapAsync(final CropFragment fragment, final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new SaveBitmapTask(fragment, bitmap, handler, 7));
            executor.shutdown();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Store the Activity (if it is one)
        if(context instanceof Activity) {
            hostActivity = (Activity)context;
        } else {
            hostActivity = null;
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflator, ViewGroup container, Bundle state) {
        // Eventually we'll return this, but first we need to build this out.
        View view = inflator.inflate(R.layout.fragment_crop, container, false);
        // Obtain URI for image Uri
        Bundle args = getArguments();

        // The arguments bundle is dereferenced without a check, so it must be set before the
        // fragment is shown.
        imageUri = Uri.parse(args.getString("resultUri"));
        message = getArguments().getString("message");
        Objects.toString(imageUri);

        // Read image
        PreferenceManager.getDefaultSharedPreferences(hostActivity);
        // A failed open leaves sourceBitmap null, so only the toast below runs.
        try (InputStream photoStream = hostActivity.getContentResolver().openInputStream(imageUri)) {   //InputStream from ContentResolver
            // decodeStream also returns null for data it cannot decode, which leads to the same
            // toast as a failed open.
            sourceBitmap = BitmapFactory.decodeStream(photoStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ImageView backButton =  view.findViewById(R.id.btnback);
        backButton.setOnClickListener(new CropClickListener(this, 0));

        tabLayout = view.findViewById(R.id.layoutaspect);

        cropView = view.findViewById(R.id.cropImageView);
        if(sourceBitmap!=null) {
            // Setting the layout params to the bitmap's pixel size sizes the crop view to the
            // image before the first layout pass.
            cropView.getLayoutParams().width = sourceBitmap.getWidth();
            cropView.getLayoutParams().height = sourceBitmap.getHeight();
            cropView.setImageBitmap(sourceBitmap);

        }
        else{
            Toast.makeText(hostActivity, getResources().getString(R.string.image_load_failed), Toast.LENGTH_SHORT).show();
        }
        CropOverlayView cropOverlayView = cropView.findViewById(R.id.CropOverlayView);
        // The overlay is given a 5:5 ratio with fixing on, and the calls below then set fixing off
        // through the CropImageView, so cropping starts free, matching the first tab.
        cropOverlayView.setAspectRatioX(5);
        cropOverlayView.setAspectRatioY(5);
        cropOverlayView.setFixedAspectRatio(true);

        cropView.setFixedAspectRatio(false);
        cropView.setFixedAspectRatio(false);

        // The second argument selects a tab only while the layout is still empty, so the free-crop
        // tab becomes selected and the other two are added unselected; this order fixes positions
        // 0, 1 and 2.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.lbl_freecrop)), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.lbl_square)), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.lbl_Custom)), tabLayout.getTabCount() == 0);

        tabLayout.setTabTextColors(getResources().getColor(R.color.textcolor), getResources().getColor(R.color.textcolor));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // The listener is registered after the tabs exist, so the automatic selection of the first
        // tab during addTab never reaches TabActionHandler.
        tabLayout.addOnTabSelectedListener(new TabActionHandler(this, 1));

        // Blinking Button Title lblTitle View Check
        titleView = view.findViewById(R.id.lblTitle);
        titleView.setSelected(true);
        // Any non-zero mode takes the crop-and-save branch of CropClickListener.
        titleView.setOnClickListener(new CropClickListener(this,1));
        return view;
    }
}
