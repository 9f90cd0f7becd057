/*
 * A linked-list segment of SEGMENT_SIZE cells, each stored as two slots in one
 * AtomicReferenceArray: the element at 2k and the state at 2k+1. onCancellation resolves a
 * cancelled waiter in a cell. It swaps a waiting state to a done marker by compare-and-set, clears
 * the element, and through closeSlot may report the global cell number to the channel before
 * calling tryRemove.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends LinkedListSegment {
    public final kotlinx.coroutines.channels.a channel;
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, kotlinx.coroutines.channels.a channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // There are two slots per cell, for the element and the state.
        this.states = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSegmentSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, ElementContext context) {
        // An index at or above SEGMENT_SIZE marks the sender side. For example, SEGMENT_SIZE+3
        // means cell 3 on the sender side.
        int i = ChannelConstants.SEGMENT_SIZE;
        boolean isSenderSide = index >= i;
        if (isSenderSide) {
            index -= i;
        }
        this.states.get(index * 2);

        // The loop re-reads the state after a failed compare-and-set or while the state is an
        // interrupted one.
        while (true) {
            Object state = getState(index);
            boolean isSent = state instanceof CancellationHandler;
            kotlinx.coroutines.channels.a channel = this.channel;

            // A waiting handler or cancel marker becomes SENDER_DONE or RECEIVER_DONE. If another
            // thread changed the state first, the CAS fails and the loop re-reads it.
            if (isSent || (state instanceof CancelMarker)) {

                if (!casState(index, state, isSenderSide ? ChannelConstants.SENDER_DONE : ChannelConstants.RECEIVER_DONE)) continue;

                setElement(index, null);
                // The flag is inverted here, so closeSlot reports to the channel only on the
                // receiver side.
                closeSlot(index, !isSenderSide);

                if (isSenderSide) {
                    Preconditions2.checkNotNull(channel);
                }
                return;

            } else if (state == ChannelConstants.SENDER_DONE || state == ChannelConstants.RECEIVER_DONE) {

                setElement(index, null);

                if (isSenderSide) {
                    Preconditions2.checkNotNull(channel);
                }
                return;

            } else if (state == ChannelConstants.INTERRUPTED_SEND || state == ChannelConstants.INTERRUPTED_RECEIVE) {

                continue;

            } else if (state == ChannelConstants.BUFFERED || state == ChannelConstants.IN_BUFFER || state == ChannelConstants.RESUMING) {

                return;

            } else {

                throw new IllegalStateException(("unexpected state: " + state).toString());
            }
        }
    }

    /**
     * Returns false only once the stored state is no longer the same reference as oldState;
     * otherwise it keeps retrying the compare-and-set.
     */
    public final boolean casState(int index, Object oldState, Object newState) {
        int actualIndex = index * 2 + 1;

        while (true) {
            AtomicReferenceArray array = this.states;
            if (array.compareAndSet(actualIndex, oldState, newState)) {
                return true;
            }

            Object currentState = array.get(actualIndex);
            if (currentState != oldState) {
                return false;
            }
        }
    }

    public final Object getState(int index) {
        int actualIndex = index * 2 + 1;

        AtomicReferenceArray array = this.states;
        return array.get(actualIndex);
    }

    /**
     * The global cell number is id·SEGMENT_SIZE+index; for example, id 2 and index 5 give
     * 2·SEGMENT_SIZE+5. segmentSize is a long, so the product is computed in long arithmetic.
     * tryRemove runs whether or not isSender is set.
     */
    public final void closeSlot(int index, boolean isSender) {
        if (isSender) {
            kotlinx.coroutines.channels.a channel = this.channel;
            Preconditions2.checkNotNull(channel);
            long segmentSize = ChannelConstants.SEGMENT_SIZE;
            channel.G(this.id * segmentSize + index);
        }
        tryRemove();
    }

    public final void setElement(int index, Object element) {
        this.states.set(index * 2, element);
    }

    public final void setState(int index, Object state) {
        int actualIndex = index * 2 + 1;
        this.states.set(actualIndex, state);
    }
}
