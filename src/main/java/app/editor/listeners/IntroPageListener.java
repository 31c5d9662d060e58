/*
 * Updates the intro screen's texts from a ViewPager's callbacks. Each scroll callback passes the
 * position and offset to updatePageTexts. For kind 0, that method casts the target to
 * IntroActivity and sets the title, the button text and the frame's visibility from the position.
 * The selection and scroll-state callbacks forward to methods with empty bodies. Because
 * onPageScrolled fires over and over while the pager moves, the texts are rewritten on every
 * scroll step rather than once per page.
 */
package app.editor.listeners;

import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;

import androidx.viewpager.widget.ViewPager;

/**
 * Kind 0 updates IntroActivity's page texts. Other kinds do nothing: the dots indicator listens to
 * the pager itself.
 */
public final class IntroPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Cast to IntroActivity only when kind is 0. For any other kind it is never read.
     */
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

    @Override
    public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
        updatePageTexts(offset, position);
    }

    @Override
    public final void onPageSelected(final int position) {
        pageSelected(position);
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        scrollStateChanged(state);
    }

    /**
     * The offset is never read, so only the position picks the branch. During a drag, the position
     * is the page at the left edge of the pager.
     */
    public final void updatePageTexts(final float offset, final int position) {
        switch (kind) {
            default: {
                break;
            }
            case 0: {
                final IntroActivity introActivity = (IntroActivity)this.target;
                // Position 0 uses the first set of strings with the frame hidden. Position 1 uses
                // the second set. Every other position, such as 2, uses the third set with a
                // different button string and the frame hidden.
                if (position != 0) {
                    if (position != 1) {
                        introActivity.getBinding().titleView.setText(introActivity.getResources().getString(2131886559));
                        introActivity.getBinding().buttonView.setText(introActivity.getResources().getString(2131886204));
                        introActivity.getBinding().frameView.setVisibility(View.INVISIBLE);
                    }
                    else {
                        introActivity.getBinding().titleView.setText(introActivity.getResources().getString(2131886558));
                        introActivity.getBinding().buttonView.setText(introActivity.getResources().getString(2131886449));
                        // The frame is shown only on position 1, and only while skipIntro is
                        // false.
                        if (introActivity.skipIntro) {
                            introActivity.getBinding().frameView.setVisibility(View.INVISIBLE);
                        }
                        else {
                            introActivity.getBinding().frameView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    introActivity.getBinding().titleView.setText(introActivity.getResources().getString(2131886557));
                    introActivity.getBinding().buttonView.setText(introActivity.getResources().getString(2131886449));
                    introActivity.getBinding().frameView.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Page selection and scroll-state changes do nothing for any kind.
     */
    public final void pageSelected(final int n) {
    }

    public final void scrollStateChanged(final int n) {
    }
}
