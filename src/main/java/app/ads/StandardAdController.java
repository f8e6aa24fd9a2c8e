/*
 * Picks a native ad adapter from the ad item's platform id and starts its load, with a
 * MainThreadBridge that wraps this controller as the adapter's host. sendRequest must run before
 * isExpired has anything to release. isExpired reads activeAdapter, releases the ad if the base
 * class reports expiry, and destroys the adapter and drops the listener when no usable ad is left.
 */
package app.ads;

import app.model.AdItem;

import java.util.HashMap;

/**
 * The native ad attempt: like the other controllers it picks the network's native adapter by the
 * network id at request time; unknown ids, 11, 60 and 99 get the Meta native adapter.
 */
public final class StandardAdController extends AdController {
    /**
     * Null before the first sendRequest and after isExpired has returned true; a null value alone
     * makes isExpired return true.
     */
    public AdPlatformAdapter activeAdapter;

    public StandardAdController(AdItem adInfo, double price, AdEventCallback listener) {
        super(adInfo, price, listener);
    }

    @Override
    public final void sendRequest(HashMap params) {
        AdItem info = this.adData;
        // The adapter receives this controller only through the bridge, never directly.
        MainThreadBridge bridge = new MainThreadBridge(this);
        AdPlatformAdapter adapter;
        switch (info.platform) {
            case 6:
                adapter = new PangleNativeAdapter(bridge);
                break;
            case 14:
                adapter = new MintegralAdHolder(bridge);
                break;
            case 20:
                adapter = new MaxNativeAdAdapter(bridge);
                break;
            case 22:
                adapter = new TradPlusNativeAdapter(bridge);
                break;
            case 26:
                adapter = new TopOnNativeAdapter(bridge);
                break;
            default:
                adapter = new FacebookNativeAdapter(bridge);
        }
        // Stored before loading, so isExpired can release it while a load is pending.
        this.activeAdapter = adapter;
        adapter.loadAd(info.adUnitId, params);
    }

    /** As the other controllers: released on expiry, or when the adapter holds no usable ad. */
    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired && activeAdapter != null) {
            activeAdapter.releaseAd();
        }
        // Example: not expired, but the adapter's isStale returns true, so released is true and
        // the adapter is destroyed and dropped without releaseAd being called.
        boolean released = expired || activeAdapter == null || activeAdapter.isStale();
        if (released) {
            if (activeAdapter != null) {
                activeAdapter.destroyAd();
            }
            activeAdapter = null;
            // Once released, a later call finds activeAdapter null and returns true again without
            // touching any adapter.
            listener = null;
        }
        return released;
    }
}
