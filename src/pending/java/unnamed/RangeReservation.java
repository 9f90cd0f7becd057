/*
 * Matcher that reserves a position in a flow state node. accepts takes a reservation, and children
 * releases it and returns the continuations for the reserved position.
 */
package unnamed;

public final class RangeReservation extends NodeMatcher {
    public long offset;
    public PendingContinuation cont;

    @Override
    public final boolean accepts(NodeOwner node) {
        kotlinx.coroutines.flow.z state = (kotlinx.coroutines.flow.z) node;
        // A non-negative offset means a reservation is already held, so a second accept is
        // refused.
        if (offset >= 0L) {
            return false;
        }
        long activeChildrenCount = state.i;
        // Lowers j to the reserved value when j was larger, then records that value as the offset.
        if (activeChildrenCount < state.j) {
            state.j = activeChildrenCount;
        }
        offset = activeChildrenCount;
        return true;
    }

    @Override
    public final Continuation2[] children(NodeOwner node) {
        kotlinx.coroutines.flow.z state = (kotlinx.coroutines.flow.z) node;
        long oldOffset = offset;
        // Resets offset to -1 and drops cont, so the matcher can accept again; the previous offset
        // is passed to u.
        offset = -1L;
        cont = null;
        return state.u(oldOffset);
    }
}
