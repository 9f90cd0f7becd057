/*
 * Holds a user id, a local id and a file id as one immutable value. Equality compares all three
 * fields and the hash is built from all three, so two instances made from the same triple act as
 * the same key.
 */
package unnamed;

public final class DriveDataFix {
    public final String userId;
    public final String localId;
    public final long fileId;

    public DriveDataFix(String userId, String localId, long fileId) {
        Preconditions2.checkNotNullParameter(userId, "userId");
        Preconditions2.checkNotNullParameter(localId, "localId");
        this.userId = userId;
        this.localId = localId;
        this.fileId = fileId;
    }

    // Bits of mask mark arguments that take their default value.
    public DriveDataFix(String userId, int mask, long fileId, String localId) {
        // Bit 2 of mask replaces localId with an empty string and bit 4 replaces fileId with -1.
        // For example, mask 6 yields ("", -1) whatever was passed, and mask 0 keeps both
        // arguments.
        this(userId, (mask & 2) != 0 ? "" : localId, (mask & 4) != 0 ? -1L : fileId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveDataFix)) {
            return false;
        }
        DriveDataFix driveDataFix = (DriveDataFix) obj;
        if (!Preconditions2.areEqual(this.userId, driveDataFix.userId)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.localId, driveDataFix.localId)) {
            return false;
        }
        return this.fileId == driveDataFix.fileId;
    }

    /**
     * Uses the same three fields that equals compares, so equal instances get equal hash codes.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.fileId) + LogUtil2.combineHash(this.userId.hashCode() * 31, 31, this.localId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = LogUtil2.newBuilder("DriveDataFix(userId=", this.userId, ", localId=", this.localId, ", fileId=");
        return CodeUtils.appendLongAndString(this.fileId, ")", builder);
    }
}
