/*
 * Set base whose size() returns the subclass's getSize(); the int constructor argument is ignored.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

/**
 * 带有 size 方法的 Set
 */
public abstract class SizedSet extends AbstractSet implements Set, SizeProvider {
    public SizedSet() {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    public SizedSet(int i) {
    }
}
