package app.editor.listeners;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;

import Q0.f_2;

import D.g_2;

/**
 * Kind 0 updates IntroActivity's page texts. Any other kind passes the same arguments to target's
 * b.
 */
public final class IntroPageListener implements f_2 {
    public final Object target;
    public final int kind;

    public IntroPageListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void showStepOne(final int n) {

    }

    private final void showStepTwo(final int n) {

    }

    private final void showStepThree(final int n) {

    }

    private final void showStepFour(final int n) {

    }

    /**
     * The float offset comes first and the page position second.
     */
    @Override
    public final void a(final float offset, final int position) {
        switch (kind) {
            default: {
                ((g_2) this.target).b(offset, position);
                break;
            }
            case 0: {
                final IntroActivity introActivity = (IntroActivity)this.target;
                // Positions 0 and 1 have their own texts. Position 2 and every higher position
                // share the last set.
                if (position != 0) {
                    if (position != 1) {
                        ((TextView)introActivity.getBinding().titleView).setText(introActivity.getResources().getString(2131886559));
                        ((TextView)introActivity.getBinding().buttonView).setText(introActivity.getResources().getString(2131886204));
                        ((FrameLayout)introActivity.getBinding().frameView).setVisibility(4);
                    }
                    else {
                        ((TextView)introActivity.getBinding().titleView).setText(introActivity.getResources().getString(2131886558));
                        ((TextView)introActivity.getBinding().buttonView).setText(introActivity.getResources().getString(2131886449));
                        // The frame is visible only on page 1 and only when skipIntro is false.
                        // Everywhere else it is INVISIBLE, which keeps its layout space.
                        if (introActivity.skipIntro) {
                            ((FrameLayout)introActivity.getBinding().frameView).setVisibility(4);
                        }
                        else {
                            ((FrameLayout)introActivity.getBinding().frameView).setVisibility(0);
                        }
                    }
                }
                else {
                    ((TextView)introActivity.getBinding().titleView).setText(introActivity.getResources().getString(2131886557));
                    ((TextView)introActivity.getBinding().buttonView).setText(introActivity.getResources().getString(2131886449));
                    ((FrameLayout)introActivity.getBinding().frameView).setVisibility(4);
                }
                break;
            }
        }
    }

    /**
     * Page events b and c do nothing for any kind.
     */
    @Override
    public final void b(final int n) {
        final int kind = this.kind;
    }

    @Override
    public final void c(final int n) {
        final int kind = this.kind;
    }
}
