/*
 * Wraps an Enumeration: hasMoreElements delegates directly, and each element passes through yy2.i
 * before nextElement returns it.
 */
package unnamed;

import java.util.Enumeration;

public final class EnumerationAdapter implements Enumeration {
    public final Enumeration enumeration;

    public EnumerationAdapter(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public final boolean hasMoreElements() {
        return this.enumeration.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        return yy2.i(this.enumeration.nextElement());
    }
}
