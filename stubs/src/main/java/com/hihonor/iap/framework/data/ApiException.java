// Stand-in for the IAP SDK error: a code (0 is success) and a message; travels in parcels.
package com.hihonor.iap.framework.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiException extends Exception implements Parcelable {
    public static final Parcelable.Creator<ApiException> CREATOR = new Parcelable.Creator<ApiException>() {
        public ApiException createFromParcel(Parcel p) { return new ApiException(p.readInt(), p.readString()); }
        public ApiException[] newArray(int n) { return new ApiException[n]; }
    };
    public int errorCode;
    public String message;

    public ApiException(int errorCode) {
        this(errorCode, "");
    }

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(errorCode);
        p.writeString(message);
    }
}
