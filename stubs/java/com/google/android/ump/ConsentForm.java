// Stand-in for UMP ConsentForm: only its dismissed listener is used (no form is ever needed here).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
