/*
 * Room entity for the cbk_system_app_config table, one row per app id, that describes an app's
 * display name, parent, package name, privilege, display order, app and pack type, and icon, all
 * read and written through plain accessors.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "cbk_system_app_config")
public class CbkSystemAppConfig {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "app_id")
    private String appId = "";

    @ColumnInfo(name = "display_name")
    private String displayName;

    @ColumnInfo(name = "parent")
    private String parent;

    @ColumnInfo(name = "pkg_name")
    private String pkgName;

    @ColumnInfo(name = "privilege")
    private String privilege;

    /**
     * Rows built without setDisplayOrder, setAppType or setPackType keep the int default of 0 in
     * these columns.
     */
    @ColumnInfo(name = "display_order")
    private int displayOrder;

    @ColumnInfo(name = "app_type")
    private int appType;

    @ColumnInfo(name = "pack_type")
    private int packType;

    @ColumnInfo(name = "icon")
    private String icon;

    @NonNull
    public String getAppId() {
        return appId;
    }

    public int getAppType() {
        return appType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getIcon() {
        return icon;
    }

    public int getPackType() {
        return packType;
    }

    public String getParent() {
        return parent;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPrivilege() {
        return privilege;
    }

    /**
     * Marked non-null to match the primary-key column, so a null id breaks the row's key.
     */
    public void setAppId(@NonNull String appId) {
        this.appId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}
