// Stand-in for the Google Mobile Ads Mintegral adapter's init listener (a top-level class, as the
// code names it): a successful Mintegral init completes the mediation callback.
package com.google.ads.mediation.mintegral;

import android.content.Context;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.mbridge.msdk.out.SDKInitStatusListener;

public class MintegralMediationAdapter$a implements SDKInitStatusListener {
    private final InitializationCompleteCallback callback;

    public MintegralMediationAdapter$a(Context context, InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInitSuccess() {
        callback.onInitializationSucceeded();
    }
}
