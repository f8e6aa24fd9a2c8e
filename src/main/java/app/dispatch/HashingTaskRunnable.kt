/*
 * Runs one of three deferred operations picked by selector: two forwarding calls, an MD5-gated
 * indexing request, and a wrapper that reports a failing Runnable to its SerialExecutor task.
 */
package app.dispatch

import com.brabeto.MyAngleUtil
import com.facebook.AccessToken
import com.facebook.c_2
import com.facebook.internal.C_2
import com.inmobi.media.A0_2
import com.inmobi.media.C0_2

import crashshield.CrashShieldHandler

import indexing.ViewIndexer

import java.lang.ref.WeakReference

import kotlin.text.Charsets

import tasks.SerialExecutor

/**
 * Same dispatch shape as IndexingTaskRunnable: the selector fixes which types first and second must
 * have.
 */
class HashingTaskRunnable(val selector: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when(selector) {
            0 -> A0_2.a(first as C0_2, second as WeakReference<*>)
            1 -> MyAngleUtil.f(first as String, second as String)
            2 -> {
                val hash = first as String
                val indexer = second as ViewIndexer
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        val utility = C_2.a
                        val value = hash.toByteArray(charset = Charsets.UTF_8)
                        // The digest of the UTF-8 bytes of hash is compared with
                        // indexer.previousDigest, and a request is built and sent only when the
                        // digest is null or differs. So the same hash twice in a row yields one
                        // request.
                        val actualHash = C_2.u("MD5", value)
                        val token = AccessToken.b_2.b()
                        if (actualHash == null || actualHash != indexer.previousDigest) {
                            indexer.processRequest(ViewIndexer.Companion.buildIndexingRequest(hash, token, c_2.b()), actualHash)
                        }
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(ViewIndexer::class.java, throwable)
                    }
                }
            }
            else -> {
                val currentTask = first as Runnable
                try {
                    // Only Exception is caught, so an Error propagates; second is cast to
                    // SerialExecutor.Task only when a failure occurs.
                    currentTask.run()
                } catch(e: Exception) {
                    val future = second as SerialExecutor.Task
                    future.outer.onTaskFailed(e)
                }
            }
        }
    }

}
