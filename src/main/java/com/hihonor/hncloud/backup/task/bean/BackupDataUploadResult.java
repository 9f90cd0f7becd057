/*
 * Result of uploading backup data. Its predicates sort the inherited code into groups: success,
 * invalid account, business failure, bad result, failure and insufficient cloud space.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.Keep;

@Keep
public class BackupDataUploadResult extends AbstractBean {

    public BackupDataUploadResult(int restoreCode, String restoreMessage,
        String errorTag) {
        setCode(restoreCode);
        setDescribe(restoreMessage);
        errorModule = errorTag;
    }

    /**
     * is success
     *
     * @return true for code 0, code 22007 is also treated as success
     */
    @Override
    public boolean isSuccessful() {
        // Widens the base rule, so code 0 or 22007 returns true and any other code, including the
        // unset default -1, returns false.
        return super.isSuccessful()
            || getCode() == 22007;
    }

    public boolean isAccountInvalid() {
        return code == 11068
            || code == 102;
    }

    /**
     * These codes are checked only against the exact values listed, so a new server code matches
     * none of the groups until it is added here.
     */
    public boolean isBusinessFailResult() {
        return  code == 11000
            || code == 11036
            || code == 12001
            || code == 11033
            || code == 11018
            || code == 12000
            || code == 10035;
    }

    public boolean isBadResult() {
        return code == 20933
            || code == 20934
            || code == 22003
            || code == 20921
            || code == 10031;
    }

    /**
     * Code 11033 also satisfies isBusinessFailResult, so one result can match both groups.
     */
    public boolean isFailResult() {
        return code == 11033
            || code == 11041
            || code == 10101;
    }

    // 11020 云空间不足
    public boolean isSpaceNotEnough() {
        return code == 11020;
    }
}
