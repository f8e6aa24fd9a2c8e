/*
 * Starts a Pangle native ad load through PAGNativeAd.loadAd and picks one of two request forms
 * from the params map. When "s9miGexE" holds non-empty text, that text becomes the request's ad
 * string and NativeLoadListener handles the result. Otherwise a plain request is sent, and
 * NativeAdLoadListener receives the AdItem found under "ad_info". The adapter holds no ad, so
 * destroy and release do nothing and isStale always returns false.
 */
package app.ads;

import app.model.AdItem;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class PangleNativeAdapter extends AdPlatformAdapter {
    @Override
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap params) {
        Object bid = params.get("s9miGexE");
        if (bid != null) {
            String bidString = bid.toString();
            if (bidString != null && bidString.length() > 0) {
                PAGNativeRequest request = new PAGNativeRequest();
                Object bidValue = params.get("s9miGexE");
                String adString;
                // The same key is read again. It was already found non-null above, so adString
                // equals bidString here.
                if (bidValue == null || (adString = bidValue.toString()) == null) {
                    adString = "";
                }
                request.setAdString(adString);
                PAGNativeAd.loadAd(adUnitId, request, new NativeLoadListener(adUnitId, this));
                return;
            }
        }
        // Without an ad string, ad_info is passed on only when it is an AdItem. Any other value
        // becomes null.
        Object infoObj = params.get("ad_info");
        AdItem info;
        if (infoObj instanceof AdItem) {
            info = (AdItem) infoObj;
        }
        else {
            info = null;
        }
        PAGNativeAd.loadAd(adUnitId, new PAGNativeRequest(), new NativeAdLoadListener(adUnitId, this, info));
    }

    @Override public final void destroyAd() { }

    /**
     * Never reports the ad stale, since no ad object is kept here to check.
     */
    @Override public final boolean isStale() { return false; }

    @Override public final void releaseAd() { }

    public PangleNativeAdapter(MainThreadBridge forwarder) {
        super(forwarder);
    }
}
