/*
 * Immutable holder for one compared file on a drive sync's download side. The constructor only
 * copies its fourteen arguments into final fields, and every field, including flags, versions and
 * times, is a string.
 */
package unnamed;

/** One file the drive sync compared on the download side, as sent (JSON) in the sync report. */
public final class DownloadFileReport {
    public final String fileId;
    public final String localId;
    public final String isLocal;
    public final String isDir;
    public final String cloudVersion;
    public final String localVersion;
    public final String cloudModifyTime;
    public final String localModifyTime;
    public final String cloudAttachmentVersion;
    public final String localAttachmentVersion;
    /**
     * Only the local SHA-256 is kept; no cloud hash is recorded.
     */
    public final String localSha256;
    public final String opType;
    public final String opSubType;
    public final String dataDealResult;

    /**
     * All fourteen arguments are positional Strings, so a swapped cloud and local pair still
     * compiles. Keep the order: fileId, localId, isLocal, isDir, then cloud before local for
     * version, modify time and attachment version.
     */
    public DownloadFileReport(String fileId, String localId, String isLocal, String isDir, String cloudVersion,
            String localVersion, String cloudModifyTime, String localModifyTime, String cloudAttachmentVersion,
            String localAttachmentVersion, String localSha256, String opType, String opSubType, String dataDealResult) {
        this.fileId = fileId;
        this.localId = localId;
        this.isLocal = isLocal;
        this.isDir = isDir;
        this.cloudVersion = cloudVersion;
        this.localVersion = localVersion;
        this.cloudModifyTime = cloudModifyTime;
        this.localModifyTime = localModifyTime;
        this.cloudAttachmentVersion = cloudAttachmentVersion;
        this.localAttachmentVersion = localAttachmentVersion;
        this.localSha256 = localSha256;
        this.opType = opType;
        this.opSubType = opSubType;
        this.dataDealResult = dataDealResult;
    }
}
