/*
 * Growable int array whose first size slots are in use; build copies them into a new
 * UIntArrayCollection.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuffer extends BuilderChecker {

    public int[] data;

    public int size;

    @Override
    public int length() {
        return this.size;
    }

    @Override
    public void ensureCapacity(int minCapacity) {
        int i = this.data.length;
        if (i < minCapacity) {
            // Growth at least doubles: capacity 4 asked for 5 becomes 8, and asked for 10 becomes
            // 10.
            int[] array = Arrays.copyOf(this.data, minCapacity < i * 2 ? i * 2 : minCapacity);
            Preconditions2.checkNotNull(array, "copyOf(...)");
            this.data = array;
        }
    }

    @Override
    public Object build() {
        int[] array = Arrays.copyOf(this.data, this.size);
        Preconditions2.checkNotNull(array, "copyOf(...)");
        return new UIntArrayCollection(array);
    }
}
