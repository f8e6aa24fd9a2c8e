/*
 * Starts an AdMob interstitial preload for one ad unit and shows what it yields. loadAd stores the
 * unit and the current app context, then launches PreloadCoroutine on the main dispatcher with the
 * adapter. showAd polls InterstitialAdPreloader for that unit at show time. isStale asks
 * InterstitialPreloader whether an ad is available.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;

import java.util.HashMap;

import appcore.AppContext;
import journey.puzzle.blast.block.MyAngleSingleActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

/**
 * The AdMob interstitial of a bidded item, loaded through AdMob's preloader: the load starts the
 * unit's preload; the show takes the preloaded ad.
 */
public final class AdMobInterstitialPreloadAdapter extends InterstitialAdapterBase {
    /**
     * Captured at load. It stays null when no context exists, and the load stops after the error
     * report.
     */
    public Context context;
    /**
     * Set before the context check, so showAd and isStale use the new unit even when the load
     * fails.
     */
    public String adUnitId = "";
    /** The server bid's token, payload and extra (empty for a waterfall load). */
    public String token = "";
    public String payload = "";
    public String extra = "";

    public AdMobInterstitialPreloadAdapter(AdContext adContext) {
        super(adContext);
    }

    @Override
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> extras) {
        this.adUnitId = adUnitId;
        this.context = AppContext.getContext();
        if (this.context == null) {
            reportError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PreloadCoroutine(this, adUnitId, null));
    }

    @Override
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        // Each show polls afresh. No ad is held in this adapter between load and show.
        InterstitialAd ad = InterstitialAdPreloader.pollAd(adUnitId);
        if (ad == null) {
            return false;
        }
        // The callbacks are attached before show so that this show's full-screen and paid events
        // reach the adapter.
        ad.setFullScreenContentCallback(new FullScreenAdCallback(this));
        ad.setOnPaidEventListener(new InterstitialPaidListener(this, ad));
        ad.show(activity);
        return true;
    }

    @Override
    public void invalidate() {
    }

    @Override
    public boolean isStale() {
        return !InterstitialPreloader.instance.isAdAvailable(adUnitId);
    }

    @Override
    public void destroy() {
    }
}
