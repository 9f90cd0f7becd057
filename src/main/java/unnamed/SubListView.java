package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * View of list over range [fromIndex, fromIndex+size) without copying. Bounds are checked against list's size at creation.
 */
public final class SubListView extends kotlin.collections.AbstractList implements RandomAccess {
    public final kotlin.collections.AbstractList list;
    public final int fromIndex;
    public final int size;

    public SubListView(kotlin.collections.AbstractList list, int i, int i2) {
        super();
        this.list = list;
        this.fromIndex = i;
        java.util.Objects.checkFromToIndex(i, i2, list.size());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        java.util.Objects.checkIndex(i, this.size);
        return this.list.get(this.fromIndex + i);
    }

    @Override
    public final List subList(int i, int i2) {
        java.util.Objects.checkFromToIndex(i, i2, this.size);
        int i3 = this.fromIndex;
        // Offsets are added so the nested view reads list directly: with fromIndex=2, subList(1,3) covers
        // list[3..5).
        return new SubListView(this.list, i + i3, i3 + i2);
    }
}
