// Stand-in for the Google Mobile Ads Mintegral mediation adapter: u is its Mintegral SDK.
package com.google.ads.mediation.mintegral;

import com.mbridge.msdk.MBridgeSDK;

public class MintegralMediationAdapter {
    public final MBridgeSDK u = new MBridgeSDK();
}
