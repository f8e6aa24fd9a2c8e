package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Lazily creates one adapter per type code and caches it in a static field. Unknown codes return
 * null.
 */
public final class StoreRegistry {
    public static AdMobNetwork sessionStore;
    public static FacebookBidProvider debugStore = null;
    public static FacebookBidProvider trackerStore = null;
    public static FacebookBidProvider bannerStore = null;
    public static PangleBidding nativeStore = null;
    public static LoadedUnitStore rewardStore = null;
    public static TopOnNetwork interstitialStore = null;
    public static MaxSdkInitializer appOpenStore = null;
    public static MintegralBiddingAdapter splashStore = null;
    @NotNull
    public static final StoreRegistry INSTANCE = new StoreRegistry();
    // Other names the callers use for the registry.
    public static final StoreRegistry instance = INSTANCE;
    public static final StoreRegistry registryInstance = INSTANCE;

    /**
     * Returns null only if store 14 is not a MintegralBiddingAdapter. That can happen because the
     * static fields are public and writable.
     */
    public static MintegralBiddingAdapter getMintegralStore() {
        AdAdapter adAdapterStore = INSTANCE.getStore(14);
        if (adAdapterStore instanceof MintegralBiddingAdapter) {
            return (MintegralBiddingAdapter) adAdapterStore;
        }
        return null;
    }

    /**
     * Synchronized, so concurrent first calls create one instance per code. Direct writes to the
     * public fields bypass this lock.
     */
    public AdAdapter getPlatform(int type) {
        return getStore(type);
    }

    public AdAdapter findAdapter(int type) {
        return getStore(type);
    }

    public synchronized AdAdapter getStore(int type) {
        AdAdapter store;
        switch (type) {
            case 4:
                if (sessionStore == null) {
                    sessionStore = new AdMobNetwork();
                }
                store = sessionStore;
                break;
            case 6:
                if (nativeStore == null) {
                    nativeStore = new PangleBidding();
                }
                store = nativeStore;
                break;
            case 11:
                if (bannerStore == null) {
                    bannerStore = new FacebookBidProvider();
                }
                store = bannerStore;
                break;
            case 14:
                if (splashStore == null) {
                    splashStore = new MintegralBiddingAdapter();
                }
                store = splashStore;
                break;
            case 20:
                if (appOpenStore == null) {
                    appOpenStore = new MaxSdkInitializer();
                }
                store = appOpenStore;
                break;
            // Field names don't follow the codes: 22 returns the LoadedUnitStore in rewardStore,
            // and 26 the TopOnNetwork in interstitialStore.
            case 22:
                if (rewardStore == null) {
                    rewardStore = new LoadedUnitStore();
                }
                store = rewardStore;
                break;
            case 26:
                if (interstitialStore == null) {
                    interstitialStore = new TopOnNetwork();
                }
                store = interstitialStore;
                break;
            // Codes 11, 60 and 99 each get their own separate FacebookBidProvider instance.
            case 60:
                if (trackerStore == null) {
                    trackerStore = new FacebookBidProvider();
                }
                store = trackerStore;
                break;
            case 99:
                if (debugStore == null) {
                    debugStore = new FacebookBidProvider();
                }
                store = debugStore;
                break;
            default:
                store = null;
                break;
        }
        return store;
    }
}
