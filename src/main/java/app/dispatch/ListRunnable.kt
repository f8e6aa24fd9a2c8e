/*
 * Runs one of six deferred two-argument actions, chosen by kind. Kind 3 drives a retry count held
 * in the shared EventRetryState. Kind 4 completes a DeferredProvider once and wakes its waiting
 * callback. The fallback runs a Runnable and reports the outcome to the owner of a TaskWorker.Job.
 */
package app.dispatch

import android.app.Activity

import com.applovin.impl.mediation.h_2
import com.inmobi.media.K8
import com.inmobi.media.V9
import com.inmobi.media.W9
import com.inmobi.media.Y7
import com.inmobi.media.b8

import inject.LazyValue
import inject.ValueProvider
import providers.DeferredProvider
import retry.EventRetryState
import work.TaskWorker

/** Runnable taking two arguments; the action is chosen by [kind]. */
class ListRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> K8.a(first as Y7, second as b8)
            1 -> W9.a(first as Function1<*, *>, second as V9)
            2 -> h_2.c(first as h_2, second as Activity)
            3 -> {
                val events = second as List<*>
                val set = EventRetryState.handledIds
                val id = first as Int
                // Failed events are put back for a retry, at most five times in a row.
                if (!set.contains(id) && EventRetryState.failedIds.contains(id)) {
                    // Example: with retryCount at 4, the events are put back at the front of
                    // pendingEvents() in list order and the count becomes 5. The next qualifying
                    // call clears the pending list and resets the count to 0.
                    if (EventRetryState.retryCount >= 5) {
                        EventRetryState.pendingEvents().clear()
                        EventRetryState.retryCount = 0
                    } else {
                        EventRetryState.pendingEvents().addAll(0, events)
                        EventRetryState.retryCount++
                    }
                }
            }
            4 -> {
                val deferred = first as DeferredProvider
                val next = second as ValueProvider
                if (deferred.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val waiter: LazyValue.Callback?
                synchronized(deferred) {
                    // The handler is taken and the delegate installed under the provider's
                    // monitor, so code that locks the same object sees both changes together.
                    waiter = deferred.handler
                    deferred.handler = null
                    deferred.delegate = next
                }
                // The callback runs after the lock is released. The !! requires that a handler was
                // registered.
                waiter!!.onAvailable(next)
            }
            else -> {
                val action = first as Runnable
                val job = second as TaskWorker.Job
                val controller = job.owner
                try {
                    action.run()
                    // setResult(null) runs only if action.run() returns normally. An Exception
                    // goes to setFailure, but an Error is not caught and leaves run().
                    controller.setResult(null)
                } catch (err: Exception) {
                    controller.setFailure(err)
                }
            }
        }
    }
}
