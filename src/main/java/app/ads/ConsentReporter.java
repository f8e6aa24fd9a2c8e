package app.ads;

import com.google.android.ump.FormError;

import java.util.ArrayList;

import kotlin.Pair;

public final class ConsentReporter {
    /**
     * formLoaded gives 100 whatever the error. No error gives 102, and form error -1 gives 101.
     * Errors 1 to 4 give -101 to -104, or -105 to -108 when result is true, and any other error
     * gives -100.
     */
    public final void reportConsentResult(boolean formLoaded, FormError formError, boolean result) {
        int errorCode;
        if (formLoaded) {
            errorCode = 100;
        } else if (formError != null) {
            errorCode = formError.getErrorCode() == -1 ? 101 : formError.getErrorCode() == 1 ? result ? -105 : -101 : formError.getErrorCode() == 2 ? result ? -106 : -102 : formError.getErrorCode() == 3 ? result ? -107 : -103 : formError.getErrorCode() == 4 ? result ? -108 : -104 : -100;
        } else {
            errorCode = 102;
        }
        ArrayList params = new ArrayList<>();
        // The code is logged as parameter "a" of event "c1".
        params.add(new Pair("a", String.valueOf(errorCode)));
        AdAnalytics.logAdTest("c1", params);
    }
}
