/*
 * Immutable value holder pairing a DriveFileInfo with an update result code, a target id and local
 * id, a parent-folder deletion flag and a selected file's local id. equals compares all six fields
 * in declaration order, hashCode folds them with the multiplier 31, and toString lists them.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the result of updating a DriveFileInfo object along with additional updated metadata.
 */
public final class DriveCopyMoveUpdateResult {

    public final DriveFileInfo file;

    public final int updateResult;

    public final long targetFileId;

    public final String targetLocalId;

    public final boolean isNeedDeleteParentFolder;

    public final String selectFileLocalId;

    /**
     * Only the two string ids are checked for null here and throw on null; equals and hashCode
     * call file.equals and file.hashCode, so they need a non-null file.
     */
    public DriveCopyMoveUpdateResult(DriveFileInfo file, int updateResult, long targetFileId, String targetLocalId, boolean isNeedDeleteParentFolder, String selectFileLocalId) {
        Intrinsics.checkNotNullParameter(targetLocalId, "targetLocalId");
        Intrinsics.checkNotNullParameter(selectFileLocalId, "selectFileLocalId");
        this.file = file;
        this.updateResult = updateResult;
        this.targetFileId = targetFileId;
        this.targetLocalId = targetLocalId;
        this.isNeedDeleteParentFolder = isNeedDeleteParentFolder;
        this.selectFileLocalId = selectFileLocalId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DriveCopyMoveUpdateResult)) {
            return false;
        } else {
            DriveCopyMoveUpdateResult result = (DriveCopyMoveUpdateResult) other;
            // Fields are compared in declaration order, and the first mismatch returns false
            // without checking the rest.
            if (!this.file.equals(result.file)) {
                return false;
            } else if (this.updateResult != result.updateResult) {
                return false;
            } else if (this.targetFileId != result.targetFileId) {
                return false;
            } else if (!Intrinsics.areEqual(this.targetLocalId, result.targetLocalId)) {
                return false;
            } else if (this.isNeedDeleteParentFolder != result.isNeedDeleteParentFolder) {
                return false;
            } else {
                return Intrinsics.areEqual(this.selectFileLocalId, result.selectFileLocalId);
            }
        }
    }

    @Override
    public int hashCode() {
        // The helpers each take the running value, 31 and the next field, chaining file,
        // updateResult, targetFileId, targetLocalId and isNeedDeleteParentFolder; the hash of
        // selectFileLocalId is then added last without a further multiply.
        int result = this.file.hashCode() * 31;
        int combined = CodeUtils.hashBoolean(
                LogUtil2.hashString(
                        MessageFormatter.hashLong(CodeUtils.hashCombine(this.updateResult, result, 31), 31, this.targetFileId),
                        31, this.targetLocalId),
                31, this.isNeedDeleteParentFolder);
        return this.selectFileLocalId.hashCode() + combined;
    }

    @Override
    public String toString() {
        // All six fields appear in declaration order.
        return "DriveCopyMoveUpdateResult(file=" + this.file + ", " + "updateResult=" + this.updateResult + ", targetFileId=" + this.targetFileId + ", targetLocalId=" +
            this.targetLocalId + ", isNeedDeleteParentFolder=" + this.isNeedDeleteParentFolder + ", selectFileLocalId=" + this.selectFileLocalId + ')';
    }
}
