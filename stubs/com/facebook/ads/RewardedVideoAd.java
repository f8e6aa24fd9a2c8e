// Stand-in for Meta Audience Network's com.facebook.ads.RewardedVideoAd: a load answers on the main
// looper (loaded for a non-empty placement id, else an error); show reports the impression, the
// completed video (the reward), then the close.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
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

    /**
     * Plays nothing: the impression, reward and close are posted at once, where the real SDK opens
     * a full-screen video and reports them as it plays.
     */
    public boolean show() {
        if (!loaded || listener == null) {
            return false;
        }
        loaded = false;
        RewardedVideoAdListener target = listener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onLoggingImpression(this));
        handler.post(target::onRewardedVideoCompleted);
        handler.post(target::onRewardedVideoClosed);
        return true;
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }

    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class RewardedVideoLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        /**
         * The bid is ignored here, unlike the real SDK.
         */
        public RewardedVideoLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public RewardedVideoLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }
}
