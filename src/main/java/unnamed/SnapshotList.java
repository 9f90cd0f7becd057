/*
 * A List backed by a CopyOnWriteArrayList that keeps a cached array for indexed reads and toArray.
 * Each mutating method forwards to the backing list and then sets the flag in `dirty` to false.
 * get and both toArray overloads first call refreshSnapshot, which rebuilds the array only while
 * that flag is false. Reads between changes therefore reuse one array. All other queries and the
 * iterators go straight to the backing list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SnapshotList implements List {
    /**
     * Supplies only the runtime element type of the snapshot array; its contents are never read.
     */
    public final Object[] initialArray;
    /**
     * True means the cached array matches the list; markDirty sets it to false and refreshSnapshot
     * sets it to true.
     */
    public final AtomicBoolean dirty = new AtomicBoolean(false);
    /**
     * Null until the first refresh; toArray hands out this array itself, so every caller between
     * two changes shares the same instance.
     */
    public Object[] snapshot;
    public final CopyOnWriteArrayList list = new CopyOnWriteArrayList();

    public SnapshotList(Object[] objArr) {
        this.initialArray = objArr;
    }

    public final void markDirty() {
        this.dirty.set(false);
    }

    public final synchronized void refreshSnapshot() {
        AtomicBoolean atomicBoolean = this.dirty;
        if (atomicBoolean.get()) {
            return;
        }
        // The flag is set before the copy, so a change during the copy clears it again. Callers
        // wait on the lock meanwhile, so none reads the snapshot before it is built.
        atomicBoolean.set(true);
        // A new array of initialArray's runtime type, sized exactly to the list, is made.
        this.snapshot = this.list.toArray(Arrays.copyOf(this.initialArray, 0));
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        this.list.add(i, obj);
        // The flag is cleared after the change. Clearing it before the change could let a
        // concurrent refresh mark an old copy as current.
        markDirty();
    }

    @Override // java.util.Collection, java.util.List
    public final boolean add(Object obj) {
        boolean zAdd = this.list.add(obj);
        markDirty();
        return zAdd;
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        boolean zAddAll = this.list.addAll(i, collection);
        markDirty();
        return zAddAll;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean addAll(Collection collection) {
        boolean zAddAll = this.list.addAll(collection);
        markDirty();
        return zAddAll;
    }

    @Override // java.util.Collection, java.util.List
    public final void clear() {
        this.list.clear();
        markDirty();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return this.list.contains(obj);
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        return this.list.containsAll(collection);
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index is checked against the snapshot array, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException. A change another thread makes after the refresh is not
        // seen by this read.
        refreshSnapshot();
        return this.snapshot[i];
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        return this.list.indexOf(obj);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // A CopyOnWriteArrayList iterator walks the list contents as they were when the iterator
        // was created.
        return this.list.iterator();
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        return this.list.lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return this.list.listIterator();
    }

    @Override // java.util.List
    public final Object remove(int i) {
        Object objRemove = this.list.remove(i);
        markDirty();
        return objRemove;
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        boolean zRemove = this.list.remove(obj);
        markDirty();
        return zRemove;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        boolean zRemoveAll = this.list.removeAll(collection);
        markDirty();
        return zRemoveAll;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        boolean zRetainAll = this.list.retainAll(collection);
        markDirty();
        return zRetainAll;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        Object objSet = this.list.set(i, obj);
        markDirty();
        return objSet;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.list.size();
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        return this.list.subList(i, i2);
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        refreshSnapshot();
        return this.snapshot;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        refreshSnapshot();
        return this.snapshot;
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return this.list.listIterator(i);
    }
}
