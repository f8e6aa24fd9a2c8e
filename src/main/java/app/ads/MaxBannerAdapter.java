/*
 * Holds one MAX banner view through load, show and destroy. loadAdWithParams clears shown and
 * hands loading to MaxBannerLoadTask. showBanner moves the view into the given container, resumes
 * auto refresh when it is enabled and flushes any revenue that arrived early. destroyAd releases
 * the view, and isStale looks only at whether a view is held.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * The AppLovin MAX banner (network 20): MaxBannerLoadTask loads its view; a paid revenue that
 * comes before the banner is shown waits for the show.
 */
public final class MaxBannerAdapter extends AdPlatformAdapter {
    public MaxAdView adView;
    public boolean refreshEnabled;
    public boolean paused;
    public boolean shown;
    public MaxAd pendingRevenueAd;

    public MaxBannerAdapter(BannerAdCallback listener) {
        super(listener);
    }

    @Override
    public void loadAdWithParams(@NotNull String adUnitId, boolean retry, @NotNull HashMap<String, Object> extras) {
        shown = false;
        new MaxBannerLoadTask(extras, this, adUnitId).load();
    }

    @Override
    public boolean showBanner(@NotNull MyAngleSingleActivity activity, @NotNull ViewGroup container) {
        MaxAdView view = this.adView;
        if (view == null) {
            return false;
        }
        // An Android view can have only one parent, so the banner is detached from any earlier
        // container before it is added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(view);
        shown = true;
        paused = false;
        // Auto refresh resumes only when refreshEnabled is set; paused is cleared either way.
        if (refreshEnabled) {
            view.startAutoRefresh();
        }
        flushRevenue();
        return true;
    }

    /** The paid price of the shown banner. */
    public void onRevenue(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    /** Reports a paid revenue that came before the show. */
    public void flushRevenue() {
        // The field is cleared before reporting, so a stored revenue is reported at most once.
        MaxAd ad = pendingRevenueAd;
        if (ad != null) {
            pendingRevenueAd = null;
            onRevenue(MaxAdEcpmMapper.toMaxEcpmInfo(ad));
        }
    }

    @Override
    public boolean isStale() {
        return adView == null;
    }

    @Override
    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        shown = false;
    }
}
