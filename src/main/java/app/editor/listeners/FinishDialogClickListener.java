/*
 * Handles a confirm or close click chosen by mode. Modes 0 to 2 finish the owning editor activity
 * and then dismiss the dialog, and mode 0 also clears AppUtils.suitForEditor first. Any other mode
 * treats owner as an AdController: it reports a click to the controller's listener, resets the ad
 * session, dismisses through the controller and clears its ad state.
 */
package app.editor.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MaskEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;

import adcontrol.AdController;
import adevent.AdEvent;
import adevent.AdEventListener;
import adsession.AdSession;
import handlers.AdClickHandler;

public final class FinishDialogClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;
    /**
     * Holds a Dialog in modes 0 to 2, but the Activity passed to the controller's dismiss in every
     * other mode.
     */
    public final Object dialog;

    public FinishDialogClickListener(int mode, Object owner, Object dialog) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                com.facebook.appevents.AppUtils.suitForEditor = false;
                ((ImageEditActivity) this.owner).finish();
                ((Dialog) this.dialog).dismiss();
                return;
            case 1:
                ((MaskEffectActivity) this.owner).finish();
                ((Dialog) this.dialog).dismiss();
                return;
            case 2:
                ((MotionEffectActivity) this.owner).finish();
                ((Dialog) this.dialog).dismiss();
                return;
            default:
                AdController controller = (AdController) this.owner;
                AdEventListener listener = controller.eventListener;
                // The listener is told before it is cleared below; it is cast to AdClickHandler,
                // so a listener of any other type throws.
                if (listener != null) {
                    AdEvent event = AdEvent.CLICK;
                    ((AdClickHandler) listener).onAdEvent(event);
                }
                AdSession.reset();
                controller.dismiss((Activity) this.dialog);
                controller.currentAd = null;
                controller.eventListener = null;
                return;
        }
    }
}
