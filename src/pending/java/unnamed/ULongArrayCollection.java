/*
 * A read-only Collection over a long array of unsigned 64-bit values, whose elements are matched
 * through their ULongValue wrappers. Every mutator throws UnsupportedOperationException, and size,
 * emptiness, hashing and equality all follow the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ULongArrayCollection implements Collection, MappingFunction {
    public final long[] storage;

    public ULongArrayCollection(long[] storage) {
        // The array is stored as given, not copied, so later writes to it show through this
        // collection.
        this.storage = storage;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Only ULongValue wrappers can match; a plain Long with the same value returns false.
        if (!(obj instanceof ULongValue)) {
            return false;
        }
        long value = ((ULongValue) obj).data;
        long[] values = this.storage;
        // A linear scan; index stays -1 when no entry has the same bits, since the unsigned value
        // is compared as a raw long.
        int index = -1;
        for (int i = 0; i < values.length; i++) {
            if (value == values[i]) {
                index = i;
                break;
            }
        }
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterable iterable = (Iterable) elements;
        // An empty argument always counts as contained, even in an empty collection.
        if (((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            if (obj instanceof ULongValue) {
                if (!contains(obj)) {
                    return false;
                }
            } else {
                // Any element that is not a ULongValue makes the result false at once.
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another instance of this class whose array matches by
        // Preconditions2.arrayEquals.
        return (obj instanceof ULongArrayCollection) && Preconditions2.arrayEquals(this.storage, ((ULongArrayCollection) obj).storage);
    }

    @Override
    public final int hashCode() {
        // Depends on contents, not identity, so two instances over arrays with the same elements
        // hash alike.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new TraceUploadPolicy(this.storage, 4);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.storage.length;
    }

    @Override
    public final Object[] toArray() {
        return ActiveDialogReport.collectionToArray(this);
    }

    @Override
    public final String toString() {
        return "ULongArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return ActiveDialogReport.collectionToArrayInto(this, array);
    }
}
