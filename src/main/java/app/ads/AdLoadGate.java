package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

/**
 * Holds back reporting of a loaded ad until an asynchronous content check finishes. Analytics use
 * category 4.
 */
public final class AdLoadGate {
    public final int adType;
    public boolean loading;
    public final AdType reporter;

    public AdLoadGate(int adType, @NotNull AdType reporter) {
        this.adType = adType;
        this.reporter = reporter;
    }

    public final void release() {
        // Logs only when a load was marked in progress, so repeated calls log once.
        if (this.loading) {
            this.loading = false;
            AnalyticsLogger.logPairTwo(this.adType, 4);
        }
    }

    public final void loadAd(@NotNull String placementId, @NotNull String controlData, Object ad, @NotNull String networkName, @NotNull String configVersion, double price, @NotNull AdEventReporter eventReporter) {
        Object launchResult;
        int adTypeId = AdUtils.mapAdTypeId(networkName);
        boolean ruleActive = TrackingRules.isEnabled();
        // With the rule inactive or no ad, impression and ready are reported immediately. With the
        // rule active, PlainLoadResultHandler reports instead.
        if (!ruleActive || ad == null) {
            eventReporter.reportProgress(adTypeId);
            eventReporter.reportReady();
        }
        if (ad == null) {
            return;
        }
        AnalyticsLogger.logTripleOne(this.adType, 4, adTypeId);
        PlainLoadResultHandler plainLoadResultHandler = new PlainLoadResultHandler(ruleActive, this, adTypeId, placementId, controlData, eventReporter);
        try {
            launchResult = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlatformAdLoader(ad, this.reporter, plainLoadResultHandler, configVersion, adTypeId, price, null));
        } catch (Throwable th) {
            launchResult = th;
        }
        // If the launch itself fails, the handler runs with null so reporting still happens.
        if (launchResult instanceof Throwable) {
            plainLoadResultHandler.invoke(null);
        }
    }

    public final boolean checkBlocked(@NotNull String unitId, @NotNull AdEventReporter eventReporter) {
        if (!TrackingRules.isBlocked(unitId)) {
            // Returns true when the unit is not blocked, and false after reporting -10011.
            return true;
        }
        AnalyticsLogger.reportOnce(this.adType);
        eventReporter.reportError(-10011, "ERROR_LOAD_AD_BLOCKED");
        return false;
    }
}
