// Stand-in for the Honor HMF orb service request: a service id and the intent to bind.
package com.hihonor.hmf.orb.aidl.impl;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class GetServiceRequest implements Parcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new Parcelable.Creator<GetServiceRequest>() {
        public GetServiceRequest createFromParcel(Parcel p) { return new GetServiceRequest(p); }
        public GetServiceRequest[] newArray(int n) { return new GetServiceRequest[n]; }
    };
    private final int serviceId;
    private final Intent bindIntent;

    public GetServiceRequest(Parcel p) {
        serviceId = p.readInt();
        bindIntent = p.readInt() != 0 ? Intent.CREATOR.createFromParcel(p) : null;
    }

    public int getServiceId() {
        return serviceId;
    }

    public Intent getBindIntent() {
        return bindIntent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(serviceId);
        p.writeInt(bindIntent != null ? 1 : 0);
        if (bindIntent != null) bindIntent.writeToParcel(p, flags);
    }
}
