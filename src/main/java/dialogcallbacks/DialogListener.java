/*
 * Watches the text sheet's bottom-sheet behaviour and cancels its TextInputDialog once the sheet
 * reaches the hidden state; slide progress is ignored.
 */
package dialogcallbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import textdialog.TextInputDialog;

/**
 * Closes the text sheet when it is dragged down out of sight.
 */
public final class DialogListener extends BottomSheetBehavior.BottomSheetCallback {
    public final TextInputDialog dialog;

    public DialogListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the hidden state closes the dialog; dragging, settling, collapsed and expanded
        // states leave it open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }

    /**
     * Not needed, since the decision waits for the final state.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
