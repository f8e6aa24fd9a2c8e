/*
 * Declares the interstitial contract that a show path drives: loadAd starts a fetch for a unit id
 * with extras, showAd displays the ad on the activity, and isStale, invalidate and destroy let the
 * caller drop an ad that is gone, with events flowing through AdEventReporter.
 */
package app.ads;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import journey.puzzle.blast.block.MyAngleSingleActivity;

/**
 * The base of the interstitial adapters: one network's interstitial, reporting into the
 * controller's AdContext.
 */
public abstract class InterstitialAdapterBase extends AdEventReporter {
    /** The adapter kind, 2 for interstitials. */
    public final int type = 2;

    public InterstitialAdapterBase(AdContext adContext) {
        super(adContext);
    }

    public abstract void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> extras);

    /** Shows the loaded ad; false when there is none. */
    public abstract boolean showAd(@NotNull MyAngleSingleActivity activity);

    public abstract void invalidate();

    /** True when no usable ad is held. */
    public abstract boolean isStale();

    public abstract void destroy();
}
