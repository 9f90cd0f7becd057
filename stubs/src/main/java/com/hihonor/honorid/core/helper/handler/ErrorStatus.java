// Stand-in for the account SDK's error: a code and a reason; travels in intents.
package com.hihonor.honorid.core.helper.handler;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorStatus implements Parcelable {
    public static final Parcelable.Creator<ErrorStatus> CREATOR = new Parcelable.Creator<ErrorStatus>() {
        public ErrorStatus createFromParcel(Parcel p) { return new ErrorStatus(p.readInt(), p.readString()); }
        public ErrorStatus[] newArray(int n) { return new ErrorStatus[n]; }
    };
    public int errorCode;
    public String errorReason;

    public ErrorStatus() {
    }

    public ErrorStatus(int errorCode, String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public static void a(ErrorStatus o, int v) { o.errorCode = v; }
    public static void a(ErrorStatus o, String v) { o.errorReason = v; }

    public int getErrorCode() { return errorCode; }

    public String getErrorReason() { return errorReason; }

    @Override
    public String toString() {
        return "ErrorStatus{" + errorCode + ", " + errorReason + "}";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(errorCode);
        p.writeString(errorReason);
    }
}
