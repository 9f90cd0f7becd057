/*
 * Single shared holder of one SparseArray, built in the static initializer so it exists before
 * instance is first read.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseArrayHolder {
    public SparseArray callbacks;
    public static final SparseArrayHolder instance;

    static {
        SparseArrayHolder holder = new SparseArrayHolder();
        holder.callbacks = new SparseArray<>();
        instance = holder;
    }
}
