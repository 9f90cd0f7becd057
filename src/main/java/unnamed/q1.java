package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * View of a over range [b, b+c) without copying. Bounds are checked against a's size at creation.
 */
public final class q1 extends kotlin.collections.AbstractList implements RandomAccess {
    public final kotlin.collections.AbstractList a;
    public final int b;
    public final int c;

    public q1(kotlin.collections.AbstractList list, int i, int i2) {
        super();
        this.a = list;
        this.b = i;
        java.util.Objects.checkFromToIndex(i, i2, list.size());
        this.c = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.c;
    }

    @Override
    public final Object get(int i) {
        java.util.Objects.checkIndex(i, this.c);
        return this.a.get(this.b + i);
    }

    @Override
    public final List subList(int i, int i2) {
        java.util.Objects.checkFromToIndex(i, i2, this.c);
        int i3 = this.b;
        // Offsets are added so the nested view reads a directly: with b=2, subList(1,3) covers
        // a[3..5).
        return new q1(this.a, i + i3, i3 + i2);
    }
}
