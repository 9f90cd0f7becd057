// Stand-in for the Honor HMF orb IPC message: a URI, a protocol version and a header bundle.
package com.hihonor.hmf.orb.aidl.communicate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    public static final Parcelable.Creator<DataBuffer> CREATOR = new Parcelable.Creator<DataBuffer>() {
        public DataBuffer createFromParcel(Parcel p) { return new DataBuffer(p, null); }
        public DataBuffer[] newArray(int n) { return new DataBuffer[n]; }
    };
    public String URI;
    public Bundle header = new Bundle();
    private final int protocol;

    public DataBuffer(String uri, int protocol) {
        this.URI = uri;
        this.protocol = protocol;
    }

    public DataBuffer(Parcel p, Object unused) {
        protocol = p.readInt();
        URI = p.readString();
        header = p.readBundle(getClass().getClassLoader());
    }

    public int getProtocol() {
        return protocol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(protocol);
        p.writeString(URI);
        p.writeBundle(header);
    }
}
