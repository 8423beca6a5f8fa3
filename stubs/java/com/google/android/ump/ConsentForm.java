/* Stand-in for the User Messaging Platform consent SDK, which no registry serves here: no consent is needed, so ads may be requested and no form is shown. */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
