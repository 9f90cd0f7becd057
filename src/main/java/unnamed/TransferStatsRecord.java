package unnamed;

/**
 * A plain mutable holder; fields start at Java defaults (null and 0).
 */
public final class TransferStatsRecord {
  public String uploadId;

  public String objectKey;

  public String localPath;

  public String remotePath;

  public float progress;

  public int status;

  public long byteCount;

  public int retryCount;

  public String appName, localId, name, packageName;

  public int code;

  /** Bytes sent so far, and the file type of the upload. */
  public long current;

  public int type;
}
