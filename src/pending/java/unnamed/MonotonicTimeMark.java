/*
 * Measures the time elapsed since a MonotonicClock nanosecond reading and returns a duration built
 * with Pack and DurationConstants. A start of Long.MAX_VALUE or Long.MIN_VALUE gives a positive or
 * negative infinite result, and an overflowing subtraction is split into millisecond and remainder
 * parts.
 */
package unnamed;

import kotlin.time.DurationUnit;

public abstract class MonotonicTimeMark implements Comparable {

    public static long elapsedSince(long startTimeNanos) {
        long nowTimeNanos = MonotonicClock.nanoTime();
        DurationUnit unit = DurationUnit.NANOSECONDS;

        Preconditions2.checkNotNullParameter(unit, "unit");

        // This is true only for Long.MAX_VALUE (start - 1 is MAX_VALUE - 1) and Long.MIN_VALUE
        // (start - 1 wraps to MAX_VALUE).
        if ((startTimeNanos - 1L | 1L) == Long.MAX_VALUE) {
            return DurationConstants.infiniteOf(
                startTimeNanos < 0L ?
                DurationConstants.NEG_INFINITE :
                DurationConstants.POS_INFINITE
            );
        } else {
            // This can wrap: e.g. now = 100 and start = Long.MIN_VALUE + 1 give a negative diff
            // although the true gap is positive, and the check below detects it.
            long diff = nowTimeNanos - startTimeNanos;

            // The subtraction overflowed
            if (((diff ^ nowTimeNanos) & ~(diff ^ startTimeNanos)) < 0L) {
                DurationUnit millis = DurationUnit.MILLISECONDS;
                if (unit.compareTo(millis) < 0) {
                    long unitsPerMilli = ActiveDialogReport.convertDurationUnit(1L, millis, unit);
                    // Dividing both readings first keeps each difference within range, and the two
                    // parts are added back together.
                    long millisDelta = nowTimeNanos / unitsPerMilli - startTimeNanos / unitsPerMilli;
                    long remainderDelta = nowTimeNanos % unitsPerMilli - startTimeNanos % unitsPerMilli;

                    SpaceNetRepository zeroDuration = DurationConstants.zero;
                    return DurationConstants.plus(
                        Pack.durationOf(millisDelta, millis),
                        Pack.durationOf(remainderDelta, unit)
                    );
                }
                return DurationConstants.infiniteOf(
                    diff < 0L ?
                    DurationConstants.NEG_INFINITE :
                    DurationConstants.POS_INFINITE
                );
            }

            return Pack.durationOf(diff, unit);
        }
    }
}
