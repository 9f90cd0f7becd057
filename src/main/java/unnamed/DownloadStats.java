package unnamed;

/**
 * Counts of one gallery thumbnail download batch (files downloaded, paused, resumed, cancelled,
 * batches, bytes) that the batch monitor reports; monitor is that process-wide monitor.
 */
public final class DownloadStats {
    public static final ThumbnailDownBatchMonitor monitor = new ThumbnailDownBatchMonitor();

    public int downloadNum;
    public int pauseNum;
    public int resumeNum;
    public int cancelNum;
    public int batchNum;
    public double fileSize;

    // The analytics config item of tag and type holds the UDID in its owner's target.
    public static DispatchHolder findHolder(String tag, String type) {
        PrioritizedItem item = BackupUtils2.getConfigWithType(tag, type);
        return item == null ? null : item.owner;
    }
}
