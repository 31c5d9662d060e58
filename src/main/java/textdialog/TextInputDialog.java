package textdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogcallbacks.DialogListener;

/**
 * The bottom sheet in which the text of a sticker is typed. The editor sets its fields and views
 * after construction; they take effect when the sheet is created.
 */
public final class TextInputDialog extends BottomSheetDialog {
    // Back closes the sheet, and so does a tap outside it.
    public boolean dismissOnBack;
    public boolean dismissOnTouch;
    // Told when the sheet is dragged away.
    public DialogListener dialogListener;
    // The theme asks for a light status bar.
    public boolean hasLightStatus;
    public ImageButton backButton;
    public ImageButton sendButton;
    public EditText inputField;
    public InputMethodManager inputMethodManager;

    public TextInputDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(dismissOnBack);
        setCanceledOnTouchOutside(dismissOnTouch);
        if (dialogListener != null) {
            getBehavior().addBottomSheetCallback(dialogListener);
        }
    }

    /**
     * Closes the keyboard, then the sheet.
     */
    public void close() {
        if (inputMethodManager != null && inputField != null) {
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
        dismiss();
    }
}
