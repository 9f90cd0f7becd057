package unnamed;

/**
 * Immutable record of one upload. equals, hashCode and toString all cover the same twelve fields.
 */
public final class DriveUploadRecord {
    public final int allowedNetworkTypes;
    public final long createTime;
    public final long currentSize;
    public final int errorCode;
    public final String fileName;
    public final String filePath;
    public final long id;
    public final String localId;
    public final int status;
    public final long totalSize;
    public final long updateTime;
    public final String userId;

    public DriveUploadRecord(long id, String userId, String localId, String filePath, String fileName, long totalSize, long currentSize, long createTime, long updateTime, int status, int errorCode, int allowedNetworkTypes) {
        // The four string fields are checked for null before any field is assigned.
        RuntimeChecks.checkNotNullParameter(userId, "userId");
        RuntimeChecks.checkNotNullParameter(localId, "localId");
        RuntimeChecks.checkNotNullParameter(filePath, "filePath");
        RuntimeChecks.checkNotNullParameter(fileName, "fileName");
        this.id = id;
        this.userId = userId;
        this.localId = localId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.errorCode = errorCode;
        this.allowedNetworkTypes = allowedNetworkTypes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveUploadRecord)) {
            return false;
        }
        DriveUploadRecord driveUploadRecord = (DriveUploadRecord) obj;
        // Every field counts, so two records with the same id but different progress or status are
        // not equal.
        if (this.id != driveUploadRecord.id || !RuntimeChecks.areEqual(this.userId, driveUploadRecord.userId) || !RuntimeChecks.areEqual(this.localId, driveUploadRecord.localId) || !RuntimeChecks.areEqual(this.filePath, driveUploadRecord.filePath) || !RuntimeChecks.areEqual(this.fileName, driveUploadRecord.fileName) || this.totalSize != driveUploadRecord.totalSize || this.currentSize != driveUploadRecord.currentSize || this.createTime != driveUploadRecord.createTime || this.updateTime != driveUploadRecord.updateTime || this.status != driveUploadRecord.status || this.errorCode != driveUploadRecord.errorCode || this.allowedNetworkTypes != driveUploadRecord.allowedNetworkTypes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31, then adds allowedNetworkTypes last
        // without a factor. Any change to the fields used in equals must be matched here.
        int hashString = ErrorLogger.hashLong(ErrorLogger.hashLong(ErrorLogger.hashLong(ErrorLogger.hashLong(LogUtils.hashString(LogUtils.hashString(LogUtils.hashString(LogUtils.hashString(Long.hashCode(this.id) * 31, 31, this.userId), 31, this.localId), 31, this.filePath), 31, this.fileName), 31, this.totalSize), 31, this.currentSize), 31, this.createTime), 31, this.updateTime);
        return Integer.hashCode(this.allowedNetworkTypes) + CodeUtils.hashCombine(this.errorCode, CodeUtils.hashCombine(this.status, hashString, 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text shaped like "DriveUpload(id=1, userId=..., ..., allowedNetworkTypes=3)".
        StringBuilder sb = ErrorLogger.builderOf("DriveUpload(id=", this.id, ", userId=", this.userId);
        ConfigKeys.appendFour(sb, ", localId=", this.localId, ", filePath=", this.filePath);
        StringAppender.appendThree(sb, ", fileName=", this.fileName, ", totalSize=");
        sb.append(this.totalSize);
        ConfigKeys.appendWithLong(sb, ", currentSize=", this.currentSize, ", createTime=");
        sb.append(this.createTime);
        ConfigKeys.appendWithLong(sb, ", updateTime=", this.updateTime, ", status=");
        Closer.appendInts(sb, this.status, ", errorCode=", this.errorCode, ", allowedNetworkTypes=");
        return CodeUtils.appendIntAndSuffix(sb, this.allowedNetworkTypes, ")");
    }
}
