package delegate;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.editor.listeners.SuitHelper;
import viewcompat.InsetsRequester;

/**
 * End of the action-mode bar's fade-out (kind 2, owner a SuitHelper whose target is the
 * AppDelegate): hides the bar, closes its popup, drops the fade and asks for new insets.
 */
public final class FadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public FadeOutListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        AppDelegate delegate = (AppDelegate) ((SuitHelper) this.owner).target;
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        } else if (delegate.actionModeView.getParent() instanceof View) {
            InsetsRequester.requestApplyInsets((View) delegate.actionModeView.getParent());
        }
        delegate.fadeAnimation.setListener(null);
        delegate.fadeAnimation = null;
        InsetsRequester.requestApplyInsets(delegate.subDecor);
    }
}
