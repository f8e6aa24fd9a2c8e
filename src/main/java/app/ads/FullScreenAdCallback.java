/*
 * Relays the Google Mobile Ads full-screen lifecycle to the owning interstitial adapter. Clicks go
 * to notifyClicked, dismissal to reportShown(false), show failures with their code and message to
 * reportFailure, and impressions to reportDismissed.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * 插屏全屏内容回调，将全屏展示各阶段事件转发到控制器的状态上报接口。
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdMobInterstitialPreloadAdapter owner;

    public FullScreenAdCallback(AdMobInterstitialPreloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        owner.notifyClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.reportShown(false);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int code = adError.getCode();
        String message = adError.getMessage();
        owner.reportFailure(code, message);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdImpression() {
        owner.reportDismissed();
    }
}
