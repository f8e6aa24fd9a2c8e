package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Routes Audience Network native ad events to a FacebookBannerAdapter. The networkId argument is not
 * kept.
 */
public final class NativeAdListenerAdapter implements NativeAdListener {
    public final FacebookBannerAdapter adapter;

    public NativeAdListenerAdapter(String networkId, FacebookBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        adapter.notifyClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The impression is reported with id 11 before ready is signalled.
        adapter.reportProgress(11);
        adapter.reportReady();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        int errorCode = adError.getErrorCode();
        String errorMessage = adError.getErrorMessage();
        adapter.reportError(errorCode, errorMessage);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // A logged impression is forwarded as the impression.
        adapter.reportImpression();
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
