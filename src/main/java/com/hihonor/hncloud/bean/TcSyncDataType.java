/*
 * Describes one data category of the kind an AppBean lists in its dataCategory: the owning app
 * name, a name, a numeric id, a storage type and three display or behaviour flags. Every field is
 * boxed, so each stays null until set, and null means unknown rather than false or zero.
 */
package com.hihonor.hncloud.bean;

import java.io.Serializable;

/**
 * TcSyncDataType
 */
public class TcSyncDataType implements Serializable {
    private String appName;

    /**
     * Unboxing a null result from this getter, or from any other Boolean or Integer getter here,
     * into a primitive throws NullPointerException. Compare with Boolean.TRUE or check for null
     * first.
     */
    private Boolean hasRecycleBin;

    private Integer id;

    private String name;

    private Boolean showAmount;

    private Boolean showInManage;

    private Integer storageType;

    public String getAppName() {
        return appName;
    }

    public Boolean getHasRecycleBin() {
        return hasRecycleBin;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getShowAmount() {
        return showAmount;
    }

    public Boolean getShowInManage() {
        return showInManage;
    }

    public Integer getStorageType() {
        return storageType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setHasRecycleBin(Boolean hasRecycleBin) {
        this.hasRecycleBin = hasRecycleBin;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowAmount(Boolean showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowInManage(Boolean showInManage) {
        this.showInManage = showInManage;
    }

    public void setStorageType(Integer storageType) {
        this.storageType = storageType;
    }

    @Override
    public String toString() {
        // Fields that were never set appear as null in this output.
        return "TcSyncDataType{" +
                "id=" + id +
                ", appName='" + appName + '\'' +
                ", name='" + name + '\'' +
                ", storageType=" + storageType +
                ", showInManage=" + showInManage +
                ", showAmount=" + showAmount +
                ", hasRecycleBin=" + hasRecycleBin +
                '}';
    }
}
