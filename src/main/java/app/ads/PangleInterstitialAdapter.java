package app.ads;

import app.model.AdItem;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

public final class PangleInterstitialAdapter
extends InterstitialAdapterBase {
    public PAGInterstitialAd interstitialAd;
    public boolean awaitingShow;

    @Override
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap map) {
        // A non-empty bid entry selects the bidding request, with the bid as the ad string.
        // Otherwise a plain request is made with the AdItem from "ad_info", or null if that entry
        // is absent or of another type.
        Object bid = map.get("s9miGexE");
        if (bid != null) {
            String bidString = bid.toString();
            if (bidString != null && bidString.length() > 0) {
                PAGInterstitialRequest request = new PAGInterstitialRequest();
                Object bidValue = map.get("s9miGexE");
                String adString;
                if (bidValue == null || (adString = bidValue.toString()) == null) {
                    adString = "";
                }
                request.setAdString(adString);
                PAGInterstitialAd.loadAd(adUnitId, request, new InterstitialLoadListener(adUnitId, this));
                return;
            }
        }
        Object info = map.get("ad_info");
        AdItem adInfo2 = info instanceof AdItem ? (AdItem)info : null;
        PAGInterstitialAd.loadAd(adUnitId, new PAGInterstitialRequest(), new PangleFallbackLoadListener(adUnitId, this, adInfo2));
    }

    /**
     * Returns false only when no ad is loaded or the activity is null. A fresh interaction
     * listener is attached and awaitingShow is set before each show.
     */
    @Override
    public final boolean showAd(@NotNull MyAngleSingleActivity activity) {
        PAGInterstitialAd ad = this.interstitialAd;
        boolean shown = true;
        if (ad != null && activity != null) {
            this.awaitingShow = true;
            ad.setAdInteractionListener(new PangleAppOpenListener(this));
            PAGInterstitialAd current = this.interstitialAd;
            if (current != null) {
                current.show(activity);
            }
        } else {
            shown = false;
        }
        return shown;
    }

    @Override
    public final void invalidate() {
        this.interstitialAd = null;
    }

    /**
     * Always returns false, so AdLoadController releases this adapter only after its base timeout
     * passes.
     */
    @Override
    public final boolean isStale() {
        return false;
    }

    /**
     * Does nothing; the ad reference is dropped only by invalidate.
     */
    @Override
    public final void destroy() {
    }

    public PangleInterstitialAdapter(AdContext adContext) {
        super(adContext);
    }
}
