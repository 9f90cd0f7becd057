/*
 * Immutable value holder for a drive copy request: the file list, the target's id, level and local
 * id, a token and an optional trace id. equals, hashCode and toString each cover all six fields,
 * so instances with equal fields act as the same key.
 */
package unnamed;

import java.util.List;

public final class DriveCopyFileParams {
    public final List fileList;
    public final long targetFileId;
    public final int targetFileLevel;
    public final String targetLocalId;
    public final String token;
    public final String traceId;

    /**
     * Argument order (level, id, local id, token, trace id, list) differs from field order;
     * fileList, targetLocalId and token are null-checked, while traceId may be null.
     */
    public DriveCopyFileParams(int i, long j, String str2, String str3, String str, List list) {
        Preconditions2.checkNotNullParameter(list, "fileList");
        Preconditions2.checkNotNullParameter(str2, "targetLocalId");
        Preconditions2.checkNotNullParameter(str3, "token");
        this.fileList = list;
        this.targetFileId = j;
        this.targetFileLevel = i;
        this.targetLocalId = str2;
        this.token = str3;
        this.traceId = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveCopyFileParams)) {
            return false;
        }
        DriveCopyFileParams driveCopyFileParams = (DriveCopyFileParams) obj;
        if (!Preconditions2.areEqual(this.fileList, driveCopyFileParams.fileList) || this.targetFileId != driveCopyFileParams.targetFileId || this.targetFileLevel != driveCopyFileParams.targetFileLevel || !Preconditions2.areEqual(this.targetLocalId, driveCopyFileParams.targetLocalId) || !Preconditions2.areEqual(this.token, driveCopyFileParams.token) || !Preconditions2.areEqual(this.traceId, driveCopyFileParams.traceId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are mixed with multiplier 31, starting from fileList's hash and then id, level,
        // local id and token. traceId adds 0 when null, so a null trace id hashes without
        // throwing.
        int hashCombine = CodeUtils.hashCombine(this.targetFileLevel, MessageFormatter.mixLong(this.fileList.hashCode() * 31, 31, this.targetFileId), 31);
        return (this.traceId == null ? 0 : this.traceId.hashCode()) + LogUtil2.mixString(LogUtil2.mixString(hashCombine, 31, this.targetLocalId), 31, this.token);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DriveCopyFileParams(fileList=");
        sb.append(this.fileList);
        sb.append(", targetFileId=");
        sb.append(this.targetFileId);
        sb.append(", targetFileLevel=");
        sb.append(this.targetFileLevel);
        sb.append(", targetLocalId=");
        sb.append(this.targetLocalId);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", traceId=");
        sb.append(this.traceId);
        return sb.append(")").toString();
    }
}
