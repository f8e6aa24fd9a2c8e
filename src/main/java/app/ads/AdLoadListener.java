/*
 * One listener class serving four callback interfaces, with first and second holding the objects
 * each role needs; the interface that is called decides how they are cast. On a consent update
 * success it records the consent state on a ConsentManager and either reports the result at once
 * or starts loading the consent form. On a native ad load it stores the ad on a NativeAdLoader,
 * attaches a NativeAdPaidListener, resolves the ad source id and price, and hands all of it to the
 * loader's loadGate. The other two callbacks pass first and second unchanged to static library
 * methods.
 */
package app.ads;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;

public final class AdLoadListener
implements NativeAd.OnNativeAdLoadedListener,
ConsentInformation.OnConsentInfoUpdateSuccessListener,
com.applovin.impl.p0_2.c_2,
ListenerSet.Event {
    /**
     * Its type depends on the role: a ConsentManager for consent, a NativeAdLoader for native
     * loads, library objects otherwise.
     */
    public final Object first;
    public final Object second;

    public AdLoadListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(com.applovin.impl.p0_2.b_2 result) {
        com.applovin.impl.p0_2.d((com.applovin.impl.p0_2)this.first, (com.applovin.impl.p0_2.c_2)this.second, result);
    }

    @Override
    public void invoke(Object object) {
        AnalyticsListener listener = (AnalyticsListener)object;
        DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime)this.first, (List)this.second, listener);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentManager adHolder = (ConsentManager)this.first;
        ConsentReporter consentReporter = (ConsentReporter)this.second;
        boolean canRequestAds = adHolder.consentInfo.canRequestAds();
        // formRequired is the inverse of canRequestAds; infoUpdated and lastUpdateTime record that
        // an update arrived and when.
        adHolder.formRequired = !canRequestAds;
        adHolder.infoUpdated = true;
        adHolder.lastUpdateTime = System.currentTimeMillis();
        boolean enabled = ConsentFlags.enabled;
        AdAnalytics.logAdTest("c2", (List) null);
        // When ads may be requested, the result is reported and formLoading cleared here;
        // otherwise a form load starts and formLoading is left for the form listeners to settle.
        if (canRequestAds) {
            consentReporter.reportConsentResult(false, null, false);
            adHolder.formLoading = false;
        } else {
            ConsentFormListener loadedListener = new ConsentFormListener(adHolder, consentReporter);
            ConsentFormFailureListener failureListener = new ConsentFormFailureListener(0, adHolder, consentReporter);
            UserMessagingPlatform.loadConsentForm(adHolder.appContext, loadedListener, failureListener);
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader nativeAdLoader = (NativeAdLoader)this.first;
        nativeAdLoader.nativeAd = nativeAd;
        String string = (String)this.second;
        if (nativeAd != null) {
            // The paid listener receives the loader and the unit string so paid events can be
            // priced against this loader's floor.
            nativeAd.setOnPaidEventListener(new NativeAdPaidListener(nativeAdLoader, string));
        }
        NativeAd loadedAd = nativeAdLoader.nativeAd;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // Any null along the chain from ad to loaded adapter response leaves an empty source id,
        // which NativeAdPaidListener tries to resolve again.
        if (loadedAd == null || (responseInfo = loadedAd.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        nativeAdLoader.adSourceId = adSourceId;
        ResponseInfo loadedResponseInfo = nativeAd.getResponseInfo();
        PriceExtractor priceExtractor = nativeAdLoader.priceExtractor;
        // extractPrice leaves priceExtractor.price null when it finds none; then the cached eCPM
        // for the unit string is used instead.
        priceExtractor.extractPrice(string, adSourceId, loadedResponseInfo);
        Double price = priceExtractor.price;
        double ecpm;
        if (price != null) {
            ecpm = price;
        } else {
            ecpm = EcpmCache.getEcpm(string);
        }
        double floorPrice = nativeAdLoader.floorPrice;
        double finalPrice;
        // A floor above 1e-9 counts as set: example floor 2.0 with eCPM 1.5 gives price 2.0, and
        // with eCPM 3.0 gives 3.0. revenueLevel keeps the rounded-down floor for later paid
        // events.
        if (floorPrice > 1.0E-9) {
            UnitPriceStats.recordFloor(floorPrice, string);
            nativeAdLoader.revenueLevel = AdAnalytics.roundDownPrice(nativeAdLoader.floorPrice);
            finalPrice = nativeAdLoader.floorPrice;
            if (finalPrice > ecpm) {
                nativeAdLoader.setPrice(finalPrice);
            } else {
                nativeAdLoader.setPrice(ecpm);
                finalPrice = ecpm;
            }
        } else {
            // Without a floor, only a positive eCPM becomes the price; otherwise setPrice is not
            // called and 0.0 is passed on.
            if (ecpm > 1.0E-9) {
                nativeAdLoader.setPrice(ecpm);
            } else {
                ecpm = 0.0;
            }
            finalPrice = ecpm;
        }
        String placementName = nativeAdLoader.placementName;
        String loadedSourceId = nativeAdLoader.adSourceId;
        String sceneName = nativeAdLoader.sceneName;
        nativeAdLoader.loadGate.loadAd(string, placementName, nativeAd, loadedSourceId, sceneName, finalPrice, nativeAdLoader);
    }
}
