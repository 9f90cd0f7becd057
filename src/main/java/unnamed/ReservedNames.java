/*
 * Static sparse array whose only entry maps key 0 to "_all".
 */
package unnamed;

import android.util.SparseArray;

public abstract class ReservedNames {
    public static final SparseArray NAMES = new SparseArray(1);

    static {
        NAMES.put(0, "_all");
    }
}
