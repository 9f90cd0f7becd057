/*
 * Slot that one owner at a time can hold. allocate sets a marker and fails while the marker is
 * present; free clears it and returns the shared empty continuation array. The owner argument is
 * never consulted.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlagSlot extends NodeMatcher {
    public final AtomicReference flag = new AtomicReference(null);

    @Override
    public final boolean allocate(SlotOwner owner) {
        AtomicReference flag = this.flag;
        // If the marker is already set, allocation fails and nothing changes.
        if (flag.get() != null) {
            return false;
        }
        flag.set(ApiClient.SLOT_MARKER);
        return true;
    }

    @Override
    public final Continuation2[] free(SlotOwner owner) {
        this.flag.set(null);
        return AppUtils.EMPTY_CONTINUATIONS;
    }
}
