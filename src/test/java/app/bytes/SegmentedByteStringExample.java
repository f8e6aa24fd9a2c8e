/*
 * Builds a byte string spread over pooled segments and compares it with a flat copy of the same
 * bytes. text makes ASCII input long enough to cross two segment boundaries. fill copies it into
 * segments taken from SegmentPool, starting the first segment at an offset. of turns those
 * segments into the arrays and directory that SegmentedByteString is built from. run prints the
 * size, equality both ways, hashes, SHA-256 digests and a range comparison across a boundary, then
 * recycles the segments and counts how many the pool hands back.
 */
package app.bytes;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Does a caller's part for app.bytes: copies a text into segments taken from SegmentPool, makes
 * a SegmentedByteString over them and compares it with the flat ByteString of the same bytes;
 * then gives the segments back to the pool and takes them again.
 * Run: mvn -B test -Dtest=SegmentedByteStringExample
 */
public class SegmentedByteStringExample {
    /** Bytes spanning three segments. */
    static byte[] text() {
        StringBuilder text = new StringBuilder();
        // The loop stops once the text passes 2 * Segment.SIZE + 1000 characters. Every character
        // is ASCII, so the UTF-8 byte count equals this length. With run's 100-byte start offset,
        // the bytes cross two segment boundaries.
        for (int line = 1; text.length() < 2 * Segment.SIZE + 1000; line++) {
            text.append(line).append(": Pack my box with five dozen liquor jugs.\n");
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Copies bytes into pooled segments; the first segment's bytes start at firstPos, as in a
     * segment that was partly read already.
     */
    static List<Segment> fill(byte[] bytes, int firstPos) {
        List<Segment> segments = new ArrayList<>();
        int offset = 0;
        while (offset < bytes.length) {
            Segment segment = SegmentPool.INSTANCE.take();
            // Only the first segment starts at firstPos and later ones start at 0, so pos..limit
            // is always each segment's readable range.
            segment.pos = segments.isEmpty() ? firstPos : 0;
            // Each segment takes what fits. With firstPos 100, the first gets Segment.SIZE - 100
            // bytes, each middle one gets Segment.SIZE, and the last gets the remainder.
            int count = Math.min(Segment.SIZE - segment.pos, bytes.length - offset);
            System.arraycopy(bytes, offset, segment.data, segment.pos, count);
            segment.limit = segment.pos + count;
            offset += count;
            segments.add(segment);
        }
        return segments;
    }

    /** The directory holds each segment's cumulative end offset, then each segment's start. */
    static SegmentedByteString of(List<Segment> segments) {
        byte[][] arrays = new byte[segments.size()][];
        // The directory holds one int per segment for the running end offset, then one per segment
        // for its pos, so its length is twice the segment count.
        int[] directory = new int[segments.size() * 2];
        int end = 0;
        for (int s = 0; s < segments.size(); s++) {
            Segment segment = segments.get(s);
            // Each segment's data array is stored by reference, not copied, so the segmented
            // string reads the bytes the segments hold.
            arrays[s] = segment.data;
            // With a first pos of 100, directory[0] becomes Segment.SIZE - 100 and directory[1]
            // becomes 2 * Segment.SIZE - 100. The last end offset equals bytes.length.
            end += segment.limit - segment.pos;
            directory[s] = end;
            directory[segments.size() + s] = segment.pos;
        }
        return new SegmentedByteString(arrays, directory);
    }

    @Test
    public void run() {
        byte[] bytes = text();
        List<Segment> segments = fill(bytes, 100);
        SegmentedByteString segmented = of(segments);
        ByteString flat = new ByteString(bytes);
        System.out.println("Segments: " + segments.size() + ", size " + segmented.getSize() + " (flat " + flat.getSize() + ")");
        System.out.println("equals: segmented.equals(flat) " + segmented.equals(flat) + ", flat.equals(segmented) " + flat.equals(segmented));
        System.out.println("hashCode: segmented " + segmented.hashCode() + ", flat " + flat.hashCode());
        System.out.println("SHA-256: segmented " + segmented.digest("SHA-256").hex());
        System.out.println("SHA-256: flat      " + flat.digest("SHA-256").hex());
        byte[] across = new byte[40];
        // The range is 40 bytes starting 120 before Segment.SIZE. The first segment's bytes end at
        // offset Segment.SIZE - 100, so this range covers its last 20 bytes and the next segment's
        // first 20.
        System.arraycopy(bytes, Segment.SIZE - 120, across, 0, across.length);
        System.out.println("rangeEquals across the first boundary: " + segmented.rangeEquals(Segment.SIZE - 120, across, 0, across.length));
        // Only the flat array changes, because fill copied the bytes into the segments. The
        // original last byte is a newline, so the segmented string now differs and equals reports
        // false.
        bytes[bytes.length - 1] = '!';
        System.out.println("equals after the flat copy's last byte changed: " + segmented.equals(new ByteString(bytes)));

        // All segments go back to the pool, and the segmented string is not read after this.
        for (Segment segment : segments) {
            SegmentPool.INSTANCE.recycle(segment);
        }
        int reused = 0;
        // It takes as many segments as were recycled and counts those that are among the recycled
        // ones.
        for (int i = 0; i < segments.size(); i++) {
            if (segments.contains(SegmentPool.INSTANCE.take())) reused++;
        }
        System.out.println("Segments taken again from the pool: " + reused + " of " + segments.size());
    }
}
