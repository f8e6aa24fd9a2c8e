/*
 * Serves two unrelated callbacks from one pair of fields, whose types depend on the role the
 * instance was built for. As a listener-set event the fields must be an event time and audio
 * attributes; as a consent-form listener they must be a ConsentManager and a ConsentReporter.
 * Calling the other role's method makes the casts throw ClassCastException.
 */
package app.ads;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, ListenerSet.Event {

    public final Object eventTime;

    public final Object attributes;

    public ConsentFormListener(Object obj, Object obj2) {
        this.eventTime = obj;
        this.attributes = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) eventTime, (AudioAttributes) attributes, listener);
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        ConsentManager manager = (ConsentManager) eventTime;
        ConsentReporter reporter = (ConsentReporter) attributes;
        // The form is stored before success is reported, and formLoading is cleared only after the
        // report.
        manager.consentForm = form;
        reporter.reportConsentResult(true, null, false);
        manager.formLoading = false;
    }
}
