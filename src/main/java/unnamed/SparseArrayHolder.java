package unnamed;

import android.util.SparseArray;

/**
 * Single shared instance; its SparseArray is created once in the static initializer.
 */
public final class SparseArrayHolder {
    public SparseArray entries;
    public static final SparseArrayHolder instance;

    static {
        SparseArrayHolder holder = new SparseArrayHolder();
        holder.entries = new SparseArray<>();
        instance = holder;
    }
}
