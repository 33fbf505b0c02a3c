// Stand-in for the User Messaging Platform's consent form (see UserMessagingPlatform.java): only
// its dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
