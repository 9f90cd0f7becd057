/*
 * Bundles the inputs for choosing a drive path in final fields: a file list, the file's id, name,
 * level and local id, a token and a trace id. Equality, hashing and the text form cover all seven
 * fields.
 */
package unnamed;

import java.util.List;

public final class DriveSelectPathParams {

    public final List fileList;

    public final long fileId;

    public final String fileName;

    public final int fileLevel;

    public final String localId;

    public final String token;

    public final String traceId;

    /**
     * Only fileName, localId and token are checked for null here. hashCode still calls
     * fileList.hashCode, so it needs a non-null fileList, while traceId may be null.
     */
    public DriveSelectPathParams(List fileList, long fileId, String fileName, int fileLevel, String localId, String token, String traceId) {
        Preconditions2.checkNotNullParameter(fileName, "fileName");
        Preconditions2.checkNotNullParameter(localId, "localId");
        Preconditions2.checkNotNullParameter(token, "token");
        this.fileList = fileList;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileLevel = fileLevel;
        this.localId = localId;
        this.token = token;
        this.traceId = traceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DriveSelectPathParams)) {
            return false;
        }
        DriveSelectPathParams o = (DriveSelectPathParams) other;
        // Primitive fields are compared with ==, and the others through a null-tolerant equality
        // helper.
        return Preconditions2.areEqual(this.fileList, o.fileList)
                && this.fileId == o.fileId
                && Preconditions2.areEqual(this.fileName, o.fileName)
                && this.fileLevel == o.fileLevel
                && Preconditions2.areEqual(this.localId, o.localId)
                && Preconditions2.areEqual(this.token, o.token)
                && Preconditions2.areEqual(this.traceId, o.traceId);
    }

    @Override
    public final int hashCode() {
        // Chains the fields through hash helpers with multiplier 31, in the same order equals
        // compares them. traceId is added last and counts as 0 when null.
        int hash = LogUtil2.hashString(MessageFormatter.hashLong(fileList.hashCode() * 31, 31, fileId), 31, fileName);
        int hash1 = LogUtil2.hashString(LogUtil2.hashString(LogUtil2.combineInt(fileLevel, hash, 31), 31, localId), 31, token);
        return (traceId == null ? 0 : traceId.hashCode()) + hash1;
    }

    @Override
    public final String toString() {
        // Field labels follow the declaration order, ending with traceId and a closing
        // parenthesis.
        StringBuilder sb = new StringBuilder("DriveSelectPathParams(fileList=");
        sb.append(this.fileList);
        sb.append(", fileId=");
        sb.append(this.fileId);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", fileLevel=");
        sb.append(this.fileLevel);
        sb.append(", localId=").append(this.localId).append(", token=").append(this.token);
        return LogUtil2.appendAll(sb, ", traceId=", this.traceId, ")");
    }
}
