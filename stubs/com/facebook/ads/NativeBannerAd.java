// Stand-in for Meta Audience Network's com.facebook.ads.NativeBannerAd: a load answers on the main
// looper (loaded for a non-empty placement id, else an error).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeBannerLoadConfigBuilder buildLoadAdConfig() {
        return new NativeBannerLoadConfigBuilder();
    }

    /**
     * Succeeds for any non-empty placement id without fetching, unlike the real SDK, which
     * requests an ad and can get no fill.
     */
    public void loadAd(NativeBannerLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The rendered view's impression. */
    void logImpression() {
        NativeAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onLoggingImpression(this));
        }
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }

    public static final class NativeBannerLoadAdConfig {
        final NativeAdListener listener;

        NativeBannerLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeBannerLoadConfigBuilder {
        private NativeAdListener listener;

        /**
         * The bid is ignored here; the real SDK loads the bid's ad.
         */
        public NativeBannerLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public NativeBannerLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeBannerLoadAdConfig build() {
            return new NativeBannerLoadAdConfig(listener);
        }
    }
}
