/*
 * Loads and shows one Pangle app-open ad. loadAd builds a request and sets a bid string from the
 * extras when one is present. On load it keeps the ad, prices it and reports progress 6 and
 * hidden. showAd attaches an interaction listener and then shows, and isStale and destroyAd both
 * work on the kept ad.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.HashMap;

import app.model.AdItem;
import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * The Pangle app-open ad (network 6): loaded from the server bid's ad string, or for client-side
 * bidding, where the loaded ad's price prices the item and its win or loss notice goes to the ad.
 */
public final class PangleAppOpenAdapter extends AdPlatformAdapter {
    public PAGAppOpenAd appOpenAd;

    public PangleAppOpenAdapter(AdListenerAdapter listener) {
        super(listener);
    }

    @Override
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> extras) {
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        Object bid = extras.get("s9miGexE");
        // Any non-null value under this key is sent as the ad string through toString; without it,
        // the request carries no bid string.
        if (bid != null) {
            request.setAdString(bid.toString());
        }
        Object info = extras.get("ad_info");
        // The item is priced only when the ad_info extra really is an AdItem; otherwise only
        // reportPrice runs.
        AdItem item = info instanceof AdItem ? (AdItem) info : null;
        PAGAppOpenAd.loadAd(adUnitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(PAGAppOpenAd ad) {
                appOpenAd = ad;
                Object price = ad.getMediaExtraInfo().get("price");
                // Any Number is accepted, so an Integer or a Double price both work; a missing or
                // non-numeric price reads as 0.
                double value = price instanceof Number ? ((Number) price).doubleValue() : 0.0d;
                // A price at or below 1e-10, such as 0, skips pricing, but the ad still counts as
                // loaded below. A price of 0.8 is reported and set on the item with a
                // BiddingResultReporter for this ad.
                if (value > 1.0E-10d) {
                    reportPrice(value);
                    if (item != null) {
                        item.priceInfo = new PriceInfo(value, "", new BiddingResultReporter(ad));
                    }
                }
                reportProgress(6);
                reportHidden();
            }

            @Override
            public void onError(int code, String message) {
                reportError(code, message);
            }
        });
    }

    @Override
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        PAGAppOpenAd ad = this.appOpenAd;
        if (ad == null) {
            return false;
        }
        // The listener is attached right before show, so the impression, click and dismissal of
        // this display reach the adapter.
        ad.setAdInteractionListener(new PAGAdInteractionListener() {
            @Override
            public void onAdShowed() {
                reportImpression();
            }

            @Override
            public void onAdClicked() {
                reportClicked();
            }

            @Override
            public void onAdDismissed() {
                reportShown(false);
            }
        });
        ad.show(activity);
        return true;
    }

    @Override
    public boolean isStale() {
        return appOpenAd == null;
    }

    @Override
    public void destroyAd() {
        appOpenAd = null;
    }
}
