package app.ads;

import adevents.AdEventListener;
import adlisteners.AdStatusListener;
import adlisteners.CoreEventsListener;
import adlisteners.RewardListener;
import app.model.AdInfo;
import models.AdError;
import models.AdType;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;
import java.util.List;

/**
 * Each event reaches the caller's listener first and is tracked afterwards. Show failure, show
 * success and close then call AdManager.checkLoad().
 */
public final class AdInteractionListener
implements AdEventListener {
    public final AdType adType;
    public final AdStatusListener listener;
    public final String placementId;
    public final int priority;

    public AdInteractionListener(AdType adType, AdStatusListener listener, String placementId, int priority) {
        this.adType = adType;
        this.listener = listener;
        this.placementId = placementId;
        this.priority = priority;
    }

    @Override
    public final void onShowFailed(AdInfo adInfo, AdError adError2) {
        // Because the listener is called first, an exception from it skips tracking and checkLoad.
        this.listener.onShowError(adError2);
        HashMap hashMap = EventTracker.lastLoadTimes;
        EventTracker.logShow(this.adType, this.placementId, adInfo, adError2, this.priority);
        AdManager adManager = AdManager.INSTANCE;
        AdManager.checkLoad();
    }

    @Override
    public final void onAdClick(AdInfo adInfo) {
        this.listener.onAdClick(adInfo);
        // A click with null adInfo still reaches the listener but not the core events listener.
        if (adInfo != null) {
            String string = adInfo.placementId;
            List entries = ReportState.entries;
            CoreEventsListener coreEventsListener = ReportState.reportListener;
            if (coreEventsListener != null) {
                coreEventsListener.onCoreEventsClick(this.adType, string);
            }
        }
    }

    /**
     * Readiness is not forwarded to the listener or tracked.
     */
    @Override
    public final void onAdReady(AdInfo adInfo) {
    }

    @Override
    public final void onShowSuccess(AdInfo adInfo) {
        this.listener.onShowSuccess(adInfo);
        AdManager adManager = AdManager.INSTANCE;
        AdManager.checkLoad();
    }

    @Override
    public final void onAdClose(AdInfo adInfo) {
        AdType adType = AdType.REWARD;
        AdStatusListener statusListener = this.listener;
        AdType adType2 = this.adType;
        // The reward is granted on close, before onAdClose. This happens only for reward ads whose
        // listener implements RewardListener; other listeners just get the close.
        if (adType2 == adType && (statusListener instanceof RewardListener)) {
            ((RewardListener)statusListener).onReward(adInfo);
        }
        statusListener.onAdClose(adInfo);
        HashMap hashMap = EventTracker.lastLoadTimes;
        EventTracker.logPrice(adType2, this.placementId, adInfo);
        AdManager adManager = AdManager.INSTANCE;
        AdManager.checkLoad();
    }

    @Override
    public final void onAdPaid(AdInfo adInfo, double d2) {
        this.listener.onAdPaid(adInfo, d2);
        AdType adType = this.adType;
        // With null adInfo, the paid event is still forwarded and tracked, but the core show event
        // and the AdInfoTask are skipped.
        if (adInfo != null) {
            CoreEventsListener coreEventsListener = ReportState.reportListener;
            if (coreEventsListener != null) {
                coreEventsListener.onCoreEventsShow(adType, adInfo.placementId);
            }
            // AdInfoTask runs in the background on the IO dispatcher.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PaidDataReportTask(adInfo, null, 0));
        }
        HashMap hashMap = EventTracker.lastLoadTimes;
        EventTracker.logError(adType, this.placementId, adInfo);
    }
}
