// Stand-in for Pangle's interstitial request: the ad markup of a server bid.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
    private String adString;

    public void setAdString(String adString) {
        this.adString = adString;
    }

    public String getAdString() {
        return adString;
    }
}
