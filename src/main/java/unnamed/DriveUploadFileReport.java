/*
 * Carries one report entry as eight string fields. fileId and originalFileId may be null, and the
 * constructor requires the other six to be non-null. equals, hashCode and toString each cover all
 * eight fields in declaration order.
 */
package unnamed;

public final class DriveUploadFileReport {
    public final String fileId;
    public final String localId;
    public final String originalFileId;
    public final String isDir;
    public final String opType;
    public final String opSubType;
    public final String dataDealResult;
    public final String msg;

    public DriveUploadFileReport(String fileId, String localId, String originalFileId, String isDir, String opType, String opSubType, String dataDealResult, String msg) {
        Preconditions2.checkNotNullParameter(localId, "localId");
        Preconditions2.checkNotNullParameter(isDir, "isDir");
        Preconditions2.checkNotNullParameter(opType, "opType");
        Preconditions2.checkNotNullParameter(opSubType, "opSubType");
        Preconditions2.checkNotNullParameter(dataDealResult, "dataDealResult");
        Preconditions2.checkNotNullParameter(msg, "msg");
        this.fileId = fileId;
        this.localId = localId;
        this.originalFileId = originalFileId;
        this.isDir = isDir;
        this.opType = opType;
        this.opSubType = opSubType;
        this.dataDealResult = dataDealResult;
        this.msg = msg;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveUploadFileReport)) {
            return false;
        }
        DriveUploadFileReport driveUploadFileReport = (DriveUploadFileReport) obj;
        // Every field, including the two nullable ids, is compared through Preconditions2.areEqual
        // rather than a direct equals call.
        return Preconditions2.areEqual(this.fileId, driveUploadFileReport.fileId) && Preconditions2.areEqual(this.localId, driveUploadFileReport.localId) && Preconditions2.areEqual(this.originalFileId, driveUploadFileReport.originalFileId) && Preconditions2.areEqual(this.isDir, driveUploadFileReport.isDir) && Preconditions2.areEqual(this.opType, driveUploadFileReport.opType) && Preconditions2.areEqual(this.opSubType, driveUploadFileReport.opSubType) && Preconditions2.areEqual(this.dataDealResult, driveUploadFileReport.dataDealResult) && Preconditions2.areEqual(this.msg, driveUploadFileReport.msg);
    }

    @Override
    public final int hashCode() {
        String str = this.fileId;
        // fileId is hashed inline with null counting as 0; its hash times 31 seeds the chain, and
        // localId is folded in by the helper.
        int hash = LogUtil2.hashString((str == null ? 0 : str.hashCode()) * 31, 31, this.localId);
        String original = this.originalFileId;
        // originalFileId is added with the same null-as-0 rule before the next multiply by 31;
        // isDir, opType, opSubType and dataDealResult are then folded in order, and msg's hash is
        // added at the end.
        return this.msg.hashCode() + LogUtil2.hashString(LogUtil2.hashString(LogUtil2.hashString(LogUtil2.hashString((hash + (original != null ? original.hashCode() : 0)) * 31, 31, this.isDir), 31, this.opType), 31, this.opSubType), 31, this.dataDealResult);
    }

    @Override
    public final String toString() {
        // Each label is passed just before its field's value, so every helper call ends on the
        // label of the field the next call starts with.
        StringBuilder startBuilder = LogUtil2.startBuilder("DriveUploadFileReport(fileId=", this.fileId, ", localId=", this.localId, ", originalFileId=");
        StringBuilderHelper.appendPairs(startBuilder, this.originalFileId, ", isDir=", this.isDir, ", opType=");
        StringBuilderHelper.appendPairs(startBuilder, this.opType, ", opSubType=", this.opSubType, ", dataDealResult=");
        return StringUtils2.appendFinal(startBuilder, this.dataDealResult, ", msg=", this.msg, ")");
    }
}
