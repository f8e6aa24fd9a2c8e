/*
 * Completes a CompletableDeferred with the first AdInfo it receives. Because the completed flag is
 * shared, later results, including those from other listeners holding the same flag, are dropped.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import adcallback.CachedAdListener;
import app.model.AdInfo;
import kotlinx.coroutines.CompletableDeferred;

public final class AdLoadCompleteListener implements CachedAdListener {

    public final AtomicBoolean completed;

    public final CompletableDeferred continuation;

    public AdLoadCompleteListener(AtomicBoolean completed, CompletableDeferred continuation, int i) {
        this.completed = completed;
        this.continuation = continuation;
    }

    @Override
    public final void onResult(AdInfo adResult) {
        if (this.completed.compareAndSet(false, true)) {
            this.continuation.complete(adResult);
        }
    }
}
