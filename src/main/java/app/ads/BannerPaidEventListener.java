/*
 * One event object serves two callback systems. As a ListenerSet event, it passes an event time
 * and either playback parameters or decoder counters to DefaultAnalyticsCollector for each
 * analytics listener. As an AdMob paid-event listener, it turns an AdValue into a BidPrice for an
 * AdMobBannerAdapter. On first use it fills the adapter's adUnitId with the loaded adapter's ad
 * source id, records impression revenue under the extra string when the rounded price changes, and
 * always forwards the revenue to the adapter.
 */
package app.ads;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * One class serves two unrelated roles. The meaning and types of owner and extra depend on which
 * interface is invoked.
 */
public final class BannerPaidEventListener implements OnPaidEventListener, ListenerSet.Event {
    /**
     * Chooses the analytics branch: 1 means playback parameters, and any other value means decoder
     * counters. onPaidEvent does not read it.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public BannerPaidEventListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void invoke(Object listenerObj) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) listenerObj;
        // Kind 1 passes playback parameters. Any other kind passes decoder counters, so extra must
        // match.
        switch(kind) {
           case 1:
              DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.owner, (PlaybackParameters) this.extra, listener);
              return;
           default:
              DefaultAnalyticsCollector.a0((AnalyticsListener.EventTime) this.owner, (DecoderCounters) this.extra, listener);
              return;
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Here owner must be a AdMobBannerAdapter and extra a String.
        AdMobBannerAdapter banner = (AdMobBannerAdapter) this.owner;
        // The ad source id is looked up once from the loaded adapter
        if (banner.adUnitId.length() == 0) {
            BaseAdView baseAdView = banner.adView;
            ResponseInfo responseInfo;
            AdapterResponseInfo adapterInfo;
            String adSourceId;
            // If any link in the chain is null (view, response info, loaded adapter or source id),
            // the id becomes empty and the lookup runs again on the next paid event.
            if (baseAdView == null || (responseInfo = baseAdView.getResponseInfo()) == null
                    || (adapterInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                    || (adSourceId = adapterInfo.getAdSourceId()) == null) {
                adSourceId = "";
            }
            banner.adUnitId = adSourceId;
        }

        // The revenue is built from the AdValue together with the banner's priceExtractor.
        BidPrice ecpm = AdUtils.buildRevenue(adValue, banner.priceExtractor);
        // Revenue is added only when the banner price exceeds 1e-9 and the rounded price differs
        // from lastPrice. For example, a price of 0.0 skips it.
        if (banner.price > 1e-09 && AdAnalytics.roundDownPrice(ecpm.price) != banner.lastPrice) {
            UnitPriceStats.addImpressionRevenue(ecpm.price, (String) this.extra);
        }

        // Revenue is forwarded to the banner whether or not it was added above.
        banner.onRevenuePaid(ecpm);
    }
}
