/*
 * Describes one row of cbk_app_file_rule for Room, keyed by app_id. Each row holds the app
 * version, a list of BackupRule, a type, a priority, a diff file name, a switch state and five
 * spare text columns. The table is not among those that SnapshotDataBase_Impl creates.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hihonor.hncloud.backup.config.model.BackupRule;

import java.util.List;

@Keep
@Entity(tableName = "cbk_app_file_rule")
public class CbkAppFileRule {
    /**
     * A text primary key without autoGenerate, so there is one row per app_id and a second insert
     * with the same id collides; the "" default keeps the NOT NULL column filled when setAppId is
     * never called.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "app_id")
    private String appId = "";
    @ColumnInfo(name = "app_ver")
    private String appVer;
    /**
     * Room cannot store a List directly, so this column needs a TypeConverter registered on the
     * database that holds the table.
     */
    @ColumnInfo(name = "backup_rule")
    private List<BackupRule> backupRule;
    @ColumnInfo(name = "app_type")
    private int appType;
    @ColumnInfo(name = "priority")
    private int priority;
    @ColumnInfo(name = "diff_file_name")
    private String diffFileName;
    @ColumnInfo(name = "switch_state")
    private int switchState;
    @ColumnInfo(name = "data1")
    private String data1;
    @ColumnInfo(name = "data2")
    private String data2;
    @ColumnInfo(name = "data3")
    private String data3;
    @ColumnInfo(name = "data4")
    private String data4;
    @ColumnInfo(name = "data5")
    private String data5;

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public String getAppVer() { return appVer; }

    public void setAppVer(String appVer) { this.appVer = appVer; }

    public List<BackupRule> getBackupRule() { return backupRule; }

    public void setBackupRule(List<BackupRule> backupRule) { this.backupRule = backupRule; }

    public int getAppType() { return appType; }

    public void setAppType(int appType) { this.appType = appType; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public String getDiffFileName() { return diffFileName; }

    public void setDiffFileName(String diffFileName) { this.diffFileName = diffFileName; }

    public int getSwitchState() { return switchState; }

    public void setSwitchState(int switchState) { this.switchState = switchState; }

    public String getData1() { return data1; }

    public void setData1(String data1) { this.data1 = data1; }

    public String getData2() { return data2; }

    public void setData2(String data2) { this.data2 = data2; }

    public String getData3() { return data3; }

    public void setData3(String data3) { this.data3 = data3; }

    public String getData4() { return data4; }

    public void setData4(String data4) { this.data4 = data4; }

    public String getData5() { return data5; }

    public void setData5(String data5) { this.data5 = data5; }
}
