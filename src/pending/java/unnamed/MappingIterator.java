/*
 * Lazily maps each element of the adapter's source through its operation as next is called, taking
 * the source iterator once at construction; removal is refused because the view is read-only.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterator implements Iterator, MappingFunction {
    public final KotlinSequenceAdapter sequence;
    public final Iterator iterator;

    public MappingIterator(KotlinSequenceAdapter mapSequence) {
        this.sequence = mapSequence;
        this.iterator = ((ElementSequence) mapSequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((ValueMapper) this.sequence.operation).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
