/*
 * Describes one row of cbk_upload_app_data_detail for Room, plus three fields Room never stores.
 * The stored fields repeat backup_id, app_id and uuid from BackupAppDataDetail and add the cloud
 * path, name, fid, hash and size, with data1 to data10 as spare nullable text. The ignored fields
 * keep their initial values on every row Room loads until a caller sets them.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "cbk_upload_app_data_detail")
public class BackupAppDataUploadDetail {
    /**
     * An id of 0 at insert lets SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    @NonNull
    @ColumnInfo(name = "backup_id")
    private String backupId = "";
    @ColumnInfo(name = "app_id")
    private String appId;
    @ColumnInfo(name = "uuid")
    private String uuid;
    /**
     * cloudPath and cloudName are separate columns, and nothing in this class joins them.
     */
    @ColumnInfo(name = "cloud_path")
    private String cloudPath;
    @ColumnInfo(name = "cloud_name")
    private String cloudName;
    /**
     * A primitive long, so the column is NOT NULL and holds 0 when never set; cloudSize behaves
     * the same way.
     */
    @ColumnInfo(name = "cloud_fid")
    private long cloudFid;
    @ColumnInfo(name = "cloud_hash")
    private String cloudHash;
    @ColumnInfo(name = "cloud_size")
    private long cloudSize;
    /**
     * data1 to data10 are nullable TEXT columns that nothing in this class reads.
     */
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
    @ColumnInfo(name = "data6")
    private String data6;
    @ColumnInfo(name = "data7")
    private String data7;
    @ColumnInfo(name = "data8")
    private String data8;
    @ColumnInfo(name = "data9")
    private String data9;
    @ColumnInfo(name = "data10")
    private String data10;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getBackupId() { return backupId; }

    public void setBackupId(String backupId) { this.backupId = backupId; }

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getCloudPath() { return cloudPath; }

    public void setCloudPath(String cloudPath) { this.cloudPath = cloudPath; }

    public String getCloudName() { return cloudName; }

    public void setCloudName(String cloudName) { this.cloudName = cloudName; }

    public long getCloudFid() { return cloudFid; }

    public void setCloudFid(long cloudFid) { this.cloudFid = cloudFid; }

    public String getCloudHash() { return cloudHash; }

    public void setCloudHash(String cloudHash) { this.cloudHash = cloudHash; }

    public long getCloudSize() { return cloudSize; }

    public void setCloudSize(long cloudSize) { this.cloudSize = cloudSize; }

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

    public String getData6() { return data6; }

    public void setData6(String data6) { this.data6 = data6; }

    public String getData7() { return data7; }

    public void setData7(String data7) { this.data7 = data7; }

    public String getData8() { return data8; }

    public void setData8(String data8) { this.data8 = data8; }

    public String getData9() { return data9; }

    public void setData9(String data9) { this.data9 = data9; }

    public String getData10() { return data10; }

    public void setData10(String data10) { this.data10 = data10; }

    // Not stored: the local file this record uploads, whether it has one, and whether it lies on the SD card.
    @Ignore
    private String filePath;
    /**
     * Rows loaded from the database start with filePath null, this flag true and isSdCardFile
     * false, since none of the three is a column.
     */
    @Ignore
    private boolean hasLocalSourceFile = true;
    @Ignore
    private boolean isSdCardFile;

    /**
     * Ignored by Room, so a value set after loading is gone when the row is loaded again.
     */
    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public boolean isHasLocalSourceFile() { return hasLocalSourceFile; }

    public void setHasLocalSourceFile(boolean hasLocalSourceFile) { this.hasLocalSourceFile = hasLocalSourceFile; }

    public boolean isSdCardFile() { return isSdCardFile; }

    public void setIsSdCardFile(boolean isSdCardFile) { this.isSdCardFile = isSdCardFile; }
}
