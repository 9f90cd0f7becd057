/*
 * Holds the inputs of a drive file-creation request as an immutable value, with equals, hashCode
 * and toString covering all six fields. The constructor rejects null for the file list, the token
 * and the category string. This lets hashCode and toString use those three fields without null
 * checks. failMsg is the only field that may be null.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.List;

/**
 * 云空间创建文件参数数据类
 */
public final class DriveCreateFileParams {
    /** 文件信息列表 */
    public final List<DriveFileInfo> fileInfoList;
    /** 令牌 */
    public final String token;
    /** 失败消息 */
    public final String failMsg;
    /** 选择文件数量 */
    public final int selectFileCount;
    /** 开始时间戳 */
    public final long startTime;
    /** 文件分类字符串 */
    public final String fileCategoryString;

    /**
     * 构造云空间创建文件参数
     *
     * @param selectFileCount 选择文件数量
     * @param startTime 开始时间
     * @param token 令牌
     * @param failMsg 失败消息
     * @param fileCategoryString 文件分类字符串
     * @param fileInfoList 文件信息列表
     */
    public DriveCreateFileParams(
            int selectFileCount,
            long startTime,
            String token,
            String failMsg,
            String fileCategoryString,
            List fileInfoList) {
        // These checks run before any field is assigned, so a null argument stops construction
        // before any part of the object is set.
        Preconditions2.checkParameterNotNull(fileInfoList, "fileInfoList");
        Preconditions2.checkParameterNotNull(token, "token");
        Preconditions2.checkParameterNotNull(fileCategoryString, "fileCategoryString");
        this.fileInfoList = fileInfoList;
        this.token = token;
        this.failMsg = failMsg;
        this.selectFileCount = selectFileCount;
        this.startTime = startTime;
        this.fileCategoryString = fileCategoryString;
    }

    /** 比较对象是否相等，基于所有字段 */
    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Any object that is not a DriveCreateFileParams,
        // including null, returns false.
        if (this == obj) return true;
        if (!(obj instanceof DriveCreateFileParams)) return false;
        DriveCreateFileParams params = (DriveCreateFileParams) obj;
        if (!Preconditions2.areEqual(fileInfoList, params.fileInfoList)) return false;
        if (!Preconditions2.areEqual(token, params.token)) return false;
        if (!Preconditions2.areEqual(failMsg, params.failMsg)) return false;
        if (selectFileCount != params.selectFileCount) return false;
        if (startTime != params.startTime) return false;
        if (!Preconditions2.areEqual(fileCategoryString, params.fileCategoryString)) return false;
        return true;
    }

    /** 计算对象的哈希值，基于所有字段 */
    @Override
    public final int hashCode() {
        // Fields are folded in the same order that equals compares them, with a multiplier of 31
        // between steps.
        int hash = fileInfoList.hashCode() * 31;
        hash = LogUtil2.hashWithString(hash, 31, token);
        String failMsg = this.failMsg;
        // A null failMsg adds 0 here, since it is the only field that may be null.
        hash += failMsg == null ? 0 : failMsg.hashCode();
        hash = hash * 31;
        hash = CodeUtils.hashCombine(selectFileCount, hash, 31);
        hash = MessageFormatter.hashWithLong(hash, 31, startTime);
        return fileCategoryString.hashCode() + hash;
    }

    /** 返回对象的字符串表示 */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DriveCreateFileParams(fileInfoList=");
        builder.append(fileInfoList);
        builder.append(", token=");
        builder.append(token);
        builder.append(", failMsg=");
        // The helper receives failMsg, selectFileCount and the next two labels, and startTime is
        // appended right after it returns. The labels and values therefore have to stay in this
        // order.
        LogUtil2.appendFields(selectFileCount, failMsg, ", selectFileCount=", ", startTime=", builder);
        builder.append(startTime);
        builder.append(", fileCategoryString=");
        builder.append(fileCategoryString);
        builder.append(")");
        return builder.toString();
    }
}
