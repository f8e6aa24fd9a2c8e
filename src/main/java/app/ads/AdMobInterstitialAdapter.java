/*
 * Loads and shows a Google interstitial for one placement. loadAd records the placement and source
 * name, checks the gate, and then reads the price and request id. It launches InterstitialAdLoader
 * on the main dispatcher with the adapter and the app context. showAd uses whatever InterstitialAd
 * is held at that moment. invalidate drops the held ad, which makes isStale true. Values set by
 * one load stay until the next load overwrites them.
 */
package app.ads;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import appcore.AppContext;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Interstitial counterpart of RewardedAdWrapper. It handles the params the same way but shows a
 * Google interstitial with no reward listener.
 */
public final class AdMobInterstitialAdapter extends InterstitialAdapterBase {
    @NotNull
    public final PriceExtractor priceExtractor;
    @NotNull
    public final AdLoadGate loadGate;

    public InterstitialAd interstitialAd;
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

    public AdMobInterstitialAdapter(@NotNull AdContext adContext) {
        super(adContext);
        this.placementId = "";
        this.adUnitId = "";
        // A value of -1.0 marks bid price and revenue as not yet known.
        this.bidPrice = -1.0;
        this.priceText = "";
        this.revenue = -1.0;
        this.sourceName = "";
        this.requestId = "";
        this.priceExtractor = new PriceExtractor();
        // this.type is read after super(adContext) has run, so the gate gets the inherited type
        // already set.
        this.loadGate = new AdLoadGate(this.type, AdType.TYPE_INTER);
    }

    @Override
    public final void loadAd(@NotNull String placementId, @NotNull HashMap map) {
        this.placementId = placementId;
        Object sourceObj = map.get("pf3l");
        // The entry's toString is used, so a non-String source value still becomes text.
        String sourceValue = (sourceObj != null) ? sourceObj.toString() : null;
        // The placement id is used as the source name when the map has no source entry.
        this.sourceName = (sourceValue != null) ? sourceValue : placementId;
        // If the gate's check returns false, loading stops and the fields below keep their old
        // values.
        if (!this.loadGate.checkBlocked(placementId, this)) return;

        try {
            // A missing entry becomes the text "null", which fails to parse. The catch leaves
            // bidPrice unchanged.
            this.priceText = String.valueOf(map.get("kQqfLPI6"));
            if (priceText.length() > 0) {
                // The parsed value is divided by 100, so "150" becomes 1.5.
                this.bidPrice = Double.parseDouble(priceText) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Object tagObj = map.get("fnf6");
        // A missing or non-String request id becomes the empty string.
        String tagValue = tagObj instanceof String ? (String) tagObj : null;
        this.requestId = tagValue != null ? tagValue : "";

        Context appContext = AppContext.getContext();
        // Without an application context, ERROR_LOAD_NULL is reported and no load starts.
        if (appContext != null) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InterstitialAdLoader(this, placementId, appContext, null));
        } else {
            reportError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean showAd(@NotNull MyAngleSingleActivity activity) {
        // Read once into a local so the listeners and the show all use the same ad, even if
        // interstitialAd is replaced meanwhile.
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // Listeners are attached just before show so that paid and content events reach this
            // wrapper.
            ad.setOnPaidEventListener(new InterstitialPaidListener(this, ad));
            ad.setFullScreenContentCallback(new InterstitialContentCallback(this));
            // Showing does not clear interstitialAd, so isStale stays false after a show until
            // invalidate runs.
            ad.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void invalidate() {
        // Clearing the reference is the only cleanup. destroy does nothing.
        this.interstitialAd = null;
    }

    @Override
    public final boolean isStale() {
        return this.interstitialAd == null;
    }
}
