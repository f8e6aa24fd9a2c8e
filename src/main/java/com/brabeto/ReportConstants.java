/*
 * Holds ad report event codes as numeric strings. Six ad formats (banner, rewarded, open screen,
 * interstitial, mix, native) each get four events in the order should-show, skip, show and click.
 * The codes are numbered from 1 to 24 with no gaps, so a code equals 4 × (format position − 1) +
 * event position. For example, interstitial is the fourth format and show is the third event,
 * giving 4 × 3 + 3 = 15.
 */
package com.brabeto;

/**
 * 广告数据常量
 */
public class ReportConstants {
    /**
     * BannerAd____________________________________________
     */
    public final static String Sum_BannerAd_ShouldShow = "1";
    public final static String Sum_BannerAd_Skip = "2";
    public final static String Sum_BannerAd_Show = "3";
    public final static String Sum_BannerAd_Click = "4";

    /**
     * RewardedAd____________________________________________
     */
    public final static String Sum_RewardedAd_ShouldShow = "5";
    public final static String Sum_RewardedAd_Skip = "6";
    public final static String Sum_RewardedAd_Show = "7";
    public final static String Sum_RewardedAd_Click = "8";


    /**
     * OpenScreen____________________________________________
     */
    public final static String Sum_OpenScreen_ShouldShow = "9";
    /**
     * From here on the codes have two characters, so comparing them as strings puts "10" before
     * "2".
     */
    public final static String Sum_OpenScreen_Skip = "10";
    public final static String Sum_OpenScreen_Show = "11";
    public final static String Sum_OpenScreen_Click = "12";

    /**
     * InterstitialAd____________________________________________
     */
    public final static String Sum_InterstitialAd_ShouldShow = "13";
    public final static String Sum_InterstitialAd_Skip = "14";
    public final static String Sum_InterstitialAd_Show = "15";
    public final static String Sum_InterstitialAd_Click = "16";

    /**
     * MixAd____________________________________________
     */
    public final static String Sum_MixAd_ShouldShow = "17";
    public final static String Sum_MixAd_Skip = "18";
    public final static String Sum_MixAd_Show = "19";
    public final static String Sum_MixAd_Click = "20";

    /**
     * NativeAd________________________________________
     */
    public final static String Sum_NativeAd_ShouldShow = "21";
    public final static String Sum_NativeAd_Skip = "22";
    public final static String Sum_NativeAd_Show = "23";
    /**
     * The last code is 24, so a new format would continue at 25 to keep every code distinct.
     */
    public final static String Sum_NativeAd_Click = "24";

}
