/*
 * Bridges ad events into an InstallModule's cache store and state, and into a resume-once callback
 * read by a waiting loader. A load stores the controller under the module key when its unit id is
 * new, sets state.adLoaded and commits before sending true. A failure launches LoadFailLambda on
 * the main dispatcher, commits and reports a bid loss before sending false. Show and setter
 * callbacks do little or nothing.
 */
package app.ads;

import app.model.AdItem;
import com.brabeto.MyAngleReportUtil;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Load-time event sink for one InstallModule. Load outcomes are reported to resultCallback as true
 * or false.
 */
public final class LoadCallbackImpl implements AdEventCallback {
    public final InstallModule strategy;
    public final AdLoadAwaiter.ResumeOnceCallback resultCallback;

    public LoadCallbackImpl(final InstallModule strategy, final AdLoadAwaiter.ResumeOnceCallback resultCallback, final AdItem adInfo) {
        this.strategy = strategy;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onAdPaid(final AdController adController) {
        // adData is read without a null check, and nothing here catches the resulting exception.
        final AdItem adInfo = adController.adData;
        MyAngleReportUtil.reportClick(String.valueOf(adInfo.platform), adInfo.placementId);
    }

    @Override
    public final void onAdLoadedLate(final AdController adController) {
        final String adId = adController.adData.adUnitId;
        final InstallModule strategy = this.strategy;
        // A closed ad goes back into the cache under the module key unless its adId is already cached,
        // so it is never added twice.
        if (!strategy.isCached(adId)) {
            strategy.cacheStore.save(strategy.cacheKey, adController);
        }
    }

    @Override
    public final void onAdClosed(final AdItem adInfo) {
        this.strategy.state.getClass();
    }

    @Override
    public final void onAdFailed(final AdController adController, final AdItem adInfo, final int errorCode, String errorMessage) {
        // A null message becomes an empty string, so LoadFailLambda always receives non-null text.
        if (errorMessage == null) {
            errorMessage = "";
        }
        final InstallModule strategy = this.strategy;
        strategy.getClass();
        // Every step in this block, including the bid-loss report, is guarded: a throwable is
        // printed, and the false result below is still sent.
        try {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadFailLambda(strategy, adController, errorCode, errorMessage, null));
            strategy.cacheStore.commit();
            final AdItem adData = adController.adData;
            // A loss is reported only when the item carries price info with a listener; the reason
            // is INTERNAL and no winning item is passed.
            final PriceInfo priceInfo = adData.priceInfo;
            if (priceInfo != null) {
                final BidOutcomeListener listener = priceInfo.listener;
                if (listener != null) {
                    listener.reportLoss(adData, null, BidLossReason.INTERNAL);
                }
            }
        }
        catch (final Throwable t) {
            t.printStackTrace();
        }
        // This runs after the try/catch, so the waiter is resumed with false even when a step
        // above threw.
        this.resultCallback.invoke(false);
    }

    @Override
    public final void onAdLoaded(final AdController adController, final AdItem adInfo) {
        final InstallModule strategy = this.strategy;
        final AdLoadAwaiter.ResumeOnceCallback resultCallback = this.resultCallback;
        strategy.getClass();
        try {
            // Skipping the save for an already cached unit id keeps one controller per unit in the
            // store.
            final boolean cached = strategy.isCached(adController.adData.adUnitId);
            if (!cached) {
                strategy.cacheStore.save(strategy.cacheKey, adController);
            }
            // The report task is launched on the main dispatcher and runs later, after this method
            // has continued.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdLoadedReportTask(strategy, adController, null));
            // True is sent only after the save, the flag and the commit have returned without
            // throwing; a throw in any of them sends false instead.
            strategy.state.adLoaded = true;
            strategy.cacheStore.commit();
            resultCallback.invoke(true);
        }
        catch (final Throwable t) {
            resultCallback.invoke(false);
        }
    }

    @Override
    public final void onShowFailed(final AdItem adInfo) {
        this.strategy.state.getClass();
        this.strategy.state.getClass();
    }

    @Override
    public final void onAdShown(final AdController adController, final AdItem adInfo) {
        // Shown events are forwarded to the factory's onRewarded with the item, not the
        // controller.
        this.strategy.factory.onRewarded(adInfo);
    }

    /**
     * This callback and the revenue and setter callbacks below have no effect on loading.
     */
    @Override
    public final void onShowRequested(final AdController adController) {
    }

    @Override
    public final void reportCurrencyRevenue(final double n, final String s) {
    }

    @Override
    public final void reportRevenue(final double n) {
    }

    @Override
    public final void reportRevenueLevel(final double n, final int n2) {
    }

    @Override
    public final void setAdInfo(final String s, final String s2) {
    }

    @Override
    public final void setAdUnitId(final String s) {
    }

    @Override
    public final void onCode(final int n) {
    }

    @Override
    public final void setNetworkName(final String s) {
    }

    @Override
    public final void setPlacementId(final String s) {
    }

    @Override
    public final void setReady(final boolean b) {
    }

    @Override
    public final void setTestMode(final boolean b) {
    }

    @Override
    public final void setTimeout(final int n) {
    }
}
