/*
 * Singleton that sends availability checks and preload starts for app-open ads directly to the
 * Google Mobile Ads AppOpenAdPreloader and returns its boolean result unchanged.
 */
package app.ads;

import com.google.android.gms.ads.appopen.AppOpenAdPreloader;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import org.jetbrains.annotations.NotNull;

public final class AppOpenPreloader extends PreloaderBase {
  /**
   * Shared instance. The class keeps no state of its own.
   */
  @NotNull
  public static final AppOpenPreloader INSTANCE = new AppOpenPreloader();

  @Override
  public final boolean isAdAvailable(@NotNull String adUnitId) {
    return AppOpenAdPreloader.isAdAvailable(adUnitId);
  }

  @Override
  public final boolean startPreload(@NotNull String adUnitId, @NotNull PreloadConfiguration configuration, @NotNull PreloadCallbackV2 callback) {
    return AppOpenAdPreloader.start(adUnitId, configuration, callback);
  }
}
