/*
 * Mutable holder for a transfer's start time, offset and length.
 */
package unnamed;

public final class TransferStats {
    public long startTime;
    public long offset;
    public long length;
}
