package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Segment of a concurrent list of slots. One counter holds the live pointers (from bit 16) and the
 * cleaned slots; once every slot is cleaned and no pointer is left, the segment unlinks itself.
 */
public abstract class LinkedListSegment extends LinkedListNode {
    private static final AtomicIntegerFieldUpdater<LinkedListSegment> CLEANED_AND_POINTERS =
            AtomicIntegerFieldUpdater.newUpdater(LinkedListSegment.class, "cleanedAndPointers");
    public final long id;
    private volatile int cleanedAndPointers;

    public LinkedListSegment(long id, LinkedListSegment prev, int pointers) {
        super(prev);
        this.id = id;
        this.cleanedAndPointers = pointers << 16;
    }

    public final long getId() {
        return id;
    }

    public abstract int getSegmentSize();

    public abstract void onCancellation(int index, ElementContext context);

    @Override
    public boolean getIntercept() {
        return isRemoved();
    }

    /** The tail (no successor) is never removed, so the list always keeps one segment. */
    public final boolean isRemoved() {
        return cleanedAndPointers == getSegmentSize() && getPrevious() != null;
    }

    /** Counts one more cleaned slot; the last one unlinks the segment. */
    public final void cleanup() {
        if (CLEANED_AND_POINTERS.incrementAndGet(this) == getSegmentSize()) {
            remove();
        }
    }
}
