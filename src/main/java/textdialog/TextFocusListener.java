package textdialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard while the text field has focus and hides it when focus leaves (kind 0).
 */
public final class TextFocusListener implements View.OnFocusChangeListener {
    public final TextInputDialog dialog;
    public final int kind;

    public TextFocusListener(TextInputDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = dialog.inputMethodManager;
        if (imm == null) {
            return;
        }
        if (hasFocus) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
