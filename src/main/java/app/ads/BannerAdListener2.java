package app.ads;

import android.view.ViewGroup;

import adbanner.BannerHolder;
import adcallback.BannerLifecycleListener;
import app.model.AdInfo;
import models.AdType;
import adcore.AdLoadError;
import adlisteners.CoreEventsListener;

import journey.puzzle.blast.block.MyAngleSingleActivity;

public final class BannerAdListener2 implements BannerLifecycleListener {
    public final MyAngleSingleActivity activity;
    public final String placement;
    public final ViewGroup container;

    public BannerAdListener2(MyAngleSingleActivity activity, String placement, ViewGroup container) {
        this.activity = activity;
        this.placement = placement;
        this.container = container;
    }

    @Override
    public final void onAdLoadFailed(AdInfo adEvent, AdLoadError error) {
        // A failed load, like a failed show, only triggers AdManager.checkLoad.
        AdManager.checkLoad();
    }

    @Override
    public final void onAdLoaded() {
        AdManager manager = AdManager.instance;
        // The banner is shown only when the manager holds banner info. Otherwise the loaded event
        // has no effect.
        if (manager.getBannerAdInfo() != null) {
            AdManager.checkLoad();
            manager.showBannerAd(this.activity, placement, container, false);
        }
    }

    @Override
    public final void onAdClicked(AdInfo adEvent) {
        // A click with a null event is not reported.
        if (adEvent != null) {
            String unitId = adEvent.unitId;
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
                String unitId = adEvent.unitId;
                listener.onCoreEventsShow(AdType.BANNER, unitId);
            }
            // The paid-data report runs as a launched task, after the show has been reported to
            // CoreEvents.
            q5.g_2.b(q5.n0_2.n, q5.Z_2.b, null, new PaidDataReportTask(adEvent, null, 0), 2);
        }
    }

    @Override
    public final void onAdRefresh() {
        // A refresh counts as entering the scene again, for both the listener and the holder's
        // loader. A null listener or holder skips only its own step.
        CoreEventsListener listener = ReportState.reportListener;
        String placement = this.placement;
        if (listener != null) {
            listener.onCoreEventsEnterScene(AdType.BANNER, placement);
        }
        BannerHolder holder = AdManager.instance.getBannerHolder();
        if (holder != null) {
            holder.loader.onEnterScene(placement);
        }
    }
}
