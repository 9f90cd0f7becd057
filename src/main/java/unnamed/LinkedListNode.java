/*
 * Lock-free doubly linked list node whose next and prev links live in volatile fields that are
 * changed through atomic field updaters. getPrevious reads the next link and reports the closed
 * marker as null. remove unlinks this node by compare-and-set on its successor's prev link. While
 * doing so it skips neighbours whose getIntercept is true, and it retries until neither neighbour
 * is intercepted.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedListNode {
    /**
     * The updaters give atomic get, set and compare-and-set on the two volatile fields; the name
     * strings must match the declared field names.
     */
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_prev$volatile");
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    /**
     * A new node starts with prev pointing at the given node and next null.
     */
    public LinkedListNode(LinkedListNode cancelHandlerBase) {
        this._prev$volatile = cancelHandlerBase;
    }

    public final void clearPrev() {
        PREV_UPDATER.set(this, null);
    }

    public abstract boolean getIntercept();

    public final LinkedListNode getPrevious() {
        Object obj = NEXT_UPDATER.get(this);
        return obj == CryptoUtils.closedMarker ? null : (LinkedListNode) obj;
    }

    public final void remove() {
        // A node whose next link is null or the closed marker has no successor to splice, so
        // nothing is done.
        if (getPrevious() == null) {
            return;
        }
        retry:
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = PREV_UPDATER;
            LinkedListNode linkedListNode = (LinkedListNode) atomicReferenceFieldUpdater.get(this);
            // Walks back past predecessors whose getIntercept is true to reach the nearest one
            // that is not.
            while (linkedListNode != null && linkedListNode.getIntercept()) {
                linkedListNode = (LinkedListNode) atomicReferenceFieldUpdater.get(linkedListNode);
            }
            LinkedListNode next = getPrevious();
            Preconditions2.checkNotNull(next);
            // skip intercepted nodes, but stop at the last one that still has a successor
            while (next.getIntercept()) {
                LinkedListNode following = next.getPrevious();
                if (following == null) {
                    break;
                }
                next = following;
            }
            while (true) {
                Object obj = atomicReferenceFieldUpdater.get(next);
                // A successor whose prev is null keeps null; otherwise it is pointed at the
                // predecessor found above, which bypasses this node.
                LinkedListNode linkedListNode4 = obj == null ? null : linkedListNode;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(next, obj, linkedListNode4)) {
                        if (linkedListNode != null) {
                            // The predecessor's next is set only after the successor's prev has
                            // been swapped, which completes the splice in both directions.
                            NEXT_UPDATER.set(linkedListNode, next);
                        }
                        // A neighbour found intercepted after the splice forces a fresh pass, so
                        // that the links also route around it.
                        if (next.getIntercept() && next.getPrevious() != null || linkedListNode != null && linkedListNode.getIntercept()) {
                            continue retry;
                        }
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(next) == obj);
            }
        }
    }
}
