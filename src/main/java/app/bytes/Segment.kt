/*
 * push is the only linking step: called on a member of a circle, it splices the new segment in
 * after it and fixes both neighbours. Example: in a one-segment circle A, A.push(B) leaves A.next
 * = B, B.next = A and A.prev = B.
 */
package app.bytes

/**
 * A slice of a byte array: the readable bytes are `data[pos until limit]`. Segments of a [Buffer]
 * form a circular list through [next] and [prev]; pooled segments are chained through [next] only.
 * A [shared] segment's array is also held elsewhere, so [SegmentPool] never reuses it.
 */
class Segment {
    @JvmField val data: ByteArray
    @JvmField var pos: Int
    @JvmField var limit: Int
    @JvmField var shared: Boolean
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    /** An empty segment with its own array of [SIZE] bytes. */
    constructor() {
        data = ByteArray(SIZE)
        pos = 0
        limit = 0
        shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
    }

    /** Links [segment] into the list right after this one and returns it. */
    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        // next must already be set, so push works only on a segment already in a circle; a lone
        // new segment throws here.
        next!!.prev = segment
        next = segment
        return segment
    }

    companion object {
        /** The size of a segment's own array, in bytes. */
        const val SIZE = 8192
    }
}
