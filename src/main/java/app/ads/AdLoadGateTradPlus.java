/*
 * Gates and starts a TradPlus ad load for one adapter kind. checkBlocked turns away blocked
 * placements. loadAd turns the ad's network id into a network code, logs the start under category
 * 22, and launches a FetchAdCoroutine on the global scope that delivers its result to a
 * LoadResultHandler. The rule state is read once per load and built into the handler, so a rule
 * change during a load does not change how that load's result is handled. The loaded flag is
 * shared with release, which clears it and logs the clear.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.tradplus.ads.base.bean.TPAdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * TradPlus counterpart of AdLoadGate (category 22). loaded records that a tracking rule fired, and
 * release resets it.
 */
public final class AdLoadGateTradPlus {
    /**
     * The format passed to every fetch this gate launches.
     */
    public final AdType format;
    public boolean loaded;
    /**
     * Identifies the adapter in every analytics log and in reportOnce.
     */
    public final int kind;

    public AdLoadGateTradPlus(int kind, @NotNull AdType format) {
        this.kind = kind;
        this.format = format;
    }

    public final void release() {
        // Logs the clear only when loaded was set, so repeated calls log once.
        if (loaded) {
            loaded = false;
            AnalyticsLogger.logRuleCleared(kind, 22);
        }
    }

    public final void loadAd(@NotNull String placementId, @NotNull String placement, TPAdInfo adInfo, @NotNull String requestId, double bidPrice, @NotNull AdEventReporter adEventReporter, @NotNull Function0<Unit> function0) {
        boolean isBidding;
        Object launched;
        // A null adInfo or a null network id becomes the empty string before getNetworkCode.
        String networkCode = adInfo == null ? "" : adInfo.adNetworkId;
        if (networkCode == null) {
            networkCode = "";
        }

        // Gets the empty string when no id is known. The code it returns feeds the progress
        // report, the start log, the handler and the fetch alike.
        int networkCode2 = TradPlusAdUtils.getNetworkCode(networkCode);
        boolean isRuleActive = TrackingRules.isEnabled();
        // With rules inactive, impression and ready are reported at once. The handler then gets
        // enabled false and ignores the fetch result.
        if (!isRuleActive) {
            adEventReporter.reportProgress(networkCode2);
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFinishedCoroutine(adEventReporter, null));
        }

        // A null adInfo counts as non-bidding.
        if (adInfo != null && adInfo.isBiddingNetwork) {
            isBidding = true;
        } else {
            isBidding = false;
        }

        AnalyticsLogger.logLoadStart(kind, 22, networkCode2);

        // Built before the launch so that the same handler can take either the fetch result or the
        // empty result of a failed launch.
        LoadResultHandler loadResultHandler = new LoadResultHandler(isRuleActive, this, networkCode2, placementId, placement, adEventReporter, function0);
        try {
            launched = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchAdCoroutine(placementId, format, loadResultHandler, requestId, networkCode2, bidPrice, isBidding, null));
        } catch (Throwable th) {
            // A throwing launch becomes a failure result instead of propagating.
            launched = th;
        }

        // A failed launch still reports an empty result to the handler.
        if (launched instanceof Throwable) {
            loadResultHandler.invoke(null);
        }
    }

    /**
     * Returns true when the placement is not blocked. On false the blocked error has already been
     * reported.
     */
    public final boolean checkBlocked(@NotNull String placementId, @NotNull AdEventReporter adEventReporter) {
        if (!TrackingRules.isBlocked(placementId)) {
            return true;
        }

        // Only kind is passed here, so the placement id does not reach this log.
        AnalyticsLogger.reportOnce(kind);

        // The caller sees -10011 as the blocked code, and the false return tells it to stop
        // loading.
        adEventReporter.reportError(-10011, "ERROR_LOAD_AD_BLOCKED");
        return false;
    }
}
