/*
 * Iterator over a progression of chars from a first to a last value with a signed step, yielding
 * boxed Characters. remove is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharRangeIterator implements Iterator, MappingFunction {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int nextValue;

    public CharRangeIterator(char c, char c2, int i) {
        step = i;
        last = c2;
        boolean z = false;
        // The range is non-empty when start is at most end for a positive step, or at least end
        // otherwise. An empty range begins at the end value with hasNextValue false.
        if (step > 0 ? Preconditions2.compare(c, c2) <= 0 : Preconditions2.compare(c, c2) >= 0) {
            z = true;
        }
        hasNextValue = z;
        nextValue = !hasNextValue ? c2 : c;
    }

    @Override
    public final boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public final Object next() {
        int i = this.nextValue;
        // Reaching last ends the iteration; a second call then throws. For example, 'a' to 'e'
        // with step 2 yields a, c, e.
        if (i == this.last) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = i + this.step;
        }
        return Character.valueOf((char) i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
