/*
 * Mutable holder for a single time value in milliseconds.
 */
package unnamed;

public final class TimeRecord {
    public long timeMillis;
}
