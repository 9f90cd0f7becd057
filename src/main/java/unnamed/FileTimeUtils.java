/*
 * Converts between java FileTime values and Windows-style counts of 100-nanosecond ticks, and also
 * offers a null-tolerant FileTime-to-Date conversion and an int-range check.
 */
package unnamed;

import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public abstract class FileTimeUtils {
   public static final int UNSET_FLAG;
   public static final long TICKS_PER_SECOND;
   public static final long TICKS_PER_MILLI;

   static {
      UNSET_FLAG = 0;
      FileTime.from(Instant.EPOCH);
      // One tick is 100 ns, so this gives 10,000,000 ticks per second and 10,000 per millisecond.
      TICKS_PER_SECOND = TimeUnit.SECONDS.toNanos(1L) / 100L;
      TICKS_PER_MILLI = TimeUnit.MILLISECONDS.toNanos(1L) / 100L;
   }

   public static boolean fitsInt(long value) {
      boolean fits;
      // Both bounds are inclusive, so Integer.MIN_VALUE and Integer.MAX_VALUE both fit.
      if (-2147483648L <= value && value <= 2147483647L) {
         fits = true;
      } else {
         fits = false;
      }

      return fits;
   }

   // -116444736000000000 is the offset of the Unix epoch from 1601-01-01 in 100 ns ticks.
   public static FileTime fromWindowsTicks(long ticks) {
      // addExact throws ArithmeticException instead of wrapping when ticks are near
      // Long.MIN_VALUE.
      long unixTicks = Math.addExact(ticks, -116444736000000000L);
      // floorDiv and floorMod keep the nanosecond part non-negative for times before 1970:
      // unixTicks -1 gives second -1 and nanos 9,999,999*100 = 999,999,900.
      return FileTime.from(Instant.ofEpochSecond(Math.floorDiv(unixTicks, TICKS_PER_SECOND), Math.floorMod(unixTicks, TICKS_PER_SECOND) * 100L));
   }

   public static Date toDate(FileTime time) {
      Date date;
      // A null time maps to a null Date.
      if (time != null) {
         date = new Date(time.toMillis());
      } else {
         date = null;
      }

      return date;
   }

   public static long toWindowsTicks(FileTime time) {
      Instant instant = time.toInstant();
      long epochSecond = instant.getEpochSecond();
      // The integer division of getNano drops any precision finer than 100 ns.
      return Math.subtractExact(epochSecond * TICKS_PER_SECOND + (long)(instant.getNano() / 100), -116444736000000000L);
   }
}
