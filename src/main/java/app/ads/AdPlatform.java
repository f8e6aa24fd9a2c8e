/*
 * Names the four mediations a creative lookup can switch on.
 */
package app.ads;

/** The mediation whose ad object a creative is read from (AdSdkInitializer.createAd's switch). */
public enum AdPlatform {
    PLATFORM_ADMOB,
    PLATFORM_META,
    PLATFORM_TRADPLUS,
    PLATFORM_TOPON
}
