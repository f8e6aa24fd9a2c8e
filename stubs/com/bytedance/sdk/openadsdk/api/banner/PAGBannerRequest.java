// Stand-in for Pangle's banner request: its size and the ad markup of a server bid.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    public final PAGBannerSize size;
    private String adString;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }

    public void setAdString(String adString) {
        this.adString = adString;
    }

    public String getAdString() {
        return adString;
    }
}
