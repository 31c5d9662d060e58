package textcontrol;

import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import controls.ControlView;
import textdialog.TextInputDialog;

/**
 * The edit handle of a text sticker: the sticker becomes current and the text dialog opens with
 * its text.
 */
public final class EditClickListener implements View.OnClickListener {

    @Override
    public void onClick(View clicked) {
        Object parent = clicked.getParent();
        if (parent instanceof ControlView) {
            openEditor((ControlView) parent);
        }
    }

    /**
     * Also used for a double tap on the sticker.
     */
    public static void openEditor(ControlView sticker) {
        if (sticker.operationListener != null) {
            sticker.operationListener.run();
        } else {
            ImageEdit2Activity.controlView = sticker;
        }
        ImageEdit2Activity activity = ImageEdit2Activity.instance;
        if (activity == null || activity.textInputDialog == null) {
            return;
        }
        TextInputDialog dialog = activity.textInputDialog;
        dialog.inputField.setText(sticker.getText());
        dialog.inputField.setSelection(dialog.inputField.getText().length());
        dialog.show();
    }
}
