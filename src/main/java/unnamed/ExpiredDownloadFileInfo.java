/*
 * Immutable record of a cached download: record id, user id, file id, cache path, download time
 * and content id. The record id also serves as the Identifiable id, while equality, hashing and
 * toString use all six fields.
 */
package unnamed;

public final class ExpiredDownloadFileInfo implements Identifiable {
    public final long recordId;
    public final String userId;
    public final long fileId;
    public final String cachePath;
    public final long downloadTime;
    public final long contentId;

    public ExpiredDownloadFileInfo(long recordId, String userId, long fileId, String cachePath, long downloadTime, long contentId) {
        // Both strings are rejected when null. That is why hashCode can call their hashCode
        // without a null check.
        Preconditions2.checkNotNullParameter(userId, "userId");
        Preconditions2.checkNotNullParameter(cachePath, "cachePath");
        this.recordId = recordId;
        this.userId = userId;
        this.fileId = fileId;
        this.cachePath = cachePath;
        this.downloadTime = downloadTime;
        this.contentId = contentId;
    }

    @Override
    public final long getId() {
        return recordId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also rejects null. Because the class is final, no subclass can make
        // equality asymmetric.
        if (!(obj instanceof ExpiredDownloadFileInfo)) return false;
        ExpiredDownloadFileInfo that = (ExpiredDownloadFileInfo) obj;
        return (recordId == that.recordId) &&
                Preconditions2.areEqual(userId, that.userId) &&
                (fileId == that.fileId) &&
                Preconditions2.areEqual(cachePath, that.cachePath) &&
                (downloadTime == that.downloadTime) &&
                (contentId == that.contentId);
    }

    @Override
    public final int hashCode() {
        // Combines the same six fields that equals compares, using the usual 31 multiplier, so
        // equal records always produce equal hashes.
        int result = Long.hashCode(recordId);
        result = 31 * result + userId.hashCode();
        result = 31 * result + Long.hashCode(fileId);
        result = 31 * result + cachePath.hashCode();
        result = 31 * result + Long.hashCode(downloadTime);
        result = 31 * result + Long.hashCode(contentId);
        return result;
    }

    @Override
    public final String toString() {
        return "ExpiredDownloadFileInfo(id=" + recordId + ", userId=" + userId +
                ", fileId=" + fileId + ", cachePath=" + cachePath +
                ", downloadTime=" + downloadTime + ", contentId=" + contentId + ")";
    }
}
