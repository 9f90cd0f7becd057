package unnamed;

/**
 * Count and total size of the detail rows of one node type under one root (a row of
 * BackupAppDataDetailDao.getCountAndTotalSizeForRoot).
 */
public final class RootNodeSummary {
    public final int nodeType;
    public final String rootType;
    public final long count;
    public final long size;

    public RootNodeSummary(int nodeType, String rootType, long count, long size) {
        this.nodeType = nodeType;
        this.rootType = rootType;
        this.count = count;
        this.size = size;
    }
}
