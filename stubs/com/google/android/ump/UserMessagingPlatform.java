// Stand-in for Google UMP's UserMessagingPlatform: one ConsentInformation per application, and a
// form load that answers on the main looper with a form while consent is required, else with
// error 3 (invalid operation: no form to show).
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;

/**
 * Lacks the SDK's loadAndShowConsentFormIfRequired and showPrivacyOptionsForm.
 */
public class UserMessagingPlatform {
    private static final WeakHashMap<Context, ConsentInformation> INFORMATION = new WeakHashMap<>();

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConsentInformation information = INFORMATION.get(application);
        if (information == null) {
            information = new ConsentInformation();
            INFORMATION.put(application, information);
        }
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation information = getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Loads a form only while consent is required, whereas the SDK loads one whenever a
            // form is available, even after consent is obtained.
            if (information.consentStatus == ConsentInformation.REQUIRED) {
                onSuccess.onConsentFormLoadSuccess(new ConsentForm(information));
            } else {
                onFailure.onConsentFormLoadFailure(new FormError(3, "No consent form is required"));
            }
        });
    }
}
