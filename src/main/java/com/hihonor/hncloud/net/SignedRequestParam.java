/*
 * Serializable request body for the signing call. It holds the device type and user-id type plus a
 * list of per-agreement entries, each giving a type, country, branch and the agree choice.
 */
package com.hihonor.hncloud.net;

import java.io.Serializable;
import java.util.List;

/**
 * 签约接口请求参数
 *
 */
public class SignedRequestParam implements Serializable {
    /**
     * deviceType 设备类型
     */
    private int deviceType;
    /**
     * 用户标识类型
     */
    private int idType;

    /**
     * The setter stores the list reference and the getter returns that same reference, so changes
     * made through either show up in this object. It stays null until it is set.
     */
    private List<SignedArgsBean> signedArgs;

    /**
     * 获取设备类型
     *
     * @return deviceType
     */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public List<SignedArgsBean> getSignedArgs() {
        return signedArgs;
    }

    public void setSignedArgs(List<SignedArgsBean> signedArgs) {
        this.signedArgs = signedArgs;
    }

    /**
     * Static nested, so entries can be built without a request instance. The agree choice is held
     * in the field isAgree but is accessed through isAgree() and setAgree().
     */
    public static class SignedArgsBean implements Serializable {
        private int agrType;

        private String country;

        private int branchId;

        private boolean isAgree;

        public int getAgrType() {
            return agrType;
        }

        public void setAgrType(int agrType) {
            this.agrType = agrType;
        }

        public boolean isAgree() {
            return isAgree;
        }

        public void setAgree(boolean agree) {
            isAgree = agree;
        }

        public int getBranchId() {
            return branchId;
        }

        public void setBranchId(int branchId) {
            this.branchId = branchId;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
