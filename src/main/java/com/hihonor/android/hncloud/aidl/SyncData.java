/*
 * Parcelable sync record that adds a text payload and three file lists to DataTag's versioned
 * fields. Writing and reading first handle DataTag's part, then the payload, then the download,
 * delete and file lists in that order, so the subclass data always sits after the base layout.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class SyncData extends DataTag {
    /**
     * Data content
     */
    protected String data;
    protected List<SyncDataItem> downFileList;
    protected List<SyncDataItem> deleteFileList;
    protected List<SyncDataItem> fileList;

    public SyncData() {
        // 默认构造函数
    }

    /**
     * Runs this class's readFromParcel, which reads the DataTag portion before its own fields.
     */
    private SyncData(Parcel source) {
        readFromParcel(source);
    }

    public static Creator<SyncData> getCreator() {
        return CREATOR;
    }

    /**
     * Get the data
     *
     * @return the data
     */
    public String getData() {
        return data;
    }

    public List<SyncDataItem> getDeleteFileList() {
        return deleteFileList;
    }

    public List<SyncDataItem> getDownFileList() {
        return downFileList;
    }

    public List<SyncDataItem> getFileList() {
        return fileList;
    }

    /**
     * The order mirrors writeToParcel: base fields, data, downFileList, deleteFileList, fileList.
     * Each list is a fresh ArrayList filled by readTypedList, so earlier contents are discarded.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.data = source.readString();
        this.downFileList = new ArrayList();
        source.readTypedList(this.downFileList, SyncDataItem.CREATOR);
        this.deleteFileList = new ArrayList();
        source.readTypedList(this.deleteFileList, SyncDataItem.CREATOR);
        this.fileList = new ArrayList();
        source.readTypedList(this.fileList, SyncDataItem.CREATOR);
    }

    /**
     * Set the data
     *
     * @param data -
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setDeleteFileList(List<SyncDataItem> deleteFileList) {
        this.deleteFileList = deleteFileList;
    }

    public void setDownFileList(List<SyncDataItem> downFileList) {
        this.downFileList = downFileList;
    }

    public void setFileList(List<SyncDataItem> fileList) {
        this.fileList = fileList;
    }

    /**
     * Besides the base fields, only fileList is printed; data and the download and delete lists
     * are left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SyncData");
        sb.append(": {");
        buildString(sb);
        sb.append(", fileList=");
        sb.append(fileList == null ? "" : fileList.toString());
        sb.append("}");
        return sb.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.data);
        dest.writeTypedList(this.downFileList);
        dest.writeTypedList(this.deleteFileList);
        dest.writeTypedList(this.fileList);
    }

    /**
     * Hides DataTag.CREATOR, so unparcelling through this type yields SyncData rather than a plain
     * DataTag; getCreator returns it.
     */
    public static final Creator<SyncData> CREATOR = new Creator<SyncData>() {
        public SyncData createFromParcel(Parcel source) {
            return new SyncData(source);
        }

        public SyncData[] newArray(int size) {
            return new SyncData[size];
        }
    };
}
