/*
 * Parcelable creator that rebuilds ScreenShotUtil.ScreenShotInfo objects from a Parcel and
 * allocates typed arrays for them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hm.h5.container.utils.ScreenShotUtil;

public final class ScreenShotInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Preconditions2.checkParameter(parcel, "parcel");
        return new ScreenShotUtil.ScreenShotInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of length i whose slots are all null.
        return new ScreenShotUtil.ScreenShotInfo[i];
    }
}
