package unnamed;

/** The upload result of one block, listed in the file upload report. */
public final class BlockUploadRecord {
    public long size;
    public long duration;
    public boolean success;
    public String hexMD5;

    @Override
    public String toString() {
        return "{size=" + size + ", duration=" + duration + ", success=" + success + ", hexMD5=" + hexMD5 + "}";
    }
}
