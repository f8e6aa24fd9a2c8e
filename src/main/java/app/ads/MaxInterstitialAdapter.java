/*
 * Loads and shows one MAX interstitial and keeps the MAX store's loaded-unit set in step with it.
 * loadAd checks the registry's network 20 store, refuses a unit already in its set, marks the
 * unit, then creates the ad with a RewardedBidListener and starts loading. invalidate and destroy
 * take the unit out again, and showAd and isStale both rely on the ad's isReady.
 */
package app.ads;

import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.HashMap;

import appcore.AppContext;
import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * The AppLovin MAX interstitial (network 20); its events come through RewardedBidListener. A unit
 * already loaded (in the MAX store's set) is refused with -10008.
 */
public final class MaxInterstitialAdapter extends InterstitialAdapterBase {
    public MaxInterstitialAd interstitialAd;
    /**
     * Set by loadAd so invalidate can later remove the same unit id; it stays empty until the
     * first load.
     */
    public String adId = "";

    public MaxInterstitialAdapter(AdContext adContext) {
        super(adContext);
    }

    @Override
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> extras) {
        this.adId = adUnitId;
        AdAdapter store = StoreRegistry.INSTANCE.getStore(20);
        if (!(store instanceof MaxSdkInitializer)) {
            reportError(-10007, "load interstitial exception, platformId = 20 error : adPlatform error adId : " + adUnitId);
            return;
        }
        MaxSdkInitializer initializer = (MaxSdkInitializer) store;
        if (initializer.loadedUnits.contains(adUnitId)) {
            reportError(-10008, "load interstitial exception, platformId = 20 error : ad has loaded adId : " + adUnitId);
            return;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            // With no context, the load ends without a report and the unit is not marked.
            return;
        }
        // The unit is marked before loading starts, so a second loadAd for the same unit is
        // refused with -10008 even while the first load is still in flight.
        initializer.loadedUnits.add(adUnitId);
        interstitialAd = new MaxInterstitialAd(adUnitId, context);
        interstitialAd.setListener(new RewardedBidListener(this, adUnitId));
        interstitialAd.loadAd();
    }

    @Override
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            return true;
        }
        return false;
    }

    @Override
    public void invalidate() {
        AdAdapter store = StoreRegistry.INSTANCE.getStore(20);
        if (store instanceof MaxSdkInitializer) {
            ((MaxSdkInitializer) store).loadedUnits.remove(adId);
        }
    }

    @Override
    public boolean isStale() {
        return interstitialAd == null || !interstitialAd.isReady();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        // The ad is released first and the unit's entry after it, so a later loadAd for that unit
        // can go ahead.
        invalidate();
    }
}
