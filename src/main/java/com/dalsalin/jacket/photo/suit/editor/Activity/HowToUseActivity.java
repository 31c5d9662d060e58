/*
 * Inflates the how-to-use layout, confirms that nine child views exist, and only then sets it as
 * the content view. Four of the found views go into an ExitDialogViews holder. The rest of
 * onCreate reads the holder to load a banner and to attach HowToUseClickListener variants 0 and 1
 * to the back button and the action text. If any lookup fails, onCreate throws instead of showing
 * a partial screen.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialogs.ExitDialogViews;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.HowToUseClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.AdsHelper;
import com.facebook.appevents.ChildViewFinder;

public class HowToUseActivity extends BaseActivity {
    public ExitDialogViews binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(2131492896, null, false);
        // Id of the required child view checked last; reported if it is missing
        int missingId = 2131296375;
        // Each nested check first sets missingId to the id it is about to look up, so the
        // exception names the lookup that failed. For example, if the view for 2131296422 is
        // absent, the message names that id's resource.
        ImageView backButton = (ImageView) ChildViewFinder.findChildViewById(rootView, 2131296375);
        if (backButton != null) {
            missingId = 2131296381;
            FrameLayout bannerLayout = (FrameLayout) ChildViewFinder.findChildViewById(rootView, 2131296381);
            if (bannerLayout != null) {
                missingId = 2131296422;
                TextView actionText = (TextView) ChildViewFinder.findChildViewById(rootView, 2131296422);
                if (actionText != null) {
                    missingId = 2131296731;
                    // These lookups only test that the view is present; their views are not kept.
                    if ((LinearLayout) ChildViewFinder.findChildViewById(rootView, 2131296731) != null) {
                        missingId = 2131296732;
                        LinearLayout bannerLayoutNew = (LinearLayout) ChildViewFinder.findChildViewById(rootView, 2131296732);
                        if (bannerLayoutNew != null) {
                            missingId = 2131296735;
                            if ((RelativeLayout) ChildViewFinder.findChildViewById(rootView, 2131296735) != null) {
                                missingId = 2131296744;
                                if ((LottieAnimationView) ChildViewFinder.findChildViewById(rootView, 2131296744) != null) {
                                    // The root must be a RelativeLayout, or this cast throws
                                    // ClassCastException.
                                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                                    missingId = 2131296935;
                                    if ((RelativeLayout) ChildViewFinder.findChildViewById(rootView, 2131296935) != null) {
                                        missingId = 2131296938;
                                        if ((RelativeLayout) ChildViewFinder.findChildViewById(rootView, 2131296938) != null) {
                                            ExitDialogViews views = new ExitDialogViews();
                                            views.backButton = backButton;
                                            views.bannerLayout = bannerLayout;
                                            views.actionText = actionText;
                                            views.bannerLayoutNew = bannerLayoutNew;
                                            this.binding = views;
                                            // Reached only after all nine lookups succeed.
                                            setContentView(rootLayout);
                                            ExitDialogViews currentBinding = binding;
                                            // The holder's fields are cast back to their widget
                                            // types each time they are read.
                                            AdsHelper.loadBanner(this, (FrameLayout) currentBinding.bannerLayout, (LinearLayout) currentBinding.bannerLayoutNew);
                                            ((TextView) binding.actionText).setSelected(true);
                                            ((ImageView) binding.backButton).setOnClickListener(new HowToUseClickListener(this, 0));
                                            ((TextView) binding.actionText).setOnClickListener(new HowToUseClickListener(this, 1));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form. An id unknown to the
        // resources throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
