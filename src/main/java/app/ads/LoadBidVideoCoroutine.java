/*
 * Coroutine body that starts a Mintegral reward video load for an adapter. With bidding on, it
 * calls loadFromBid on the bid handler with the stored bid token; otherwise it calls load on the
 * plain reward handler. A missing handler skips the load without any report. create copies the
 * three fields into a new instance, and invoke runs it at once.
 */
package app.ads;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBidVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read only in the bidding branch.
     */
    public final String bidToken;
    public final boolean isBidding;
    public final MbRewardVideoAdapter adapter;

    public LoadBidVideoCoroutine(boolean isBidding, MbRewardVideoAdapter adapter, String bidToken, Continuation continuation) {
        super(2, continuation);
        this.isBidding = isBidding;
        this.adapter = adapter;
        this.bidToken = bidToken;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadBidVideoCoroutine(this.isBidding, this.adapter, this.bidToken, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadBidVideoCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Each branch checks only its own handler, so a non-bidding adapter needs just the reward
        // handler and a bidding one just the bid handler.
        if (this.isBidding) {
            RewardHandlers handlers = this.adapter.getHandlers();
            if (handlers != null) {
                MBBidRewardVideoHandler bidHandler = handlers.getBidHandler();
                if (bidHandler != null) {
                    bidHandler.loadFromBid(this.bidToken);
                }
            }
        } else {
            RewardHandlers handlers = this.adapter.getHandlers();
            if (handlers != null) {
                MBRewardVideoHandler rewardHandler = handlers.getRewardHandler();
                if (rewardHandler != null) {
                    rewardHandler.load();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
