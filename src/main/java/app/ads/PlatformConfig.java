package app.ads;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.google.gson.j_2;

import app.model.AdInfo2;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;
import coroutines.GlobalCoroutineScope;
import dispatch.MainDispatcherHolder;
import scheduler.DefaultDispatcherScheduler;

/**
 * Forwards banner callbacks to the owning controller and counts loads, failures and shows. The
 * first event of each kind takes the initial path; later ones are refreshes.
 */
public final class PlatformConfig implements AdCallback {
    public final BannerController owner;
    public int loadCount;
    public int failCount;
    public int showCount;

    public PlatformConfig(BannerController owner) {
        this.owner = owner;
    }

    @Override // app.ads.AdCallback
    public final void onNamed(String name, int code, String detail) {
        this.owner.adListener.onNamed(name);
    }

    @Override // app.ads.AdCallback
    public final void onAmount(double amount) {
        this.owner.adListener.onAmount(amount);
    }

    @Override // app.ads.AdCallback
    public final void onAmountRank(double amount, int rank) {
        this.owner.adListener.onAmountRank(amount, rank);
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
            owner.onShow();
            AdInfo2 adData = owner.adData;
            int networkId = adData.networkId;
            // Only networks 11, 6, 14 and 60 push their price to the controller on the first show.
            if (networkId == 11 || networkId == 6 || networkId == 14 || networkId == 60) {
                owner.updatePrice(adData.price);
            }
        } else {
            owner.cancelExpiryTimer();
            String requestId = owner.requestId.toString();
            long currentTimeMillis = System.currentTimeMillis();
            String appVersion = AdConfigHolder.appVersion;
            AdInfo2 adData = owner.adData;
            long groupId = adData.groupId;
            int priority = adData.priority;
            String tag = adData.tag;
            int tier = adData.tier;
            String adId = adData.adId;
            // Divides by 1000 at 9 decimal places, rounding half up. Example: 2.5 becomes 0.0025.
            double price = new BigDecimal(adData.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();
            j_2 event = new j_2();
            event.h("lycm", "banner_show_refresh");
            event.g(currentTimeMillis, "timestamp");
            event.h("ne1b", appVersion);
            event.g(groupId, "u0ex");
            event.g(adData.networkId, "minl");
            event.g(priority, "ynj0");
            event.g(priority, "lkr6");
            event.h("npnd", tag);
            event.g(tier, "zrez");
            event.h("fnf6", requestId);
            event.g(price, "ogm5");
            event.g(AdAnalytics.parseAdId(adId), "pf3l");
            // The event is always built but is uploaded only once an ad config exists.
            if (AdConfigHolder.adConfig != null) {
                EventUploader.upload(event);
            }
            GlobalCoroutineScope scope = GlobalCoroutineScope.INSTANCE;
            DefaultDispatcherScheduler defaultDispatcher = CoroutineDispatchers.DEFAULT;
            // Each refresh show launches a new refresh task on the main dispatcher.
            CoroutineBuilders.launchDefault(scope, MainDispatcherHolder.dispatcher, null, new BannerRefreshTask(owner, null), 2);
        }
        // Incremented after the branch, so the first call sees 0.
        this.showCount++;
    }

    @Override // app.ads.AdCallback
    public final void onClosed(boolean closed) {
        this.owner.reportClose(false);
    }

    @Override // app.ads.AdCallback
    public final void onCode(int code) {
        this.owner.adListener.onCode(code);
    }

    @Override // app.ads.AdCallback
    public final void onInfo(int code, String name, String detail) {
        this.owner.adListener.onInfo(code);
    }

    @Override // app.ads.AdCallback
    public final void onIgnored(String name, int code, String detail, boolean flag) {
    }

    @Override // app.ads.AdCallback
    public final void onBidInfo(int code, String name, String detail) {
        this.owner.adListener.onBidInfo(name, detail);
    }

    @Override // app.ads.AdCallback
    public final void onRevenue(double revenue) {
        AdController owner = this.owner;
        owner.adData.reportRevenue(owner.metrics, revenue);
    }

    @Override // app.ads.AdCallback
    public final void onBidText(String text) {
        this.owner.adListener.onBidText(text);
    }

    @Override // app.ads.AdCallback
    public final void onIndex(int index) {
        this.owner.scheduleRetry(index);
    }

    @Override // app.ads.AdCallback
    public final void onText(String text) {
        this.owner.adListener.onText(text);
    }

    @Override // app.ads.AdCallback
    public final void onAdClicked() {
        this.owner.reportClick();
    }

    @Override // app.ads.AdCallback
    public final void onFailed(int code, String message) {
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
    public final void onQualityLevel(int level) {
        this.owner.setQualityLevel(level);
    }

    @Override // app.ads.AdCallback
    public final void onPrepared(BidResponse response) {
        this.owner.onBidResponse(response);
    }

    @Override // app.ads.AdCallback
    public final void onBid(String name, String detail, double price, int index) {
        this.owner.adListener.onBid(price, name);
    }

    @Override // app.ads.AdCallback
    public final void onHidden() {
        int loadCount = this.loadCount;
        AdController owner = this.owner;
        // The first fill reports load success. Later fills log a refresh-fill event instead.
        if (loadCount == 0 && this.failCount == 0) {
            owner.onLoadSuccess();
        } else {
            AdInfo2 customData = owner.adData;
            long currentTimeMillis = System.currentTimeMillis();
            String appVersion = AdConfigHolder.appVersion;
            long groupId = customData.groupId;
            int priority = customData.priority;
            int tier = customData.tier;
            String adId = customData.adId;
            j_2 event = new j_2();
            event.h("lycm", "banner_fill_refresh");
            event.g(currentTimeMillis, "timestamp");
            event.h("ne1b", appVersion);
            event.g(groupId, "u0ex");
            event.g(customData.networkId, "minl");
            event.g(priority, "ynj0");
            event.g(priority, "lkr6");
            event.g(tier, "zrez");
            event.g(AdAnalytics.parseAdId(adId), "pf3l");
            if (AdConfigHolder.adConfig != null) {
                EventUploader.upload(event);
            }
        }
        // Counting after the branch keeps the first call on the initial-load path.
        this.loadCount++;
    }
}
