/*
 * Receives three families of callbacks through one owner reference: Pangle client-bidding results,
 * MAX ad events and MBridge reward-video events. Bid results become win or loss notices on the
 * PAGRewardedAd, with the loss reason turned into a code and the winner's platform into a network
 * name. MAX events go to MaxInterstitialAdapter report methods, and MBridge events go to
 * MbRewardVideoAdapter while adding or removing its adId in the Mintegral store's loadedUnits.
 */
package app.ads;

import app.model.AdItem;
import app.model.AdSourceNames;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * 竞价结果与广告事件回调
 */
public final class RewardedBidListener implements MaxAdListener, RewardVideoListener, BidOutcomeListener {

    /**
     * Holds PAGRewardedAd for bidding, MaxInterstitialAdapter for MAX callbacks, and MbRewardVideoAdapter
     * for MBridge callbacks. The wrong owner gives ClassCastException.
     */
    public final Object owner;

    public RewardedBidListener(MaxInterstitialAdapter adapter, String adUnitId) {
        this.owner = adapter;
    }

    public RewardedBidListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public void reportLoss(AdItem own, AdItem winner, BidLossReason bidLossReason) {
        // Loss reason to code: BID_WIN_NOT_SHOW gives "2", INTERNAL or TIMEOUT give "1", and any
        // other reason, including null, gives "102".
        String lossCode = "102";
        if (bidLossReason == BidLossReason.BID_WIN_NOT_SHOW) {
            lossCode = "2";
        } else if (bidLossReason == BidLossReason.INTERNAL || bidLossReason == BidLossReason.TIMEOUT) {
            lossCode = "1";
        }
        PAGClientBidding bidding = (PAGRewardedAd) this.owner;
        if (winner != null) {
            int winnerNetwork = winner.platform;
            // The name comes from AdSourceNames, with 4 and 11 overridden to "admob" and "fan";
            // e.g. a winner on platform 4 at price 3.2 sends loss(3.2, code, "admob").
            String networkName = AdSourceNames.nameOf(winnerNetwork);
            if (winnerNetwork == 4) {
                networkName = "admob";
            } else if (winnerNetwork == 11) {
                networkName = "fan";
            }
            bidding.loss(winner.price, lossCode, networkName);
        } else {
            bidding.loss(Double.valueOf(0.0d), lossCode, "");
        }
    }

    /**
     * Always reports a win price of 0.0, whatever the AdItem holds.
     */
    @Override
    public void reportWin(AdItem adInfo) {
        ((PAGRewardedAd) this.owner).win(Double.valueOf(0.0d));
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        ((MaxInterstitialAdapter) this.owner).notifyClicked();
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        MbRewardVideoAdapter adapter = (MbRewardVideoAdapter) this.owner;
        // A null reward info counts as incomplete and reports code 0; a complete view reports 1,
        // and either way reportShown(false) follows.
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            adapter.reportCode(1);
        } else {
            adapter.reportCode(0);
        }
        adapter.reportShown(false);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A null error skips the report entirely.
        if (maxError != null) {
            maxError.getCode();
            ((MaxInterstitialAdapter) this.owner).reportFailure(maxError.getCode(), maxError.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        ((MaxInterstitialAdapter) this.owner).reportDisplayed(MaxAdEcpmMapper.mapNetworkToFirmId(maxAd));
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        ((MaxInterstitialAdapter) this.owner).reportShown(false);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // A null error sends nothing; any real load error is reported as -10007 whatever MAX's own
        // code was.
        if (maxError != null) {
            maxError.getCode();
            ((MaxInterstitialAdapter) this.owner).reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        MaxInterstitialAdapter adapter = (MaxInterstitialAdapter) this.owner;
        if (maxAd != null) {
            // Revenue is scaled by 1000 into the reported price, e.g. 0.0025 reports 2.5. A null
            // ad skips the price but still reports impression and ready.
            adapter.reportPrice(maxAd.getRevenue() * 1000.0d);
        }
        adapter.reportImpression(MaxAdEcpmMapper.mapNetworkToFirmId(maxAd));
        adapter.reportReady();
    }

    /**
     * Removing the id on show, show failure and load failure, and adding it on load success, keeps
     * the Mintegral store listing only ready ads.
     */
    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onAdShow(MBridgeIds mBridgeIds) {
        MbRewardVideoAdapter adapter = (MbRewardVideoAdapter) this.owner;
        // A null adId skips the store update, but dismissal is still reported.
        if (adapter.adId != null) {
            MintegralBiddingAdapter cache = StoreRegistry.getMintegralStore();
            if (cache != null) {
                cache.loadedUnits.remove(adapter.adId);
            }
        }
        adapter.reportDismissed();
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onEndcardShow(MBridgeIds mBridgeIds) {
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onShowFail(MBridgeIds mBridgeIds, String message) {
        MbRewardVideoAdapter adapter = (MbRewardVideoAdapter) this.owner;
        if (adapter.adId != null) {
            MintegralBiddingAdapter cache = StoreRegistry.getMintegralStore();
            if (cache != null) {
                cache.loadedUnits.remove(adapter.adId);
            }
        }
        // Show failures report code 0 with the SDK's message, after the id is removed.
        adapter.reportFailure(0, message);
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        ((MbRewardVideoAdapter) this.owner).notifyClicked();
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onVideoComplete(MBridgeIds mBridgeIds) {
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String message) {
        MbRewardVideoAdapter adapter = (MbRewardVideoAdapter) this.owner;
        if (adapter.adId != null) {
            MintegralBiddingAdapter cache = StoreRegistry.getMintegralStore();
            if (cache != null) {
                cache.loadedUnits.remove(adapter.adId);
            }
        }
        // Load failures report -1 with the SDK's message.
        adapter.reportError(-1, message);
    }

    @Override // com.mbridge.msdk.out.RewardVideoListener
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        MbRewardVideoAdapter adapter = (MbRewardVideoAdapter) this.owner;
        if (adapter.adId != null) {
            MintegralBiddingAdapter cache = StoreRegistry.getMintegralStore();
            if (cache != null) {
                cache.loadedUnits.add(adapter.adId);
            }
        }
        adapter.reportReady();
    }
}
