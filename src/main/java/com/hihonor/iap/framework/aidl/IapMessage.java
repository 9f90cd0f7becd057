/*
 * Carries a message across a Parcel: an event type, optional header and body Bundles, and the API
 * level the event requires. The public constructor derives that level from the event type through
 * APILevel, and setrequireApiLevel can override it afterwards. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR links them for the Android framework.
 */
package com.hihonor.iap.framework.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.hihonor.iap.framework.data.APILevel;
import com.hihonor.iap.framework.data.MsgType;

public class IapMessage implements Parcelable {
    public static final Creator<IapMessage> CREATOR = new Creator<IapMessage>() {
        public IapMessage createFromParcel(Parcel parcel) {
            return new IapMessage(parcel);
        }

        public IapMessage[] newArray(int i) {
            return new IapMessage[i];
        }
    };
    @MsgType
    private String eventType;
    @Nullable
    private Bundle header;
    @Nullable
    private Bundle body;
    /**
     * setEventType does not update this field, so changing the type after construction keeps the
     * old level.
     */
    private int requireApiLevel;

    public int describeContents() {
        return 0;
    }

    @Nullable
    public Bundle getBody() {
        return this.body;
    }

    @MsgType
    public String getEventType() {
        return this.eventType;
    }

    @Nullable
    public Bundle getHeader() {
        return this.header;
    }

    public int getRequireApiLevel() {
        return this.requireApiLevel;
    }

    public void setBody(@Nullable Bundle bundle) {
        this.body = bundle;
    }

    public void setEventType(@MsgType String str) {
        this.eventType = str;
    }

    public void setHeader(@Nullable Bundle bundle) {
        this.header = bundle;
    }

    public void setrequireApiLevel(int i) {
        this.requireApiLevel = i;
    }

    public IapMessage(@MsgType String str, @Nullable Bundle bundle, @Nullable Bundle bundle2) {
        this.eventType = str;
        this.requireApiLevel = APILevel.getRequireApiLevel(str);
        this.header = bundle;
        this.body = bundle2;
    }

    /**
     * requireApiLevel is left out of the text.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IapMessage{eventType='");
        sb.append(this.eventType);
        sb.append('\'');
        sb.append(", header=");
        sb.append(this.header);
        sb.append(", body=");
        sb.append(this.body);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes eventType, header, body and then the level. The Parcel constructor reads them in
     * exactly this order, so adding a field means changing both methods.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.eventType);
        parcel.writeBundle(this.header);
        parcel.writeBundle(this.body);
        parcel.writeInt(this.requireApiLevel);
    }

    public IapMessage(Parcel parcel) {
        this.eventType = parcel.readString();
        // Bundles are read with this class's class loader, which is then used to resolve
        // Parcelable values stored inside them.
        this.header = parcel.readBundle(getClass().getClassLoader());
        this.body = parcel.readBundle(getClass().getClassLoader());
        this.requireApiLevel = parcel.readInt();
    }
}
