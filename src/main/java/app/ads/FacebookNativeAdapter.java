/*
 * Loads one Audience Network native ad per loadAd call using the bid payload under the "s9miGexE"
 * key, and relays the SDK's callbacks to the base adapter's report methods. The current NativeAd
 * lives in nativeAd; isStale is true whenever it is absent, and destroyAd destroys and clears it.
 * releaseAd does nothing here.
 */
package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Facebook Audience Network 原生广告适配器，通过 withBid() 竞价加载。
 */
public final class FacebookNativeAdapter extends AdPlatformAdapter {

    public NativeAd nativeAd;

    public FacebookNativeAdapter(@NotNull MainThreadBridge bridge) {
        super(bridge);
    }

    @Override
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap config) {
        Context ctx = AppContext.getContext();
        NativeAd ad = new NativeAd(ctx, adUnitId);
        // The field is set before loading, so even a load that throws leaves a non-null ad and
        // isStale false until destroyAd.
        this.nativeAd = ad;

        try {
            // String.valueOf makes a missing key the text "null" rather than throwing.
            ad.loadAd(ad.buildLoadAdConfig()
                    .withBid(String.valueOf(config.get("s9miGexE")))
                    .withAdListener(new NativeListener())
                    .build());
        } catch (Throwable ignored) {
            // Exceptions while building or starting the load become error -10007; failures the SDK
            // reports itself arrive through onError instead.
            reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean isStale() {
        return nativeAd == null;
    }

    @Override
    public final void destroyAd() {
        NativeAdBase ad = nativeAd;
        if (ad != null) ad.destroy();
        nativeAd = null;
    }

    @Override
    public final void releaseAd() {
    }

    /**
     * Facebook Native Ad 加载监听器
     */
    public final class NativeListener implements NativeAdListener {

        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            notifyClicked();
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            // A load reports 11 through reportImpression before reportReady; the SDK's logged
            // impression is what triggers reportDismissed.
            reportImpression(11);
            reportReady();
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            reportDismissed();
        }

        @Override
        public final void onMediaDownloaded(@NotNull Ad ad) {
        }

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError adError) {
            int code = adError.getErrorCode();
            String msg = adError.getErrorMessage();
            reportError(code, msg);
        }
    }
}
