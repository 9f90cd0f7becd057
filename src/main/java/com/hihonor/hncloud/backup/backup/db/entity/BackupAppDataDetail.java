package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "cbk_app_data_detail")
public class BackupAppDataDetail extends BaseBackupAppBean {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "backup_id")
    private String backupId;
    @ColumnInfo(name = "app_id")
    private String appId;
    @ColumnInfo(name = "app_type")
    private int appType;
    @ColumnInfo(name = "uuid")
    private String uuid;
    @ColumnInfo(name = "node_type")
    private int nodeType;
    @ColumnInfo(name = "count")
    private int count;
    @ColumnInfo(name = "root")
    private String rootPath;
    @ColumnInfo(name = "source")
    private int source;
    @ColumnInfo(name = "path")
    private String relativePath;
    @ColumnInfo(name = "size")
    private long fileSize;
    @ColumnInfo(name = "name")
    private String fileName;
    @ColumnInfo(name = "hash")
    private String hash;
    @ColumnInfo(name = "progress")
    private float progress;
    @ColumnInfo(name = "extend")
    private String extend;
    @ColumnInfo(name = "modify_time")
    private long modifyTime;
    @ColumnInfo(name = "reference")
    private String reference;
    @ColumnInfo(name = "is_dirty")
    private int isDirty;
    @ColumnInfo(name = "is_delete")
    private int isDelete;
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

    public int getAppType() { return appType; }

    public void setAppType(int appType) { this.appType = appType; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public int getNodeType() { return nodeType; }

    public void setNodeType(int nodeType) { this.nodeType = nodeType; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public String getRootPath() { return rootPath; }

    public void setRootPath(String rootPath) { this.rootPath = rootPath; }

    public int getSource() { return source; }

    public void setSource(int source) { this.source = source; }

    public String getRelativePath() { return relativePath; }

    public void setRelativePath(String relativePath) { this.relativePath = relativePath; }

    public long getFileSize() { return fileSize; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getHash() { return hash; }

    public void setHash(String hash) { this.hash = hash; }

    public float getProgress() { return progress; }

    public void setProgress(float progress) { this.progress = progress; }

    public String getExtend() { return extend; }

    public void setExtend(String extend) { this.extend = extend; }

    public long getModifyTime() { return modifyTime; }

    public void setModifyTime(long modifyTime) { this.modifyTime = modifyTime; }

    public String getReference() { return reference; }

    public void setReference(String reference) { this.reference = reference; }

    public int getIsDirty() { return isDirty; }

    public void setIsDirty(int isDirty) { this.isDirty = isDirty; }

    public int getIsDelete() { return isDelete; }

    public void setIsDelete(int isDelete) { this.isDelete = isDelete; }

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

    public boolean isDir() { return nodeType == 5; }
}
