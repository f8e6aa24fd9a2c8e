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
class MixedTaskRunnable2(val selector: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when(selector) {
            0 -> {
                val obj = second as WeakReference<*>
                val conf = first as C0_2
                A0_2.b(conf, obj)
            }
            1 -> {
                val manager = second as String
                val conf = first as String
                MyAngleUtil.c(conf, manager)
            }
            2 -> {
                val obj2 = first as ResultAction
                val obj = second as SettableResult
                Util.d(obj, obj2)
            }
            3 -> {
                val manager = second as ViewIndexer.IndexingTask
                val conf = first as ViewIndexer
                // The whole branch is skipped once the crash handler has flagged ViewIndexer; any
                // throwable inside goes to that handler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        try {
                            // Cancelling the old timer before replacing it keeps one indexing
                            // timer per indexer. Clearing previousDigest means the next result is
                            // not compared against a stale digest.
                            conf.indexingTimer?.cancel()
                            conf.previousDigest = null
                            val timer = Timer()
                            // First run is immediate (0 ms delay), then every 1000 ms.
                            timer.scheduleAtFixedRate(manager, 0L, 1000L)
                            conf.indexingTimer = timer
                        } catch(ignored: Exception) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", ignored)
                        }
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(ViewIndexer::class.java, throwable)
                    }
                }
            }
            4 -> {
                val obj = second as HashMap<*, *>
                val conf = first as FilePreferences
                FilePreferences.a(conf, obj)
            }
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
