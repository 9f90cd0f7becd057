/*
 * One segment in a linked list of fixed-size slot arrays. Each slot is an atomic reference, and
 * cancelling a waiter at an index stores the cancelled marker in that slot before cleanup runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment2 extends LinkedListSegment {
    /**
     * The array length and getSegmentSize read the same constant, so every valid index is below
     * it.
     */
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);

    @Override
    public final int getSegmentSize() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void onCancellation(int index, ElementContext elementContext) {
        this.slots.set(index, SemaphoreConstants.cancelled);
        cleanup();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }

    public SemaphoreSegment2(long id, SemaphoreSegment2 previous, int pointers) {
        super(id, previous, pointers);
    }
}
