package unnamed;

/** Puts one file or folder row directly into the recycle bin: recycled flags, op sub type, source path and recycle time. */
public final class SoftRecycleDbUpdate implements Runnable {
    private final String userId;
    private final Long fileId;
    private final String localId;
    private final int opSubType;
    private final String srcPath;
    private final long time;

    public SoftRecycleDbUpdate(boolean isDirectory, String userId, Long fileId, String localId, int opSubType, String srcPath, long time) {
        this.userId = userId;
        this.fileId = fileId;
        this.localId = localId;
        this.opSubType = opSubType;
        this.srcPath = srcPath;
        this.time = time;
    }

    @Override
    public void run() {
        DriveSql.write(DriveDbManager.database, "UPDATE drive_file_info SET directly_recycled = 1, is_recycled = 1, op_sub_type = ?, src_path = ?, local_modify_time = ? "
            + "WHERE user_id = ? AND " + (fileId != null ? "file_id = ?" : "local_id = ?"), opSubType, srcPath, time, userId, fileId != null ? fileId : localId);
    }
}
