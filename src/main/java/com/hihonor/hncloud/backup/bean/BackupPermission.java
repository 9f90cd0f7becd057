/*
 * Plain bean for one app's backup permission entry: ids, names, an int type, an int switch state
 * and a permission array, with a membership test over that array.
 */
package com.hihonor.hncloud.backup.bean;

import java.util.Arrays;

public class BackupPermission {
    private String appId;

    private String appName;

    private String pkgName;

    private int appType;

    private int switchState;

    private String[] permissions;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String[] getPermissions() {
        // An unset array reads as a new empty array, so loops and isContain need no null checks; a
        // set array is returned itself, so changes the caller makes show in this object.
        if (this.permissions == null) {
            return new String[0];
        }
        return this.permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public boolean isContain(String str) {
        // Linear scan with equals; returns false when no permissions are set, and a null argument
        // never matches.
        for (int i = 0; i < getPermissions().length; i++) {
            if (getPermissions()[i].equals(str)) {
                return true;
            }
        }
        return false;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BackupPermission{");
        sb.append("appId='").append(appId).append('\'');
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", pkgName='").append(pkgName).append('\'');
        sb.append(", appType=").append(appType);
        sb.append(", switchState=").append(switchState);
        // Reads the field directly, so an unset array prints as null, not as the empty array the
        // getter returns.
        sb.append(", permissions=").append(Arrays.toString(this.permissions));
        sb.append('}');
        return sb.toString();
    }
}
