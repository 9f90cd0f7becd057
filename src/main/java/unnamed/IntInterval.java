/*
 * Closed int range from first to last built on a step sequence, empty whenever first is greater
 * than last.
 */
package unnamed;

public final class IntInterval extends IntStepSequence implements ClosedInterval {
    /**
     * Bounds 1..0 make it empty.
     */
    public static final IntInterval EMPTY = new IntInterval(1, 0, 1);

    @Override
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    public final boolean contains(int value) {
        // Checks only the bounds and ignores the step.
        return this.first <= value && value <= this.last;
    }

    @Override
    public final Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntInterval) {
            // Any two empty intervals are equal whatever their bounds, which matches the shared
            // hash of -1 below.
            if (isEmpty() && ((IntInterval) obj).isEmpty()) {
                return true;
            }
            IntStepSequence other = (IntInterval) obj;
            return this.first == other.first && this.last == other.last;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 2..5 this gives 2*31+5 = 67.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append("..");
        sb.append(this.last);
        // Prints the bounds even when empty, so EMPTY shows as "1..0".
        return sb.toString();
    }

    public IntInterval(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
