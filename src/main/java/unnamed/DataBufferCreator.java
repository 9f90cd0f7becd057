/*
 * Parcelable creator that rebuilds a DataBuffer from a Parcel, passing null as the second
 * argument, and allocates DataBuffer arrays of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;

public final class DataBufferCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DataBuffer(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataBuffer[i];
    }
}
