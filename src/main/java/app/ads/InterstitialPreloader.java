/*
 * Singleton preloader that passes interstitial availability checks and preload starts for an ad
 * unit id straight to the Google Mobile Ads InterstitialAdPreloader.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import org.jetbrains.annotations.NotNull;

public final class InterstitialPreloader extends PreloaderBase {
    @NotNull
    public static final InterstitialPreloader instance = new InterstitialPreloader();


    @Override
    public final boolean isAdAvailable(@NotNull String adUnitId) {
        return InterstitialAdPreloader.isAdAvailable(adUnitId);
    }

    /**
     * Returns the boolean that InterstitialAdPreloader.start gives back.
     */
    @Override
    public final boolean start(@NotNull String adUnitId, @NotNull PreloadConfiguration preloadConfiguration, @NotNull PreloadCoroutine.PreloadListener listener) {
        return InterstitialAdPreloader.start(adUnitId, preloadConfiguration, listener);
    }
}
