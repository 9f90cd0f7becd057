/*
 * Presents a short array as a read-only Collection whose elements are i33 wrappers. Membership
 * tests compare each wrapper's a field with the stored shorts, and every method that would change
 * the collection throws UnsupportedOperationException. Size, emptiness, hash code and string form
 * come straight from the array, while iteration and array conversion go to helper classes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UShortArrayCollection implements Collection, ek1 {

    /**
     * Stored as passed to the constructor without a copy, so later changes to the caller's array
     * show through.
     */
    public final short[] storage;

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object element) {
        // Elements that are not i33, including null, are never contained.
        if (!(element instanceof i33)) {
            return false;
        }
        short value = ((i33) element).a;
        short[] storage = this.storage;
        int length = storage.length;
        int index = 0;
        // Linear search; index ends as -1 when the value is absent
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            }
            if (value == storage[index]) {
                break;
            }
            index++;
        }
        return index >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection elements) {
        // A null collection fails here, before any iteration.
        Preconditions2.requireParameterNotNull(elements, "elements");
        Iterable iterable = elements;
        // An empty argument returns true, as Collection.containsAll requires.
        if (!((Collection) iterable).isEmpty()) {
            for (Object element : iterable) {
                // The same linear search as contains is repeated for each element, so the cost is
                // the argument's size times the array length.
                if (element instanceof i33) {
                    short value = ((i33) element).a;
                    short[] storage = this.storage;
                    int length = storage.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            index = -1;
                            break;
                        }
                        if (value == storage[index]) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        continue;
                    }
                    return false;
                }
                // A single non-i33 element makes the whole result false.
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another UShortArrayCollection can be equal; the two arrays are compared with
        // Preconditions2.isEqual.
        return (other instanceof UShortArrayCollection) && Preconditions2.isEqual(this.storage, ((UShortArrayCollection) other).storage);
    }

    @Override
    public final int hashCode() {
        // The hash depends on the array's contents, not on the array object's identity.
        return Arrays.hashCode(this.storage);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new ULongArrayIterator(this.storage, 5);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.storage.length;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        return ActiveDialogReport.toObjectArray(this);
    }

    @Override
    public final String toString() {
        return "UShortArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] array) {
        // A null target array fails here, before conversion.
        Preconditions2.requireParameterNotNull(array, "array");
        return ActiveDialogReport.toTypedArray(this, array);
    }

    public UShortArrayCollection(short[] storage) {
        this.storage = storage;
    }
}
