/*
 * A banner lifecycle listener bound to one activity, placement and container. When a load finishes
 * while the manager holds banner info, it runs AdManager.checkLoad and then shows the banner
 * through AdManager. Failed loads and failed shows only trigger checkLoad. Clicks, paid events and
 * refreshes go to ReportState's CoreEventsListener when one is set, and a paid event also launches
 * PaidDataReportTask on the IO dispatcher. Impressions and closes are ignored.
 */
package app.ads;

import android.view.ViewGroup;

import holders.BannerHolder;
import adcallback.BannerLifecycleListener;
import app.model.AdInfo;
import models.AdType;
import models.AdError;
import adlisteners.CoreEventsListener;

import journey.puzzle.blast.block.MyAngleSingleActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The three fields are what onAdLoaded passes to showBannerAd, and placement is also what
 * onAdRefresh reports.
 */
public final class BannerShowListener implements BannerLifecycleListener {
    public final MyAngleSingleActivity activity;
    public final String placement;
    public final ViewGroup container;

    public BannerShowListener(MyAngleSingleActivity activity, String placement, ViewGroup container) {
        this.activity = activity;
        this.placement = placement;
        this.container = container;
    }

    @Override
    public final void onAdLoadFailed(AdInfo adEvent, AdError error) {
        // A failed load, like a failed show, only triggers AdManager.checkLoad.
        AdManager.checkLoad();
    }

    @Override
    public final void onAdLoaded() {
        AdManager manager = AdManager.INSTANCE;
        // The banner is shown only when the manager holds banner info. Otherwise the loaded event
        // has no effect.
        if (manager.getBannerAdInfo() != null) {
            AdManager.checkLoad();
            // checkLoad has already run when the show is requested. The activity, placement and
            // container come from this listener, and the last argument is false.
            manager.showBannerAd(this.activity, placement, container, false);
        }
    }

    @Override
    public final void onAdClicked(AdInfo adEvent) {
        // A click with a null event is not reported.
        if (adEvent != null) {
            // A click is reported under the event's ad unit id, not under this listener's
            // placement.
            String unitId = adEvent.adUnitId;
            CoreEventsListener listener = ReportState.reportListener;
            if (listener != null) {
                listener.onCoreEventsClick(AdType.BANNER, unitId);
            }
        }
    }

    @Override
    public final void onAdImpression(AdInfo adEvent) {
    }

    @Override
    public final void onAdShowFailed(AdInfo adEvent) {
        AdManager.checkLoad();
    }

    @Override
    public final void onAdClose(AdInfo adEvent) {
    }

    @Override
    public final void onAdPaid(AdInfo adEvent, double revenue) {
        // A null event skips both the show report and the paid-data task.
        if (adEvent != null) {
            CoreEventsListener listener = ReportState.reportListener;
            if (listener != null) {
                String unitId = adEvent.adUnitId;
                listener.onCoreEventsShow(AdType.BANNER, unitId);
            }
            // The paid-data report runs as a launched task, after the show has been reported to
            // CoreEvents.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PaidDataReportTask(adEvent, null, 0));
        }
    }

    @Override
    public final void onAdRefresh() {
        // A refresh counts as entering the scene again, for both the listener and the holder's
        // loader. A null listener or holder skips only its own step.
        CoreEventsListener listener = ReportState.reportListener;
        // A refresh is reported under this listener's placement, unlike clicks and paid events,
        // which use the event's ad unit id.
        String placement = this.placement;
        if (listener != null) {
            listener.onCoreEventsEnterScene(AdType.BANNER, placement);
        }
        BannerHolder holder = AdManager.INSTANCE.getBannerHolder();
        if (holder != null) {
            holder.adapter.onAdRequested(placement);
        }
    }
}
