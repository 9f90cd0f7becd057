/*
 * Top-level Gson payload of the space detail query. It pairs the space info, read from the JSON
 * key "space", with the member list read from "members".
 */
package com.hihonor.hncloud.vippay.data.family;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpaceShareDetailBean implements Serializable {
    @SerializedName(value = "space")
    private SpaceInfoBean spaceInfoBean;
    @SerializedName(value = "members")
    private List<SpaceMemberBean> spaceMemberBeanList;

    public SpaceInfoBean getSpaceInfoBean() {
        return spaceInfoBean;
    }

    public List<SpaceMemberBean> getSpaceMemberBeanList() {
        return spaceMemberBeanList;
    }

    public void setSpaceInfoBean(SpaceInfoBean spaceInfoBean) {
        this.spaceInfoBean = spaceInfoBean;
    }

    public void setSpaceMemberBeanList(List<SpaceMemberBean> spaceMemberBeanList) {
        this.spaceMemberBeanList = spaceMemberBeanList;
    }

    /**
     * Nested beans print through their own toString. For SpaceInfoBean and SpaceMemberBean that is
     * Object's default, so only class names and hash codes appear.
     */
    @Override
    public String toString() {
        return "SpaceShareDetailBean{" +
                "spaceInfoBean=" + spaceInfoBean +
                ", spaceMemberBeanList=" + spaceMemberBeanList +
                '}';
    }


}
