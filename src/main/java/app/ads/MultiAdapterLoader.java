/*
 * Chooses one full-screen ad adapter from the AdItem's platform number, wraps this controller in
 * an AdListenerAdapter for its callbacks and starts the load with the given config. The chosen
 * adapter stays in activeAdapter until isExpired finds the controller expired or the adapter
 * missing or stale, at which point it is destroyed and both it and the listener are dropped.
 */
package app.ads;

import app.model.AdItem;

import java.util.HashMap;

/**
 * 多平台广告加载器，按配置选择对应的平台 Adapter
 */
public final class MultiAdapterLoader extends AdController {

    public AdPlatformAdapter activeAdapter;
    /** The network ad being shown, dropped with the adapter after the close. */
    public Object pendingAd;

    public MultiAdapterLoader(AdItem adInfo, double timeout, AdEventCallback listener) {
        super(adInfo, timeout, listener);
    }

    @Override
    public final void sendRequest(HashMap config) {
        AdItem info = this.adData;
        int platform = info.platform;
        AdListenerAdapter listenerAdapter = new AdListenerAdapter(this);
        AdPlatformAdapter adapter;
        switch (platform) {
            case 4:
                // Platform 4 splits on bidding: bidding items get an AdMobAppOpenPreloadAdapter
                // with empty bid token and extra, the rest an AppOpenAdManager.
                if (info.isBidding) {
                    AdMobAppOpenPreloadAdapter admobAdapter = new AdMobAppOpenPreloadAdapter(listenerAdapter);
                    adapter = admobAdapter;
                    admobAdapter.bidToken = "";
                    admobAdapter.bidExtra = "";
                } else {
                    adapter = new AppOpenAdManager(listenerAdapter);
                }
                break;
            case 6:
                adapter = new PangleAppOpenAdapter(listenerAdapter);
                break;
            case 14:
                adapter = new SplashAdapter(listenerAdapter);
                break;
            case 20:
                adapter = new AppOpenAdapter(listenerAdapter);
                break;
            case 22:
                adapter = new TradPlusSplashAdapter(listenerAdapter);
                break;
            case 26:
                adapter = new TopOnSplashAdapter(listenerAdapter);
                break;
            // Platform 99 and any unlisted number fall back to AppOpenAdManager; e.g. platform 7
            // loads through AppOpenAdManager.
            case 99:
                adapter = new AppOpenAdManager(listenerAdapter);
                break;
            default:
                adapter = new AppOpenAdManager(listenerAdapter);
        }
        // activeAdapter is set before loadAd, so callbacks or isExpired calls during the load
        // already see it.
        this.activeAdapter = adapter;
        adapter.loadAd(info.adUnitId, config);
    }

    /**
     * On expiry the adapter is released and then destroyed. Without expiry it is destroyed when
     * missing or when isStale is true. Either way the adapter and listener are dropped.
     */
    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            AdPlatformAdapter adapter = this.activeAdapter;
            if (adapter != null) adapter.releaseAd();
        }

        // Example: not expired with a non-stale adapter returns false and keeps everything; not
        // expired with activeAdapter null returns true.
        boolean ready = expired;
        if (!ready) {
            AdPlatformAdapter adapter = this.activeAdapter;
            ready = adapter == null || adapter.isStale();
        }

        if (ready) {
            AdPlatformAdapter adapter = this.activeAdapter;
            if (adapter != null) adapter.destroyAd();
            this.activeAdapter = null;
            this.listener = null;
        }
        return ready;
    }
}
