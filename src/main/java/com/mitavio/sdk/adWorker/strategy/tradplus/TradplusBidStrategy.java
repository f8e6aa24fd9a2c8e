/*
 * Subclasses only pick the loader cache and whether customBidPrice is honoured. initBidParams then
 * takes one of three paths: an immediate success from the param, registration on a loading loader,
 * or an immediate failure. The hasBid flag, which comes from the base class, is what isAdReady
 * returns and follows the last answer given.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import app.ads.AdLoaderBridge;
import app.ads.BaseBidAdapter;
import app.ads.CachedLoaderBase;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A TradPlus C2S bid of one format. It looks up the app's loader for the "pf3l" placement in the
 * format's loader cache; while that loader is loading it leaves itself as the waterfall's notify,
 * keyed by the load's request id (fnf6), and turns the answer into the host's bid result. Without
 * a loading loader the bid fails at once.
 */
public abstract class TradplusBidStrategy extends BaseBidAdapter implements TradplusBidNotify {
    public final String requestId;
    public final CachedLoaderBase loaders;
    // The default family bids a positive "customBidPrice" of the host's params at once.
    public final boolean bidsCustomPrice;
    /**
     * Saved before any answer is given, since even the immediate paths in initBidParams report
     * through it.
     */
    public TPBaseAdapter.OnC2STokenListener listener;

    protected TradplusBidStrategy(TPBaseAdapter adapter, String requestId, CachedLoaderBase loaders, boolean bidsCustomPrice) {
        super(adapter);
        this.requestId = requestId;
        this.loaders = loaders;
        this.bidsCustomPrice = bidsCustomPrice;
    }

    @Override
    public boolean isAdReady() {
        return hasBid;
    }

    @Override
    public void initBidParams(Context context, Map<String, Object> extraParams, Map<String, String> configParams, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.initBidParams(context, extraParams, configParams, onC2STokenListener);
        // Must be stored before onC2SSuccess or onC2SFailed below, or those immediate answers
        // would reach no listener.
        listener = onC2STokenListener;
        // The strategy-1 subclasses pass false and skip this branch. The price is read as a
        // String, so "1.25" bids 1.25.
        if (bidsCustomPrice && hasCustomBidPrice(extraParams)) {
            onC2SSuccess(Double.parseDouble((String) extraParams.get("customBidPrice")));
            return;
        }
        // pf3lToken comes from the base adapter. A missing or idle loader means there is no load
        // to wait for, so the bid fails at once.
        AdLoaderBridge loader = loaders.cache.get(pf3lToken);
        if (loader != null && loader.isLoading()) {
            // From here the answer comes later, when the loader calls back through this object.
            loader.setBidNotify(this);
        } else {
            onC2SFailed();
        }
    }

    @NotNull
    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void onC2SSuccess(double price) {
        hasBid = true;
        if (listener != null) {
            listener.onC2SBiddingResult(price);
        }
    }

    @Override
    public void onC2SFailed() {
        hasBid = false;
        if (listener != null) {
            listener.onC2SBiddingFailed("", "bid failed");
        }
    }

    @Override
    public void onCustomUnReady() {
        // Only readiness drops; the listener is not called again.
        hasBid = false;
    }
}
