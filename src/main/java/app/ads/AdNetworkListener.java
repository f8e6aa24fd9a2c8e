/*
 * Listens to the load of one AdItem inside an AdWaterfall and releases waiting entries in the
 * owner's two queues on each outcome. When setAdInfo receives no ad id, it gets a bid price from
 * the owner and launches a background coroutine that runs the bid notification job. Load success
 * and load failure each complete the first matching entry in expiredItems and the first matching
 * entry in retryItems, using the shared EntryFilter. Test mode completes only the expiredItems
 * match. Revenue goes to the owner only when a non-empty tag comes with it.
 */
package app.ads;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.model.AdItem;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AdNetworkListener extends AdWaterfall<AdController>.StrategyListener {

    public final EntryFilter filter;
    public final AdWaterfall<AdController> owner;
    public final AdItem item;
    public double bidPrice;

    public AdNetworkListener(AdWaterfall<AdController> owner, EntryFilter filter, AdItem info) {
        // owner.super() binds this instance to its enclosing AdWaterfall, which Java requires
        // because StrategyListener is a non-static inner class.
        owner.super();
        this.owner = owner;
        this.filter = filter;
        this.item = info;
    }

    @Override
    public final void setAdInfo(String adId, String notifyUrl) {
        // Only a null or empty id triggers pricing and notification; a non-empty id leaves
        // bidPrice unchanged and launches nothing.
        if (adId == null || adId.length() == 0) {
            double computedPrice = owner.calcBidPrice(
                    item.adUnitId,
                    owner.placementId,
                    4
            );
            bidPrice = computedPrice;

            // The job receives 100 for a positive price and 3000 otherwise, so a computed price of
            // 0.0 gives 3000.
            long delayMs = computedPrice > 0.0 ? 100L : 3000L;
            // Fire-and-forget launch on a new IO-dispatcher scope built for each call; the
            // returned Job is not kept, so nothing here can cancel it.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> BidNotifyJobKt.BidNotifyJob(delayMs, owner, notifyUrl, this, item, continuation)
            );
        }
    }

    @Override
    public final void onAdFailed(AdController controller, AdItem info, int i2, String str) {
        super.onAdFailed(controller, info, i2, str);
        // 唤醒两个等待队列中各自第一个满足过滤条件的等待项
        AdWaterfall.Entry winner = null;
        // The filter receives raw queue elements and must return a Boolean; the cast treats a
        // match as an AdWaterfall.Entry, and only the first match is completed while later matches
        // keep waiting.
        for (Object candidate : owner.expiredItems) {
            if ((Boolean) filter.invoke(candidate)) {
                winner = (AdWaterfall.Entry) candidate;
                break;
            }
        }
        if (winner != null) {
            winner.complete(Unit.INSTANCE);
        }
        // retryItems is scanned separately from expiredItems, so one outcome can wake up to two
        // entries, one per queue.
        AdWaterfall.Entry retryWinner = null;
        for (Object candidate : owner.retryItems) {
            if ((Boolean) filter.invoke(candidate)) {
                retryWinner = (AdWaterfall.Entry) candidate;
                break;
            }
        }
        if (retryWinner != null) {
            retryWinner.complete(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAdLoaded(AdController controller, AdItem info) {
        super.onAdLoaded(controller, info);
        // 唤醒两个等待队列中各自第一个满足过滤条件的等待项
        AdWaterfall.Entry winner = null;
        // Runs the same wake-up sequence as onAdFailed, after the superclass handler has run.
        for (Object candidate : owner.expiredItems) {
            if ((Boolean) filter.invoke(candidate)) {
                winner = (AdWaterfall.Entry) candidate;
                break;
            }
        }
        if (winner != null) {
            winner.complete(Unit.INSTANCE);
        }
        AdWaterfall.Entry retryWinner = null;
        for (Object candidate : owner.retryItems) {
            if ((Boolean) filter.invoke(candidate)) {
                retryWinner = (AdWaterfall.Entry) candidate;
                break;
            }
        }
        if (retryWinner != null) {
            retryWinner.complete(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAdShown(AdController controller, AdItem info) {
        super.onAdShown(controller, info);
    }

    @Override
    public final void reportCurrencyRevenue(double v, String s) {
        // A null or empty tag drops the report; the tag itself is not forwarded, and the owner
        // receives an empty string in its place.
        if (s != null && s.length() != 0) {
            String adUnitId = item.adUnitId;
            owner.reportEvent(adUnitId, "", v);
        }
    }

    @Override
    public final void setTestMode(boolean z) {
        // Only enabling test mode wakes a waiter, and only from expiredItems; retryItems is left
        // untouched.
        if (z) {
            AdWaterfall.Entry winner = null;
            for (Object candidate : owner.expiredItems) {
                if ((Boolean) filter.invoke(candidate)) {
                    winner = (AdWaterfall.Entry) candidate;
                    break;
                }
            }
            if (winner != null) {
                winner.complete(Unit.INSTANCE);
            }
        }
    }
}
