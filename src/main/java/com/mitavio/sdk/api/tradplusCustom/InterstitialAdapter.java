package com.mitavio.sdk.api.tradplusCustom;

import app.ads.BaseBidAdapter;

import android.content.Context;

import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusInterstitialBidStrategy1;
import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusInterstitialBidStrategy0;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Hands TradPlus interstitial calls to one BaseBidAdapter that is built lazily from the server
 * parameters.
 */
public class InterstitialAdapter extends TPInterstitialAdapter {

    public BaseBidAdapter delegate;

    @Override
    public boolean isReady() {
        // This is false until getC2SBidding or loadCustomAd has built the delegate.
        return delegate != null && delegate.isAdReady();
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

    @Override
    public void showAd() {

    }

    @Override
    public void clean() {

    }

    @Override
    public void setLossNotifications(String s, String s1, String s2) {
        super.setLossNotifications(s, s1, s2);
    }

    @NotNull
    @Override
    public String getNetworkName() {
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
            // Any value but 1, such as a missing entry (0) or 2, picks TradplusInterstitialBidStrategy0.
            // A non-numeric value throws NumberFormatException.
            int strategy = Integer.parseInt(map.get("strategy") != null ? map.get("strategy").toString() : "0");
            String fnf6 = map.get("fnf6") != null ? map.get("fnf6").toString() : "";
            switch (strategy) {
                case 1:
                    delegate = new TradplusInterstitialBidStrategy1(this, fnf6);
                    break;
                case 2:
                default:
                    delegate = new TradplusInterstitialBidStrategy0(this, fnf6);
                    break;
            }
        }
        return delegate;
    }
}
