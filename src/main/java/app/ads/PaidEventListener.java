/*
 * Serves two roles, each of which reads source and payload as different types. As an ExoPlayer
 * ListenerSet.Event, it passes event time and decoder counters to DefaultAnalyticsCollector.p. As
 * an AdMob paid-event listener, it extracts a price from the rewarded ad's response info, converts
 * it with AdUtils.buildRevenue and reports it to the adapter. An instance built with one role's
 * types throws ClassCastException if used in the other role.
 */
package app.ads;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class PaidEventListener implements OnPaidEventListener, ListenerSet.Event {

    public final Object source;
    public final Object payload;

    public PaidEventListener(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    @Override
    public void invoke(Object listenerObject) {
        AnalyticsListener listener = (AnalyticsListener) listenerObject;
        // In this role, source must be an EventTime and payload a DecoderCounters.
        DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.source, (DecoderCounters) this.payload, listener);
    }

    @Override
    public void onPaidEvent(AdValue impressionData) {
        PriceExtractor priceExtractor = new PriceExtractor();
        // Paid-event role: source must be an AdMobRewardAdapter and payload a RewardedAd.
        AdMobRewardAdapter adapter = (AdMobRewardAdapter) source;
        // The first argument is passed as ""; the extractor fills its price, placement and ad unit
        // id, which buildRevenue reads next.
        priceExtractor.extractPrice("", adapter.unitId, ((RewardedAd) payload).getResponseInfo());
        // Report ecpm information
        BidPrice ecpmInfo = AdUtils.buildRevenue(impressionData, priceExtractor);
        // The revenue, scaled from micros or taken from a fallback price, goes back to the adapter
        // that owns the rewarded ad.
        adapter.onRevenue(ecpmInfo);
    }
}
