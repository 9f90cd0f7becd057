package unnamed;

/** One file of a recycle request as reported: its id, size, whether it is a folder, and the result code. */
public final class TaskState {
    public final String fileId;
    public final Long size;
    public final boolean isFolder;
    public final int code;

    public TaskState(String fileId, Long size, boolean isFolder, int code) {
        this.fileId = fileId;
        this.size = size;
        this.isFolder = isFolder;
        this.code = code;
    }
}
