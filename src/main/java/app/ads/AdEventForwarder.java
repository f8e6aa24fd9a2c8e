package app.ads;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Forwards AdCallback events to one AdShowController. The two bid result callbacks do nothing.
 */
public final class AdEventForwarder implements AdCallback {

    public final AdShowController delegate;

    public AdEventForwarder(AdShowController adShowController) {
        this.delegate = adShowController;
    }

    @Override
    public void onBidFailed(String source, int code, String detail, boolean flag) {
    }

    @Override
    public void onBidResponse(BidPrice bidPrice) {
        delegate.onBidResponse(bidPrice);
    }

    @Override
    public void onBidResult(String source, int code, String detail, boolean flag) {
    }

    @Override
    public void onHidden() {
        delegate.onHidden();
    }

    @Override
    public void onProgress(int level) {
        delegate.setQualityLevel(level);
    }

    @Override
    public void onShowError(int code, String message) {
        delegate.showError(code, message);
    }

    @Override
    public void onError(int code, String message) {
        delegate.reportError(code, message);
    }

    @Override
    public void onPriceReport(String source, String detail, double price, int precision) {
        // Only price and source are passed on; detail and precision are dropped.
        delegate.reporter.reportPriceText(price, source);
    }

    @Override
    public void onRevenue(double revenue) {
        AdController s = delegate;
        // Revenue is recorded on the controller's ad info together with its metrics.
        s.adInfo.recordRevenue(s.metrics, revenue);
    }

    @Override
    public void onAdClicked() {
        delegate.reportClick();
    }

    @Override
    public void onShown() {
        AdController s = delegate;
        s.onShow();
        // For firm ids 6, 11, 14 and 60 the price is refreshed from the ad info once shown. These
        // cases fall into default, which only returns, so other ids change nothing.
        switch (s.adInfo.networkFirmId) {
            case 6:
            case 11:
            case 14:
            case 60:
                s.updatePrice(s.adInfo.price);
            default:
                return;
        }
    }

    @Override
    public void onStateChange(int state) {
        delegate.scheduleRetry(state);
    }

    @Override
    public void onStop(int code, String source, String detail) {
        delegate.reporter.reportStopCode(code);
    }

    @Override
    public void onNotify(int code, String source, String detail) {
        delegate.reporter.reportInfo(source, detail);
    }

    @Override
    public void onMessage(String message) {
        delegate.reporter.reportMessage(message);
    }

    @Override
    public void onValue(double value) {
        delegate.reporter.reportRevenue(value);
    }

    @Override
    public void onFinishedChanged(boolean finished) {
        AdShowController controller = delegate;
        controller.reportClose(finished);
        // For every firm id except 22, a close schedules ClearAdTask on the main dispatcher to
        // drop the adapter and current ad. Firm 22 keeps them.
        if (controller.adInfo.networkFirmId != 22) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ClearAdTask(controller, (Continuation) null));
        }
    }

    @Override
    public void onCode(int code) {
        delegate.reporter.reportCode(code);
    }

    @Override
    public void onLoaded(String source, int code, String detail) {
        delegate.reporter.reportLoaded(source);
    }

    @Override
    public void onText(String text) {
        delegate.reporter.reportText(text);
    }

    @Override
    public void onRevenueDetail(double revenue, int precision) {
        delegate.reporter.reportPriceWithPrecision(revenue, precision);
    }

    /**
     * Runs once on the main dispatcher and never suspends.
     */
    public static final class ClearAdTask extends SuspendLambda implements Function2 {

        public final AdShowController delegate;

        public ClearAdTask(AdShowController adShowController, Continuation continuation) {
            super(2, continuation);
            this.delegate = adShowController;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new ClearAdTask(this.delegate, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((ClearAdTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            AdShowController s = this.delegate;
            AdPlatformAdapter adPlatformAdapter = s.adapter;
            if (adPlatformAdapter != null) {
                adPlatformAdapter.destroyAd();
            }
            // Both references are cleared even when the adapter was already null.
            s.adapter = null;
            s.currentAd = null;
            return Unit.INSTANCE;
        }
    }
}
