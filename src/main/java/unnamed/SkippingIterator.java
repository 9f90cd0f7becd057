/*
 * Walks another iterator in one of two modes chosen by the constructor: kind 0 drops the first
 * count elements of a DropSequence, and kind 1 pairs each element with its zero-based position as
 * an IndexedValue. The remaining field is shared between them: in mode 0 it counts elements still
 * to skip, in mode 1 it is the next index. Neither mode supports remove.
 */
package unnamed;

import java.util.Iterator;

public final class SkippingIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public int remaining;
    public final Iterator iterator;
    public final int kind;

    /**
     * Index mode; remaining keeps its default of 0, so the first element gets index 0.
     */
    public SkippingIterator(final Iterator iterator) {
        this.kind = 1;
        Preconditions2.checkNotNull(iterator, "iterator");
        this.iterator = iterator;
    }

    /**
     * Drop mode; the skip count is copied here but nothing is skipped until hasNext or next is
     * first called.
     */
    public SkippingIterator(final DropSequence sequence) {
        this.kind = 0;
        this.iterator = sequence.sequence.iterator();
        this.remaining = sequence.count;
    }

    @Override
    public final boolean hasNext() {
        boolean hasNext;
        switch (kind) {
            case 0:
                // With count 2 over a, b, c, the first hasNext discards a and b and reports c. If
                // the source runs out before the count is used up, hasNext is false and remaining
                // stays above zero.
                while (true) {
                    int i = remaining;
                    if (i <= 0 || !iterator.hasNext()) {
                        break;
                    }
                    iterator.next();
                    remaining--;
                }
                hasNext = iterator.hasNext();
                break;
            default:
                hasNext = iterator.hasNext();
                break;
        }
        return hasNext;
    }

    @Override
    public final Object next() {
        int i;
        switch (kind) {
            case 0:
                // The same skip runs here so that calling next without hasNext still drops the
                // leading elements; once remaining is 0 the loop exits at once.
                while (true) {
                    int i2 = remaining;
                    if (i2 <= 0 || !iterator.hasNext()) {
                        break;
                    }
                    iterator.next();
                    remaining--;
                }
                return iterator.next();
            default:
                int i3 = remaining;
                remaining = i3 + 1;
                // A negative previous index means the counter overflowed past Integer.MAX_VALUE;
                // ListUtils.throwIndexOverflow is called instead of returning a negative index.
                if (i3 < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                return new IndexedValue(i3, iterator.next());
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
