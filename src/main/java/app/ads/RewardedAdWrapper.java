/*
 * The ad's life runs through loadAd, then showAd on an activity, then destroyAd. loadAd reads
 * three keyed params and hands the load to a RewardedAdLoader coroutine on the main dispatcher.
 * isStale reports true while rewardedAd is unset and again after destroyAd.
 */
package app.ads;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import appcore.AppContext;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps one Google rewarded ad. Load records the placement, source, bid price and request id
 * from the params, then starts an async load. Show attaches the listeners and displays the ad.
 */
public final class RewardedAdWrapper extends AdPlatformAdapter {
    @NotNull
    public final PriceExtractor priceExtractor;
    @NotNull
    public final AdLoadGate loadGate;

    public RewardedAd rewardedAd;
    @NotNull
    public String placementId;
    @NotNull
    public String adUnitId;
    public double bidPrice;
    @NotNull
    public String priceText;
    public double revenue;
    @NotNull
    public String sourceName;
    @NotNull
    public String requestId;
    /** The AdMob ad source that filled the load. */
    @NotNull
    public String adSourceId = "";

    public RewardedAdWrapper(@NotNull AdEventForwarder forwarder) {
        super(forwarder);
        this.placementId = "";
        this.adUnitId = "";
        // -1.0 means no bid price has been parsed; revenue starts with the same marker.
        this.bidPrice = -1.0;
        this.priceText = "";
        this.revenue = -1.0;
        this.sourceName = "";
        this.requestId = "";
        this.priceExtractor = new PriceExtractor();
        this.loadGate = new AdLoadGate(this.type, AdType.TYPE_REWARD);
    }

    @Override
    public final void loadAd(@NotNull String placementId, @NotNull HashMap params) {
        this.placementId = placementId;
        Object sourceObj = params.get("pf3l");
        String sourceValue = (sourceObj != null) ? sourceObj.toString() : null;
        // The source falls back to the placement id when the key is absent.
        this.sourceName = (sourceValue != null) ? sourceValue : placementId;
        // The gate runs after the placement and source are recorded but before the price or
        // request id is read; a false result ends the load here.
        if (!this.loadGate.checkBlocked(placementId, this)) return;

        try {
            // String.valueOf turns a missing value into the text "null", which fails to parse and
            // is caught, so bidPrice stays unchanged. A value of "250" gives a bid price of 2.5.
            this.priceText = String.valueOf(params.get("kQqfLPI6"));
            if (priceText.length() > 0) {
                this.bidPrice = Double.parseDouble(priceText) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Object tagObj = params.get("fnf6");
        String tagValue = (tagObj instanceof String) ? (String) tagObj : null;
        // A value that is not a String leaves the request id empty.
        this.requestId = (tagValue != null) ? tagValue : "";

        Context appContext = AppContext.getContext();
        if (appContext != null) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RewardedAdLoader(placementId, this, appContext, null));
        } else {
            // Without an application context the load fails at once with -10008.
            reportError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean showAd(@NotNull MyAngleSingleActivity activity) {
        RewardedAd ad = this.rewardedAd;
        if (ad != null) {
            // The paid, content and reward listeners are attached just before show, each bound to
            // this wrapper.
            ad.setOnPaidEventListener(new PaidAndResultListener(this));
            ad.setFullScreenContentCallback(new RewardedContentCallback(this));
            ad.show(activity, new RewardCallbackAdapter(this));
            return true;
        }
        // False means nothing has been loaded, or the ad was destroyed.
        return false;
    }

    @Override
    public final void releaseAd() {
    }

    @Override
    public final void destroyAd() {
        this.rewardedAd = null;
    }

    @Override
    public final boolean isStale() {
        return this.rewardedAd == null;
    }
}
