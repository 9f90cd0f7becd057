/*
 * Counts how often each int is added and reports the most frequent ones. The LinkedHashMap keeps
 * keys in first-add order, and values() walks it once, so tied winners come out in the order they
 * were first added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Counts the values added; values() gives the ones added most often, in order of first add. */
public final class IntList {
    private final Map<Integer, Integer> counts = new LinkedHashMap<>();

    public void add(int value) {
        // merge starts a new key at 1 and adds 1 to the count of a key already present.
        counts.merge(value, 1, Integer::sum);
    }

    public int[] values() {
        // max starts below any count, so the first entry resets best. A higher count later clears
        // earlier ties. For example, adding 3,5,3,5,7 gives [3,5]. With nothing added, the result
        // is empty.
        int max = -1;
        List<Integer> best = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                best.clear();
            }
            if (entry.getValue() == max) {
                best.add(entry.getKey());
            }
        }
        int[] result = new int[best.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = best.get(i);
        }
        return result;
    }
}
