// Stand-in for the Unity Ads SDK's SCAR banner container: called members only, no behaviour.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer container) {
    }
}
