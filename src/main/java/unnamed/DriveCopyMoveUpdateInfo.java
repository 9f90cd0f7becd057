/*
 * Immutable record of one drive copy or move update: the file, user, destination parent ids, local
 * modify time, sub type, selected file id and whether the parent folder should be deleted. The
 * three string ids go through Preconditions2.checkNotNullParameter in the constructor, but file
 * does not, although equals and hashCode call methods on it. The operation type and update result
 * are not stored and appear only as the constants 2 and 0 in hashCode and toString.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

public final class DriveCopyMoveUpdateInfo {

    public final DriveFileInfo file;

    public final String userId;

    public final long parentId;

    public final String parentLocalId;

    public final long localModifyTime;

    public final int opSubType;

    public final String selectFileLocalId;

    public final boolean isNeedDeleteParentFolder;

    /**
     * Arguments are stored without copying, so the DriveFileInfo instance stays shared with the
     * caller.
     */
    public DriveCopyMoveUpdateInfo(DriveFileInfo file, String userId, long parentId, String parentLocalId, long localModifyTime, int opSubType, String selectFileLocalId, boolean isNeedDeleteParentFolder) {
        Preconditions2.checkNotNullParameter(userId, "userId");
        Preconditions2.checkNotNullParameter(parentLocalId, "parentLocalId");
        Preconditions2.checkNotNullParameter(selectFileLocalId, "selectFileLocalId");
        this.file = file;
        this.userId = userId;
        this.parentId = parentId;
        this.parentLocalId = parentLocalId;
        this.localModifyTime = localModifyTime;
        this.opSubType = opSubType;
        this.selectFileLocalId = selectFileLocalId;
        this.isNeedDeleteParentFolder = isNeedDeleteParentFolder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveCopyMoveUpdateInfo)) {
            return false;
        }
        DriveCopyMoveUpdateInfo driveCopyMoveUpdateInfo = (DriveCopyMoveUpdateInfo) obj;
        // Fields are compared in declaration order, and file.equals is called directly, so
        // equality needs a non-null file.
        return this.file.equals(driveCopyMoveUpdateInfo.file) && Preconditions2.areEqual(this.userId, driveCopyMoveUpdateInfo.userId) && this.parentId == driveCopyMoveUpdateInfo.parentId && Preconditions2.areEqual(this.parentLocalId, driveCopyMoveUpdateInfo.parentLocalId) && this.localModifyTime == driveCopyMoveUpdateInfo.localModifyTime && this.opSubType == driveCopyMoveUpdateInfo.opSubType && Preconditions2.areEqual(this.selectFileLocalId, driveCopyMoveUpdateInfo.selectFileLocalId) && this.isNeedDeleteParentFolder == driveCopyMoveUpdateInfo.isNeedDeleteParentFolder;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order file, userId, parentId, parentLocalId, localModifyTime,
        // each step multiplying by 31, and hash2 then adds opSubType and the selected id; equal
        // records therefore always hash alike.
        int hash = MessageFormatter.hashLong(LogUtil2.hashString(MessageFormatter.hashLong(LogUtil2.hashString(this.file.hashCode() * 31, 31, this.userId), 31, this.parentId), 31, this.parentLocalId), 31, this.localModifyTime);
        // 2 and 0 are the fixed opType and updateResult values.
        int hash2 = CodeUtils.hashCombine(0, LogUtil2.hashString(CodeUtils.hashCombine(2, CodeUtils.hashCombine(this.opSubType, hash, 31), 31), 31, this.selectFileLocalId), 31);
        // The boolean flag is added last without a further multiply.
        return Boolean.hashCode(this.isNeedDeleteParentFolder) + hash2;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("DriveCopyMoveUpdateInfo(file=");
        sb2.append(this.file);
        sb2.append(", userId=");
        sb2.append(this.userId);
        sb2.append(", parentId=");
        sb2.append(this.parentId);
        sb2.append(", parentLocalId=");
        sb2.append(this.parentLocalId);
        // The next label is passed to the helper, so the following line appends opSubType's value
        // straight away.
        StringBuilderHelper.appendLabeledLong(sb2, ", localModifyTime=", this.localModifyTime, ", opSubType=");
        // opType and updateResult are printed as fixed text because no field holds them.
        sb2.append(this.opSubType).append(", opType=2, selectFileLocalId=").append(this.selectFileLocalId).append(", updateResult=0, isNeedDeleteParentFolder=");
        return StringUtils2.appendAndBuild(sb2, this.isNeedDeleteParentFolder, ")");
    }
}
