/*
 * Loads and shows an AdMob rewarded ad for one unit through the preloader. loadAd records the unit
 * and request id, then starts a preload on RewardedPreloader with the unit's configuration and a
 * RewardedPreloadCallback bound to this adapter. showAd polls RewardedAdPreloader and attaches
 * callbacks that each receive this adapter. onRevenue passes a price to reportPrepared, and
 * onRewarded passes an amount to reportCode.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * The AdMob rewarded ad of a bidded item, loaded through AdMob's preloader: the load starts the
 * unit's preload; the show takes the preloaded ad, reporting its paid price and the reward.
 */
public final class AdMobRewardAdapter extends AdPlatformAdapter {
    public String adUnitId = "";
    public String unitId = "";
    public String requestId = "";
    public String bidInfo = "";

    public AdMobRewardAdapter(AdEventForwarder forwarder) {
        super(forwarder);
    }

    @Override
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> extras) {
        this.adUnitId = adUnitId;
        this.unitId = adUnitId;
        Object requestId = extras.get("fnf6");
        // A missing or non-String entry gives the empty request id.
        this.requestId = requestId instanceof String ? (String) requestId : "";
        // startPreload is called directly on the calling thread, with no context check and no
        // coroutine launch before it.
        RewardedPreloader.INSTANCE.startPreload(adUnitId, PreloaderBase.configurationFor(adUnitId), new RewardedPreloadCallback(adUnitId, this));
    }

    @Override
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        RewardedAd ad = RewardedAdPreloader.pollAd(adUnitId);
        if (ad == null) {
            return false;
        }
        ad.setFullScreenContentCallback(new FullScreenCallback(this));
        ad.setOnPaidEventListener(new PaidEventListener(this, ad));
        // The reward callback is passed to show itself, because the rewarded show call takes it as
        // an argument.
        ad.show(activity, new RewardCallbackAdapter(this));
        return true;
    }

    /** The price AdMob paid for the impression. */
    public void onRevenue(@NotNull BidPrice bidPrice) {
        // The bid price is passed on unchanged.
        reportPrepared(bidPrice);
    }

    public void onRewarded(int amount) {
        reportCode(amount);
    }

    @Override
    public boolean isStale() {
        return !RewardedPreloader.INSTANCE.isAdAvailable(adUnitId);
    }
}
