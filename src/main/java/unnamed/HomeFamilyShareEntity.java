/*
 * Immutable value holding a home-page family share result: a level, its name, two status codes and
 * the share usage detail. equals, hashCode and toString all use the same five fields, so equal
 * objects hash alike.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import kotlin.jvm.internal.Intrinsics;

/**
 * 主页-家庭共享组空间获取结果
 */
public final class HomeFamilyShareEntity {

    public final int level;
    public final String levelName;

    public final int spaceStatus;

    public final int groupStatus;

    /**
     * 共享空间信息
     */
    public final SyncAppsUsageDetail familyShareInfo;

    /**
     * titleStatus is stored as spaceStatus and openStatus as groupStatus, so callers must pass
     * them in that order.
     */
    public HomeFamilyShareEntity(int level, String levelName, int titleStatus, int openStatus,
                                 SyncAppsUsageDetail familyShareInfo) {
        this.level = level;
        this.levelName = levelName;
        this.spaceStatus = titleStatus;
        this.groupStatus = openStatus;
        this.familyShareInfo = familyShareInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the two ints and the two statuses directly; levelName and familyShareInfo go
        // through Intrinsics.areEqual, which treats two nulls as equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeFamilyShareEntity)) {
            return false;
        }

        HomeFamilyShareEntity homeFamilyShareEntity = (HomeFamilyShareEntity) o;

        if (level != homeFamilyShareEntity.level) {
            return false;
        }

        if (!Intrinsics.areEqual(levelName, homeFamilyShareEntity.levelName)) {
            return false;
        }

        if (spaceStatus != homeFamilyShareEntity.spaceStatus) {
            return false;
        }

        if (groupStatus != homeFamilyShareEntity.groupStatus) {
            return false;
        }

        return Intrinsics.areEqual(familyShareInfo, homeFamilyShareEntity.familyShareInfo);
    }

    @Override
    public int hashCode() {
        // Starts from level's hash times 31, then folds in levelName, spaceStatus and groupStatus
        // with multiplier 31 through helpers, and adds the share detail's hash, or 0 when it is
        // null.
        int result = LogUtil2.hashString(Integer.hashCode(level) * 31, 31, levelName);
        result = LogUtil2.combineInt(spaceStatus, result, 31);
        result = LogUtil2.combineInt(groupStatus, result, 31);
        return result + (familyShareInfo == null ? 0 : familyShareInfo.hashCode());
    }

    @Override
    public String toString() {
        return "HomeFamilyShareEntity(level=" + level + ", levelName=" + levelName + ", spaceStatus="
            + spaceStatus + ", groupStatus=" + groupStatus + ", familyShareInfo=" + familyShareInfo
            + ")";
    }
}
