package operations;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import controls.ControlView;

/**
 * Run when a text sticker is touched (kind 28): it becomes the current sticker, the previous one
 * hides its border and handles, and this one shows them.
 */
public final class OperationListener implements Runnable {
    public final Object owner;
    public final ControlView view;
    public final int kind;

    public OperationListener(Object owner, ControlView view, int kind, boolean flag) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28: {
                ControlView current = ImageEdit2Activity.controlView;
                if (current != null && current != view) {
                    current.setControlItemsHidden(true);
                }
                ImageEdit2Activity.controlView = view;
                view.setControlItemsHidden(false);
                view.bringToFront();
                break;
            }
            default:
                break;
        }
    }
}
