// Stand-in for TradPlus's internal load listener com.tradplus.ads.core.track.LoadAdListener (the
// callbacks the SDK's load pipeline makes; ListenerForwarder overrides them): empty callbacks.
package com.tradplus.ads.core.track;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.cache.AdCache;

public abstract class LoadAdListener {
    public void onZoomOutEnd(TPBaseAdapter adapter) {
    }

    public void onAdSkiped(TPBaseAdapter adapter) {
    }

    public void onCountDown(TPBaseAdapter adapter, int count) {
    }

    public void onAdVideoEnd(TPBaseAdapter adapter) {
    }

    public void onPlayAgainReward(TPBaseAdapter adapter, String rewardName, int rewardAmount) {
    }

    public void onPlayAgainReward(TPBaseAdapter adapter) {
    }

    public void onPlayAgainReward(TPBaseAdapter adapter, java.util.Map extras) {
    }

    public void onReward(TPBaseAdapter adapter, java.util.Map extras) {
    }

    public void onReward(TPBaseAdapter adapter, String rewardName, int rewardAmount) {
    }

    public void onAdClicked(TPBaseAdapter adapter, String extra) {
    }

    public void onShowSkip(TPBaseAdapter adapter) {
    }

    public void onClickSkip(TPBaseAdapter adapter) {
    }

    public void onBiddingStart(ConfigResponse.WaterfallBean bean, String extra) {
    }

    public void onAdAgainShow(TPBaseAdapter adapter) {
    }

    public void onAdClosed(TPBaseAdapter adapter) {
    }

    public void onAdLoaded(AdCache cache) {
    }

    public void onBiddingEnd(ConfigResponse.WaterfallBean bean, long time, boolean success, String error, String extra) {
    }

    public void onAdLoadFailed(String message) {
    }

    public void onAdVideoStart(TPBaseAdapter adapter) {
    }

    public void onAdStartLoad() {
    }

    public void onReward(TPBaseAdapter adapter) {
    }

    public void onAdAgainVideoStart(TPBaseAdapter adapter) {
    }

    public void oneLayerLoaded(AdCache cache) {
    }

    public void oneLayerLoadStart(TPBaseAdapter adapter) {
    }

    public void onAdAllLoaded(boolean loaded, boolean isReady) {
    }

    public void onDownloadStart(TPBaseAdapter adapter, long totalBytes, long downloadedBytes, String fileName, String status) {
    }

    public void onAdAgainVideoEnd(TPBaseAdapter adapter) {
    }

    public void onAdTapped(TPBaseAdapter adapter) {
    }

    public void onAdPause(TPBaseAdapter adapter) {
    }

    public void onInstalled(TPBaseAdapter adapter, long totalBytes, long downloadedBytes, String fileName, String status) {
    }

    public void onAdVideoError(String errorCode, TPBaseAdapter adapter, String errorMessage) {
    }

    public void onDownloadUpdate(TPBaseAdapter adapter, long totalBytes, long downloadedBytes, String fileName, String status, int percent) {
    }

    public void onAdProgress(TPBaseAdapter adapter, float totalBytes, double downloadedBytes) {
    }

    public void onLoadBefor(LoadLifecycleCallback callback, TPBaseAdapter adapter) {
    }

    public void oneLayerLoadFailed(String errorCode, TPBaseAdapter adapter, String errorMessage) {
    }

    public void onDownloadFinish(TPBaseAdapter adapter, long totalBytes, long downloadedBytes, String fileName, String status) {
    }

    public void onAdResume(TPBaseAdapter adapter) {
    }

    public void onAdClicked(TPBaseAdapter adapter) {
    }

    public void onDownloadPause(TPBaseAdapter adapter, long totalBytes, long downloadedBytes, String fileName, String status) {
    }

    public void onAdAgainVideoClicked(TPBaseAdapter adapter) {
    }

    public void onZoomOutStart(TPBaseAdapter adapter) {
    }

    public void onAdShow(TPBaseAdapter adapter) {
    }

    public void onDownloadFail(TPBaseAdapter adapter, long totalBytes, long downloadedBytes, String fileName, String status) {
    }
}
