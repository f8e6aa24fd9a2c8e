/*
 * One class serves five unrelated callback interfaces, and each method reads the single target
 * field as a different type, so an instance only works through the interface that matches what it
 * was built with. As a paid-event listener, it fills in a rewarded wrapper's ad source id once,
 * prices the event, conditionally feeds the unit revenue stats and passes the price on. The other
 * methods delegate directly to a Gson instance creator, the analytics collector, the TradPlus data
 * manager or Flac metadata.
 */
package app.ads;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.internal.ObjectConstructor;
import com.tradplus.ads.base.common.TPDataCenter;
import com.tradplus.ads.base.common.TPDataManager;

import java.lang.reflect.Type;

/**
 * 多用途回调：激励视频付费事件采价上报、Gson 实例构造、ExoPlayer 事件分发、
 * Flac 时间换算及 TradPlus 网络类型结果转发。
 */
public final class PaidAndResultListener  implements OnPaidEventListener, ListenerSet.Event,
        BinarySearchSeeker.SeekTimestampConverter, ObjectConstructor,
        TPDataCenter.OnTPNetworkTypeListener {

    /**
     * The runtime type of this object decides which methods work; calling any other one throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * The type argument is not stored, and construct always passes null to createInstance.
     */
    public PaidAndResultListener(com.google.gson.InstanceCreator creator, Type type) {

        this.target = creator;
    }

    @Override
    public Object construct() {
        return ((com.google.gson.InstanceCreator) target).createInstance(null);
    }

    @Override
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) target, (AnalyticsListener) listener);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        RewardedAdWrapper rewardedAdWrapper = (RewardedAdWrapper) target;
        // The id is filled in once: an empty id is replaced by the loaded adapter's source id, or
        // stays empty when any link in that chain is null.
        if (rewardedAdWrapper.adSourceId.length() == 0) {
            RewardedAd rewardedAd = rewardedAdWrapper.rewardedAd;
            ResponseInfo responseInfo = rewardedAd != null ? rewardedAd.getResponseInfo() : null;
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo != null ? responseInfo.getLoadedAdapterResponseInfo() : null;
            String adSourceId = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null;
            rewardedAdWrapper.adSourceId = adSourceId != null ? adSourceId : "";
        }
        BidPrice bidPrice = AdUtils.buildRevenue(adValue, rewardedAdWrapper.priceExtractor);
        // The stats receive the revenue only when the wrapper holds a bid price above 1e-9 and the
        // rounded-down event price differs from the stored revenue.
        if (rewardedAdWrapper.bidPrice > 1.0E-9d && AdAnalytics.roundDownPrice(bidPrice.price) != rewardedAdWrapper.revenue) {
            UnitPriceStats.addImpressionRevenue(bidPrice.price, rewardedAdWrapper.adUnitId);
        }
        // The wrapper receives the price on every event, whatever the stats decision was.
        rewardedAdWrapper.onBidResponse(bidPrice);
    }

    @Override
    public void onResult(int i) {
        TPDataManager.a((TPDataManager) target, i);
    }

    @Override
    public long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) target).getSampleNumber(j);
    }

    public PaidAndResultListener(Object target) {
        this.target = target;
    }
}
