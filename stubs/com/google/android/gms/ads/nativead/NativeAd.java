// Stand-in for the Google Mobile Ads native ad: it keeps the paid-event listener and the response
// info the SDK loaded it with.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Concrete, unlike the SDK's abstract NativeAd, and lacks its asset getters.
 */
public class NativeAd {
    private final ResponseInfo responseInfo;
    public OnPaidEventListener onPaidEventListener;

    public NativeAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }
}
