/*
 * Record extending BaseRecord2 with a mutable timestamp in milliseconds.
 */
package unnamed;

public final class TimestampedRecord extends BaseRecord2 {
    public long timeMillis;
}
