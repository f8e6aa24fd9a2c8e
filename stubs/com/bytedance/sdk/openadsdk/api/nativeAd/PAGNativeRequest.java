// Stand-in for Pangle's native request: the ad markup of a server bid.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
    private String adString;

    public void setAdString(String adString) {
        this.adString = adString;
    }
}
