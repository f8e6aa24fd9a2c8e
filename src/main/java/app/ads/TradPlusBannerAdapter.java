/*
 * Loads and shows a TradPlus banner for one placement. Each load records the placement with
 * LoadedUnitStore, stores the fnf6 and pf3l extras and asks loadGate. It then builds a new
 * TPBanner with the bundled config if any, a fixed 320 by 50 size and a TradPlusBannerListener,
 * which later prices the fill and hands it to loadGate. showBanner attaches the view on the main
 * thread through BannerAttachTask. removeFromCache takes the placement out of store 22 and is
 * called from load, isStale, releaseAd and the listener's impression and show-failure callbacks.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;


import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.banner.TPBanner;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import appcore.AppContext;

/**
 * TradPlus banner for one placement. It holds at most one TPBanner, and each load that passes the
 * controller replaces it.
 */
public final class TradPlusBannerAdapter extends AdPlatformAdapter {

    /**
     * Null until a load passes the gate, and again after destroyAd; showBanner and isStale both
     * test it.
     */
    public TPBanner bannerView;

    /**
     * Written by the listener from the fill's eCPM and used as the price of the impression.
     */
    public double revenue;

    public float bannerHeight = 50.0f;

    /**
     * Overwritten at the start of every load, even one the gate refuses, and used as the key that
     * removeFromCache removes.
     */
    public String placementId = "";

    public String requestId = "";

    public String placement = "";

    /**
     * One gate per adapter, made from the inherited type and the banner ad type; it decides
     * whether a load may start and later receives the fill.
     */
    public final AdLoadGateTradPlus loadGate = new AdLoadGateTradPlus(type, AdType.TYPE_BANNER);

    public TradPlusBannerAdapter(@NotNull BannerAdCallback listener) {
        super(listener);
    }

    @Override
    public final void loadAdWithParams(@NotNull String placementId, boolean isAutoRequest, @NotNull HashMap extras) {
        // Without an app context nothing is loaded and no error is reported.
        Context contextB = AppContext.getContext();
        if (contextB != null) {
            // The bundled text is passed when the asset listing has tradplus/<placementId>.json. A
            // listed file that cannot be read still gives null, the same as no file.
            if (TradPlusAdUtils.hasDefaultConfig(placementId)) {
                load(placementId, TradPlusAdUtils.getDefaultConfig(contextB, placementId), extras);
            } else {
                load(placementId, null, extras);
            }
        }
    }

    @Override
    public final boolean showBanner(@NotNull MyAngleSingleActivity activity, @NotNull ViewGroup container) {
        // Returns true as soon as a banner exists, even before it is ready. Display runs later in
        // BannerShowTask, so true does not mean it is on screen.
        if (this.bannerView != null) {
            // Only the adapter and container go to BannerAttachTask, which runs on the main
            // dispatcher in GlobalScope rather than in the activity's scope.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerAttachTask(this, container, null));
            return true;
        }
        return false;
    }

    @Override
    public final void destroyAd() {
        // The listener is detached before destroy so teardown triggers no callbacks into this
        // wrapper.
        TPBanner tPBanner = this.bannerView;
        if (tPBanner != null) {
            tPBanner.setAdListener(null);
        }
        TPBanner tPBanner2 = this.bannerView;
        if (tPBanner2 != null) {
            tPBanner2.onDestroy();
        }
        // With the field null, isStale returns true and showBanner returns false until the next
        // load.
        this.bannerView = null;
    }

    @Override
    public final boolean isStale() {
        // A banner that is not ready also removes this placement from the network's loading set.
        // The result is true when there is no banner or it is not ready.
        TPBanner tPBanner = this.bannerView;
        if (tPBanner != null && !tPBanner.isReady()) {
            removeFromCache();
        }
        TPBanner tPBanner2 = this.bannerView;
        return tPBanner2 == null || !tPBanner2.isReady();
    }

    @Override
    public final void releaseAd() {
        // Only the store entry is removed; the TPBanner itself stays until destroyAd.
        removeFromCache();
    }

    public final void load(String str, String defaultConfig, HashMap hashMap) {
        // Runs before the gate check, so it also happens for refused loads.
        LoadedUnitStore.onLoadRequested(str);
        this.placementId = str;
        // The extras are stored before the load gate, so a refused load still overwrites them.
        // fnf6 accepts any type via toString, while pf3l is kept only if it is a String and
        // otherwise becomes "".
        Object obj = hashMap.get("fnf6");
        String empty = "";
        String strValueOf;
        if (obj == null || (strValueOf = obj.toString()) == null) {
            strValueOf = "";
        }
        this.requestId = strValueOf;
        Object obj2 = hashMap.get("pf3l");
        boolean isString = obj2 instanceof String;
        Unit unit = null;
        String str3;
        if (isString) {
            str3 = (String) obj2;
        } else {
            str3 = null;
        }
        this.placement = str3 != null ? str3 : empty;
        // When the controller refuses, this returns with no error and leaves the previous banner
        // in place.
        if (!this.loadGate.checkBlocked(str, this)) {
            return;
        }
        Context contextB = AppContext.getContext();
        if (contextB != null) {
            // A new TPBanner is made for every load that passes the gate, and all the setup below
            // goes to this new view.
            this.bannerView = new TPBanner(contextB);
            if (defaultConfig != null) {
                // A blank config counts as none, so a file holding only whitespace sets no default
                // config.
                if (kotlin.text.StringsKt.isBlank(defaultConfig)) {
                    defaultConfig = null;
                }
                if (defaultConfig != null) {
                    TPBanner tPBanner2 = this.bannerView;
                    if (tPBanner2 != null) {
                        tPBanner2.setDefaultConfig(str, defaultConfig);
                    }
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            // The size sent is the same 320 by 50 for every placement.
            map.put("width", 320);
            map.put("height", 50);
            // bannerHeight is set to the same 50 passed under "height".
            this.bannerHeight = 50.0f;
            TPBanner tPBanner3 = this.bannerView;
            if (tPBanner3 != null) {
                tPBanner3.setCustomParams(map);
            }
            TPBanner tPBanner4 = this.bannerView;
            if (tPBanner4 != null) {
                tPBanner4.setAutoLoadCallback(true);
            }
            TPBanner tPBanner5 = this.bannerView;
            if (tPBanner5 != null) {
                // The listener keeps this load's placement id for its store 22 duplicate check.
                tPBanner5.setAdListener(new TradPlusBannerListener(this, str));
            }
            TPBanner tPBanner6 = this.bannerView;
            if (tPBanner6 != null) {
                tPBanner6.setAllAdLoadListener(new EmptyLoadAdListener());
            }
            TPBanner tPBanner7 = this.bannerView;
            // If the new banner is not ready, the placement is cleared from the loading set before
            // loadAd runs.
            if (tPBanner7 != null && !tPBanner7.isReady()) {
                removeFromCache();
            }
            TPBanner tPBanner8 = this.bannerView;
            if (tPBanner8 != null) {
                // Auto display is turned off so the banner appears only through showAd.
                tPBanner8.closeAutoShow();
            }
            TPBanner tPBanner9 = this.bannerView;
            if (tPBanner9 != null) {
                // The result arrives only through TradPlusBannerListener.
                tPBanner9.loadAd(str);
                unit = Unit.INSTANCE;
            }
            // unit is set only once loadAd has been called. Any other path ends in error -10008.
            if (unit != null) {
                return;
            }
        }
        reportError(-10008, "ERROR_LOAD_NULL");
    }

    public final void removeFromCache() {
        // Only an adapter under id 22 that is a LoadedUnitStore is touched. Otherwise nothing is
        // removed.
        AdAdapter adapter = StoreRegistry.INSTANCE.getStore(22);
        if (adapter instanceof LoadedUnitStore) {
            LoadedUnitStore tradPlusNetwork = (LoadedUnitStore) adapter;
            String placementId = this.placementId;
            // An id that is not present removes nothing.
            tradPlusNetwork.loadedUnits.remove(placementId);
        }
    }
}
