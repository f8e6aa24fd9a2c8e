/*
 * Base for preloaders: subclasses report availability per unit and may override the two start
 * hooks. By default both hooks return false, meaning nothing was started. The final helpers build
 * a unit's PreloadConfiguration from the app's request and pass it to a hook, so a subclass only
 * supplies the start itself.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/**
 * The base of the AdMob preloaders (app-open, rewarded, interstitial): whether a unit has a
 * preloaded ad, and the start of a unit's preload with the app's request.
 */
public abstract class PreloaderBase {
    public abstract boolean isAdAvailable(String adUnitId);

    public boolean startPreload(String adUnitId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return false;
    }

    public boolean start(String adUnitId, PreloadConfiguration configuration, PreloadCoroutine.PreloadListener listener) {
        return false;
    }

    /** The configuration of a unit's preload: the app's plain request. */
    public static PreloadConfiguration configurationFor(String adUnitId) {
        return new PreloadConfiguration.Builder(adUnitId).setAdRequest(AdUtils.buildRequest("")).build();
    }

    /** Starts the preload of the unit, keyed by preloadId, for the callback. */
    public final boolean startPreload(String preloadId, String adUnitId, PreloadCallbackV2 callback) {
        // preloadId fills the hook's first argument, and adUnitId is used only to build the
        // configuration.
        return startPreload(preloadId, configurationFor(adUnitId), callback);
    }

    /** Starts the interstitial preload of the unit for the listener. */
    public final boolean preload(Context context, String adUnitId, PreloadCoroutine.PreloadListener listener) {
        return start(adUnitId, configurationFor(adUnitId), listener);
    }
}
