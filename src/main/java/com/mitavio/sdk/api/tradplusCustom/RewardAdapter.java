package com.mitavio.sdk.api.tradplusCustom;

import app.ads.BaseBidAdapter;

import android.content.Context;

import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusRewardBidStrategy1;
import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusRewardBidStrategy0;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Hands TradPlus rewarded calls to one BaseBidAdapter that is built lazily from the local
 * extras.
 */
public class RewardAdapter extends TPRewardAdapter {
    public BaseBidAdapter delegate;

    @Override
    public boolean isReady() {
        return delegate != null && delegate.isAdReady();
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra) {
        // With a null localExtra no load callback is sent. Otherwise the delegate is built here if
        // bidding has not built it already.
        if (localExtra != null) {
            getDelegate(localExtra).notifyLoaded();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra, OnC2STokenListener onC2STokenListener) {
        super.getC2SBidding(context, localExtra, serverExtra, onC2STokenListener);
        // With a null localExtra the delegate is neither built nor asked, so the listener hears
        // nothing from it.
        if (localExtra != null) {
            getDelegate(localExtra).initBidParams(context, localExtra, serverExtra, onC2STokenListener);
        }
    }

    @Override
    public void showAd() {

    }

    @Override
    public void clean() {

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

    // Creates the delegate once, picked by the "strategy" entry of localExtra.
    public final BaseBidAdapter getDelegate(Map<String, Object> localExtra) {
        // Once delegate is set, even from outside, later maps are ignored.
        if (delegate == null) {
            // Any value but 1, such as a missing entry (0) or 2, picks TradplusRewardBidStrategy0.
            // A non-numeric value throws NumberFormatException.
            int strategy = Integer.parseInt(localExtra.get("strategy") != null ? localExtra.get("strategy").toString() : "0");
            String requestId = localExtra.get("fnf6") != null ? localExtra.get("fnf6").toString() : "";
            switch (strategy) {
                case 1:
                    delegate = new TradplusRewardBidStrategy1(this, requestId);
                    break;
                case 2:
                default:
                    delegate = new TradplusRewardBidStrategy0(this, requestId);
                    break;
            }
        }
        return delegate;
    }
}
