/*
 * Wraps one network interstitial for the shared adapter base. loadAd replaces the held ad and
 * attaches a listener that sends the network's events back to the base: errors become load
 * failures, a load sets network type 11 and then reports success, and impressions, clicks and
 * dismissals are passed on. invalidate releases the held ad, after which isStale reports true.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import appcore.AppContext;
import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

public final class FacebookInterstitialAdapter extends InterstitialAdapterBase {
    public InterstitialAd ad;

    public FacebookInterstitialAdapter(AdContext adContext) {
        super(adContext);
    }

    @Override // app.ads.InterstitialAdapterBase
    public final boolean isStale() {
        // Stale means no ad object is held, whether or not it has finished loading.
        return this.ad == null;
    }

    @Override // app.ads.InterstitialAdapterBase
    public final void invalidate() {
        InterstitialAd interstitialAd = this.ad;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Cleared even when no ad was held, so isStale is true afterwards.
        this.ad = null;
    }

    @Override // app.ads.InterstitialAdapterBase
    public final void loadAd(@NotNull String unitId, @NotNull HashMap extras) {
        Context context = AppContext.getContext();
        InterstitialAd interstitialAd = new InterstitialAd(context, unitId);
        // Stored before loading, so isStale turns false as soon as a load starts.
        this.ad = interstitialAd;
        try {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withBid(String.valueOf(extras.get("s9miGexE"))).withAdListener(new InterstitialListener()).build());
        } catch (Throwable ignored) {
            // A throw while building the config or starting the load is reported with the fixed
            // code -10007, like an SDK error.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override // app.ads.InterstitialAdapterBase
    public final boolean showAd(@NotNull MyAngleSingleActivity activity) {
        InterstitialAd interstitialAd = this.ad;
        // Returns true whenever an ad object is held; it does not check that the load finished.
        if (interstitialAd != null) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    public final class InterstitialListener implements InterstitialAdListener {
        public InterstitialListener() {
        }

        @Override // com.facebook.ads.AdListener
        public final void onError(@NotNull Ad ad, @NotNull AdError error) {
            int errorCode = error.getErrorCode();
            String errorMessage = error.getErrorMessage();
            FacebookInterstitialAdapter.this.onLoadFailed(errorCode, errorMessage);
        }

        @Override // com.facebook.ads.InterstitialAdListener
        public final void onInterstitialDismissed(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.handleDismiss(false);
        }

        @Override // com.facebook.ads.AdListener
        public final void onLoggingImpression(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.reportShowConfirmed();
        }

        @Override // com.facebook.ads.AdListener
        public final void onAdLoaded(@NotNull Ad ad) {
            // The network type is set before onLoaded, so the base already sees it when it handles
            // the load.
            FacebookInterstitialAdapter.this.setNetworkType(11);
            FacebookInterstitialAdapter.this.onLoaded();
        }

        /**
         * Displaying reports nothing; a show is confirmed only on the logged impression.
         */
        @Override // com.facebook.ads.InterstitialAdListener
        public final void onInterstitialDisplayed(@NotNull Ad ad) {
        }

        @Override // com.facebook.ads.AdListener
        public final void onAdClicked(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.handleClick();
        }
    }

    @Override // app.ads.InterstitialAdapterBase
    public final void destroy() {
    }
}
