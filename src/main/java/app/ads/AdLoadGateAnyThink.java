/*
 * Does the same gating for AnyThink ads, with every log tagged network code 26. loadAd takes the
 * network id from the ATAdInfo firm id and reports ready at once when rules are off or there is no
 * ad. Otherwise it launches a TopOnCreativeCoroutine whose payload goes to a LoadCheckCallback.
 * That callback can set the loading flag, which release later clears. onComplete goes through to
 * the callback, which calls it only when it blocks the creative.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.anythink.core.api.ATAdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class AdLoadGateAnyThink {
    public final int kind;
    public boolean loading;
    public final AdType format;

    public AdLoadGateAnyThink(int kind, @NotNull AdType format) {
        this.kind = kind;
        this.format = format;
    }

    public final void release() {
        if (this.loading) {
            this.loading = false;
            AnalyticsLogger.logRuleCleared(this.kind, 26);
        }
    }

    public final void loadAd(@NotNull String placementId, @NotNull String placement, Object ad, @NotNull ATAdInfo adInfo, @NotNull String requestId, double price, @NotNull AdEventReporter eventReporter, @NotNull Function0<Unit> onComplete) {
        Object launchResult;
        int networkId = AdEcpmUtils.mapNetworkFirmId(adInfo.getNetworkFirmId());
        boolean ruleActive = TrackingRules.isEnabled();
        if (!ruleActive || ad == null) {
            eventReporter.reportProgress(networkId);
            eventReporter.reportReady();
        }
        if (ad == null) {
            return;
        }
        // The SDK returns an int here; only the value 1 counts as header bidding.
        boolean headerBidding = adInfo.isHeaderBiddingAdsource() == 1;
        AnalyticsLogger.logLoadStart(this.kind, 26, networkId);
        LoadCheckCallback loadCheckCallback = new LoadCheckCallback(ruleActive, this, networkId, placementId, placement, adInfo, eventReporter, onComplete);
        try {
            launchResult = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TopOnCreativeCoroutine(ad, this.format, loadCheckCallback, requestId, networkId, price, headerBidding, null));
        } catch (Throwable th) {
            launchResult = th;
        }
        // A failed launch runs the callback with null. With rules enabled, null is not valid, so
        // it takes the pass-through branch and reports progress and ready; with rules disabled it
        // returns at once, because ready was already reported above.
        if (launchResult instanceof Throwable) {
            loadCheckCallback.invoke(null);
        }
    }

    /**
     * Returns true when the unit may load; a blocked unit is passed to reportOnce, reported as
     * error -10011 and yields false.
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
