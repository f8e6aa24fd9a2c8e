/*
 * Creates one adapter per supported network type code on first request, keeps it in a static field
 * and hands it out through the synchronized getStore. Codes 4, 6, 11, 14, 20, 22, 26, 60 and 99
 * each have their own field. Codes 11, 60 and 99 all use FacebookBidProvider, but as three
 * separate instances. Any other code gives null. getMintegralStore narrows the adapter for code 14
 * to its concrete type.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class StoreRegistry {
    /**
     * These fields are public, so they can be replaced from outside; getStore creates an instance
     * only while its field is null.
     */
    public static AdMobNetwork admobStore;
    public static FacebookBidProvider otherStore = null;
    public static FacebookBidProvider serverBidStore = null;
    public static FacebookBidProvider facebookStore = null;
    public static PangleBidding pangleStore = null;
    public static LoadedUnitStore tradPlusStore = null;
    public static TopOnNetwork topOnStore = null;
    public static MaxSdkInitializer maxStore = null;
    public static MintegralBiddingAdapter mintegralStore = null;
    @NotNull
    public static final StoreRegistry INSTANCE = new StoreRegistry();

    /**
     * The instanceof check also rejects null, so this returns either the code-14 adapter or null.
     */
    public static MintegralBiddingAdapter getMintegralStore() {
        AdAdapter adAdapterStore = INSTANCE.getStore(14);
        if (adAdapterStore instanceof MintegralBiddingAdapter) {
            return (MintegralBiddingAdapter) adAdapterStore;
        }
        return null;
    }

    /**
     * Synchronized on the instance, so concurrent callers for one code get a single object. For
     * example, getStore(22) twice returns the same LoadedUnitStore, while getStore(5) returns null
     * and creates nothing.
     */
    public synchronized AdAdapter getStore(int type) {
        AdAdapter store;
        switch (type) {
            case 4:
                if (admobStore == null) {
                    admobStore = new AdMobNetwork();
                }
                store = admobStore;
                break;
            case 6:
                if (pangleStore == null) {
                    pangleStore = new PangleBidding();
                }
                store = pangleStore;
                break;
            case 11:
                if (facebookStore == null) {
                    facebookStore = new FacebookBidProvider();
                }
                store = facebookStore;
                break;
            case 14:
                if (mintegralStore == null) {
                    mintegralStore = new MintegralBiddingAdapter();
                }
                store = mintegralStore;
                break;
            case 20:
                if (maxStore == null) {
                    maxStore = new MaxSdkInitializer();
                }
                store = maxStore;
                break;
            case 22:
                if (tradPlusStore == null) {
                    tradPlusStore = new LoadedUnitStore();
                }
                store = tradPlusStore;
                break;
            case 26:
                if (topOnStore == null) {
                    topOnStore = new TopOnNetwork();
                }
                store = topOnStore;
                break;
            case 60:
                if (serverBidStore == null) {
                    serverBidStore = new FacebookBidProvider();
                }
                store = serverBidStore;
                break;
            case 99:
                if (otherStore == null) {
                    otherStore = new FacebookBidProvider();
                }
                store = otherStore;
                break;
            default:
                store = null;
                break;
        }
        return store;
    }
}
