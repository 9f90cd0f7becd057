package unnamed;

/** One file or folder handed to a recycle task. */
public final class RecycleItem {
    public final String localId;
    public final String fileId;
    public final String fileName;
    public final int fileType;
    public final Long fileSize;
    public final boolean isFolder;

    public RecycleItem(String localId, String fileId, String fileName, int fileType, Long fileSize, boolean isFolder) {
        this.localId = localId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.isFolder = isFolder;
    }
}
