// Stand-in for Facebook Audience Network AdView: a banner view that never shows an ad here;
// only the member the app's code calls (the SDK's own accessor to the view's super call).
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Runs the framework's configuration change handling for the view. */
    public static void access$001(AdView adView, Configuration configuration) {
        adView.onConfigurationChanged(configuration);
    }
}
