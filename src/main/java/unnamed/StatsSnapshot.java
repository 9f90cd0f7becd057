/*
 * Plain mutable counters of upload and download file counts, sizes, times and data items.
 */
package unnamed;

public final class StatsSnapshot {
    public long downloadFileSize = 0;
    public int dataNum = 0;
    public long downloadFileConsumeTime = 0;
    public int downloadFileNum = 0;
    public int uploadFileNum = 0;
    public long uploadFileConsumeTime = 0;
}
