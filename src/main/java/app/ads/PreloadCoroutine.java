/*
 * Coroutine body that starts an interstitial preload for one ad id and maps the preload outcome
 * onto the owning adapter's reporting calls. invokeSuspend registers a PreloadListener with the
 * shared InterstitialPreloader, and an exception thrown while starting becomes error -10007. On
 * success, the listener reports the cached average eCPM, or 900 when none exists, then progress 4,
 * then readiness, in that order.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String adId;
    public final AdMobInterstitialPreloadAdapter owner;

    public PreloadCoroutine(AdMobInterstitialPreloadAdapter owner, String adId, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Both create and invoke build a new instance, so each launch runs with its own
        // continuation.
        return (Continuation<Unit>) (Continuation) new PreloadCoroutine(owner, adId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new PreloadCoroutine(owner, adId, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdMobInterstitialPreloadAdapter interstitialAdController = owner;
        // Rethrows if the coroutine was resumed with a failure, before any preload work begins.
        ResultKt.throwOnFailure(obj);
        try {
            PreloadListener listener = new PreloadListener(adId, interstitialAdController);
            InterstitialPreloader.instance.preload(interstitialAdController.context, adId, listener);
        } catch (Exception e) {
            interstitialAdController.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }


    /**
     * 插屏预加载回调，转发预加载成功与失败事件。
     */
    public static final class PreloadListener extends PreloadCallbackV2 {

        public final String adId;
        public final AdMobInterstitialPreloadAdapter owner;

        public PreloadListener(String adId, AdMobInterstitialPreloadAdapter controller) {
            this.adId = adId;
            this.owner = controller;
        }

        @Override
        public final void onAdFailedToPreload(String errorId, AdError error) {
            int code = error.getCode();
            String message = error.getMessage();
            owner.reportError(code, message);
        }

        @Override
        public final void onAdPreloaded(String adId, ResponseInfo responseInfo) {
            // Uses the id captured at construction, not the callback's adId parameter, which
            // shadows the field.
            double average = EcpmCache.getEcpm(this.adId);
            // 尚无历史 eCPM 时使用默认价格
            if (average <= 0.0) {
                average = 900.0;
            }
            AdEventReporter adEventReporter = owner;
            adEventReporter.reportPrice(average);
            adEventReporter.reportProgress(4);
            adEventReporter.reportReady();
        }

        @Override
        public final void onAdsExhausted(String adId) {
        }
    }
}
