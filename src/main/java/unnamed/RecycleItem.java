/*
 * Immutable description of one file or folder passed to a recycle task.
 */
package unnamed;

/** One file or folder handed to a recycle task. */
public final class RecycleItem {
    public final String localId;
    /**
     * Boxed, so it may be null.
     */
    public final Long fileId;
    public final String fileName;
    public final int fileType;
    public final long size;
    public final boolean isDirectory;

    public RecycleItem(String localId, Long fileId, String fileName, int fileType, long size, boolean isDirectory) {
        this.localId = localId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileType = fileType;
        this.size = size;
        this.isDirectory = isDirectory;
    }
}
