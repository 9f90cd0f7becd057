package unnamed;

/** One line of an app's brief (file listing): path, the name and file-type columns (kept as data2, data3), size and modify time. */
public final class BriefEntry {
    public final String path;
    public final String data2;
    public final String data3;
    public final long fileSize;
    public final long modifyTime;

    public BriefEntry(String path, String data2, String data3, long fileSize, long modifyTime) {
        this.path = path;
        this.data2 = data2;
        this.data3 = data3;
        this.fileSize = fileSize;
        this.modifyTime = modifyTime;
    }
}
