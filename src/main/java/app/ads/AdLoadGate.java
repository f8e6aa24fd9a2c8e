/*
 * Holds back a loaded ad of one format until tracking rules have judged it, with every log tagged
 * network code 4. loadAd maps the ad source to a network id and, when rules are off or there is no
 * ad, reports progress and ready at once. Otherwise it launches a PlatformAdLoader coroutine whose
 * outcome goes to a PlainLoadResultHandler. checkBlocked turns away unit ids the rules block
 * before any load is tried. release clears the loading flag, which other code sets, and logs the
 * clearing.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public final class AdLoadGate {
    public final int kind;
    /**
     * Set from outside this class; release logs only while it is true, so repeated release calls
     * log once per setting.
     */
    public boolean loading;
    public final AdType format;

    public AdLoadGate(int kind, @NotNull AdType format) {
        this.kind = kind;
        this.format = format;
    }

    public final void release() {
        if (this.loading) {
            this.loading = false;
            AnalyticsLogger.logRuleCleared(this.kind, 4);
        }
    }

    public final void loadAd(@NotNull String placementId, @NotNull String placement, Object ad, @NotNull String adSourceId, @NotNull String requestId, double price, @NotNull AdEventReporter eventReporter) {
        Object launchResult;
        int networkId = AdUtils.mapAdSourceNetworkId(adSourceId);
        boolean ruleActive = TrackingRules.isEnabled();
        // With rules disabled, readiness is reported here before the ad is inspected; a null ad is
        // reported ready and then stops below, so nothing is logged or launched for it.
        if (!ruleActive || ad == null) {
            eventReporter.reportProgress(networkId);
            eventReporter.reportReady();
        }
        if (ad == null) {
            return;
        }
        AnalyticsLogger.logLoadStart(this.kind, 4, networkId);
        PlainLoadResultHandler plainLoadResultHandler = new PlainLoadResultHandler(ruleActive, this, networkId, placementId, placement, eventReporter);
        try {
            // Any Throwable from launch is kept as the result, so a failed launch is handled below
            // and does not propagate.
            launchResult = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlatformAdLoader(ad, this.format, plainLoadResultHandler, requestId, networkId, price, null));
        } catch (Throwable th) {
            launchResult = th;
        }
        // When the coroutine could not be started, the handler still runs once, with a null
        // payload in place of the loader's result.
        if (launchResult instanceof Throwable) {
            plainLoadResultHandler.invoke(null);
        }
    }

    /**
     * Returns true when the unit may load; a blocked unit goes to reportOnce, is reported to the
     * reporter as error -10011 and yields false.
     */
    public final boolean checkBlocked(@NotNull String unitId, @NotNull AdEventReporter eventReporter) {
        if (!TrackingRules.isBlocked(unitId)) {
            return true;
        }
        AnalyticsLogger.reportOnce(this.kind);
        eventReporter.reportError(-10011, "ERROR_LOAD_AD_BLOCKED");
        return false;
    }
}
