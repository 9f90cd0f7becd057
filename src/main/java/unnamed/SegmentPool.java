/*
 * Pools unused Segment objects so they can be reused instead of reallocated. Each thread maps to
 * one of STRIPE_COUNT slots by its id. Each slot holds the head of a list linked through next, and
 * the head's limit records the pooled bytes. A caller claims a slot by swapping in EMPTY_SEGMENT.
 * A thread that finds that marker treats the slot as busy: recycle drops its segment and take
 * allocates a new one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {

    public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
    /**
     * The highest power of two not above twice the core count minus one, so masking a thread id
     * lands in range. With 4 cores, 7 gives 4 stripes and the mask is 3.
     */
    public static final int STRIPE_COUNT = Integer.highestOneBit(
            Runtime.getRuntime().availableProcessors() * 2 - 1);
    public static final AtomicReference[] segmentPool;

    static {
        int i = STRIPE_COUNT;
        AtomicReference[] atomicReferenceArr = new AtomicReference[i];
        for (int i2 = 0; i2 < i; i2++) {
            atomicReferenceArr[i2] = new AtomicReference();
        }
        segmentPool = atomicReferenceArr;
    }

    public static final void recycle(Segment segment) {
        Preconditions2.checkNotNullParameter(segment, "segment");
        // Only a segment unlinked from any buffer may be pooled.
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int i = 0;
        if (segment.shared) {
            return;
        }
        int id = (int) (Thread.currentThread().getId() & (STRIPE_COUNT - 1));
        AtomicReference atomicReference = segmentPool[id];
        Segment segment2 = (Segment) atomicReference.getAndSet(EMPTY_SEGMENT);
        if (segment2 == EMPTY_SEGMENT) {
            return;
        }
        if (segment2 != null) {
            i = segment2.limit;
        }
        // Each pooled segment adds 8192 to the byte count. A head limit of 57344 becomes 65536,
        // and the next recycle on that stripe finds 65536 and discards its segment.
        if (i >= 65536) {
            atomicReference.set(segment2);
            return;
        }
        segment.next = segment2;
        segment.pos = 0;
        segment.limit = i + 8192;
        atomicReference.set(segment);
    }

    public static final Segment take() {
        int id = (int) (Thread.currentThread().getId() & (STRIPE_COUNT - 1));
        AtomicReference atomicReference = segmentPool[id];
        Segment segment = EMPTY_SEGMENT;
        Segment segment2 = (Segment) atomicReference.getAndSet(segment);
        if (segment2 == segment) {
            return new Segment();
        }
        // A null slot means the list is empty. The null is put back to release the slot before
        // allocating.
        if (segment2 == null) {
            atomicReference.set(null);
            return new Segment();
        }
        // The second segment becomes the new head. The old head's limit held the pool's byte
        // count, so it is reset to 0 before use.
        atomicReference.set(segment2.next);
        segment2.next = null;
        segment2.limit = 0;
        return segment2;
    }
}
