/*
 * Handles an ad load outcome like LoadResultHandler, but under the value 4. It logs the creative
 * found, checks it against TrackingRules, and reports either the blocked error or progress and
 * readiness. Unlike that handler, it neither clears an SDK cache nor runs a completion action, and
 * an unblocked load after a blocked one sets controller.loading. It does nothing when enabled is
 * false.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlainLoadResultHandler implements Function1 {
    public final boolean enabled;
    public final AdLoadGate controller;
    public final int networkId;
    public final String placementId;
    public final AdEventReporter callback;

    public PlainLoadResultHandler(boolean enabled, AdLoadGate controller, int networkId, String placementId, String extra, AdEventReporter callback) {
        this.enabled = enabled;
        this.controller = controller;
        this.networkId = networkId;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean valid;
        AdPayload adPayload = (AdPayload) obj;
        String primaryValue;

        if (enabled) {
            if (adPayload != null) {
                valid = ConfigValidator.isValid(adPayload);
            } else {
                valid = false;
            }

            if (adPayload != null) {
                primaryValue = adPayload.adm;
            } else {
                primaryValue = null;
            }

            if (primaryValue == null || kotlin.text.StringsKt.isBlank(primaryValue)) {
                String fallback = (adPayload != null) ? adPayload.bundleId : null;
                if (fallback != null && fallback.length() != 0) {
                    AnalyticsLogger.logFallbackFound(controller.kind, 4, networkId);
                }
            } else {
                AnalyticsLogger.logCreativeFound(controller.kind, 4, networkId);
                if (valid) {
                    AnalyticsLogger.logCreativeValid(controller.kind, 4, networkId);
                }
            }

            // A block only logs, sets the flag for this kind and reports -10011; readiness is not
            // reported and nothing else runs.
            if (valid && TrackingRules.matchAndCount(primaryValue, placementId)) {
                AnalyticsLogger.logCreativeBlocked(controller.kind, 4, networkId);
                TrackingRules.setFlag(controller.kind, 4, true);
                callback.reportError(-10011, "ERROR_LOAD_AD_BLOCKED");
            } else {
                // Example: load one is blocked and sets the flag. Load two passes, sees the flag,
                // logs the trigger, sets loading and clears the flag, so load three logs nothing.
                if (TrackingRules.getFlag(controller.kind, 4)) {
                    AnalyticsLogger.logRuleTriggered(controller.kind, 4);
                    controller.loading = true;
                }
                TrackingRules.setFlag(controller.kind, 4, false);
                callback.reportProgress(networkId);
                callback.reportReady();
            }
        }
        return Unit.INSTANCE;
    }
}
