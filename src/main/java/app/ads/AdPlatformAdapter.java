package app.ads;

import android.view.ViewGroup;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 所有广告平台适配器的公共基类。
 */
public abstract class AdPlatformAdapter extends AdEventReporter {
    // 适配器类别编号，由构造时所用的监听器类型决定
    public final int type;

    /**
     * Each constructor fixes type by listener kind: banner listener 1, main-thread bridge 3,
     * listener adapter 4, event forwarder 5.
     */
    public AdPlatformAdapter(BannerAdCallback bannerListener) {
        super(bannerListener);
        type = 1;
    }

    public AdPlatformAdapter(AdEventForwarder eventForwarder) {
        super(eventForwarder);
        type = 5;
    }

    public AdPlatformAdapter(MainThreadBridge adapterAdListener) {
        super(adapterAdListener);
        type = 3;
    }

    public AdPlatformAdapter(AdListenerAdapter adListenerExt) {
        super(adListenerExt);
        type = 4;
    }

    /** Loads a full-screen ad; the adapters of that kind override it. */
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> extras) {
    }

    /** Loads a banner; the banner adapters override it. */
    public void loadAdWithParams(@NotNull String adUnitId, boolean retry, @NotNull HashMap<String, Object> extras) {
    }

    public boolean showBanner(@NotNull MyAngleSingleActivity activity, @NotNull ViewGroup bannerContainer) {
        return false;
    }

    /** Shows the loaded full-screen ad; false when there is none. */
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        return false;
    }

    public void destroyAd() {
    }

    /**
     * Banner expiry checks call isStale and releaseAd. A stale adapter is destroyed and dropped
     * there. True means no usable ad.
     */
    public boolean isStale() {
        return true;
    }

    public void releaseAd() {
    }

}
