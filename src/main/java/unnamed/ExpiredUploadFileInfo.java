/*
 * An immutable record of one uploaded file: its id, user, local id, file id, cache path and upload
 * time. Equality and hashing use all six fields, and getId exposes id for Identifiable.
 */
package unnamed;

public final class ExpiredUploadFileInfo implements Identifiable {

    public final long id;
    public final String userId;
    public final String localId;
    public final long fileId;
    public final String cachePath;
    public final long uploadTime;

    /**
     * The parameter order differs from the field order: userId, localId, id, fileId, uploadTime,
     * cachePath. Swapping the three long arguments compiles but stores the wrong values.
     */
    public ExpiredUploadFileInfo(String userId, String localId, long id, long fileId, long uploadTime, String cachePath) {
        Preconditions2.checkParameterNotNull(userId, "userId");
        Preconditions2.checkParameterNotNull(localId, "localId");
        Preconditions2.checkParameterNotNull(cachePath, "cachePath");
        this.id = id;
        this.userId = userId;
        this.localId = localId;
        this.fileId = fileId;
        this.cachePath = cachePath;
        this.uploadTime = uploadTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExpiredUploadFileInfo)) {
            return false;
        } else {
            ExpiredUploadFileInfo that = (ExpiredUploadFileInfo)other;
            // All six fields must match; the first difference found returns false.
            if (this.id != that.id) {
                return false;
            } else if (!Preconditions2.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!Preconditions2.areEqual(this.localId, that.localId)) {
                return false;
            } else if (this.fileId != that.fileId) {
                return false;
            } else if (!Preconditions2.areEqual(this.cachePath, that.cachePath)) {
                return false;
            } else {
                return this.uploadTime == that.uploadTime;
            }
        }
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        // The six fields are folded in declaration order with multiplier 31, the same fields
        // equals compares, so equal objects hash alike. The String hashCode calls assume the three
        // strings are non-null, which the constructor checks.
        int result = Long.hashCode(this.id);
        result = (result * 31 + this.userId.hashCode()) * 31 + this.localId.hashCode();
        result = (result * 31 + Long.hashCode(this.fileId)) * 31 + this.cachePath.hashCode();
        result = result * 31 + Long.hashCode(this.uploadTime);
        return result;
    }

    @Override
    public final String toString() {
        // Lists all six fields in declaration order.
        return "ExpiredUploadFileInfo(id=" + this.id + ", userId=" + this.userId + ", localId=" + this.localId + ", fileId=" + this.fileId + ", cachePath=" + this.cachePath + ", uploadTime=" + this.uploadTime + ')';
    }
}
