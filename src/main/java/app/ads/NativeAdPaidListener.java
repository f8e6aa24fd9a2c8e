/*
 * A two-object callback used in three roles, cast according to the interface called. As a native
 * ad's paid listener it fills in a missing ad source id, builds the revenue from the AdValue,
 * records unit price stats when the paid level differs from the floor level, and passes the
 * revenue to the NativeAdLoader. As a consent failure listener it reports the FormError and clears
 * formLoading.
 */
package app.ads;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class NativeAdPaidListener
implements OnPaidEventListener,
ConsentInformation.OnConsentInfoUpdateFailureListener,
ListenerSet.Event {
    public final Object first;
    /**
     * For paid events, the unit string that AdLoadListener passed in.
     */
    public final Object second;

    public NativeAdPaidListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object object) {
        AnalyticsListener listener = (AnalyticsListener)object;
        DefaultAnalyticsCollector.T((AnalyticsListener.EventTime)this.first, (Tracks)this.second, listener);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager manager = (ConsentManager)this.first;
        ((ConsentReporter)this.second).reportConsentResult(false, formError, true);
        manager.formLoading = false;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        NativeAdLoader nativeAdLoader = (NativeAdLoader)this.first;
        // The source id may still be empty from load time, so it is looked up again; a resolved
        // one is never replaced.
        if (nativeAdLoader.adSourceId.length() == 0) {
            NativeAd nativeAd = nativeAdLoader.nativeAd;
            ResponseInfo responseInfo;
            AdapterResponseInfo loadedAdapterResponseInfo;
            String adSourceId;
            if (nativeAd == null || (responseInfo = nativeAd.getResponseInfo()) == null
                    || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                    || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                adSourceId = "";
            }
            nativeAdLoader.adSourceId = adSourceId;
        }
        BidPrice ecpmInfo = AdUtils.buildRevenue(adValue, nativeAdLoader.priceExtractor);
        // Example: floor 2.0 set revenueLevel from roundDownPrice(2.0) at load; a paid price that
        // rounds down to another level is recorded for the unit. Without a floor above 1e-9
        // nothing is recorded.
        if (nativeAdLoader.floorPrice > 1.0E-9 && AdAnalytics.roundDownPrice(ecpmInfo.price) != nativeAdLoader.revenueLevel) {
            UnitPriceStats.recordRevenue(ecpmInfo.price, (String)this.second);
        }
        nativeAdLoader.onPaid(ecpmInfo);
    }
}
