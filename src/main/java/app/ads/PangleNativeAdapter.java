package app.ads;

import app.model.AdInfo2;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class PangleNativeAdapter extends AdPlatformAdapter {
    @Override
    public final void loadAd(@NotNull String adID, @NotNull HashMap params) {
        // A non-empty value under "s9miGexE" loads the ad from that ad string, and ad_info is then
        // ignored.
        Object obj = params.get("s9miGexE");
        if (obj != null) {
            String str2 = obj.toString();
            if (str2 != null && str2.length() > 0) {
                PAGNativeRequest request = new PAGNativeRequest();
                Object obj2 = params.get("s9miGexE");
                String str;
                if (obj2 == null || (str = obj2.toString()) == null) {
                    str = "";
                }
                request.setAdString(str);
                PAGNativeAd.loadAd(adID, request, new NativeLoadListener(adID, this));
                return;
            }
        }
        // Without an ad string, ad_info is passed on only when it is an AdInfo2. Any other value
        // becomes null.
        Object infoObj = params.get("ad_info");
        AdInfo2 info;
        if (infoObj instanceof AdInfo2) {
            info = (AdInfo2) infoObj;
        }
        else {
            info = null;
        }
        PAGNativeAd.loadAd(adID, new PAGNativeRequest(), new NativeAdLoadListener(adID, this, info));
    }

    @Override public final void destroyAd() { }

    /**
     * This adapter never reports itself unavailable, so readiness is never checked here.
     */
    @Override public final boolean isAdReady2() { return false; }

    @Override public final void releaseAd() { }

    public PangleNativeAdapter(MainThreadBridge forwarder) {
        super(forwarder);
    }
}
