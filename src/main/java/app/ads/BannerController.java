/*
 * A controller for one banner attempt. sendRequest picks a platform adapter by adData.platform,
 * wraps it in a new BannerAdCallback and starts the load. showAd later checks SDK readiness, load
 * state and expiry in turn, then launches ShowAdCoroutine on the main dispatcher. isExpired also
 * does cleanup: whenever it returns true it destroys the adapter and drops the listener, so the
 * expiry check in showAd can tear the banner down.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import android.view.ViewGroup;

import java.util.HashMap;

import adevents.AdEventListener;
import app.model.AdItem;
import models.AdType;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Controller for one banner slot. It builds a platform adapter from the ad type and shows it once
 * loaded.
 */
public final class BannerController extends AdController {

    /**
     * Set by sendRequest and cleared by isExpired. showAd fails with -20011 when this is null.
     */
    public AdPlatformAdapter currentBanner;

    public BannerController(AdItem adInfo, double price, AdEventCallback listener) {
        super(adInfo, price, listener);
    }

    @Override
    public final boolean isExpired() {
        // An expired controller releases its banner before the destroy step below.
        boolean expired = super.isExpired();
        if (expired) {
            AdPlatformAdapter banner = currentBanner;
            if (banner != null) banner.releaseAd();
        }
        // Starts true, so the expired case and the no-adapter case both fall through to the
        // cleanup below.
        boolean released = true;
        // A controller that is not expired keeps its banner only if an adapter exists and is not
        // stale. Having no adapter counts as expired.
        if (!expired) {
            AdPlatformAdapter banner = currentBanner;
            // Example: if the controller is not expired and the adapter's isStale returns false,
            // released becomes false and the banner is kept. If isStale returns true, released
            // stays true and the banner is destroyed.
            if (banner != null ? !banner.isStale() : false) {
                released = false;
            }
        }
        // Once expired, the adapter and listener are cleared, so any later isExpired call also
        // returns true.
        if (released) {
            AdPlatformAdapter banner = currentBanner;
            if (banner != null) {
                banner.destroyAd();
            }
            currentBanner = null;
            listener = null;
        }
        return released;
    }

    @Override
    public final void sendRequest(HashMap map) {
        AdPlatformAdapter currentBanner;
        AdItem adData = this.adData;
        // A new callback is made for each request, so its load and show counters start from zero
        // each time sendRequest runs.
        BannerAdCallback listener = new BannerAdCallback(this);

        // Types 60 and 11 share the default adapter with any type not listed.
        switch (adData.platform) {
            case 14:
                currentBanner = new MbridgeBannerPlatform(listener);
                break;
            case 20:
                currentBanner = new MaxBannerAdapter(listener);
                break;
            case 22:
                currentBanner = new TradPlusBannerAdapter(listener);
                break;
            case 26:
                currentBanner = new AnythinkBannerPlatform(listener);
                break;
            case 6:
                currentBanner = new PagBannerAdapter(listener);
                break;
            case 4:
                currentBanner = new AdMobBannerAdapter(listener);
                break;
            case 60:
            case 11:
            default:
                currentBanner = new FacebookBannerAdapter(listener);
                break;
        }

        // The adapter is stored before the load starts, so isExpired and showAd can see it as soon
        // as the request is sent.
        this.currentBanner = currentBanner;
        // The banner type is put into the caller's map before loading, replacing any existing
        // "type_banner" entry.
        map.put("type_banner", adData.bannerType);
        currentBanner.loadAdWithParams(adData.adUnitId, adData.retry, map);
    }

    /**
     * 在指定容器中展示横幅广告，须已加载成功。
     *
     * @param activity 调用场景的 Activity 上下文
     * @param bannerContainer 横幅广告展示的容器视图
     * @param placement 广告位标识
     * @param callback 横幅广告展示结果回调
     */
    public final void showAd(@NotNull MyAngleSingleActivity activity, @NotNull ViewGroup bannerContainer, @NotNull String placement, AdEventListener callback) {
        // The callback is stored before any check, so it is already set when show fails early.
        this.listener = callback;
        // The request is reported before any check, so shows that fail are also counted as
        // requested.
        this.adListener.onShowRequested(this);
        AdItem adInfo = this.adData;
        // adData gets the placement, the banner show type and the shown flag before the checks, so
        // a failed show still leaves it marked as shown.
        adInfo.placementId = placement;
        adInfo.showType = AdType.BANNER;
        adInfo.shown = true;
        this.metrics.placementId = placement;
        // fillEventInfo runs after metrics.placementId is set, so the event info it fills includes
        // this placement.
        adInfo.fillEventInfo(metrics, adInfo.extras);
        AdAnalytics.logShowRequest(adInfo);

        AdAdapter adNetwork =
                StoreRegistry.INSTANCE.getStore(adInfo.platform);
        // Checks run in this order: SDK not ready -20008, not loaded -20009, expired -20010, no
        // adapter -20011. The first failing check reports and returns.
        if (adNetwork == null || !adNetwork.isInitialized()) {
            onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
            return;
        }
        // Only OM_SUCCESS counts as loaded. Any other state fails with -20009.
        if (this.state != AdState.OM_SUCCESS) {
            onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD");
            return;
        }
        // When expired, isExpired also destroys the adapter and clears the callback stored above.
        if (isExpired()) {
            onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED");
            return;
        }
        AdPlatformAdapter banner = this.currentBanner;
        if (banner != null) {
            // The show runs in a coroutine on the main dispatcher, so showAd returns before the
            // banner is attached to the container.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowAdCoroutine(banner, activity, bannerContainer, this, null));
        } else {
            onShowFailed(-20011, "ERROR_AD_SHOW_NULL");
        }
    }

}
