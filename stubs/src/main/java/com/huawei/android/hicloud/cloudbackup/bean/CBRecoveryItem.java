// Stand-in for the cloud backup app's recovery item, passed between apps in intents. The parcel
// layout is the one the tree's MultiParcelCreator reads.
package com.huawei.android.hicloud.cloudbackup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CBRecoveryItem implements Parcelable {
    public static final Parcelable.Creator<CBRecoveryItem> CREATOR = new Parcelable.Creator<CBRecoveryItem>() {
        public CBRecoveryItem createFromParcel(Parcel p) {
            CBRecoveryItem o = new CBRecoveryItem();
            o.appId = p.readString();
            o.action = p.readInt();
            o.status = p.readInt();
            o.appName = p.readString();
            o.versionName = p.readString();
            o.iconPath = p.readString();
            o.backupId = p.readString();
            o.size = p.readLong();
            o.dataSize = p.readLong();
            o.backupTime = p.readLong();
            o.extra = p.readString();
            o.selected = p.readByte() != 0;
            p.readList(o.childList, CBRecoveryItem.class.getClassLoader());
            return o;
        }

        public CBRecoveryItem[] newArray(int n) { return new CBRecoveryItem[n]; }
    };
    private String appId, appName, versionName, iconPath, backupId, extra;
    private int action, status;
    private long size, dataSize, backupTime;
    private boolean selected;
    private List<Object> childList = new ArrayList<>();

    public static void assignAppId(CBRecoveryItem o, String v) { o.appId = v; }
    public static void assignAction(CBRecoveryItem o, int v) { o.action = v; }
    public static void assignStatus(CBRecoveryItem o, int v) { o.status = v; }
    public static void assignAppName(CBRecoveryItem o, String v) { o.appName = v; }
    public static void assignVersionName(CBRecoveryItem o, String v) { o.versionName = v; }
    public static void assignIconPath(CBRecoveryItem o, String v) { o.iconPath = v; }
    public static void assignBackupId(CBRecoveryItem o, String v) { o.backupId = v; }
    public static void assignSize(CBRecoveryItem o, long v) { o.size = v; }
    public static void assignDataSize(CBRecoveryItem o, long v) { o.dataSize = v; }
    public static void assignBackupTime(CBRecoveryItem o, long v) { o.backupTime = v; }
    public static void assignExtra(CBRecoveryItem o, String v) { o.extra = v; }
    public static void assignSelected(CBRecoveryItem o, boolean v) { o.selected = v; }
    public static void assignChildList(CBRecoveryItem o, List<Object> v) { o.childList = v; }
    public static List<Object> childListOf(CBRecoveryItem o) { return o.childList; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(appId);
        p.writeInt(action);
        p.writeInt(status);
        p.writeString(appName);
        p.writeString(versionName);
        p.writeString(iconPath);
        p.writeString(backupId);
        p.writeLong(size);
        p.writeLong(dataSize);
        p.writeLong(backupTime);
        p.writeString(extra);
        p.writeByte((byte) (selected ? 1 : 0));
        p.writeList(childList);
    }
}
