/*
 * Handles the dismissal of a consent form by reading whether ads may be requested. If the form
 * closed without error and ads are allowed, it runs a startup task over the default shared
 * preferences. It then reports a status code to the callback.
 */
package app.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import journey.puzzle.blast.block.MyAngleSingleActivity;
import app.consent.ConsentCallback;
import app.dispatch.StartupTaskRunnable;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager consentManager;
    public final MyAngleSingleActivity activity;
    public final ConsentCallback callback;

    public ConsentDismissListener(ConsentManager consentManager, MyAngleSingleActivity activity, ConsentCallback callback) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        boolean canRequestAds = this.consentManager.consentInfo.canRequestAds();
        ConsentCallback callback = this.callback;
        // run() executes the startup task on the calling thread, so it finishes before the check
        // result is reported.
        if (formError == null && canRequestAds) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
            new StartupTaskRunnable(2, defaultSharedPreferences, callback).run();
        }
        // Form error -1 maps to -205, errors 1 to 4 map to -201 to -204, and any other error maps
        // to -200. With no error, the code is 200 when ads may be requested and -200 otherwise.
        ConsentHelper.notifyCheckFinished(formError != null ? formError.getErrorCode() == -1 ? -205 : formError.getErrorCode() == 1 ? -201 : formError.getErrorCode() == 2 ? -202 : formError.getErrorCode() == 3 ? -203 : formError.getErrorCode() == 4 ? -204 : -200 : canRequestAds ? 200 : -200, callback);
    }
}
