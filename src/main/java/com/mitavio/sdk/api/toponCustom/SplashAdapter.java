/*
 * Connects a CustomSplashAdapter slot to a NetworkAdProvider delegate that is created lazily by
 * the first startBiddingRequest. That call reads a strategy number and the fnf6 value from
 * localExtra, selects SplashBidStrategy0 or SplashBidStrategy1, and forwards the context, extras
 * and listener. Readiness, placement id and info map are answered by the delegate. Before it
 * exists they fall back to false, an empty string or null.
 */
package com.mitavio.sdk.api.toponCustom;

import app.ads.NetworkAdProvider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.SplashBidStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.SplashBidStrategy1;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SplashAdapter extends CustomSplashAdapter {
    /**
     * Null until the first bidding request or an outside assignment to this public field. From
     * then on it is reused for later requests.
     */
    public NetworkAdProvider delegate;
    @Override
    public boolean isAdReady() {
        // False while no delegate exists; otherwise the delegate decides.
        return delegate != null?delegate.isAdReady():false;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {

    }

    @Override
    public void destory() {

    }

    @NotNull
    @Override
    public String getNetworkName() {
        // Empty before the first bid and "custom" after it, based only on whether a delegate is
        // set.
        return delegate != null ? "custom": "";
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // Null until a bidding request has built a delegate.
        return delegate != null ? delegate.getNetworkInfoMap(): null;
    }

    @NotNull
    @Override
    public String getNetworkSDKVersion() {
        return "";
    }

    @NotNull
    @Override
    public String getNetworkPlacementId() {
        String placementId = delegate != null ? delegate.getNetworkPlacementId() : null;
        // Falls back to the empty string when the delegate or its id is null, keeping the @NotNull
        // return.
        return placementId != null ? placementId : "";
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

    }

    @Override
    public boolean startBiddingRequest(Context context, @NotNull Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                       ATBiddingListener biddingListener) {
        // Stays 0 when localExtra is null or lacks a strategy entry, which picks
        // SplashBidStrategy0.
        int strategy=  0;
        if (localExtra != null&&localExtra.get("strategy")!=null&&localExtra.get("strategy").toString() !=null) {
            // The value is converted through toString, so Integer 1 and "1" behave the same.
            // Non-numeric text throws NumberFormatException before a delegate is created.
            strategy = Integer.parseInt(localExtra.get("strategy").toString());
        }
        // Passed only to SplashBidStrategy1. For example, {strategy=2, fnf6=s} builds it with "s",
        // while a missing fnf6 gives "".
        String requestId ="";
        if (localExtra != null&&localExtra.get("fnf6")!=null&&localExtra.get("fnf6").toString() !=null) {
            requestId  = localExtra.get("fnf6").toString();
        }
        // The delegate is built only once. Later requests reuse it even if localExtra names
        // another strategy. Strategies 1 and 2 both build SplashBidStrategy1 with the fnf6 value,
        // and any other number builds SplashBidStrategy0.
        if (delegate == null) {
            switch (strategy) {
                case 1:
                    delegate = new SplashBidStrategy1(requestId);
                    break;
                case 2:
                    delegate = new SplashBidStrategy1(requestId);

                    break;
                default:
                    delegate = new SplashBidStrategy0();
                    break;
            }
        }

        // The listener is forwarded unchanged, so the bid outcome arrives through the delegate.
        delegate.startBiddingRequest(
                context,
                serverExtra,
                localExtra,
                biddingListener);
        // Returns true no matter what the delegate does with the request.
        return true;
    }
}
