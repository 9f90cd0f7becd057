/*
 * Holds the arguments of a file move: the file list, the target's id, level and local id, a token
 * and a trace id, all as public final fields set once in the constructor. Instances compare, hash
 * and print by value over all six fields.
 */
package unnamed;

import java.util.ArrayList;

public final class DriveMoveFileParams {
    public final ArrayList fileList;
    public final long targetFileId;
    public final int targetFileLevel;
    public final String targetLocalId;
    public final String token;
    public final String traceId;

    public DriveMoveFileParams(ArrayList fileList, long targetFileId, int targetFileLevel, String targetLocalId, String token, String traceId) {
        // Only targetLocalId and token go through the null check; the other reference fields are
        // stored as given.
        Preconditions2.checkNotNullParameter(targetLocalId, "targetLocalId");
        Preconditions2.checkNotNullParameter(token, "token");
        this.fileList = fileList;
        this.targetFileId = targetFileId;
        this.targetFileLevel = targetFileLevel;
        this.targetLocalId = targetLocalId;
        this.token = token;
        this.traceId = traceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveMoveFileParams)) {
            return false;
        }
        DriveMoveFileParams driveMoveFileParams = (DriveMoveFileParams) obj;
        // fileList and traceId are compared with their own equals, the two checked strings through
        // Preconditions2.areEqual, and the primitives with ==; the first mismatch ends the chain.
        return this.fileList.equals(driveMoveFileParams.fileList) && this.targetFileId == driveMoveFileParams.targetFileId && this.targetFileLevel == driveMoveFileParams.targetFileLevel && Preconditions2.areEqual(this.targetLocalId, driveMoveFileParams.targetLocalId) && Preconditions2.areEqual(this.token, driveMoveFileParams.token) && this.traceId.equals(driveMoveFileParams.traceId);
    }

    @Override
    public final int hashCode() {
        // Folds fileList, targetFileId, targetFileLevel, targetLocalId and token through helper
        // calls that each take the factor 31, then adds traceId's hash, drawing on the same six
        // fields equals compares.
        return this.traceId.hashCode() + LogUtil2.hashString(LogUtil2.hashString(CodeUtils.hashCombine(this.targetFileLevel, MessageFormatter.hashLong(this.fileList.hashCode() * 31, 31, this.targetFileId), 31), 31, this.targetLocalId), 31, this.token);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DriveMoveFileParams(fileList=");
        sb.append(this.fileList);
        sb.append(", targetFileId=");
        sb.append(this.targetFileId);
        sb.append(", targetFileLevel=");
        sb.append(this.targetFileLevel);
        sb.append(", targetLocalId=");
        sb.append(this.targetLocalId);
        // appendPairs writes the token and traceId labels with their values, leaving only the
        // closing parenthesis.
        StringBuilderHelper.appendPairs(sb, ", token=", this.token, ", traceId=", this.traceId);
        return sb.append(")").toString();
    }
}
