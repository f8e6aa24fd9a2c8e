// Stand-in for AppLovin MAX's ad format: the adaptive banner size is the standard banner height,
// 50 dp on a phone and 90 dp on a tablet, across the full width.
package com.applovin.mediation;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50, 90);

    private final int phoneHeightDp;
    private final int tabletHeightDp;

    private MaxAdFormat(int phoneHeightDp, int tabletHeightDp) {
        this.phoneHeightDp = phoneHeightDp;
        this.tabletHeightDp = tabletHeightDp;
    }

    /**
     * Height is fixed at 50 or 90 dp here, unlike MAX, where the adaptive banner height depends on
     * the screen width.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return new AppLovinSdkUtils.Size(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.isTablet(context) ? tabletHeightDp : phoneHeightDp);
    }
}
