/*
 * Checks an AnyThink ad's creative payload against tracking rules and reports the outcome for its
 * loader. With rules disabled it does nothing. Otherwise it logs whether markup or a bundle id was
 * found and whether the payload validated. It then either blocks the ad or lets it pass. Blocking
 * clears the ad from AnyThink's cache, raises a per-kind flag, reports error -10011 and runs
 * onComplete. Passing reports progress and ready, and if the flag was raised, first marks the
 * loader as loading.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDKGlobalSetting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoadCheckCallback implements Function1 {
    public final boolean enabled;
    public final AdLoadGateAnyThink loader;
    public final int networkId;
    public final String placementId;
    public final ATAdInfo info;
    public final AdEventReporter reporter;
    public final Function0 onComplete;

    public LoadCheckCallback(boolean enabled, AdLoadGateAnyThink loader, int networkId, String placementId, String controlData, ATAdInfo info, AdEventReporter reporter, Function0 onComplete) {
        this.enabled = enabled;
        this.loader = loader;
        this.networkId = networkId;
        this.placementId = placementId;
        this.info = info;
        this.reporter = reporter;
        this.onComplete = onComplete;
    }

    @Override
    public Object invoke(Object value) {
        AdPayload adPayload = (AdPayload) value;
        // With rules disabled the gate already reported progress and ready before launching, so
        // returning here avoids a second report.
        if (!this.enabled) {
            return Unit.INSTANCE;
        }
        boolean valid = adPayload != null && ConfigValidator.isValid(adPayload);
        String content = adPayload != null ? adPayload.adm : null;
        // Without usable markup only a non-empty bundle id is logged, as a fallback; with markup
        // the find is logged, plus validity when it passed.
        if (content == null || kotlin.text.StringsKt.isBlank(content)) {
            if ((adPayload != null ? adPayload.bundleId : null) != null && adPayload.bundleId.length() != 0) {
                AnalyticsLogger.logFallbackFound(loader.kind, 26, networkId);
            }
        } else {
            AnalyticsLogger.logCreativeFound(loader.kind, 26, networkId);
            if (valid) {
                AnalyticsLogger.logCreativeValid(loader.kind, 26, networkId);
            }
        }
        // Because && short-circuits, matchAndCount is consulted only for valid payloads; an
        // invalid payload always takes the pass-through branch.
        if (valid && TrackingRules.matchAndCount(content, this.placementId)) {
            // Removes this ad's info from the SDK cache for the placement.
            ATSDKGlobalSetting.clearCache(this.placementId, java.util.Collections.singletonList(this.info));
            AnalyticsLogger.logCreativeBlocked(loader.kind, 26, networkId);
            TrackingRules.setFlag(loader.kind, 26, true);
            reporter.reportError(-10011, "ERROR_LOAD_AD_BLOCKED");
            this.onComplete.invoke();
        } else {
            // The flag means the last outcome for this kind was a block. After a block, the first
            // pass logs the pair and sets loader.loading; the flag is then reset, so a second pass
            // logs nothing.
            if (TrackingRules.getFlag(loader.kind, 26)) {
                AnalyticsLogger.logPairOne(loader.kind, 26);
                loader.loading = true;
            }
            TrackingRules.setFlag(loader.kind, 26, false);
            reporter.reportProgress(networkId);
            reporter.reportReady();
        }
        return Unit.INSTANCE;
    }
}
