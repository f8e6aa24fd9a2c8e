/*
 * Handles the outcome of a TradPlus ad load. It logs what creative came back, checks whether
 * TrackingRules blocks it, and reports either an error or readiness to an AdEventReporter. The
 * tracking flag kept per controller kind under the value 22 links one load's block to the next
 * load's outcome. Nothing happens when enabled is false.
 */
package app.ads;

import com.tradplus.ads.open.TradPlusSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoadResultHandler implements Function1 {
    public final boolean enabled;
    public final AdLoadGateTradPlus controller;
    public final int networkId;
    public final String placementId;
    public final AdEventReporter callback;
    public final Function0 onComplete;

    public LoadResultHandler(boolean enabled, AdLoadGateTradPlus controller, int networkId, String placementId, String extra, AdEventReporter callback, Function0 onComplete) {
        this.enabled = enabled;
        this.controller = controller;
        this.networkId = networkId;
        this.placementId = placementId;
        this.callback = callback;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean valid;
        AdPayload adPayload = (AdPayload) obj;
        String primaryValue;

        if (enabled) {
            if (adPayload != null) {
                // valid stays false for a null payload, which also keeps such a payload out of the
                // block check below.
                valid = ConfigValidator.isValid(adPayload);
            } else {
                valid = false;
            }

            if (adPayload != null) {
                primaryValue = adPayload.adm;
            } else {
                primaryValue = null;
            }

            // A null or blank primaryValue only logs the fallback, and only when the bundle id
            // is non-empty; the creative-found events are skipped.
            if (primaryValue == null || kotlin.text.StringsKt.isBlank(primaryValue)) {
                String fallback = (adPayload != null) ? adPayload.bundleId : null;
                if (fallback != null && fallback.length() != 0) {
                    AnalyticsLogger.logFallbackFound(controller.kind, 22, networkId);
                }
            } else {
                AnalyticsLogger.logCreativeFound(controller.kind, 22, networkId);
                if (valid) {
                    AnalyticsLogger.logCreativeValid(controller.kind, 22, networkId);
                }
            }

            // Because of short-circuiting, matchAndCount runs, and can count, only for valid
            // payloads. A block clears the SDK cache for the placement, sets the flag for this
            // kind, reports -10011 and then runs onComplete; readiness is not reported.
            if (valid && TrackingRules.matchAndCount(primaryValue, placementId)) {
                TradPlusSdk.clearCache(placementId);
                AnalyticsLogger.logCreativeBlocked(controller.kind, 22, networkId);
                TrackingRules.setFlag(controller.kind, 22, true);
                callback.reportError(-10011, "ERROR_LOAD_AD_BLOCKED");
                onComplete.invoke();
            } else {
                // The flag is true only if the previous load of this kind was blocked. Example:
                // load one is blocked and sets it; load two passes, logs the trigger, marks loaded
                // and clears the flag; load three logs nothing.
                if (TrackingRules.getFlag(controller.kind, 22)) {
                    AnalyticsLogger.logRuleTriggered(controller.kind, 22);
                    // loaded stays set until AdLoadGateTradPlus.release clears it.
                    controller.loaded = true;
                }
                TrackingRules.setFlag(controller.kind, 22, false);
                // Progress with the network id is reported before readiness.
                callback.reportProgress(networkId);
                callback.reportReady();
            }
        }
        return Unit.INSTANCE;
    }
}
