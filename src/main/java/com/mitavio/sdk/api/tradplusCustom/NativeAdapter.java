package com.mitavio.sdk.api.tradplusCustom;

import app.ads.BaseBidAdapter;

import android.content.Context;

import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusNativeBidStrategy1;
import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusNativeBidStrategy0;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Hands TradPlus native calls to one BaseBidAdapter that is built lazily from the server
 * parameters.
 */
public class NativeAdapter extends TPNativeAdapter {
    public BaseBidAdapter delegate;

    @Override
    public boolean isReady() {
        return delegate != null && delegate.isAdReady();
    }

    @Override
    public void clean() {

    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> map, Map<String, String> map1) {
        // With a null map no load callback is sent. Otherwise the delegate is built here if
        // bidding has not built it already.
        if (map != null) {
            getDelegate(map).notifyLoaded();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> map, Map<String, String> map1, OnC2STokenListener onC2STokenListener) {
        super.getC2SBidding(context, map, map1, onC2STokenListener);
        // With a null map the delegate is neither built nor asked, so the listener hears nothing
        // from it.
        if (map != null) {
            getDelegate(map).initBidParams(context, map, map1, onC2STokenListener);
        }
    }

    @NotNull
    @Override
    public String getNetworkName() {
        // This stays empty until a delegate exists, and so does the version.
        return delegate != null ? "V" : "";
    }

    @Override
    public @NotNull String getNetworkVersion() {
        return delegate != null ? "1" : "";
    }

    // Creates the delegate once, picked by the "strategy" entry of the map.
    public final BaseBidAdapter getDelegate(Map<String, Object> map) {
        // Once delegate is set, even from outside, later maps are ignored.
        if (delegate == null) {
            // Any value but 1, such as a missing entry (0) or 2, picks TradplusNativeBidStrategy0.
            // A non-numeric value throws NumberFormatException.
            int strategy = Integer.parseInt(map.get("strategy") != null ? map.get("strategy").toString() : "0");
            String fnf6 = map.get("fnf6") != null ? map.get("fnf6").toString() : "";
            switch (strategy) {
                case 1:
                    delegate = new TradplusNativeBidStrategy1(this, fnf6);
                    break;
                case 2:
                default:
                   delegate = new TradplusNativeBidStrategy0(this, fnf6);
                    break;
            }
        }
        return delegate;
    }
}
