/*
 * A per-controller callback that turns banner network events into calls on the owning
 * BannerController or its adListener. Counters split load and show events: the first ones follow
 * the controller's normal path, and later ones are logged as refresh events through EventUploader
 * when an ad config exists. A refresh show also launches BannerRefreshTask so that the owner's
 * lifecycle listener hears it. Most other events are forwarded directly.
 */
package app.ads;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.google.gson.JsonObject;

import app.model.AdItem;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Forwards banner callbacks to the owning controller and counts loads, failures and shows. The
 * first event of each kind takes the initial path; later ones are refreshes.
 */
public final class BannerAdCallback implements AdCallback {
    public final BannerController owner;
    /**
     * Number of onLoaded calls so far. Together with failCount it decides whether a fill is the
     * initial one.
     */
    public int loadCount;
    /**
     * Number of onLoadFailed calls so far. Both onLoaded and onLoadFailed take their initial path
     * only while this is 0.
     */
    public int failCount;
    /**
     * Number of onShown calls so far. Only the call that sees 0 takes the controller's show path.
     */
    public int showCount;

    public BannerAdCallback(BannerController owner) {
        this.owner = owner;
    }

    @Override // app.ads.AdCallback
    public final void onNamed(String name, int code, String detail) {
        // Only the name is used. code and detail are dropped.
        this.owner.adListener.setPlacementId(name);
    }

    @Override // app.ads.AdCallback
    public final void onAmount(double amount) {
        this.owner.adListener.reportRevenue(amount);
    }

    @Override // app.ads.AdCallback
    public final void onAmountRank(double amount, int rank) {
        this.owner.adListener.reportRevenueLevel(amount, rank);
    }

    @Override // app.ads.AdCallback
    public final void onSkipped(String name, int code, String detail, boolean flag) {
    }

    @Override // app.ads.AdCallback
    public final void onShown() {
        int showCount = this.showCount;
        BannerController owner = this.owner;
        // The first show goes through the controller's normal show path. Every later show is
        // logged as a refresh event.
        if (showCount == 0) {
            // onShow runs before the price update below, so the controller's show path sees the
            // price it had before this show.
            owner.onShow();
            AdItem adData = owner.adData;
            int networkId = adData.platform;
            // Only networks 11, 6, 14 and 60 push their price to the controller on the first show.
            if (networkId == 11 || networkId == 6 || networkId == 14 || networkId == 60) {
                // Example: platform 6 with price 2.5 calls updatePrice(2.5), while platform 4
                // skips the call.
                owner.updatePrice(adData.price);
            }
        } else {
            // Only refresh shows cancel the expiry timer, and they do it before the event is
            // built.
            owner.cancelExpiryTimer();
            String requestId = owner.requestId.toString();
            long currentTimeMillis = System.currentTimeMillis();
            String appVersion = AdConfigHolder.appVersion;
            AdItem adData = owner.adData;
            long groupId = adData.groupId;
            int priority = adData.priority;
            String tag = adData.instanceName;
            int tier = adData.qualityLevel;
            String adId = adData.adUnitId;
            // Divides by 1000 at 9 decimal places, rounding half up. Example: 2.5 becomes 0.0025.
            double price = new BigDecimal(adData.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();
            JsonObject event = new JsonObject();
            event.addProperty("lycm", "banner_show_refresh");
            event.addProperty("timestamp", currentTimeMillis);
            event.addProperty("ne1b", appVersion);
            event.addProperty("u0ex", groupId);
            event.addProperty("minl", adData.platform);
            event.addProperty("ynj0", priority);
            event.addProperty("lkr6", priority);
            event.addProperty("npnd", tag);
            event.addProperty("zrez", tier);
            event.addProperty("fnf6", requestId);
            event.addProperty("ogm5", price);
            // The ad unit id is sent in parsed form, as AdAnalytics.parseAdId returns it.
            event.addProperty("pf3l", AdAnalytics.parseAdId(adId));
            // The event is always built but is uploaded only once an ad config exists.
            if (AdConfigHolder.adConfig != null) {
                EventUploader.upload(event);
            }
            // Each refresh show launches a new refresh task on the main dispatcher.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerRefreshTask(owner, null));
        }
        // Incremented after the branch, so the first call sees 0.
        this.showCount++;
    }

    @Override // app.ads.AdCallback
    public final void onClosed(boolean closed) {
        // The closed flag is not read, and reportClose always receives false.
        this.owner.reportClose(false);
    }

    @Override // app.ads.AdCallback
    public final void onCode(int code) {
        this.owner.adListener.onCode(code);
    }

    @Override // app.ads.AdCallback
    public final void onInfo(int code, String name, String detail) {
        // Only code reaches adListener, as the timeout. name and detail are dropped.
        this.owner.adListener.setTimeout(code);
    }

    @Override // app.ads.AdCallback
    public final void onIgnored(String name, int code, String detail, boolean flag) {
    }

    @Override // app.ads.AdCallback
    public final void onBidInfo(int code, String name, String detail) {
        this.owner.adListener.setAdInfo(name, detail);
    }

    @Override // app.ads.AdCallback
    public final void onRevenue(double revenue) {
        AdController owner = this.owner;
        // Revenue goes into adData together with the controller's metrics, not to adListener.
        owner.adData.updatePrice(owner.metrics, revenue);
    }

    @Override // app.ads.AdCallback
    public final void onBidText(String text) {
        this.owner.adListener.setAdUnitId(text);
    }

    @Override // app.ads.AdCallback
    public final void onIndex(int index) {
        this.owner.reportReward(index);
    }

    @Override // app.ads.AdCallback
    public final void onText(String text) {
        this.owner.adListener.setNetworkName(text);
    }

    @Override // app.ads.AdCallback
    public final void onAdClicked() {
        this.owner.reportClick();
    }

    @Override // app.ads.AdCallback
    public final void onLoadFailed(int code, String message) {
        // Only a failure before any load or earlier failure reaches the controller. Later failures
        // are only counted.
        if (this.loadCount == 0 && this.failCount == 0) {
            this.owner.onLoadFailed(code, message);
        }
        this.failCount++;
    }

    @Override // app.ads.AdCallback
    public final void onShowFailed(int code, String message) {
        this.owner.onShowFailed(code, message);
    }

    @Override // app.ads.AdCallback
    public final void onNetworkFirmId(int level) {
        this.owner.setQualityLevel(level);
    }

    @Override // app.ads.AdCallback
    public final void onPaid(BidPrice response) {
        this.owner.onBidResponse(response);
    }

    @Override // app.ads.AdCallback
    public final void onBid(String name, String detail, double price, int index) {
        // Only price and name are forwarded. detail and index are dropped.
        this.owner.adListener.reportCurrencyRevenue(price, name);
    }

    @Override // app.ads.AdCallback
    public final void onLoaded() {
        int loadCount = this.loadCount;
        AdController owner = this.owner;
        // The first fill reports load success. Later fills log a refresh-fill event instead.
        if (loadCount == 0 && this.failCount == 0) {
            // A fill that follows a failure does not reach this line. Example: one failure and
            // then one load leaves failCount at 1, so the fill is logged as banner_fill_refresh
            // and onLoadSuccess is never called.
            owner.onLoadSuccess();
        } else {
            AdItem adData = owner.adData;
            long currentTimeMillis = System.currentTimeMillis();
            String appVersion = AdConfigHolder.appVersion;
            long groupId = adData.groupId;
            int priority = adData.priority;
            int tier = adData.qualityLevel;
            String adId = adData.adUnitId;
            JsonObject event = new JsonObject();
            event.addProperty("lycm", "banner_fill_refresh");
            event.addProperty("timestamp", currentTimeMillis);
            event.addProperty("ne1b", appVersion);
            event.addProperty("u0ex", groupId);
            event.addProperty("minl", adData.platform);
            event.addProperty("ynj0", priority);
            event.addProperty("lkr6", priority);
            event.addProperty("zrez", tier);
            // Unlike the show-refresh event, this fill-refresh event carries no instance name,
            // request id or price.
            event.addProperty("pf3l", AdAnalytics.parseAdId(adId));
            if (AdConfigHolder.adConfig != null) {
                EventUploader.upload(event);
            }
        }
        // Counting after the branch keeps the first call on the initial-load path.
        this.loadCount++;
    }
}
