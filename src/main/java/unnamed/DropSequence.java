/*
 * Lazily skips the first count elements of a wrapped sequence. Iteration is delegated to a
 * SkippingIterator built over this object, and getItemAt merges further drops into a single
 * wrapper over the original sequence.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence implements ElementIterable, ItemProvider {
    public final int count;
    public final ElementIterable sequence;

    public DropSequence(ElementIterable sequence, int count) {
        this.sequence = sequence;
        this.count = count;
        // Zero is allowed and skips nothing.
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message);
        }
    }

    // A combined count that overflows wraps this sequence instead of merging the counts
    @Override // unnamed.ItemProvider
    public final ElementIterable getItemAt(int i) {
        // For example, count 3 plus i 2 gives a new DropSequence that skips 5 elements of the
        // original sequence.
        int i2 = this.count + i;
        return i2 < 0 ? new DropSequence(this, i) : new DropSequence(this.sequence, i2);
    }

    @Override // unnamed.ElementIterable
    public final Iterator iterator() {
        return new SkippingIterator(this);
    }
}
