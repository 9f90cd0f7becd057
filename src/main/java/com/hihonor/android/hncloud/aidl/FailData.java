/*
 * Parcelable report of one failed item: its guid, its sequence number as text, an error code and a
 * description, preceded by a layout version. It can only be built from a Parcel, and writeToParcel
 * emits the same five values in the order the constructor reads them.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class FailData implements Parcelable {
    private static final int VERSION_HIS_VER = 15;
    /**
     * The default of 15 never survives, because the sole constructor overwrites version from the
     * parcel, and there is no setter.
     */
    private int version = VERSION_HIS_VER;
    private String guid;
    /**
     * Held as a String here, unlike the int syncSn in DataTag and CategoryTag.
     */
    private String syncSn;
    private int code;
    private String desc;

    /**
     * Reads version, guid, syncSn, code and desc in that order; writeToParcel must keep the same
     * order or every later value shifts.
     */
    public FailData(Parcel source) {
        this.version = source.readInt();
        this.guid = source.readString();
        this.syncSn = source.readString();
        this.code = source.readInt();
        this.desc = source.readString();
    }

    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getGuid() {
        return guid;
    }

    public String getSyncSn() {
        return syncSn;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSyncSn(String syncSn) {
        this.syncSn = syncSn;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FailData{");
        sb.append("version=");
        sb.append(this.version);
        sb.append(", guid='");
        sb.append(guid);
        sb.append('\'');
        sb.append(", syncSn='");
        sb.append(syncSn);
        sb.append('\'');
        sb.append(", code=");
        sb.append(code);
        sb.append(", desc='");
        sb.append(desc);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeString(guid);
        dest.writeString(syncSn);
        dest.writeInt(code);
        dest.writeString(desc);
    }

    public static final Creator<FailData> CREATOR = new Creator<FailData>() {
        public FailData createFromParcel(Parcel source) {
            return new FailData(source);
        }

        public FailData[] newArray(int size) {
            return new FailData[size];
        }
    };
}
