/*
 * Immutable value holding one upload entry: identifiers, file location and name, byte sizes,
 * timestamps, status and error codes, and allowed network types. equals, hashCode and toString
 * each cover all twelve fields, so two records are equal only when every field matches.
 */
package unnamed;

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

    /**
     * The four string parameters are checked first, and a null one throws before any field is
     * assigned; the numeric fields accept any value.
     */
    public DriveUploadRecord(long id, String userId, String localId, String filePath, String fileName, long totalSize, long currentSize, long createTime, long updateTime, int status, int errorCode, int allowedNetworkTypes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localId, "localId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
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
        // A null or a different type fails the instanceof test and returns false.
        if (!(obj instanceof DriveUploadRecord)) {
            return false;
        }
        DriveUploadRecord driveUploadRecord = (DriveUploadRecord) obj;
        // Strings are compared with Intrinsics.areEqual, which is null-safe, and the long and int
        // fields by value; the first mismatch returns false.
        if (this.id != driveUploadRecord.id || !kotlin.jvm.internal.Intrinsics.areEqual(this.userId, driveUploadRecord.userId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.localId, driveUploadRecord.localId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.filePath, driveUploadRecord.filePath) || !kotlin.jvm.internal.Intrinsics.areEqual(this.fileName, driveUploadRecord.fileName) || this.totalSize != driveUploadRecord.totalSize || this.currentSize != driveUploadRecord.currentSize || this.createTime != driveUploadRecord.createTime || this.updateTime != driveUploadRecord.updateTime || this.status != driveUploadRecord.status || this.errorCode != driveUploadRecord.errorCode || this.allowedNetworkTypes != driveUploadRecord.allowedNetworkTypes) {
            return false;
        }
        return true;
    }

    /**
     * Objects.hash boxes each field and combines them in this order, so equal records hash alike,
     * as equals requires.
     */
    @Override
    public final int hashCode() {
        // Any change to the fields used in equals must be matched here.
        return java.util.Objects.hash(id, userId, localId, filePath, fileName, totalSize, currentSize, createTime, updateTime, status, errorCode, allowedNetworkTypes);
    }

    @Override
    public final String toString() {
        // Output starts with "DriveUpload(" rather than the class name and lists every field as
        // name=value.
        return "DriveUpload(id=" + id + ", userId=" + userId + ", localId=" + localId + ", filePath=" + filePath
                + ", fileName=" + fileName + ", totalSize=" + totalSize + ", currentSize=" + currentSize + ", createTime=" + createTime
                + ", updateTime=" + updateTime + ", status=" + status + ", errorCode=" + errorCode + ", allowedNetworkTypes=" + allowedNetworkTypes + ")";
    }
}
