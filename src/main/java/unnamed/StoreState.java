package unnamed;

import android.util.Pair;

import java.util.HashMap;

/** Unsent events in the event database: totals and, per tag type, (size, count). */
public final class StoreState {
    public int totalCount;
    public long totalSize;
    public final HashMap<TagTypeInfo, Pair<Long, Integer>> tagStates = new HashMap<>();

    @Override
    public String toString() {
        return "StoreState{totalCount=" + totalCount + ",totalSize=" + totalSize + ",tagStates=" + tagStates.size() + "}";
    }
}
