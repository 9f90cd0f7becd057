/*
 * Parcelable record for one sync category, carrying app and category names, sequence number, time,
 * status and signature across a binder. Fields are written and read in one fixed order, and
 * CREATOR rebuilds instances from that stream.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryTag implements Parcelable {
    private String appName = null;
    private String categoryName = null;
    /**
     * The no-arg constructor leaves syncSn, syncTime and status at 1 and the strings null.
     */
    private int syncSn = 1;
    private long syncTime = 1;
    private int status = 1;
    private String sign = null;

    /**
     * The parameter order puts categoryName before appName, while the parcel stores appName first.
     */
    public CategoryTag(String categoryName, String appName, int syncSn,
        long syncTime, int status, String sign) {
        this.appName = appName;
        this.categoryName = categoryName;
        this.syncSn = syncSn;
        this.syncTime = syncTime;
        this.status = status;
        this.sign = sign;
    }

    public CategoryTag() {
        // 默认构造函数
    }

    /**
     * Only CREATOR calls this, so reading a parcel is the only path into it.
     */
    private CategoryTag(Parcel source) {
        readFromParcel(source);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order must mirror writeToParcel field for field: appName, categoryName, syncSn,
     * syncTime, status, sign; any mismatch shifts every later value.
     */
    private void readFromParcel(Parcel parcel) {
        appName = parcel.readString();
        categoryName = parcel.readString();
        syncSn = parcel.readInt();
        syncTime = parcel.readLong();
        status = parcel.readInt();
        sign = parcel.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(categoryName);
        dest.writeInt(syncSn);
        dest.writeLong(syncTime);
        dest.writeInt(status);
        dest.writeString(sign);
    }

    /**
     * Returns the same static CREATOR that the Parcelable machinery uses.
     */
    public static Creator<CategoryTag> getCREATOR() {
        return CREATOR;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSyncSn() {
        return syncSn;
    }

    public void setSyncSn(int syncSn) {
        this.syncSn = syncSn;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "CategoryTag{"
            + "appName='" + appName + '\''
            + ", categoryName='" + categoryName + '\''
            + ", syncSn=" + syncSn
            + ", syncTime=" + syncTime
            + ", status=" + status
            + ", sign='" + sign + '\''
            + '}';
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this type; newArray only allocates
     * a typed array of the given size.
     */
    public static final Creator<CategoryTag> CREATOR = new Creator<CategoryTag>() {
        @Override
        public CategoryTag createFromParcel(Parcel source) {
            return new CategoryTag(source);
        }

        @Override
        public CategoryTag[] newArray(int size) {
            return new CategoryTag[size];
        }
    };
}
