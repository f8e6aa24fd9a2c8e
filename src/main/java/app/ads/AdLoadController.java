/*
 * Loads and shows an interstitial through one network adapter per request. sendRequest builds the
 * adapter for the ad's platform id and starts its load with the given map. showAd records the
 * placement and show type on the ad data, then checks in turn that the network SDK is initialized,
 * the state is OM_SUCCESS and the ad has not expired, and reports a distinct error code for each
 * failing check. When all pass, the adapter's show runs in an InterstitialShowCoroutine on the
 * main dispatcher. isExpired also serves as cleanup and drops the adapter and listener once the ad
 * can no longer be shown.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;

import adevents.AdEventListener;
import app.model.AdInfo;
import app.model.AdItem;
import models.AdType;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;


import org.jetbrains.annotations.NotNull;


/**
 * Interstitial controller that picks a network-specific adapter at request time. Showing is gated on SDK
 * initialization, load state and expiry.
 */
public final class AdLoadController
extends AdController {
    /**
     * Set by sendRequest and cleared to null by isExpired when the ad is released.
     */
    public InterstitialAdapterBase adAdapter;

    @Override
    public final void sendRequest(HashMap map) {
        AdItem adInfo2 = this.adData;
        int n = adInfo2.platform;
        // The same AdContext, wrapping this controller, is handed to whichever adapter is built
        // below.
        AdContext adContext = new AdContext(this);
        InterstitialAdapterBase adapter;
        // The adapter is chosen by the network id of the ad.
        switch (n) {
            // Ids without a case of their own get the Facebook adapter, as do 99, 60 and 11; for
            // example platform 20 gives MaxInterstitialAdapter and platform 7 gives
            // FacebookInterstitialAdapter.
            default: {
                adapter = new FacebookInterstitialAdapter(adContext);
                break;
            }
            case 99: {
                adapter = new FacebookInterstitialAdapter(adContext);
                break;
            }
            case 60: {
                adapter = new FacebookInterstitialAdapter(adContext);
                break;
            }
            case 26: {
                adapter = new InterstitialAdWrapper(adContext);
                break;
            }
            case 22: {
                adapter = new TradPlusInterstitialAdapter(adContext);
                break;
            }
            case 20: {
                adapter = new MaxInterstitialAdapter(adContext);
                break;
            }
            case 14: {
                adapter = new InterstitialAdapter(adContext);
                break;
            }
            case 11: {
                adapter = new FacebookInterstitialAdapter(adContext);
                break;
            }
            case 6: {
                adapter = new PangleInterstitialAdapter(adContext);
                break;
            }
            case 4: {
                // For id 4, bidding ads use the preload adapter with token, payload and extra
                // reset to empty strings; all other id 4 ads use the plain AdMob adapter.
                if (adInfo2.isBidding) {
                    AdMobInterstitialPreloadAdapter biddingAdapter = new AdMobInterstitialPreloadAdapter(adContext);
                    adapter = biddingAdapter;
                    biddingAdapter.token = "";
                    biddingAdapter.payload = "";
                    biddingAdapter.extra = "";
                    break;
                }
                adapter = new AdMobInterstitialAdapter(adContext);
            }
        }
        // The field is set before loadAd runs, so it already holds the adapter if the load reports
        // back during the call.
        this.adAdapter = adapter;
        adapter.loadAd(adInfo2.adUnitId, map);
    }

    @Override
    public final boolean isExpired() {
        // The return value means "released", not just "timed out". It is true when the base
        // timeout passed, when no adapter is held, or when the adapter reports isStale().
        // Releasing drops both the adapter and the listener.
        boolean expired = super.isExpired();
        if (expired) {
            InterstitialAdapterBase adapter = this.adAdapter;
            if (adapter != null) {
                // On timeout the adapter is destroyed here and then also invalidated below, in
                // that order.
                adapter.destroy();
            }
        }
        // Not timed out: only released when the adapter's isStale() allows it.
        boolean released = true;
        // Example: not timed out, adapter held and isStale() false gives false and keeps
        // everything; the same case with isStale() true gives true, invalidates the adapter and
        // clears both fields.
        if (!expired) {
            InterstitialAdapterBase adapter = this.adAdapter;
            if (adapter != null && !adapter.isStale()) {
                released = false;
            }
        }
        if (released) {
            InterstitialAdapterBase adapter = this.adAdapter;
            if (adapter != null) {
                adapter.invalidate();
            }
            this.adAdapter = null;
            this.listener = null;
        }
        return released;
    }

    @Override
    public final void showAd(@NotNull MyAngleSingleActivity activity, @NotNull String placementId, @NotNull AdType adType, AdEventListener eventListener) {
        this.listener = eventListener;
        this.adListener.onShowRequested(this);
        AdItem adInfo2 = this.adData;
        // The placement is written to both the ad data and the metrics before fillEventInfo and
        // logShowRequest run, so they and any failure reported below carry this placement.
        adInfo2.placementId = placementId;
        AdInfo eventInfo = this.metrics;
        eventInfo.placementId = placementId;
        adInfo2.showType = adType;
        adInfo2.shown = true;
        adInfo2.fillEventInfo(eventInfo, adInfo2.extras);
        AdAnalytics.logShowRequest(adInfo2);
        AdAdapter networkSdk = StoreRegistry.INSTANCE.getStore(adInfo2.platform);
        if (!(networkSdk != null && networkSdk.isInitialized())) {
            this.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
            return;
        }
        // The first failing check decides the code: an initialized SDK with a state other than
        // OM_SUCCESS gives -20009 without expiry being checked.
        if (this.state != AdState.OM_SUCCESS) {
            this.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD");
            return;
        }
        // isExpired can release the adapter and listener as a side effect of this check.
        if (this.isExpired()) {
            this.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED");
            return;
        }
        InterstitialAdapterBase adapter = this.adAdapter;
        if (adapter != null) {
            // The show is only launched here, so showAd returns before the ad appears.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InterstitialShowCoroutine(this, activity, adapter, null));
        } else {
            this.onShowFailed(-20011, "ERROR_AD_SHOW_NULL");
        }
    }

    public AdLoadController(AdItem adInfo2, double price, AdEventCallback callback) {
        super(adInfo2, price, callback);
    }
}
