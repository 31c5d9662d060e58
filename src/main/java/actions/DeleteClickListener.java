package actions;

import android.view.View;
import android.view.ViewGroup;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import controls.ControlView;

/**
 * The delete handle of a text sticker (kind 4): the sticker leaves the editor, and if it was the
 * current one there is no current sticker any more.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final ControlView view;
    public final int kind;

    public DeleteClickListener(ControlView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        switch (kind) {
            case 4: {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                if (ImageEdit2Activity.controlView == view) {
                    ImageEdit2Activity.controlView = null;
                }
                break;
            }
            default:
                break;
        }
    }
}
