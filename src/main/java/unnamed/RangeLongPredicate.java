/*
 * Tests whether a value lies strictly between start and end. For start=2 and end=5, only 3 and 4
 * pass.
 */
package unnamed;

import java.util.function.LongPredicate;

public final class RangeLongPredicate implements LongPredicate {
    public final long start;
    public final long end;

    public RangeLongPredicate(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean test(long value) {
        // value < start + 1 is the same as value <= start, except that start + 1 overflows when
        // start is Long.MAX_VALUE.
        return !(value < this.start + 1) && ((value > this.end ? 1 : (value == this.end ? 0 : -1)) < 0);
    }
}
