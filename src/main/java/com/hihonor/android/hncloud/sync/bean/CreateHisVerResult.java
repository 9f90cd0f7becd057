/*
 * Carries two result lists, SyncData successes and FailData failures, alongside the httpStatus,
 * businessCode and message fields inherited from BaseResult. Both lists are stored by reference
 * and stay null until set.
 */
package com.hihonor.android.hncloud.sync.bean;

import com.hihonor.android.hncloud.aidl.FailData;
import com.hihonor.android.hncloud.aidl.SyncData;

import java.util.List;

public class CreateHisVerResult extends BaseResult {
    private List<SyncData> successList;

    private List<FailData> failDataList;

    public List<FailData> getFailDataList() {
        return failDataList;
    }

    public List<SyncData> getSuccessList() {
        return successList;
    }

    public void setFailDataList(List<FailData> failDataList) {
        this.failDataList = failDataList;
    }

    public void setSuccessList(List<SyncData> successList) {
        this.successList = successList;
    }

    @Override
    public String toString() {
        // Reads httpStatus, businessCode and message straight from BaseResult. It prints each list
        // through its own toString, so a list that was never set prints as null.
        return "CreateHisVerResult{" + "httpStatus=" + httpStatus + ", businessCode=" + businessCode + ", message='"
                + message + ", successList=" + successList + ", failDataList=" + failDataList + "\'" + '}';
    }
}
