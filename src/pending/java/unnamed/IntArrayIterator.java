/*
 * Iterates over an int array by position, returning primitive ints.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntArrayIterator
        extends IntIteratorBase {

    public final int[] array;
    /**
     * Next position to read, starting at 0; it equals array.length once the iterator is exhausted.
     */
    public int index;

    public IntArrayIterator(int[] iArr) {
        Preconditions2.requireNonNullParam(iArr, "array");
        this.array = iArr;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final int nextInt() {
        try {
            int[] iArr = this.array;
            int i = this.index;
            this.index = i + 1;
            return iArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so index stays at array.length, then rethrows as the
            // NoSuchElementException that iterators use.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
