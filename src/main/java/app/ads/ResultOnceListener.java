/*
 * Forwards an AdInfo result to a CompletableDeferred at most once. onResult flips the shared
 * AtomicBoolean from false to true, and only the caller that wins completes the deferred, so later
 * or concurrent results are dropped.
 */
package app.ads;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import adcallback.CachedAdListener;
import app.model.AdInfo;
import kotlinx.coroutines.CompletableDeferred;
import pipeline.PipelineStartStep;
import pipeline.PipelineStep;

public final class ResultOnceListener implements CachedAdListener {

	public final Object guard;

	public final Object target;

	public ResultOnceListener(PipelineStartStep pipelineStartStep) {
		this.guard = pipelineStartStep;
		ArrayList arrayList = new ArrayList();
		this.target = arrayList;
		arrayList.add(new PipelineStep(pipelineStartStep, new int[]{1}));
	}

	/**
	 * If the given flag is already true, no result will ever be forwarded.
	 */
	public ResultOnceListener(AtomicBoolean atomicBoolean, CompletableDeferred resultCallback, int flags) {
		this.guard = atomicBoolean;
		this.target = resultCallback;
	}

	@Override // adcallback.CachedAdListener
	public void onResult(AdInfo event) {
		Object obj = this.guard;
		// Only the first event is forwarded.
		if (((AtomicBoolean) obj).compareAndSet(false, true)) {
			((CompletableDeferred) this.target).complete(event);
		}
	}
}
