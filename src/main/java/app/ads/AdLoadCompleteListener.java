package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdInfo;
import adcallback.PaidDataConfig;

/**
 * Passes the first load result to a waiting continuation.
 */
public final class AdLoadCompleteListener implements PaidDataConfig {

    public final AtomicBoolean completed;

    public final q5.s_2 continuation;

    public AdLoadCompleteListener(AtomicBoolean completed, q5.s_2 continuation, int i) {
        this.completed = completed;
        this.continuation = continuation;
    }

    @Override
    public final void onResult(AdInfo adResult) {
        // compareAndSet drops every later result, so the continuation receives at most one value.
        if (this.completed.compareAndSet(false, true)) {
            this.continuation.V(adResult);
        }
    }
}
