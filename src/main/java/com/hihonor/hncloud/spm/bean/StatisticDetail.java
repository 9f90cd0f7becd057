/*
 * Gson model pairing an action name with a list of KeyPointDetail entries stored under
 * "action_detail".
 */
package com.hihonor.hncloud.spm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectUtil;

public class StatisticDetail {
    @SerializedName("action")
    private String action;
    /**
     * Starts as an empty list, so isNotEmpty on a new instance is false. setActionDetail can still
     * replace it with any list, including null.
     */
    @SerializedName("action_detail")
    private List<KeyPointDetail> actionDetail = new ArrayList<>();

    public String getAction() {
        return this.action;
    }

    public List<KeyPointDetail> getActionDetail() {
        return this.actionDetail;
    }

    public boolean isNotEmpty() {
        return ObjectUtil.isNotEmpty(this.actionDetail);
    }

    public void setAction(String str) {
        this.action = str;
    }

    public void setActionDetail(List<KeyPointDetail> list) {
        this.actionDetail = list;
    }
}
