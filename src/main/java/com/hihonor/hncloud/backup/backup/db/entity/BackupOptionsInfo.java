/*
 * Stores one backup option per app in table cbk_backup_options, keyed by appId, with the app's
 * name, icon, type, switch state, parent, package name, priority and privilege. Apart from a name
 * lookup and a toString for logging, the class is plain fields with getters and setters that Room
 * reads and writes.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import unnamed.CloudAppUtils;

@Keep
@Entity(tableName = "cbk_backup_options")
public class BackupOptionsInfo {

    /**
     * Room requires a non-null primary key, so the field is initialised instead of left null, and
     * setAppId is annotated to accept only non-null values.
     */
    @ColumnInfo(name = "app_id")
    @PrimaryKey
    @NonNull
    private String appId = "";
    @ColumnInfo(name = "app_name")
    private String appName;
    @ColumnInfo(name = "icon")
    private String icon;
    @ColumnInfo(name = "app_type")
    private int appType;
    @ColumnInfo(name = "switch_state")
    private int switchState;
    @ColumnInfo(name = "parent")
    private String parent;
    @ColumnInfo(name = "pkg_name")
    private String pkgName;
    @ColumnInfo(name = "priority")
    private int priority;
    @ColumnInfo(name = "privilege")
    private String privilege;

    public BackupOptionsInfo() {

    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public void setAppId(@NonNull String appId) {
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

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getRealAppName() {
        // Passes the stored appName to CloudAppUtils.getStringByName and returns its result, while
        // getAppName returns the stored value unchanged.
        return CloudAppUtils.getStringByName(appName);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every column; privilege is the only value wrapped in quotes.
        return "BackupOptionsInfo{" +
                "appId = " + appId +
                ", appName = " + appName +
                ", appType = " + appType +
                ", switchState = " + switchState +
                ", parent = " + parent +
                ", pkgName = " + pkgName +
                ", priority = " + priority +
                ", icon = " + icon +
                ", privilege='" + privilege + '\'' + '}';
    }
}
