package app.bytes

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments. This pool is thread-safe.
 *
 * To make this pool thread safe without synchronized locks, each bucket has
 * its own [AtomicReference] of [Segment]. The bucket is chosen by the current thread's id.
 */
internal object SegmentPool {
    /** The maximum number of bytes to pool. */
    private const val MAX_SIZE = 64 * 1024

    /** Marker segment placed in a bucket while a caller is taking from it. */
    val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, shared = false)

    /**
     * Rounds down to a power of two so the mask below can pick a bucket. For example, 4 processors
     * give 7, which becomes 4 buckets; 1 processor gives 1 bucket.
     */
    private val bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    private val hashBuckets: Array<AtomicReference<Segment?>> = Array(bucketCount) { AtomicReference() }

    /**
     * Removes a segment from a bucket and returns it, or a new segment if the
     * bucket is empty or busy. The returned segment will have a null [Segment.next]
     * pointer.
     */
    fun take(): Segment {
        val hash = Thread.currentThread().id
        // Masking equals a modulo only because bucketCount is a power of two. For example, thread
        // id 13 with 4 buckets lands in bucket 13 and 3 = 1.
        val index = (hash and (bucketCount - 1).toLong()).toInt()
        val bucket = hashBuckets[index]
        // Swapping in EMPTY_SEGMENT claims the bucket, so every branch must store a real value or
        // null back.
        val first = bucket.getAndSet(EMPTY_SEGMENT)
        when {
            first === EMPTY_SEGMENT -> {
                // We encountered a concurrent modification to the same bucket. Return a new
                // segment and move along.
                return Segment()
            }
            first == null -> { // We didn't race with anyone and there was no segment in the bucket.
                bucket.set(null)
                return Segment()
            }
            else -> { // We didn't race. Update the bucket to have the next segment (or null).
                bucket.set(first.next)
                first.next = null
                // A pooled head's limit holds the bucket's running byte total, so it is reset
                // before the segment is handed out as empty.
                first.limit = 0
                return first
            }
        }
    }

    /**
     * Pushes a segment to a bucket, if it wouldn't cause the bucket to exceed the
     * max size. If there was a concurrent modification, this function
     * will refuse to place the segment rather than attempting to fix it.
     */
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val hash = Thread.currentThread().id
        val index = (hash and (bucketCount - 1).toLong()).toInt()
        val bucket = hashBuckets[index]
        val oldFirst = bucket.get()
        if (oldFirst === EMPTY_SEGMENT) return // A concurrent caller has this bucket.
        val oldTotalBytes = oldFirst?.limit ?: 0
        if (oldTotalBytes >= MAX_SIZE) return // Pool is full.
        segment.next = oldFirst
        segment.pos = 0
        // The new head records the whole chain's byte count, so the full check above reads one
        // field instead of walking the list.
        segment.limit = oldTotalBytes + Segment.SIZE

        // If we lost a race with another concurrent caller, undo this operation.
        while (!bucket.compareAndSet(oldFirst, segment)) {
            // Retry only while the bucket still holds oldFirst. Any other value means someone else
            // changed it, and the segment is dropped.
            if (bucket.get() === oldFirst) continue
            segment.next = null // Lost the race.
            break
        }
    }
}
