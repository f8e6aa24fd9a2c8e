/*
 * Casts its untyped manager and reporter back to ConsentManager and ConsentReporter when the form
 * load fails; any other types would throw ClassCastException there.
 */
package app.ads;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Kind 0: the consent form failed to load; the error is reported and the form is no longer
 * loading.
 */
public final class ConsentFormFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int kind;
    public final Object manager;
    public final Object reporter;

    public ConsentFormFailureListener(int kind, Object manager, Object reporter) {
        this.kind = kind;
        this.manager = manager;
        this.reporter = reporter;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        ConsentManager consentManager = (ConsentManager) manager;
        ((ConsentReporter) reporter).reportConsentResult(false, formError, false);
        // Cleared after the report, so a later requestConsent no longer stops at its formLoading
        // check.
        consentManager.formLoading = false;
    }
}
