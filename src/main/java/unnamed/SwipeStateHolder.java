/*
 * Base class for per-adapter swipe state: the adapter, an open position, sets of tracked and open
 * swipe layouts, and a mode.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;

public abstract class SwipeStateHolder {
    public RecyclerSwipeAdapter adapter;

    public int openPosition;

    public HashSet swipeLayouts;

    public HashSet openLayouts;

    public Attributes.Mode mode;

    /**
     * Closes every tracked layout except the given one.
     */
    public final void closeOtherLayouts(SwipeLayout openLayout) {
        // Layouts are compared by identity, so only that exact instance stays open. Passing null
        // closes every tracked layout.
        for (SwipeLayout otherLayout : (HashSet<SwipeLayout>) swipeLayouts) {
            if (otherLayout != openLayout)
                otherLayout.close(true, true);
        }
    }
}
