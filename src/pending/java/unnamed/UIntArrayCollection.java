/*
 * Read-only Collection view over an int array, with elements exposed as UInt values. Lookups
 * require each element to be a UInt and search the array for its stored int. Size and emptiness
 * come from the array length, while iteration and array conversion go to helper classes. Every
 * method that would change contents throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArrayCollection implements Collection, MappedMarker {
    /**
     * The constructor keeps the array as given, without copying, so later changes to it by the
     * caller show through.
     */
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }

    @Override // java.util.Collection
    public final boolean add(Object element) {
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
        // A non-UInt element, null included, gives false rather than an exception.
        return (element instanceof UInt) && ArraysKt.containsInt(((UInt) element).storage, this.storage);
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Preconditions2.requireNotNullParam(collection, "elements");
        // An empty argument is contained in any instance, even an empty one. Otherwise the first
        // element that is not a contained UInt ends the loop with false.
        if (collection.isEmpty()) {
            return true;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!(next instanceof UInt) || !ArraysKt.containsInt(((UInt) next).storage, this.storage)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean equals(Object other) {
        // Only another UIntArrayCollection can be equal, and only if Preconditions2.areEqual
        // accepts both arrays; other Collection types never are.
        return (other instanceof UIntArrayCollection) && Preconditions2.areEqual(this.storage, ((UIntArrayCollection) other).storage);
    }

    @Override // java.util.Collection
    public final int hashCode() {
        return Arrays.hashCode(this.storage);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override // java.util.Collection
    public final Iterator iterator() {
        return new ULongArrayIterator(this.storage, 3);
    }

    @Override // java.util.Collection
    public final boolean remove(Object element) {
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
        // Example: storage {1, 2} prints as UIntArray(storage=[1, 2]).
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] array) {
        Preconditions2.requireNotNullParam(array, "array");
        return ActiveDialogReport.toTypedArray(this, array);
    }
}
