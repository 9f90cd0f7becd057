/*
 * Parcelable sync record for one data item whose wire layout grows with its version field. A fixed
 * prefix of identity, hash, sequence, time, version and operation is always written. uud, the
 * recycle fields, excludeFile and the history list follow only when version reaches 11, 12, 14 and
 * 15. The reader takes version from the stream itself, so both sides agree on the layout as long
 * as the stream is read in order. localRecycleTime is never parcelled and stays local. Subclasses
 * extend the stream by writing after super.writeToParcel and reading after super.readFromParcel.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DataTag implements Parcelable {
    /**
     * Version thresholds that gate the optional parcel fields; a field is written and read only
     * when version is at least its threshold.
     */
    private static final int VERSION_UUD = 11;
    private static final int VERSION_RECYCLE = 12;
    private static final int VERSION_PIC = 13;
    private static final int VERSION_EXCLUDE_FILE = 14;
    private static final int VERSION_HIS_VER = 15;
    private static final String TAG = "DataTag";
    /**
     * 数据唯一标识
     */
    private String guid;
    /**
     * 本地业务主键
     */
    private String localId;
    /**
     * 数据分类
     */
    private String dataCategory;
    /**
     * 数据摘要
     */
    private String hash;
    /**
     * 数据序列号
     */
    private int syncSn;
    /**
     * 数据同步的时间戳
     */
    private long syncTime;
    /**
     * 数据结构版本
     */
    private int version;
    /**
     * 数据操作方式
     */
    private int operation;
    /**
     * 设备uuid
     */
    private String uud;
    /**
     * 回收站状态
     */
    private int recycleStatus;
    /**
     * 回收站时间
     */
    private long recycleTime;

    /**
     * excludeFile:数据排除临时文件同步开关
     */
    private int excludeFile;

    /**
     * 本地标记时间
     */
    private long localRecycleTime;

    /**
     * 每一条备份的更新记录
     */
    protected List<SyncDataItemV2> hisVerFileList;

    /**
     * A fresh instance has version 0, so only the fixed prefix is parcelled until setVersion
     * raises it.
     */
    public DataTag() {
        // 默认构造函数
    }

    private DataTag(Parcel source) {
        this.readFromParcel(source);
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     *
     * @return an integer
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Get the data category
     *
     * @return the data category
     */
    public String getDataCategory() {
        return dataCategory;
    }

    public int getExcludeFile() {
        return excludeFile;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Get the hash of the data content
     *
     * @return the hash of the data content
     */
    public String getHash() {
        return hash;
    }

    public List<SyncDataItemV2> getHisVerFileList() {
        return hisVerFileList;
    }

    public String getLocalId() {
        return localId;
    }

    public long getLocalRecycleTime() {
        return localRecycleTime;
    }

    /**
     * Get the operation type
     *
     * @return the operation type
     */
    public int getOperation() {
        return operation;
    }

    public int getRecycleStatus() {
        return recycleStatus;
    }

    public long getRecycleTime() {
        return recycleTime;
    }

    public int getSyncSn() {
        return syncSn;
    }

    /**
     * Get the SyncTime
     *
     * @return the SyncTime
     */
    public long getSyncTime() {
        return syncTime;
    }

    public String getUud() {
        return uud;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Write self into a {@link Parcel} The order of writing operation into a {@link Parcel} should be the same in
     * {@link #readFromParcel(Parcel)}.
     *
     * @param dest The {@link Parcel} to write into
     * @param flags Flags about how we should write the {@link Parcelable}
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fixed prefix first; the trailing blocks below depend only on this object's
        // version, so version 12, for example, adds uud, recycleStatus and recycleTime but not
        // excludeFile or the history list.
        dest.writeString(guid);
        dest.writeString(localId);
        dest.writeString(dataCategory);
        dest.writeString(hash);
        dest.writeInt(syncSn);
        dest.writeLong(syncTime);
        dest.writeInt(version);
        dest.writeInt(operation);
        if (version >= VERSION_UUD) {
            // A null uud goes out as an empty string, so a reader never gets null for it.
            dest.writeString(uud == null ? "" : uud);
        }
        if (version >= VERSION_RECYCLE) {
            dest.writeInt(recycleStatus);
            dest.writeLong(recycleTime);
        }
        if (version >= VERSION_EXCLUDE_FILE) {
            dest.writeInt(excludeFile);
        }
        if (version >= VERSION_HIS_VER) {
            // Only version 15 and above carry the history list, written as a typed list of
            // SyncDataItemV2.
            dest.writeTypedList(hisVerFileList);
        }
    }

    /**
     * Public so subclasses can chain to it. The stream's own version, read below, decides which
     * trailing fields follow, and fields the stream lacks keep their current values; version 11,
     * for example, reads uud but leaves recycleStatus, recycleTime, excludeFile and hisVerFileList
     * as they were.
     */
    public void readFromParcel(Parcel source) {
        this.guid = source.readString();
        this.localId = source.readString();
        this.dataCategory = source.readString();
        this.hash = source.readString();
        this.syncSn = source.readInt();
        this.syncTime = source.readLong();
        // The version is stored and also used right away to choose the layout.
        int parcelVersion = source.readInt();
        this.version = parcelVersion;
        this.operation = source.readInt();
        if (parcelVersion >= VERSION_UUD) {
            this.uud = source.readString();
        }
        if (parcelVersion >= VERSION_RECYCLE) {
            this.recycleStatus = source.readInt();
            this.recycleTime = source.readLong();
        }
        // 数据排除临时文件字段同步
        if (parcelVersion >= VERSION_EXCLUDE_FILE) {
            this.excludeFile = source.readInt();
        }
        if (parcelVersion >= VERSION_HIS_VER) {
            // A new list replaces any previous one before readTypedList fills it.
            hisVerFileList = new ArrayList<>();
            source.readTypedList(hisVerFileList, SyncDataItemV2.CREATOR);
        }
    }

    /**
     * Set the data category
     *
     * @param type -
     */
    public void setDataCategory(String type) {
        this.dataCategory = type;
    }

    public void setExcludeFile(int excludeFile) {
        this.excludeFile = excludeFile;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Set the hash of the data content
     *
     * @param hash -
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHisVerFileList(List<SyncDataItemV2> hisVerFileList) {
        this.hisVerFileList = hisVerFileList;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLocalRecycleTime(long localRecycleTime) {
        this.localRecycleTime = localRecycleTime;
    }

    /**
     * Set the operation type
     *
     * @param operation -
     */
    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setRecycleStatus(int recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    public void setRecycleTime(long recycleTime) {
        this.recycleTime = recycleTime;
    }

    public void setSyncSn(int syncSn) {
        this.syncSn = syncSn;
    }

    /**
     * Set the SyncTime
     *
     * @param syncTime -
     */
    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setUud(String uud) {
        this.uud = uud;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Appends the printable fields to buffer and returns the same builder for chaining; hash,
     * localRecycleTime and the history list are left out. toString here and in subclasses builds
     * on it.
     */
    public StringBuilder buildString(StringBuilder buffer) {
        buffer.append("guid=");
        buffer.append(guid);
        buffer.append(", localId=");
        buffer.append(localId);
        buffer.append(", uud=");
        buffer.append(uud);
        buffer.append(", dataCategory=");
        buffer.append(dataCategory);
        buffer.append(", syncSn=");
        buffer.append(syncSn);
        buffer.append(", syncTime=");
        buffer.append(syncTime);
        buffer.append(", version=");
        buffer.append(version);
        buffer.append(", operation=");
        buffer.append(operation);
        buffer.append(", recycleStatus=");
        buffer.append(recycleStatus);
        buffer.append(", recycleTime=");
        buffer.append(recycleTime);
        buffer.append(", excludeFile=");
        buffer.append(excludeFile);
        return buffer;
    }

    public String toString() {
        StringBuilder buffer = new StringBuilder("DataTag");
        buffer.append(": {");
        buildString(buffer);
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Builds plain DataTag instances; subclasses declare their own CREATOR.
     */
    public static final Creator<DataTag> CREATOR = new Creator<DataTag>() {
        public DataTag createFromParcel(Parcel source) {
            return new DataTag(source);
        }

        public DataTag[] newArray(int size) {
            return new DataTag[size];
        }
    };
}
