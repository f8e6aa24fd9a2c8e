package app.ads;

import app.model.AdInfo2;
import app.ads.model.AdNetworks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;

/**
 * One adapter implements several callback interfaces. Each method casts target to the type its
 * interface expects: MultiAdapterLoader, PAGInterstitialAd or AppOpenAdapter. A target of another
 * type throws ClassCastException.
 */
public final class AdListenerAdapter implements AdCallback, MaxAdListener, AdEventCallback {
    public final Object target;

    public AdListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onLoadFailed(int code, String message) {
        ((MultiAdapterLoader) this.target).handleLoadFailed(code, message);
    }

    @Override
    public void onLoaded() {
        ((MultiAdapterLoader) this.target).handleLoaded();
    }

    @Override
    public void onProgress(int value) {
        ((MultiAdapterLoader) this.target).handleProgress(value);
    }

    @Override
    public void notifyWin(AdInfo2 adInfo) {
        // The win is always reported with a price of 0.0, whatever adInfo holds.
        Double price = 0.0;
        ((PAGInterstitialAd) this.target).win(price);
    }

    @Override
    public void notifyLoss(AdInfo2 own, AdInfo2 winner, LossReason reason) {
        // Loss reasons map to codes as follows. BID_WIN_NOT_SHOW gives "2", INTERNAL or TIMEOUT
        // give "1", and any other reason gives "102".
        String lossCode;
        if (reason == LossReason.BID_WIN_NOT_SHOW) {
            lossCode = "2";
        } else if (reason != LossReason.INTERNAL && reason != LossReason.TIMEOUT) {
            lossCode = "102";
        } else {
            lossCode = "1";
        }
        PAGClientBidding bidding = (PAGInterstitialAd) this.target;
        if (winner != null) {
            Double price = winner.price;
            int networkId = winner.networkId;
            String winnerName = AdNetworks.nameOf(networkId);
            // Network ids 4 and 11 are reported as "admob" and "fan". Every other id uses the name
            // from AdNetworks.
            if (networkId != 4) {
                if (networkId == 11) {
                    winnerName = "fan";
                }
            } else {
                winnerName = "admob";
            }
            bidding.loss(price, lossCode, winnerName);
        } else {
            // With no winner, a zero price and an empty winner name are sent.
            bidding.loss(0.0, lossCode, "");
        }
    }

    @Override
    public void onShowFailed(int code, String message) {
        ((MultiAdapterLoader) this.target).handleShowFailed(code, message);
    }

    @Override
    public void onPriceReceived(String key, String extra, double price, int type) {
        ((MultiAdapterLoader) this.target).events.priceReceived(price, key);
    }

    @Override
    public void onRevenue(double value) {
        AdController adController = (MultiAdapterLoader) this.target;
        adController.adData.addRevenue(adController.metrics, value);
    }

    @Override
    public void onResult(BidPrice result) {
        ((MultiAdapterLoader) this.target).handleResult(result);
    }

    @Override
    public void onAdClicked() {
        ((MultiAdapterLoader) this.target).handleClick();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A null error is ignored, and no show error is reported for it.
        if (maxError != null) {
            maxError.getCode();
            ((AppOpenAdapter) this.target).reportShowError(maxError.getCode(), maxError.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        ((AppOpenAdapter) this.target).reportDismissed();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        ((AppOpenAdapter) this.target).reportClosed(false);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (maxError != null) {
            AppOpenAdapter appOpenAdapter = (AppOpenAdapter) this.target;
            maxError.getCode();
            // Every MAX load failure is reported with the same fixed code and message. The MAX
            // error code is not passed on.
            appOpenAdapter.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AdStateReporter appOpenAdapter = (AppOpenAdapter) this.target;
        if (maxAd != null) {
            double revenue = maxAd.getRevenue();
            // Revenue is multiplied by 1000 before it is reported, so 0.002 becomes 2.0.
            appOpenAdapter.reportPrice(revenue * 1000);
        }
        // The mapper receives maxAd even when it is null. Ready is reported after the impression.
        appOpenAdapter.reportImpression(MaxAdEcpmMapper.mapNetworkToFirmId(maxAd));
        appOpenAdapter.reportReady();
    }

    /**
     * The adUnitId argument is not kept.
     */
    public AdListenerAdapter(AppOpenAdapter target, String adUnitId) {
        this.target = target;
    }

    @Override
    public void onShown() {
        AdController adController = (MultiAdapterLoader) this.target;
        adController.onShow();
        AdInfo2 adInfo = adController.adData;
        int networkId = adInfo.networkId;
        // Only network ids 11, 6, 14 and 60 push the stored price to the controller when the ad is
        // shown.
        if (networkId == 11 || networkId == 6 || networkId == 14 || networkId == 60) {
            adController.updatePrice(adInfo.price);
        }
    }

    @Override
    public void onStateChanged(int state) {
        ((MultiAdapterLoader) this.target).handleStateChanged(state);
    }

    @Override
    public void onCacheResult(String key, int code, String extra, boolean success) {
        ((MultiAdapterLoader) this.target).events.cacheResult(success);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        ((AppOpenAdapter) this.target).notifyClicked();
    }

    @Override
    public void onRewardResult(String key, int code, String extra, boolean success) {
        ((MultiAdapterLoader) this.target).events.rewardResult(success);
    }

    @Override
    public void onClosed(int code, String first, String second) {
        ((MultiAdapterLoader) this.target).events.closed(code);
    }

    @Override
    public void onMessage(int code, String first, String second) {
        ((MultiAdapterLoader) this.target).events.message(first, second);
    }

    @Override
    public void onEcpm(double value) {
        ((MultiAdapterLoader) this.target).events.ecpm(value);
    }

    @Override
    public void onAdSource(String source) {
        ((MultiAdapterLoader) this.target).events.adSource(source);
    }

    @Override
    public void onReset(boolean flag) {
        MultiAdapterLoader loader = (MultiAdapterLoader) this.target;
        // Revenue clearing is switched off for every network. Only network id 22 skips the
        // clearing coroutine.
        loader.setClearRevenue(false);
        if (loader.adData.networkId != 22) {
            q5.g_2.b(q5.n0_2.n, v5.t_2.a, null, new ClearAdCoroutine(loader, null), 2);
        }
    }

    @Override
    public void onCode(int code) {
        ((MultiAdapterLoader) this.target).events.code(code);
    }

    @Override
    public void onPlacement(String placement, int code, String extra) {
        ((MultiAdapterLoader) this.target).events.placement(placement);
    }

    @Override
    public void onNetworkName(String name) {
        ((MultiAdapterLoader) this.target).events.networkName(name);
    }

    @Override
    public void onRequest(double price, int type) {
        ((MultiAdapterLoader) this.target).events.request(price, type);
    }
}
