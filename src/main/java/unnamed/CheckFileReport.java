package unnamed;

/** One local file the drive sync checked, as sent (JSON) in the sync report. */
public final class CheckFileReport {
    public final String fileId;
    public final String localId;
    public final String isDir;
    public final String opType;
    public final String opSubType;
    public final String dataDealResult;

    public CheckFileReport(String fileId, String localId, String isDir, String opType, String opSubType,
            String dataDealResult) {
        this.fileId = fileId;
        this.localId = localId;
        this.isDir = isDir;
        this.opType = opType;
        this.opSubType = opSubType;
        this.dataDealResult = dataDealResult;
    }
}
