// Stand-in for Pangle's open request: the ad markup of a server bid.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    private String adString;

    public void setAdString(String adString) {
        this.adString = adString;
    }

    public String getAdString() {
        return adString;
    }
}
