/*
 * Adapts three listener interfaces to one target object: each callback casts the stored target to
 * the type it expects and forwards the event. MultiAdapterLoader targets get the generic load,
 * show, bid and revenue events, many of them through the loader's adListener. AppOpenAdapter
 * targets get the AppLovin MAX callbacks, and PAGInterstitialAd targets get the bid win and loss
 * reports. An instance serves only the callbacks that match its target's type, because any other
 * cast throws ClassCastException.
 */
package app.ads;

import kotlin.coroutines.EmptyCoroutineContext;

import app.model.AdItem;
import app.model.AdSourceNames;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AdListenerAdapter implements AdCallback, MaxAdListener, BidOutcomeListener {
    /**
     * Untyped so one class can wrap a loader, an app-open adapter or a Pangle interstitial; the
     * caller decides which callbacks may reach it.
     */
    public final Object target;

    public AdListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onLoadFailed(int code, String message) {
        ((MultiAdapterLoader) this.target).onLoadFailed(code, message);
    }

    @Override
    public void onLoaded() {
        ((MultiAdapterLoader) this.target).onLoadSuccess();
    }

    @Override
    public void onNetworkFirmId(int value) {
        ((MultiAdapterLoader) this.target).setQualityLevel(value);
    }

    @Override
    public void reportWin(AdItem adInfo) {
        // The win is reported with a price of zero, not the price in adInfo.
        Double price = 0.0;
        ((PAGInterstitialAd) this.target).win(price);
    }

    @Override
    public void reportLoss(AdItem own, AdItem winner, BidLossReason reason) {
        // Maps the loss reason to a code: BID_WIN_NOT_SHOW gives 2, INTERNAL or TIMEOUT give 1,
        // and any other reason, null included, gives 102.
        String lossCode;
        if (reason == BidLossReason.BID_WIN_NOT_SHOW) {
            lossCode = "2";
        } else if (reason != BidLossReason.INTERNAL && reason != BidLossReason.TIMEOUT) {
            lossCode = "102";
        } else {
            lossCode = "1";
        }
        PAGClientBidding bidding = (PAGInterstitialAd) this.target;
        if (winner != null) {
            // A known winner sends its price and a network name: id 4 is reported as admob, id 11
            // as fan, and other ids keep the AdSourceNames name. Example: a winner on platform 4
            // priced 1.5 with reason TIMEOUT gives loss(1.5, "1", "admob").
            Double price = winner.price;
            int networkId = winner.platform;
            String winnerName = AdSourceNames.nameOf(networkId);
            if (networkId != 4) {
                if (networkId == 11) {
                    winnerName = "fan";
                }
            } else {
                winnerName = "admob";
            }
            bidding.loss(price, lossCode, winnerName);
        } else {
            // Without a winner the loss carries price 0.0 and an empty name.
            bidding.loss(0.0, lossCode, "");
        }
    }

    @Override
    public void onShowFailed(int code, String message) {
        ((MultiAdapterLoader) this.target).onShowFailed(code, message);
    }

    @Override
    public void onBid(String key, String extra, double price, int type) {
        ((MultiAdapterLoader) this.target).adListener.reportCurrencyRevenue(price, key);
    }

    @Override
    public void onRevenue(double value) {
        AdController adController = (MultiAdapterLoader) this.target;
        // Updates the current ad data's price with the revenue value and passes the loader's
        // metrics.
        adController.adData.updatePrice(adController.metrics, value);
    }

    @Override
    public void onPaid(BidPrice result) {
        ((MultiAdapterLoader) this.target).onBidResponse(result);
    }

    @Override
    public void onAdClicked() {
        ((MultiAdapterLoader) this.target).reportClick();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Code and message reach reportShowError only when a MaxError is given; a null error drops
        // the event.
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
            // Whatever the MAX code is, the load failure is reported as -10007
            // ERROR_LOAD_EXCEPTION; a null error reports nothing.
            appOpenAdapter.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AdEventReporter appOpenAdapter = (AppOpenAdapter) this.target;
        if (maxAd != null) {
            // MAX revenue is scaled by 1000 before reportPrice, so revenue 0.002 reports 2.0. Only
            // this price step is skipped for a null ad; the firm-id and ready steps are still
            // reached.
            double revenue = maxAd.getRevenue();
            appOpenAdapter.reportPrice(revenue * 1000);
        }
        appOpenAdapter.reportProgress(MaxAdEcpmMapper.mapNetworkToFirmId(maxAd));
        appOpenAdapter.reportReady();
    }

    /**
     * The ad unit id is not stored.
     */
    public AdListenerAdapter(AppOpenAdapter target, String adUnitId) {
        this.target = target;
    }

    @Override
    public void onShown() {
        AdController adController = (MultiAdapterLoader) this.target;
        adController.onShow();
        AdItem adInfo = adController.adData;
        int networkId = adInfo.platform;
        // Only for platforms 11, 6, 14 and 60 does a show also push the ad data's price into the
        // controller, after onShow.
        if (networkId == 11 || networkId == 6 || networkId == 14 || networkId == 60) {
            adController.updatePrice(adInfo.price);
        }
    }

    @Override
    public void onIndex(int state) {
        ((MultiAdapterLoader) this.target).reportReward(state);
    }

    @Override
    public void onSkipped(String key, int code, String extra, boolean success) {
        ((MultiAdapterLoader) this.target).adListener.setReady(success);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        ((AppOpenAdapter) this.target).notifyClicked();
    }

    @Override
    public void onIgnored(String key, int code, String extra, boolean success) {
        ((MultiAdapterLoader) this.target).adListener.setTestMode(success);
    }

    @Override
    public void onInfo(int code, String first, String second) {
        ((MultiAdapterLoader) this.target).adListener.setTimeout(code);
    }

    @Override
    public void onBidInfo(int code, String first, String second) {
        ((MultiAdapterLoader) this.target).adListener.setAdInfo(first, second);
    }

    @Override
    public void onAmount(double value) {
        ((MultiAdapterLoader) this.target).adListener.reportRevenue(value);
    }

    @Override
    public void onBidText(String source) {
        ((MultiAdapterLoader) this.target).adListener.setAdUnitId(source);
    }

    @Override
    public void onClosed(boolean flag) {
        MultiAdapterLoader loader = (MultiAdapterLoader) this.target;
        // Close is reported with false whatever the flag says.
        loader.reportClose(false);
        // For every platform except 22, the active adapter is destroyed and the loader's adapter
        // and pending ad are cleared on the main dispatcher.
        if (loader.adData.platform != 22) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ClearAdCoroutine(loader, null));
        }
    }

    @Override
    public void onCode(int code) {
        ((MultiAdapterLoader) this.target).adListener.onCode(code);
    }

    @Override
    public void onNamed(String placement, int code, String extra) {
        ((MultiAdapterLoader) this.target).adListener.setPlacementId(placement);
    }

    @Override
    public void onText(String name) {
        ((MultiAdapterLoader) this.target).adListener.setNetworkName(name);
    }

    @Override
    public void onAmountRank(double price, int type) {
        ((MultiAdapterLoader) this.target).adListener.reportRevenueLevel(price, type);
    }
}
