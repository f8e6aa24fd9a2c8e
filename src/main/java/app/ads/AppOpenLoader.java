/*
 * Runs the app-open ad request for an AppOpenAdManager as a coroutine body. invokeSuspend builds a
 * request from the manager's price text and starts the load. The success callback stores the ad,
 * records its source id and a final price, and hands everything to the manager's load gate. The
 * failure callback records a loss price and reports the error. The manager's fields are the shared
 * state, so loadAd must fill priceText, floorPrice, placement and requestId before this runs.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;


import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AppOpenLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppOpenAdManager manager;

    public final String adUnitId;

    public final Context context;

    public AppOpenLoader(AppOpenAdManager manager, String adUnitId, Context context, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    /**
     * Each continuation gets its own copy carrying the same manager, ad unit id and context.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String adUnitId = this.adUnitId;
        Context context = this.context;
        return (Continuation) new AppOpenLoader(manager, adUnitId, context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppOpenLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppOpenAdManager manager = this.manager;
        ResultKt.throwOnFailure(obj);
        try {
            AdRequest buildRequest = AdUtils.buildRequest(manager.priceText);
            Context context = this.context;
            String adUnitId = this.adUnitId;
            AppOpenAd.load(context, adUnitId, buildRequest, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public final void onAdLoaded(AppOpenAd appOpenAd) {
                    manager.appOpenAd = appOpenAd;
                    ResponseInfo responseInfo;
                    AdapterResponseInfo loadedAdapterResponseInfo;
                    String sourceId;
                    // Any null link in the response chain leaves the source id empty rather than
                    // null.
                    if (appOpenAd == null || (responseInfo = appOpenAd.getResponseInfo()) == null
                            || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                            || (sourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                        sourceId = "";
                    }
                    manager.adSourceId = sourceId;
                    ResponseInfo loadedResponseInfo = appOpenAd.getResponseInfo();
                    PriceExtractor extractor = manager.priceExtractor;
                    extractor.extractPrice(adUnitId, sourceId, loadedResponseInfo);
                    // The price the extractor read takes priority; the cached eCPM for the ad
                    // unit is only the fallback.
                    double price = extractor.price != null ? extractor.price.doubleValue() : EcpmCache.getEcpm(adUnitId);
                    // When a floor is set, it is stored as a win price and the larger of the floor
                    // and the extracted price is reported. For example, a floor of 2.5 against a
                    // price of 1.8 reports 2.5, and against 3.0 it reports 3.0.
                    if (manager.floorPrice > 1.0E-9d) {
                        UnitPriceStats.addWinPrice(manager.floorPrice, adUnitId);
                        if (manager.floorPrice > price) {
                            price = manager.floorPrice;
                            manager.reportPrice(price);
                        } else {
                            manager.reportPrice(price);
                        }
                    } else if (price > 1.0E-9d) {
                        manager.reportPrice(price);
                    } else {
                        price = 0.0d;
                    }
                    // The gate receives the final price whether or not it was reported.
                    manager.loadGate.loadAd(adUnitId, manager.placement, appOpenAd, manager.adSourceId, manager.requestId, price, manager);
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A set floor is recorded as a loss price on failure, whereas a successful load
                    // records it as a win price.
                    if (manager.floorPrice > 1.0E-9d) {
                        UnitPriceStats.addLossPrice(manager.floorPrice, adUnitId);
                    }
                    manager.reportError(loadAdError.getCode(), loadAdError.getMessage());
                }
            });
        } catch (Throwable th) {
            manager.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
