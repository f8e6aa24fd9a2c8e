/*
 * Singleton that sends availability checks and preload starts for rewarded ads directly to the
 * Google Mobile Ads RewardedAdPreloader and returns its boolean result unchanged.
 */
package app.ads;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;

import org.jetbrains.annotations.NotNull;

public final class RewardedPreloader extends PreloaderBase {
  /**
   * Shared instance. The class keeps no state of its own.
   */
  @NotNull
  public static final RewardedPreloader INSTANCE = new RewardedPreloader();

  @Override
  public final boolean isAdAvailable(@NotNull String adUnitId) {
    return RewardedAdPreloader.isAdAvailable(adUnitId);
  }

  @Override
  public final boolean startPreload(@NotNull String adUnitId, @NotNull PreloadConfiguration configuration, @NotNull PreloadCallbackV2 callback) {
    return RewardedAdPreloader.start(adUnitId, configuration, callback);
  }
}
