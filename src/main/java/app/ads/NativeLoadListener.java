/*
 * Receives Pangle native load results for a PangleNativeAdapter: a loaded ad reports network 6 and
 * readiness, while an error passes the SDK's code and message straight to reportError.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

/**
 * Pangle native load listener of a server bid's ad string: the bid already priced the ad, so a
 * fill is reported as Pangle's and ready. The placementId argument is not kept.
 */
public final class NativeLoadListener implements PAGNativeAdLoadListener {
    public final PangleNativeAdapter adapter;

    public NativeLoadListener(String placementId, PangleNativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded(PAGNativeAd ad) {
        // This listener does not store the loaded ad object itself.
        adapter.reportImpression(6);
        adapter.reportReady();
    }

    @Override
    public final void onError(int code, String message) {
        adapter.reportError(code, message);
    }
}
