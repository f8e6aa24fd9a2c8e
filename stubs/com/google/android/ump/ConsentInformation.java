// Stand-in for Google UMP's ConsentInformation, one per application. An info update answers on the
// main looper: consent is required where the request's debug geography is the EEA (1), unless it
// was obtained already, and not required elsewhere. Ads may be requested once consent is not
// required or obtained; no form or user is involved here.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A class here, while the SDK's ConsentInformation is an interface.
 */
public class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    int consentStatus = UNKNOWN;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == NOT_REQUIRED || consentStatus == OBTAINED;
    }

    /**
     * Never calls onFailure and makes no request; the debug geography applies whatever the test
     * devices, unlike the SDK.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        ConsentDebugSettings debug = params.getConsentDebugSettings();
        boolean inEea = debug != null && debug.debugGeography == 1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!inEea) {
                consentStatus = NOT_REQUIRED;
            } else if (consentStatus != OBTAINED) {
                consentStatus = REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }
}
