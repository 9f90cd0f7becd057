/*
 * Stores objects in an AtomicReferenceArray that set replaces with a larger copy when it writes
 * past the end. get returns null for any index at or beyond the current length instead of
 * throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class ExpandingArray {
    @NotNull
    private volatile AtomicReferenceArray<Object> array;

    public ExpandingArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> current = this.array;
        if (index < current.length()) {
            return current.get(index);
        }
        return null;
    }

    public final void set(int index, ArrayItem value) {
        AtomicReferenceArray<Object> current = this.array;
        int oldSize = current.length();

        if (index < oldSize) {
            current.set(index, value);
        } else {
            // Grow to at least twice the current length.
            int newSize = index + 1 < oldSize * 2 ? oldSize * 2 : index + 1;
            // For length 4, index 5 gives max(8, 6) = 8 slots and index 10 gives 11; from length
            // 0, the size is always index + 1.
            AtomicReferenceArray<Object> expanded = new AtomicReferenceArray<>(newSize);

            for (int i = 0; i < oldSize; i++) {
                expanded.set(i, current.get(i));
            }

            expanded.set(index, value);
            // Assigned last, after the copy, so a reader loading the volatile field gets either
            // the old array or the filled new one.
            this.array = expanded;
        }
    }
}
