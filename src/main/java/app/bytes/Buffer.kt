/*
 * An empty buffer has a null head and size 0; ByteString.write links segments into it.
 */
package app.bytes

/** Bytes held in a circular list of segments starting at [head]; [size] counts them all. */
class Buffer {
    @JvmField var head: Segment? = null
    @JvmField var size: Long = 0L
}
