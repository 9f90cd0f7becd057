/*
 * Extended Parcelable sync item that, unlike the four-string form, also parcels a file path, a
 * size and a cloud folder, led by an int version. writeToParcel and readFromParcel share one fixed
 * field order, and CREATOR rebuilds items through the private Parcel constructor. Getters and
 * setters are plain field access, and toString dumps every field.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncDataItemV2 implements Parcelable {
    public static final Parcelable.Creator<SyncDataItemV2> CREATOR = new Parcelable.Creator<SyncDataItemV2>() {

        @Override // android.os.Parcelable.Creator
        public SyncDataItemV2 createFromParcel(Parcel parcel) {
            return new SyncDataItemV2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SyncDataItemV2[] newArray(int i) {
            return new SyncDataItemV2[i];
        }
    };
    /**
     * Default value written as the parcel's leading int; a new item carries 15 until
     * readFromParcel replaces it with the sender's value.
     */
    private static final int VERSION_HIS_VER = 15;
    private String cloudFolder;
    private String filePath;
    private long fileSize;
    private String hash;
    private String localId;
    private String maskName;
    private String name;
    /**
     * Separate from fileSize: size is the field that travels through the parcel, while fileSize
     * stays local to the object.
     */
    private long size;
    private String uud;
    private int version = VERSION_HIS_VER;

    public int describeContents() {
        return 0;
    }

    public String getCloudFolder() {
        return this.cloudFolder;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getHash() {
        return this.hash;
    }

    public String getLocalId() {
        return this.localId;
    }

    public String getName() {
        return this.name;
    }

    public long getSize() {
        return this.size;
    }

    public String getUud() {
        return this.uud;
    }

    public void setCloudFolder(String str) {
        this.cloudFolder = str;
    }

    public void setFilePath(String str) {
        this.filePath = str;
    }

    public void setFileSize(long j) {
        this.fileSize = j;
    }

    public void setHash(String str) {
        this.hash = str;
    }

    public void setLocalId(String str) {
        this.localId = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSize(long j) {
        this.size = j;
    }

    public void setUud(String str) {
        this.uud = str;
    }

    /**
     * Output includes fileSize and maskName even though neither is parcelled, and prints
     * cloudFolder under the label path, so a fresh item ends with ", size=0, path='null'}".
     */
    public String toString() {
        StringBuilder append = new StringBuilder().append("SyncDataItemV2{version=");
        int i = this.version;
        StringBuilder append2 = append.append(i).append(", localId='").append(this.localId).append("', name='").append(this.name).append("', uud='").append(this.uud).append("', hash='").append(this.hash).append("', maskName='").append(this.maskName).append("', filePath='").append(this.filePath).append("', fileSize=");
        long j = this.fileSize;
        StringBuilder append3 = append2.append(j).append(", size=").append(this.size).append(", path='");
        String str = this.cloudFolder;
        return append3.append(str).append("'}").toString();
    }

    public static Parcelable.Creator<SyncDataItemV2> getCreator() {
        return CREATOR;
    }

    /**
     * Layout is int version, four strings (localId, uud, name, hash), filePath, long size, then
     * cloudFolder; fileSize and maskName are left out, so they read back as 0 and null.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.version);
        parcel.writeString(this.localId);
        parcel.writeString(this.uud);
        parcel.writeString(this.name);
        parcel.writeString(this.hash);
        parcel.writeString(this.filePath);
        parcel.writeLong(this.size);
        parcel.writeString(this.cloudFolder);
    }

    /**
     * Reads the version first because writeToParcel puts it first; the remaining reads must match
     * the write order field for field, or later values land in the wrong fields.
     */
    private void readFromParcel(Parcel parcel) {
        this.version = parcel.readInt();
        this.localId = parcel.readString();
        this.uud = parcel.readString();
        this.name = parcel.readString();
        this.hash = parcel.readString();
        this.filePath = parcel.readString();
        this.size = parcel.readLong();
        this.cloudFolder = parcel.readString();
    }

    public SyncDataItemV2() {
    }

    private SyncDataItemV2(Parcel parcel) {
        readFromParcel(parcel);
    }
}
