/*
 * Immutable value object for one copy or move operation on a drive file. It holds source and
 * target file ids and local ids, a directory flag, the operation type and subtype, a failure
 * message and conflict text. The constructor rejects null for all four String fields, so equals,
 * hashCode and toString use them without null checks. equals compares all nine fields, and
 * hashCode folds the same nine through helper combiners.
 */
package unnamed;

public final class DriveCopyMoveInfo {

    public final int isDir;
    public final int opType;
    public final int opSubType;
    public final long targetFileId;
    public final long fileId;
    public final String failMsg;
    public final String localId;
    public final String conflict;
    public final String targetLocalId;

    public DriveCopyMoveInfo(
            int isDir,
            String localId,
            String failMsg,
            String conflict,
            int opType,
            int opSubType,
            long fileId,
            long targetFileId,
            String targetLocalId) {
        // Only the String parameters are checked; the numeric fields are primitives and cannot be
        // null.
        Preconditions2.checkNotNullParameter(localId, "localId");
        Preconditions2.checkNotNullParameter(failMsg, "failMsg");
        Preconditions2.checkNotNullParameter(conflict, "conflict");
        Preconditions2.checkNotNullParameter(targetLocalId, "targetLocalId");
        this.fileId = fileId;
        this.localId = localId;
        this.isDir = isDir;
        this.opType = opType;
        this.opSubType = opSubType;
        this.failMsg = failMsg;
        this.conflict = conflict;
        this.targetFileId = targetFileId;
        this.targetLocalId = targetLocalId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DriveCopyMoveInfo)) {
            return false;
        }
        DriveCopyMoveInfo that = (DriveCopyMoveInfo) other;
        // Fields are compared in the same order toString prints them, and the first mismatch
        // returns false.
        if (this.fileId != that.fileId) {
            return false;
        }
        if (!Preconditions2.areEqual(this.localId, that.localId)) {
            return false;
        }
        if (this.isDir != that.isDir) {
            return false;
        }
        if (this.opType != that.opType) {
            return false;
        }
        if (this.opSubType != that.opSubType) {
            return false;
        }
        if (!Preconditions2.areEqual(this.failMsg, that.failMsg)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.conflict, that.conflict)) {
            return false;
        }
        if (this.targetFileId != that.targetFileId) {
            return false;
        }
        if (!Preconditions2.areEqual(this.targetLocalId, that.targetLocalId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from fileId's Long hash times 31. localId, isDir, opType, opSubType,
        // failMsg, conflict and targetFileId are then fed through the helper combiners, each
        // called with 31, and targetLocalId's hash is added last. targetLocalId is dereferenced
        // directly, which relies on the constructor's non-null check.
        return this.targetLocalId.hashCode()
                + MessageFormatter.hashLong(
                        LogUtil2.combineHashString(
                                LogUtil2.combineHashString(
                                        CodeUtils.hashCombine(
                                                this.opSubType,
                                                CodeUtils.hashCombine(
                                                        this.opType,
                                                        CodeUtils.hashCombine(
                                                                this.isDir,
                                                                LogUtil2.combineHashString(
                                                                        Long.hashCode(this.fileId) * 31,
                                                                        31,
                                                                        this.localId),
                                                                31),
                                                        31),
                                        31),
                                31,
                                this.failMsg),
                        31,
                        this.conflict),
                31,
                this.targetFileId);
    }

    @Override
    public String toString() {
        // Helpers build the prefix and the conflict segment. The literal labels produce text of
        // the form DriveCopyMoveInfo(fileId=..., localId=..., ..., targetLocalId=...), in the
        // equals order rather than the constructor order.
        StringBuilder builder =
                MessageFormatter.format("DriveCopyMoveInfo(fileId=", this.fileId, ", localId=", this.localId);
        builder.append(", isDir=");
        builder.append(this.isDir);
        builder.append(", opType=");
        builder.append(this.opType);
        builder.append(", opSubType=");
        builder.append(this.opSubType);
        builder.append(", failMsg=");
        builder.append(this.failMsg);
        StringUtils2.appendFields(builder, ", conflict=", this.conflict, ", targetFileId=");
        return builder.append(this.targetFileId)
                .append(", targetLocalId=")
                .append(this.targetLocalId)
                .append(")")
                .toString();
    }
}
