/*
 * Handles clicks on the crop screen, with one instance for each mode, each built by CropFragment
 * with the fragment it acts on. Mode 0 hands off to the host activity's back handling. Any other
 * mode blinks the title and, if the network check passes, shows a non-cancellable wait dialog and
 * passes the cropped image to CropFragment.saveBitmapAsync. The dialog is stored in the fragment's
 * progressDialog field rather than a local, so any code holding the fragment can reach it.
 */
package app.photo.editor;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppUtils;
import com.dalsalin.jacket.photo.suit.editor.R;

public final class CropClickListener implements View.OnClickListener {
    // 0: go back, anything else: crop and save
    public final int mode;
    /**
     * Shared fragment whose hostActivity, titleView, cropView and progressDialog fields this
     * listener reads and writes, so its onAttach and onCreateView must have run before any click.
     */
    public final CropFragment fragment;

    public CropClickListener(CropFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Relies on the hostActivity captured in CropFragment.onAttach, not on
                // getActivity().
                fragment.hostActivity.onBackPressed();
                break;
            default: {
                // Title View Click
                TextView titleView = fragment.titleView;
                titleView.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.blink));
                // Cropping only starts when AppUtils.isNetworkAvailable(hostActivity) is true;
                // otherwise only the no-internet toast appears.
                if (AppUtils.isNetworkAvailable(fragment.hostActivity)){

                    // A new dialog is built on each click and replaces the earlier reference in
                    // progressDialog; setCancelable(false) stops back presses from closing it
                    // while the save runs.
                    fragment.progressDialog = new Dialog(fragment.getContext(), R.style.CustomDialogTheme);
                    fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    fragment.progressDialog.setCancelable(false);
                    fragment.progressDialog.setContentView(R.layout.progress_spinner);

                    TextView textView = fragment.progressDialog.findViewById(R.id.progresstext);
                    textView.setSelected(true);
                    ProgressBar progressBar = fragment.progressDialog.findViewById(R.id.progressBar);
                    textView.setText(fragment.getResources().getString(R.string.lbl_wait));
                    // MULTIPLY with opaque black keeps the spinner's alpha but turns its colour
                    // black.
                    progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

                    if (!fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.show();
                    }

                    // getCroppedImage runs here on the main thread; saveBitmapAsync does nothing
                    // when its result is null or recycled.
                    CropFragment.saveBitmapAsync(
                            fragment,
                            fragment.cropView.getCroppedImage()
                    );
                }else {
                    Toast.makeText(fragment.hostActivity, fragment.hostActivity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                }




                break;
            }
        }
    }
}
