/*
 * Starts a Google app-open preload for one ad unit and judges staleness from the preloader alone.
 * loadAd records the unit id and a preload key. It then launches AppOpenPreloadCoroutine on the
 * main dispatcher, passing the adapter itself and the raw ad key. isStale asks the preloader about
 * adUnitId, which stays null until the first loadAd.
 */
package app.ads;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

import appcore.AppContext;

import com.google.android.gms.ads.appopen.AppOpenAdPreloader;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * App open adapter built on the Google preloader. Destroy and release do nothing.
 */
public final class AdMobAppOpenPreloadAdapter extends AdPlatformAdapter {
    public String adUnitId;
    /**
     * Set on every load, even when the context check that follows fails.
     */
    public String resolvedKey;
    /** The server bid's token and extra, empty for a waterfall load. */
    public String bidToken = "";
    public String bidExtra = "";

    @Override
    public void destroyAd() {
    }

    @Override
    public void releaseAd() {
    }

    public AdMobAppOpenPreloadAdapter(AdListenerAdapter adListenerAdapter) {
        super(adListenerAdapter);
    }

    @Override
    public void loadAd(@NotNull String adKey, @NotNull HashMap params) {
        this.adUnitId = adKey;
        // A "pf3l" parameter overrides the preload key. Without it the ad key is used.
        Object obj = params.get("pf3l");
        this.resolvedKey = obj != null ? obj.toString() : adKey;
        // With no current app context, -10008 is reported and the preload never starts.
        if (appcore.AppContext.getContext() == null) {
            reportError(-10008, "ERROR_LOAD_NULL");
        } else {
            // The preload is launched on the main dispatcher.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AppOpenPreloadCoroutine(this, adKey, null));
        }
    }

    @Override
    public boolean isStale() {
        // No ad state is kept locally, so staleness is whatever the preloader reports for the unit
        // at call time.
        return !AppOpenAdPreloader.isAdAvailable(this.adUnitId);
    }
}
