/*
 * Builds one handler per placement, kept in a static map, each wired to the loader cache and
 * repository that its configured format selects. A show is redirected: handlerFor maps the
 * listener's ad type to a format and uses the first listed full-screen placement of that format,
 * or else this handler. The chosen handler then takes the cached or best ad.
 */
package app.ads;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adevents.AdEventListener;
import ads.InterstitialAdFactory;
import ads.RewardAdFactory;
import app.model.AdUnitConfig;
import models.AdType;

/**
 * AdManager's show handler of a full-screen placement. The placement's format picks its loader
 * cache and store: interstitial (2), rewarded (4) or app-open (5). A show takes the ad of the
 * full-screen placement whose format the game asks for (rewarded, app-open, else interstitial).
 */
public final class FullScreenAdapter extends BaseAdShowHandler<AdController> {
    /** One handler per full-screen placement. */
    private static final HashMap<String, FullScreenAdapter> HANDLERS = new HashMap<>();

    public FullScreenAdapter(@NotNull String adUnitId) {
        super(adUnitId, loaderFor(formatOf(adUnitId)), repositoryFor(formatOf(adUnitId)));
    }

    private static int formatOf(String adUnitId) {
        AdUnitConfig.Entry entry = AdConfigHolder.findAdUnitConfig(adUnitId);
        // A placement missing from the config counts as interstitial (2).
        return entry == null ? 2 : entry.adType;
    }

    private static CachedLoaderBase loaderFor(int format) {
        // Any format other than 4 or 5 gets the interstitial factory, so 3 does too.
        return format == 4 ? RewardAdFactory.instance : format == 5 ? AppOpenLoaderCache.instance : InterstitialAdFactory.instance;
    }

    private static AdRepository repositoryFor(int format) {
        return format == 4 ? RewardAdFactory.instance.repository : format == 5 ? AppOpenLoaderCache.instance.repository : InterstitialAdFactory.instance.repository;
    }

    /** The handler of each full-screen placement the config lists. */
    public static synchronized FullScreenAdapter of(String adUnitId) {
        // Synchronized on the class, so one id never gets two handlers.
        FullScreenAdapter handler = HANDLERS.get(adUnitId);
        if (handler == null) {
            handler = new FullScreenAdapter(adUnitId);
            HANDLERS.put(adUnitId, handler);
        }
        return handler;
    }

    @Override
    public void onAdRequested(@NotNull String placement) {
        // Nothing is kept per request: the show takes the placement's best cached ad.
    }

    public AdController showAdOrFail(AdEventListener listener) {
        return handlerFor(listener).getCachedAd(listener);
    }

    public AdController showCachedAd(AdEventListener listener) {
        return handlerFor(listener).getBestAd(listener);
    }

    /** The full-screen placement of the format the show asks for; this one when none is listed. */
    private BaseAdShowHandler<AdController> handlerFor(AdEventListener listener) {
        // Any other listener type keeps the show on this placement.
        if (listener instanceof AdInteractionListener) {
            AdType type = ((AdInteractionListener) listener).adType;
            // REWARD gives 4, SPLASH gives 5, and any other type, null included, gives 2.
            int format = type == AdType.REWARD ? 4 : type == AdType.SPLASH ? 5 : 2;
            // The first placement in list order whose format matches wins.
            for (String unit : ReportState.fullScreenPlacements) {
                if (formatOf(unit) == format) {
                    return of(unit);
                }
            }
        }
        return this;
    }
}
