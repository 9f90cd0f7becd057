/*
 * Plain mutable holder whose public fields callers set and read directly; it has no methods, and
 * each field starts at its Java default of 0, false or null.
 */
package unnamed;

public final class TransferRecord {
    public long createTime;
    public long downloaded;
    public String label;
    public String packageName;
    public boolean paused;
    public String path;
    public int progress;
    public long taskId;
    public long total;
    public int state;
    public int versionCode;

    public byte[] data;
    public String md5;
    public String name;
    public long size;
    public String url;
    public long updateTime;
    // Columns of the cfs "attachment" table (DaoQueryTask reads them by these names).
    public long fid;
    public String sourceFilePath;
    public String sourceFileUri;
    public String cloudPath;
    public String hexSHA256;
    public int blockCount;
    public long effectiveTime;
    public String hexEncryptedKey;
    public int type;
    public boolean cloudSplit;
    public long perBlockSize;
    public String moduleType;
    public long shardId;
    public byte[] workingKey;
    /**
     * A boxed Long, so unlike the primitive ids it can hold null.
     */
    public Long driveId;
}
