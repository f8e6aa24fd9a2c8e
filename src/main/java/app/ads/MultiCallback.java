package app.ads;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Kind 0 (also named ConsentFormFailureListener): the consent form failed to load; the error is
 * reported and the form is no longer loading.
 */
public final class MultiCallback implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        ConsentManager manager = (ConsentManager) first;
        ((ConsentReporter) second).reportConsentResult(false, formError, false);
        manager.formLoading = false;
    }
}
