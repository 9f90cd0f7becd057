/*
 * A node in a circular doubly linked list of byte buffers, each holding readable bytes between pos
 * and limit in an array of up to 8192 bytes. Segments can share one array through sharedCopy. Only
 * an owner may append to its array, and a shared array is never compacted. writeTo moves bytes
 * from this segment's read position to the end of another segment, compacting the sink first when
 * there is not enough room.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class Segment {
    public Segment next;
    public Segment prev;
    /**
     * True when this segment may write into data; copies made by sharedCopy are never owners.
     */
    public final boolean owner;
    public int pos;
    public int limit;
    /**
     * Set when the array is used by more than one segment, so its bytes must stay where they are.
     */
    public boolean shared;
    public final byte[] data;

    public Segment(byte[] bArr, int i, int i2, boolean z, boolean z2) {
        Preconditions2.checkNotNullParameter(bArr, "data");
        this.data = bArr;
        this.pos = i;
        this.limit = i2;
        this.shared = z;
        this.owner = z2;
    }

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was the only segment in the
     * circle, with next pointing back to itself.
     */
    public final Segment pop() {
        Segment nextSegment = this.next;
        Segment result = nextSegment == this ? null : nextSegment;
        Segment prevSegment = this.prev;
        Preconditions2.checkNotNull(prevSegment);
        prevSegment.next = this.next;
        Segment following = this.next;
        Preconditions2.checkNotNull(following);
        following.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Inserts segment directly after this one; this segment must already be linked, because next
     * is dereferenced.
     */
    public final void push(Segment segment) {
        Preconditions2.checkNotNullParameter(segment, "segment");
        segment.prev = this;
        segment.next = this.next;
        Segment segment2 = this.next;
        Preconditions2.checkNotNull(segment2);
        segment2.prev = segment;
        this.next = segment;
    }

    public final Segment sharedCopy() {
        // Marks the original as shared too, so neither side compacts the array they have in
        // common.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    /**
     * Moves i bytes from this segment's read position to the sink's limit and advances both
     * positions.
     */
    public final void writeTo(Segment segment, int i) {
        Preconditions2.checkNotNullParameter(segment, "sink");
        byte[] bArr = segment.data;
        if (!segment.owner) {
            throw new IllegalStateException("only owner can write");
        }
        int i2 = segment.limit;
        int newLimit = i2 + i;
        // Example: sink pos 3000, limit 8000, writing 500 gives 8500, which is over 8192; 8500 -
        // 3000 = 5500 fits, so the 5000 unread bytes move to index 0 and limit becomes 5000 before
        // the copy.
        if (newLimit > 8192) {
            if (segment.shared) {
                throw new IllegalArgumentException();
            }
            int i3 = segment.pos;
            if (newLimit - i3 > 8192) {
                throw new IllegalArgumentException();
            }
            // shift the unread bytes of the sink to the start of its buffer
            ArraysKt.copyInto(bArr, bArr, 0, i3, i2);
            segment.limit -= segment.pos;
            segment.pos = 0;
        }
        int i4 = segment.limit;
        int i5 = this.pos;
        ArraysKt.copyInto(this.data, bArr, i4, i5, i5 + i);
        segment.limit += i;
        this.pos += i;
    }
}
