/*
 * fieldOffset is the one primitive a reader needs: a caller adds a non-zero result to position to
 * reach a field's bytes.
 */
package flatbuffer;

import java.nio.ByteBuffer;

/**
 * One emoji's entry, a flatbuffer table at position in buffer (little-endian). The table starts
 * with the distance back to its vtable; the vtable holds its own size, then each field's offset
 * within the table (0 when the field is absent). Field 6 is the emoji-style flag, 8 the version
 * the emoji was added in.
 */
public final class EmojiEntry {
    public final ByteBuffer buffer;
    public final int position;

    public EmojiEntry(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * The offset of the field at vtableOffset from position, or 0 if this entry doesn't hold it.
     */
    public int fieldOffset(int vtableOffset) {
        // The int at position is the signed distance back to the vtable. A table at 100 holding 12
        // puts its vtable at 88.
        int vtable = position - buffer.getInt(position);
        // An offset at or past the vtable's stored size lies beyond this entry's vtable, so it
        // counts as absent rather than reading stray bytes.
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
