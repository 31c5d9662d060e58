/*
 * Groups the intro screen's root layout and its child views in final fields that the constructor
 * fills once, so one object hands all of them on.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of R.layout.activity_intro: buttonView is the next button, frameView the native-ad
 * frame.
 */
public final class IntroBinding {
    public final LinearLayout root;
    public final DotsIndicator indicator;
    public final FrameLayout frameView;
    public final TextView buttonView;
    public final TextView titleView;
    public final ViewPager pager;

    /**
     * Stores each argument as given, without null checks, so a missing view shows up only when its
     * field is used.
     */
    public IntroBinding(LinearLayout root, DotsIndicator indicator, FrameLayout frameView, TextView buttonView,
            TextView titleView, ViewPager pager) {
        this.root = root;
        this.indicator = indicator;
        this.frameView = frameView;
        this.buttonView = buttonView;
        this.titleView = titleView;
        this.pager = pager;
    }
}
