package unnamed;

/** Drive sizes are counted in bytes; toBytes gives a size as a byte count. */
public final class DriveByteSize {
    public static long toBytes(long bytes) {
        return bytes;
    }
}
