/*
 * Adapts several comparison strategies to one Comparator, chosen by kind: 0 delegates to an
 * ordering defined by a backup task, 1 orders keys by their Integer values in a map, and every
 * other kind calls a two-argument function and takes its int result.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ComparatorWrapper implements Comparator {
    public final int kind;
    public final Object target;
    
    public ComparatorWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: return BackupAppCountTask.compareAppOrder((BackupAppCountTask) target, (String) a, (String) b);
            // Compares b's value to a's, so larger values sort first: with a→3 and b→5,
            // 5.compareTo(3) is positive and a sorts after b. A key absent from the map throws
            // NullPointerException.
            case 1: return ((Integer) ((Map) target).get(b)).compareTo((Integer) ((Map) target).get(a));
            case 2: return ((Number) ((Function2) target).invoke(a, b)).intValue();
            case 3: return ((Number) ((Function2) target).invoke(a, b)).intValue();
            default:
                Function2 comparator = (Function2) target;
                return ((Number) comparator.invoke(a, b)).intValue();
        }
    }
}
