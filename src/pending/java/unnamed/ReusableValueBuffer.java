/*
 * Holds two parallel fixed-size arrays of values and ThreadLocalElement slots, sized at
 * construction, plus the ElementContext and a count starting at 0.
 */
package unnamed;

public final class ReusableValueBuffer {
    public int count;
    public final ElementContext pool;
    public final Object[] values;
    public final ThreadLocalElement[] slots;

    public ReusableValueBuffer(int size, ElementContext pool) {
        this.pool = pool;
        this.values = new Object[size];
        this.slots = new ThreadLocalElement[size];
    }
}
