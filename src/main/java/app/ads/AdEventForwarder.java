/*
 * Adapts ad-network callbacks onto an AdShowController: each AdCallback method passes its
 * arguments on to the delegate, its adListener or its adData, and the forwarder keeps no state
 * beyond that one reference. Several callbacks forward only part of their arguments, such as the
 * price and source, a code, or a single string. Closing an ad reports the close first and then,
 * for every platform except 22, schedules ClearAdTask on the main dispatcher, which destroys the
 * adapter and clears the controller's adapter and currentAd fields.
 */
package app.ads;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AdEventForwarder implements AdCallback {

    public final AdShowController delegate;

    public AdEventForwarder(AdShowController adShowController) {
        this.delegate = adShowController;
    }

    @Override
    public void onSkipped(String source, int code, String detail, boolean flag) {
    }

    @Override
    public void onPaid(BidPrice bidPrice) {
        delegate.onBidResponse(bidPrice);
    }

    @Override
    public void onIgnored(String source, int code, String detail, boolean flag) {
    }

    @Override
    public void onLoaded() {
        delegate.onLoadSuccess();
    }

    @Override
    public void onNetworkFirmId(int level) {
        delegate.setQualityLevel(level);
    }

    @Override
    public void onShowFailed(int code, String message) {
        delegate.onShowFailed(code, message);
    }

    @Override
    public void onLoadFailed(int code, String message) {
        delegate.onLoadFailed(code, message);
    }

    @Override
    public void onBid(String source, String detail, double price, int precision) {
        // Only the price and source reach the listener; the detail and precision arguments are
        // dropped.
        delegate.adListener.reportCurrencyRevenue(price, source);
    }

    @Override
    public void onRevenue(double revenue) {
        // The revenue goes into the stored ad data together with the controller's metrics, not to
        // the listener.
        delegate.adData.updatePrice(delegate.metrics, revenue);
    }

    @Override
    public void onAdClicked() {
        delegate.reportClick();
    }

    @Override
    public void onShown() {
        AdController controller = delegate;
        controller.onShow();
        // Only platforms 6, 11, 14 and 60 re-apply the stored adData price after the show is
        // recorded; those cases fall through to the default return, and every other platform just
        // returns.
        switch (controller.adData.platform) {
            case 6:
            case 11:
            case 14:
            case 60:
                controller.updatePrice(controller.adData.price);
            default:
                return;
        }
    }

    @Override
    public void onIndex(int state) {
        delegate.reportReward(state);
    }

    @Override
    public void onInfo(int code, String source, String detail) {
        delegate.adListener.setTimeout(code);
    }

    @Override
    public void onBidInfo(int code, String source, String detail) {
        delegate.adListener.setAdInfo(source, detail);
    }

    @Override
    public void onBidText(String message) {
        delegate.adListener.setAdUnitId(message);
    }

    @Override
    public void onAmount(double value) {
        delegate.adListener.reportRevenue(value);
    }

    @Override
    public void onClosed(boolean finished) {
        AdShowController controller = delegate;
        controller.reportClose(finished);
        // Platform 22 keeps its adapter and current ad after closing. Every other platform has
        // them cleared asynchronously, so they can still be set right after this method returns.
        if (controller.adData.platform != 22) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ClearAdTask(controller, (Continuation) null));
        }
    }

    @Override
    public void onCode(int code) {
        delegate.adListener.onCode(code);
    }

    @Override
    public void onNamed(String source, int code, String detail) {
        delegate.adListener.setPlacementId(source);
    }

    @Override
    public void onText(String text) {
        delegate.adListener.setNetworkName(text);
    }

    @Override
    public void onAmountRank(double revenue, int precision) {
        delegate.adListener.reportRevenueLevel(revenue, precision);
    }

    /**
     * Coroutine body launched by onClosed. create makes a fresh copy bound to the same controller
     * for each continuation, and invoke runs that copy's invokeSuspend.
     */
    public static final class ClearAdTask extends SuspendLambda implements Function2<Object, Object, Object> {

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
            return ((ClearAdTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            AdShowController controller = this.delegate;
            AdPlatformAdapter adapter = controller.adapter;
            // The adapter can already be null, for instance after an earlier run of this task, so
            // destroyAd is called only when one is held.
            if (adapter != null) {
                adapter.destroyAd();
            }
            // Both references are cleared whether or not an adapter existed, which leaves the
            // controller without an ad to show.
            controller.adapter = null;
            controller.currentAd = null;
            return Unit.INSTANCE;
        }
    }
}
