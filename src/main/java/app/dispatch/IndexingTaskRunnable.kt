/*
 * Selects a branch by selector, and most branches forward first and second to a static library
 * helper. Selector 3 instead restarts a ViewIndexer's repeating indexing timer, guarded by the
 * crash handler. Any selector not listed runs first as a task and reports its failure to second's
 * outer before rethrowing.
 */
package app.dispatch

import android.util.Log

import com.brabeto.MyAngleUtil
import com.google.android.exoplayer2.util.Util
import com.inmobi.media.A0_2
import com.inmobi.media.C0_2
import com.vungle.ads.internal.persistence.FilePreferences

import crashshield.CrashShieldHandler

import futures.ResultAction
import futures.SettableResult

import indexing.ViewIndexer

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer

import tasks.SerialExecutor

/**
 * Runs one of several deferred calls picked by selector. first and second are cast to the types
 * that branch expects, so a mismatched pair throws ClassCastException only when run.
 */
class IndexingTaskRunnable(val selector: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when(selector) {
            0 -> A0_2.b(first as C0_2, second as WeakReference<*>)
            1 -> MyAngleUtil.c(first as String, second as String)
            // Unlike the other branches, the arguments go in reverse: second is the SettableResult
            // and first the ResultAction.
            2 -> Util.d(second as SettableResult, first as ResultAction)
            3 -> {
                val task = second as ViewIndexer.IndexingTask
                val indexer = first as ViewIndexer
                // The whole branch is skipped once the crash handler has flagged ViewIndexer; any
                // throwable inside goes to that handler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        try {
                            // Cancelling the old timer before replacing it keeps one indexing
                            // timer per indexer. Clearing previousDigest means the next result is
                            // not compared against a stale digest.
                            indexer.indexingTimer?.cancel()
                            indexer.previousDigest = null
                            // A new Timer is made each time because a cancelled java.util.Timer
                            // cannot be scheduled again.
                            val timer = Timer()
                            // First run is immediate (0 ms delay), then every 1000 ms.
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch(ignored: Exception) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", ignored)
                        }
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(ViewIndexer::class.java, throwable)
                    }
                }
            }
            4 -> FilePreferences.a(first as FilePreferences, second as HashMap<*, *>)
            else -> {
                // For any other selector, first is the task to run and second is the
                // SerialExecutor.Task whose outer is told of failures.
                val currentTask = first as Runnable
                try {
                    currentTask.run()
                } catch(e: Exception) {
                    val future = second as SerialExecutor.Task
                    future.outer.onTaskFailed(e)
                    // Rethrown after reporting, so the thread running this still sees the
                    // exception.
                    throw e
                }
            }
        }
    }

}
