// Stand-in for the account SDK's sign-in parameters handed to the sign-in activity.
package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamInfo implements Parcelable {
    public static final Parcelable.Creator<ParamInfo> CREATOR = new Parcelable.Creator<ParamInfo>() {
        public ParamInfo createFromParcel(Parcel p) { return new ParamInfo(p); }
        public ParamInfo[] newArray(int n) { return new ParamInfo[n]; }
    };
    private final String packageName, version, scopes, params, a, b, c, d;
    private final int type;
    private final boolean x, y;

    public ParamInfo(String packageName, String version, String scopes, int type, String params, boolean x, boolean y,
                     String a, String b, String c, String d) {
        this.packageName = packageName;
        this.version = version;
        this.scopes = scopes;
        this.type = type;
        this.params = params;
        this.x = x;
        this.y = y;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public ParamInfo(Parcel p) {
        this(p.readString(), p.readString(), p.readString(), p.readInt(), p.readString(), p.readByte() != 0, p.readByte() != 0,
                p.readString(), p.readString(), p.readString(), p.readString());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(packageName);
        p.writeString(version);
        p.writeString(scopes);
        p.writeInt(type);
        p.writeString(params);
        p.writeByte((byte) (x ? 1 : 0));
        p.writeByte((byte) (y ? 1 : 0));
        p.writeString(a);
        p.writeString(b);
        p.writeString(c);
        p.writeString(d);
    }
}
