/*
 * install copies the item list under its lock and calls execute on each item in order, stopping at
 * the first that returns true. execute returns at once when isCached finds a live ad of the unit.
 * Otherwise it records the item in state.current, starts a controller and suspends until that
 * controller's AdStateListener answers through a ResumeOnceCallback. The two report tasks are
 * bodies run on an attempt's outcome.
 */
package app.ads

import app.model.AdItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a placement's items into its cache: each item is tried in turn (AdStateListener hears the
 * attempt) until one is cached; a unit already cached is not loaded again, and each unit's failed
 * attempts are counted until one loads.
 */
class InstallModule(
    /** The cache key of the placement (its unit id). */
    @JvmField val cacheKey: String,
    @JvmField val cacheStore: AdRepository<AdController>,
    @JvmField val factory: AdFactoryBase<*>
) {
    class State {
        /**
         * Volatile, so a write from one thread is seen by other threads without locking.
         */
        @JvmField @Volatile var adLoaded = false
        /** The item being loaded. */
        @JvmField @Volatile var current: AdItem? = null
    }

    @JvmField val state = State()
    @JvmField val items = ArrayList<AdItem>()
    /** Failed attempts per unit and the time of the last one; a load resets both. */
    @JvmField val retryCounts = HashMap<String, Int>()
    @JvmField val retryTimestamps = HashMap<String, Long>()
    /** How many stored ads of one item's type and group refuse a further load of it (ThrottledRequestJob). */
    @JvmField var limit = 1

    /** Whether a showable ad of the unit is in the cache. */
    fun isCached(adUnitId: String?): Boolean = cacheStore.load(cacheKey).any {
        // Counts only an ad of this unit that is in OM_SUCCESS and not expired; other units under
        // the same cache key are ignored.
        it.adData.adUnitId == adUnitId && it.state == AdState.OM_SUCCESS && !it.isExpired()
    }

    /** The unit's attempt failed: it is counted, with its time. */
    @Synchronized
    fun releaseAdUnit(adUnitId: String?) {
        if (adUnitId == null) return
        // Example: a second failure of a unit sets its count to 2 and its timestamp to now.
        retryCounts[adUnitId] = (retryCounts[adUnitId] ?: 0) + 1
        retryTimestamps[adUnitId] = System.currentTimeMillis()
    }

    /** One attempt at the item: true when its ad is cached. */
    suspend fun execute(info: AdItem?): Boolean {
        if (info == null) return false
        if (isCached(info.adUnitId)) return true
        state.current = info
        // execute stays suspended until the listener answers.
        return AdLoadAwaiter.await { callback ->
            factory.createController(info, -1.0, AdStateListener(this, callback, info)).start()
        }
    }

    /** Tries the items in turn until one is cached; true when one is. */
    suspend fun install(): Boolean {
        // The loop runs over a copy, so the list can change while a load is suspended.
        for (info in synchronized(items) { ArrayList(items) }) {
            if (execute(info)) return true
        }
        return false
    }
}

/** Waits for the one answer of a load callback. */
object AdLoadAwaiter {
    /**
     * If start answers before suspendCoroutine returns, the value is returned without suspending.
     */
    suspend fun await(start: (ResumeOnceCallback) -> Unit): Boolean = suspendCoroutine { start(ResumeOnceCallback(it)) }

    /** Resumes the waiting load with the first answer only; later ones are dropped. */
    class ResumeOnceCallback(private val continuation: Continuation<Boolean>) : (Boolean) -> Unit {
        private val resumed = AtomicBoolean(false)

        override fun invoke(value: Boolean) {
            // Only the first call resumes; a second resume of the same continuation would throw
            // IllegalStateException.
            if (resumed.compareAndSet(false, true)) continuation.resume(value)
        }
    }
}

/** Tells the factory's pending listener of the ad that the module cached (main thread). */
class AdLoadedReportTask(private val host: InstallModule, private val controller: AdController) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is accepted and ignored.
     */
    constructor(host: InstallModule, controller: AdController, continuation: Continuation<*>?) : this(host, controller)

    override suspend fun invoke(scope: CoroutineScope) {
        // A null loadListener drops the event.
        host.factory.loadListener?.onResult(controller.metrics)
    }
}

/** A failed attempt: the controller has logged it, and the next item is tried. */
class AdFailedReportTask(
    private val host: InstallModule,
    private val controller: AdController,
    private val code: Int,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    constructor(host: InstallModule, controller: AdController, code: Int, message: String, continuation: Continuation<*>?) :
        this(host, controller, code, message)

    /**
     * Empty body: running this task has no effect.
     */
    override suspend fun invoke(scope: CoroutineScope) {}
}
