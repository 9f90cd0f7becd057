/*
 * Inclusive character range with a fixed step of 1, whose end is set through
 * ProgressionUtil.lastElement and whose iterator is a CharStepIterator from first to last.
 */
package unnamed;

import java.util.Iterator;

public abstract class CharRange2 implements Iterable, MappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharRange2(char start, char endInclusive) {
        this.first = start;
        this.last = (char) ProgressionUtil.lastElement(start, endInclusive, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharStepIterator(this.first, this.last, this.step);
    }
}
