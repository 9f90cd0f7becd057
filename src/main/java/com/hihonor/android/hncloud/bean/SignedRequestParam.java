package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID; changing fields here or in SignedArgsBean
 * alters the computed ID.
 */
public class SignedRequestParam implements Serializable {
    private int deviceType;

    private int idType;

    /**
     * Stays null until set; nothing here defaults it to an empty list.
     */
    private List<SignedArgsBean> signedArgs;

    public int getDeviceType() {
        return deviceType;
    }

    public int getIdType() {
        return idType;
    }

    public List<SignedArgsBean> getSignedArgs() {
        return signedArgs;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setSignedArgs(List<SignedArgsBean> arg) {
        this.signedArgs = arg;
    }

    public static class SignedArgsBean implements Serializable {
        private int agrType;

        private int branchId;

        private String country;

        /**
         * The field is named isAgree, but the accessors isAgree and setAgree expose it as the bean
         * property "agree".
         */
        private boolean isAgree;

        public int getAgrType() {
            return agrType;
        }

        public int getBranchId() {
            return branchId;
        }

        public String getCountry() {
            return country;
        }

        public boolean isAgree() {
            return isAgree;
        }

        public void setAgrType(int agrType) {
            this.agrType = agrType;
        }

        public void setAgree(boolean isAgree) {
            this.isAgree = isAgree;
        }

        public void setBranchId(int branchId) {
            this.branchId = branchId;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
