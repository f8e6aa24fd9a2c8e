/*
 * Passes reward-ad events to the wrapped RewardAdListener first, then adds side effects. Paid and
 * click events go to the optional report listener. Paid events also start a paid-data report on
 * the IO dispatcher. Close, show-success and show-failed end with AdManager.checkLoad. Each event
 * is tagged with format REWARD, and slot is sent only with show failures.
 */
package app.ads;

import models.AdType;

import app.model.AdInfo;

public final class DelegatingAdListener implements adevents.AdEventListener {
    public final adcallback.RewardAdListener listener;
    public final String placementId;
    public final int slot;

    public DelegatingAdListener(adcallback.RewardAdListener listener, String placementId, int slot) {
        this.listener = listener;
        this.placementId = placementId;
        this.slot = slot;
    }

    @Override
    public void onAdPaid(app.model.AdInfo event, double revenue) {
        // The wrapped listener and logPaid also receive a null event; the report listener and the
        // background task run only when the event is non-null.
        this.listener.onAdPaid(event, revenue);
        models.AdType format = models.AdType.REWARD;
        if (event != null) {
            adlisteners.CoreEventsListener reportListener = ReportState.reportListener;
            if (reportListener != null) {
                reportListener.onCoreEventsShow(format, event.adUnitId);
            }
            // The report runs on the IO dispatcher, so onAdPaid returns without waiting for it.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PaidDataReportTask(event, null, 0));
        }
        EventTracker.logPaid(format, this.placementId, event);
    }

    @Override
    public void onAdClose(app.model.AdInfo event) {
        this.listener.onAdClose(event);
        EventTracker.logClose(models.AdType.REWARD, this.placementId, event);
        AdManager.checkLoad();
    }

    @Override
    public void onShowSuccess(app.model.AdInfo event) {
        this.listener.onShowSuccess(event);
        AdManager.checkLoad();
    }

    @Override
    public void onShowFailed(app.model.AdInfo event, models.AdError error) {
        // The wrapped listener gets only the error; the event and slot go to the tracker alone.
        this.listener.onShowError(error);
        EventTracker.logShowFailed(models.AdType.REWARD, this.placementId, event, error, this.slot);
        AdManager.checkLoad();
    }

    @Override
    public void onAdClick(app.model.AdInfo event) {
        this.listener.onAdClick(event);
        // A null click event reaches only the wrapped listener.
        if (event != null) {
            String unitId = event.adUnitId;
            adlisteners.CoreEventsListener reportListener = ReportState.reportListener;
            if (reportListener != null) {
                reportListener.onCoreEventsClick(models.AdType.REWARD, unitId);
            }
        }
    }

    @Override
    public void onReward(app.model.AdInfo event) {
        this.listener.onReward(event);
    }
}
