/*
 * Counter that passes 2 to its base class and adds read and write offsets, both starting at zero.
 */
package unnamed;

public final class SizedCounter extends BaseCounter {
    public int readOffset = 0;
    public int writeOffset = 0;

    public SizedCounter() {
        super(2);
    }
}
