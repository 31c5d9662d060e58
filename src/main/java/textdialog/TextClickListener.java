package textdialog;

import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import controls.ControlView;

/**
 * Buttons of the text sheet: kind 0 (send) puts the typed text on the current sticker and closes
 * the sheet; kind 1 (back) only closes it.
 */
public final class TextClickListener implements View.OnClickListener {
    public final TextInputDialog dialog;
    public final int kind;

    public TextClickListener(TextInputDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                String text = dialog.inputField.getText().toString();
                ControlView sticker = ImageEdit2Activity.controlView;
                // An empty field leaves the sticker's text as it was.
                if (sticker != null && !text.trim().isEmpty()) {
                    sticker.setText(text);
                }
                dialog.close();
                break;
            }
            default:
                dialog.close();
                break;
        }
    }
}
