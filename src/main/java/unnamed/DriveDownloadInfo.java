/*
 * Immutable record of one drive download, holding ids, owner, name, sizes, timestamps, checksum,
 * status, local path and network settings. Two instances are equal only when all seventeen fields
 * match, and hashCode hashes those same fields, so instances can serve as keys in hash maps and
 * sets. toString prints every field for logging.
 */
package unnamed;

public final class DriveDownloadInfo {
    public final int allowedNetworkTypes;
    public final long contentId;
    public final long createTime;
    public final long currentSize;
    public final long downloadId;
    public final int errorCode;
    public final String fileName;
    public final long fileId;
    public final String fileSha256;
    public final int fileType;
    public final int lastDestination;
    public final String localPath;
    public final long parentId;
    public final int status;
    public final long totalSize;
    public final long updateTime;
    public final String userId;

    /**
     * Parameter order differs from field order: downloadId, userId, fileId, contentId, parentId,
     * fileName, fileType, totalSize, currentSize, createTime, updateTime, fileSha256, status,
     * errorCode, localPath, lastDestination, allowedNetworkTypes. Swapping two longs or two ints
     * still compiles without error.
     */
    public DriveDownloadInfo(long j, String str, long j2, long j3, long j4, String str2, int i, long j5, long j6, long j7, long j8, String str3, int i2, int i3, String str4, int i4, int i5) {
        // The four strings are checked before any field is assigned.
        Preconditions2.checkNotNull(str, "userId");
        Preconditions2.checkNotNull(str2, "fileName");
        Preconditions2.checkNotNull(str3, "fileSha256");
        Preconditions2.checkNotNull(str4, "localPath");
        this.downloadId = j;
        this.userId = str;
        this.fileId = j2;
        this.contentId = j3;
        this.parentId = j4;
        this.fileName = str2;
        this.fileType = i;
        this.totalSize = j5;
        this.currentSize = j6;
        this.createTime = j7;
        this.updateTime = j8;
        this.fileSha256 = str3;
        this.status = i2;
        this.errorCode = i3;
        this.localPath = str4;
        this.lastDestination = i4;
        this.allowedNetworkTypes = i5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof DriveDownloadInfo)) {
            return false;
        }
        DriveDownloadInfo driveDownloadInfo = (DriveDownloadInfo) obj;
        // Longs and ints are compared with ==, and strings go through Preconditions2.areEqual;
        // evaluation stops at the first mismatch.
        return this.downloadId == driveDownloadInfo.downloadId && Preconditions2.areEqual(this.userId, driveDownloadInfo.userId) && this.fileId == driveDownloadInfo.fileId && this.contentId == driveDownloadInfo.contentId && this.parentId == driveDownloadInfo.parentId && Preconditions2.areEqual(this.fileName, driveDownloadInfo.fileName) && this.fileType == driveDownloadInfo.fileType && this.totalSize == driveDownloadInfo.totalSize && this.currentSize == driveDownloadInfo.currentSize && this.createTime == driveDownloadInfo.createTime && this.updateTime == driveDownloadInfo.updateTime && Preconditions2.areEqual(this.fileSha256, driveDownloadInfo.fileSha256) && this.status == driveDownloadInfo.status && this.errorCode == driveDownloadInfo.errorCode && Preconditions2.areEqual(this.localPath, driveDownloadInfo.localPath) && this.lastDestination == driveDownloadInfo.lastDestination && this.allowedNetworkTypes == driveDownloadInfo.allowedNetworkTypes;
    }

    @Override
    public final int hashCode() {
        // It must cover exactly the fields compared in equals, or equal objects may hash
        // differently.
        return java.util.Objects.hash(downloadId, userId, fileId, contentId, parentId, fileName, fileType, totalSize, currentSize,
                createTime, updateTime, fileSha256, status, errorCode, localPath, lastDestination, allowedNetworkTypes);
    }

    @Override
    public final String toString() {
        // Some labels differ from the field names: downloadId prints as "id" and lastDestination
        // as "destination", giving output such as "DriveDownload(id=5, userId=..., ...)".
        StringBuilder sb = new StringBuilder("DriveDownload(id=");
        sb.append(this.downloadId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", fileId=");
        sb.append(this.fileId);
        sb.append(", contentId=");
        sb.append(this.contentId);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", fileType=");
        sb.append(this.fileType);
        sb.append(", totalSize=");
        sb.append(this.totalSize);
        sb.append(", currentSize=");
        sb.append(this.currentSize);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", updateTime=");
        sb.append(this.updateTime);
        sb.append(", fileSha256=");
        sb.append(this.fileSha256);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", localPath=");
        sb.append(this.localPath);
        sb.append(", destination=");
        sb.append(this.lastDestination);
        sb.append(", allowedNetworkTypes=");
        sb.append(this.allowedNetworkTypes);
        sb.append(')');

        return sb.toString();
    }
}
