/*
 * Adapts the ad SDK's event callbacks for one ad type and placement to an AdStatusListener, adding
 * tracking and reload checks. Each event is first passed to the listener and then logged through
 * EventTracker. Show failure, show success and close also end with AdManager.checkLoad. Clicks and
 * paid events with a non-null AdInfo go to the shared ReportState.reportListener when one is set,
 * and such paid events also start a background PaidDataReportTask.
 */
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


public final class AdInteractionListener
implements AdEventListener {
    public final AdType adType;
    public final AdStatusListener listener;
    public final String placementId;
    /**
     * Within this class, ready is only passed unchanged to EventTracker.logShowFailed.
     */
    public final int ready;

    public AdInteractionListener(AdType adType, AdStatusListener listener, String placementId, int ready) {
        this.adType = adType;
        this.listener = listener;
        this.placementId = placementId;
        this.ready = ready;
    }

    @Override
    public final void onShowFailed(AdInfo adInfo, AdError adError2) {
        this.listener.onShowError(adError2);
        EventTracker.logShowFailed(this.adType, this.placementId, adInfo, adError2, this.ready);
        AdManager.checkLoad();
    }

    @Override
    public final void onAdClick(AdInfo adInfo) {
        this.listener.onAdClick(adInfo);
        // The click is forwarded to the listener even with null adInfo, but the core click event
        // needs adInfo's placementId, so it is skipped then.
        if (adInfo != null) {
            CoreEventsListener coreEventsListener = ReportState.reportListener;
            if (coreEventsListener != null) {
                coreEventsListener.onCoreEventsClick(this.adType, adInfo.placementId);
            }
        }
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
    }

    @Override
    public final void onShowSuccess(AdInfo adInfo) {
        this.listener.onShowSuccess(adInfo);
        AdManager.checkLoad();
    }

    @Override
    public final void onAdClose(AdInfo adInfo) {
        AdStatusListener statusListener = this.listener;
        // A reward ad whose listener also implements RewardListener gets onReward before onAdClose
        // on every close; nothing here checks whether the ad was watched to the end.
        if (this.adType == AdType.REWARD && (statusListener instanceof RewardListener)) {
            ((RewardListener)statusListener).onReward(adInfo);
        }
        statusListener.onAdClose(adInfo);
        EventTracker.logClose(this.adType, this.placementId, adInfo);
        AdManager.checkLoad();
    }

    @Override
    public final void onAdPaid(AdInfo adInfo, double d2) {
        this.listener.onAdPaid(adInfo, d2);
        AdType adType = this.adType;
        // With null adInfo, the paid event is still forwarded and tracked, but the core show event
        // and the PaidDataReportTask are skipped.
        if (adInfo != null) {
            CoreEventsListener coreEventsListener = ReportState.reportListener;
            if (coreEventsListener != null) {
                coreEventsListener.onCoreEventsShow(adType, adInfo.placementId);
            }
            // PaidDataReportTask runs in the background on the IO dispatcher.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PaidDataReportTask(adInfo, null, 0));
        }
        EventTracker.logPaid(adType, this.placementId, adInfo);
    }
}
