package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Routes Audience Network native ad events to a BannerAdHolder. The networkId argument is not
 * kept.
 */
public final class NativeAdListenerAdapter implements NativeAdListener {
    public final BannerAdHolder listener;

    public NativeAdListenerAdapter(String networkId, BannerAdHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        listener.notifyClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The impression is reported with id 11 before ready is signalled.
        listener.reportProgress(11);
        listener.reportReady();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        int errorCode = adError.getErrorCode();
        String errorMessage = adError.getErrorMessage();
        listener.reportError(errorCode, errorMessage);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // A logged impression is forwarded as reportDismissed.
        listener.reportImpression();
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
