/*
 * Checks SegmentedByteString against the flat ByteString of the same bytes, and checks
 * SegmentPool's recycling rules. The first test reuses the example's text, fill and of helpers
 * with a 100-byte first offset. It compares equality, hash, digest, hex, the flattened array,
 * single bytes and ranges around a segment boundary. It then writes the whole string into a Buffer
 * and reads the buffer's circular segment list back. The second test recycles more segments than
 * the pool keeps, then checks what take returns.
 */
package app.bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SegmentedByteStringTest {
    @Test
    public void segmentedStringMatchesItsFlatBytes() {
        byte[] bytes = SegmentedByteStringExample.text();
        SegmentedByteString segmented = SegmentedByteStringExample.of(SegmentedByteStringExample.fill(bytes, 100));
        ByteString flat = new ByteString(bytes);

        assertTrue(segmented.equals(flat));
        assertTrue(flat.equals(segmented));
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertEquals(flat.digest("SHA-256"), segmented.digest("SHA-256"));
        assertEquals(flat.hex(), segmented.hex());
        assertArrayEquals(bytes, segmented.internalArray());
        // Segment.SIZE - 100 is where the first segment's bytes end, since they start at 100, so
        // internalGet is checked on both sides of the boundary.
        int boundary = Segment.SIZE - 100;
        assertEquals(bytes[boundary], segmented.internalGet(boundary));
        assertEquals(bytes[boundary - 1], segmented.internalGet(boundary - 1));
        byte[] across = java.util.Arrays.copyOfRange(bytes, boundary - 20, boundary + 20);
        assertTrue(segmented.rangeEquals(boundary - 20, across, 0, across.length));
        // Shifted by one byte, the range no longer lines up with across, so the comparison must
        // fail.
        assertFalse(segmented.rangeEquals(boundary - 19, across, 0, across.length));

        Buffer buffer = new Buffer();
        segmented.write(buffer, bytes.length);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Segment segment = buffer.head;
        // The buffer's segments form a ring, so the walk stops when next returns to head. The
        // do-while is needed so the head segment itself is read.
        do {
            written.write(segment.data, segment.pos, segment.limit - segment.pos);
            segment = segment.next;
        } while (segment != buffer.head);
        assertEquals(bytes.length, buffer.size);
        assertArrayEquals(bytes, written.toByteArray());

        // Changing the flat array's last byte leaves the segments' copy untouched, so equals must
        // turn false.
        bytes[bytes.length - 1]++;
        assertFalse(segmented.equals(new ByteString(bytes)));
    }

    @Test
    public void poolKeepsAtMost64KiBAndNoSharedSegment() {
        // These eight takes come first because the loop below expects to get back exactly the
        // segments recycled here, newest first.
        for (int i = 0; i < 8; i++) {
            SegmentPool.INSTANCE.take();
        }
        List<Segment> recycled = new ArrayList<>();
        // Nine segments with limit 10 are recycled. The asserts expect only the first eight to be
        // kept, each coming back with limit reset to 0 and next cleared.
        for (int i = 0; i < 9; i++) {
            Segment segment = new Segment();
            segment.limit = 10;
            recycled.add(segment);
            SegmentPool.INSTANCE.recycle(segment);
        }
        // A shared segment is recycled too, and the final asserts expect take never to return it.
        SegmentPool.INSTANCE.recycle(new Segment(new byte[Segment.SIZE], 0, 0, true));

        for (int i = 7; i >= 0; i--) {
            Segment taken = SegmentPool.INSTANCE.take();
            assertSame(recycled.get(i), taken);
            assertEquals(0, taken.limit);
            assertNull(taken.next);
        }
        // Once the eight kept segments are taken, take must return a new segment: not the ninth
        // recycled one and not the shared one.
        Segment fresh = SegmentPool.INSTANCE.take();
        assertFalse(recycled.contains(fresh));
        assertFalse(fresh.shared);
        assertNotSame(recycled.get(8), fresh);
    }
}
