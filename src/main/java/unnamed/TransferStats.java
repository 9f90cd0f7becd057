package unnamed;

/**
 * Mutable holder of three long values, all starting at zero.
 */
public final class TransferStats {
    public long count;
    public long offset;
    public long size;
}
