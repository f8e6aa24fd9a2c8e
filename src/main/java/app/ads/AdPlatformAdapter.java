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
    public AdPlatformAdapter(BannerEventListener bannerListener) {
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

    public abstract void loadAd(@NotNull String adUnitId, @NotNull HashMap extras);

    public abstract void loadAdWithParams(@NotNull String adUnitId, boolean retry, @NotNull HashMap extras);

    public abstract boolean showBanner(@NotNull MyAngleSingleActivity activity, @NotNull ViewGroup bannerContainer);

    public abstract boolean isShowable(@NotNull MyAngleSingleActivity activity);

    public abstract void destroyAd();

    /**
     * Banner expiry checks call isStale and releaseAd. A stale adapter is destroyed and dropped
     * there.
     */
    public abstract boolean isStale();

    public abstract void releaseAd();

}
