// Stand-in for Google UMP's ConsentForm: showing it stands for the user's choice, so consent is
// obtained and the dismissal listener called on the main looper without an error.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A class here; the SDK's ConsentForm is an interface.
 */
public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /**
     * Ignores the activity.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            information.consentStatus = ConsentInformation.OBTAINED;
            listener.onConsentFormDismissed(null);
        });
    }
}
