/*
 * Abstract holder of one mutable long, first set by the constructor.
 */
package unnamed;

public abstract class LongValueHolder {
    public LongValueHolder(long j) {
        this.value = j;
    }

    public long value;
}
