/*
 * Each factory returns a suspend lambda that, when run, reads controller.listener and passes it
 * one event with controller.metrics; a null listener drops the event. The listener is read at run
 * time, not when the lambda is made, so whichever listener is set at that moment hears the event.
 * PaidEventContinuation and PriceContinuation both end in onAdPaid: the first takes the price from
 * a BidPrice, the second takes it as a plain value. ShowFailedContinuation instead returns
 * AdEventSender's body cast to the same type.
 */
package app.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The main-thread hops that carry an ad attempt's events to the listener of its show. The
// controller launches each on Dispatchers.Main; the continuation argument is always null.

/** The ad granted its reward. */
fun RewardContinuation(controller: AdController, index: Int, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    controller.listener?.onReward(controller.metrics)
}

/** The network reported the price paid for the impression. */
fun PaidEventContinuation(controller: AdController, bidPrice: BidPrice, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    controller.listener?.onAdPaid(controller.metrics, bidPrice.price)
}

/** The shown ad closed. */
fun AdCloseContinuation(flag: Boolean, controller: AdController, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    controller.listener?.onAdClose(controller.metrics)
}

/** The shown ad's price became known (its paid event). */
fun PriceContinuation(controller: AdController, price: Double, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    controller.listener?.onAdPaid(controller.metrics, price)
}

/** The show failed with the network's or the controller's code: AdEventSender's body. */
@Suppress("UNCHECKED_CAST")
fun ShowFailedContinuation(controller: AdController, code: Int, message: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    AdEventSender(controller, code, message, null) as suspend CoroutineScope.() -> Unit

/**
 * The ad was clicked; the click is forwarded as onAdClick.
 */
fun ReportClickContinuation(controller: AdController, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    controller.listener?.onAdClick(controller.metrics)
}

/** The ad is on screen. */
fun ShowContinuation(controller: AdController, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    controller.listener?.onShowSuccess(controller.metrics)
}
