/*
 * Carries one sync item (local id, uud, name, hash, plus a file path and size) across an AIDL
 * boundary as a Parcelable. CREATOR rebuilds items through the private Parcel constructor, which
 * calls readFromParcel in the same field order that writeToParcel uses. setName and readFromParcel
 * both refresh a masked copy of the name.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CommonUtils;

public class SyncDataItem implements Parcelable {
    public static final Parcelable.Creator<SyncDataItem> CREATOR = new Parcelable.Creator<SyncDataItem>() {

        @Override // android.os.Parcelable.Creator
        public SyncDataItem createFromParcel(Parcel parcel) {
            return new SyncDataItem(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SyncDataItem[] newArray(int i) {
            return new SyncDataItem[i];
        }
    };
    private String filePath;
    private long fileSize;
    private String hash;
    private String localId;
    /**
     * Masked form of name from CommonUtils.maskSecondHalf; it is reassigned whenever name changes,
     * so the two stay in step.
     */
    private String maskName;
    private String name;
    private String uud;

    public int describeContents() {
        return 0;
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

    public String getUud() {
        return this.uud;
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
        this.maskName = CommonUtils.maskSecondHalf(str);
    }

    public void setUud(String str) {
        this.uud = str;
    }

    public String toString() {
        return "SyncDataItem{localId='" + this.localId + "', name='" + this.name + "', uud='" + this.uud + "', hash='" + this.hash + "', filePath='" + this.filePath + "'}";
    }

    public static Parcelable.Creator<SyncDataItem> getCreator() {
        return CREATOR;
    }

    /**
     * Only four strings go out, in the order localId, uud, name, hash; filePath and fileSize are
     * not written, so an item rebuilt from the parcel has them as null and 0.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.localId);
        parcel.writeString(this.uud);
        parcel.writeString(this.name);
        parcel.writeString(this.hash);
    }

    /**
     * Must read exactly the sequence writeToParcel writes; reordering either side would put each
     * string into the wrong field.
     */
    private void readFromParcel(Parcel parcel) {
        this.localId = parcel.readString();
        this.uud = parcel.readString();
        this.name = parcel.readString();
        this.hash = parcel.readString();
        this.maskName = CommonUtils.maskSecondHalf(this.name);
    }

    public SyncDataItem() {
    }

    private SyncDataItem(Parcel parcel) {
        readFromParcel(parcel);
    }
}
