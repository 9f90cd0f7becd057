/*
 * Rebuilds restore, account, device and drive objects from a Parcel and creates typed arrays for
 * them, using type codes 0 to 14 plus a default branch. Some cases pass the parcel to the target
 * class's own Parcel constructor. Others create an empty object and fill it by reading values one
 * at a time. A Parcel is read sequentially, so each hand-written case must read the same types in
 * the same order the object was written. Otherwise every later value is read from the wrong
 * position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.brain.kitservice.awareness.CapturedBehavior;
import com.hihonor.cloudservice.honorid.core.data.SiteDefaultInfo;
import com.hihonor.cloudservice.honorid.usecase.ClearDataUseCase;
import com.hihonor.cloudservice.honorid.usecase.GetAccountStatusUseCase;
import com.hihonor.cloudservice.honorid.usecase.GetUserInfoUseCase;
import com.hihonor.cloudservice.honorid.usecase.ReadHnAccountUseCase;
import com.hihonor.hmf.services.ui.internal.ReferenceTypeImpl;
import com.hihonor.hncloud.drive.data.repository.FileListDownloadOpenModel;
import com.hihonor.hncloud.drive.task.conflict.DriveConflictFileUIEntity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.honorid.core.data.DeviceInfo;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.data.TmemberRight;
import com.hihonor.honorid.core.data.UserInfo;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.honorid.usecase.WriteHnAccountUseCase;
import com.huawei.android.hicloud.cloudbackup.model.RestoreItem;

import java.util.ArrayList;

/**
 * One creator serves several Parcelable classes. type picks which class createFromParcel builds
 * and which array type newArray returns, and both methods must keep the same mapping. Type 15, or
 * any value not listed, falls to WriteHnAccountUseCase.RequestValues.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so each instance serves exactly one target class for its whole life.
     * For example, new ParcelCreator(9) always yields HonorAccount objects and HonorAccount
     * arrays.
     */
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Returns a new object on each call, and the parcel's read position advances by exactly what
     * the chosen case consumes.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = this.type;

        switch (i) {
            case 0:
                // Reads ten scalars in a fixed order (two strings, six ints, then two longs),
                // followed by a list.
                RestoreItem restoreItem = new RestoreItem();
                restoreItem.setAppId(parcel.readString());
                restoreItem.setAppName(parcel.readString());
                restoreItem.setAppType(parcel.readInt());
                restoreItem.setAction(parcel.readInt());
                restoreItem.setStatus(parcel.readInt());
                restoreItem.setType(parcel.readInt());
                restoreItem.setCurrent(parcel.readInt());
                restoreItem.setCount(parcel.readInt());
                restoreItem.setSize(parcel.readLong());
                restoreItem.setAsize(parcel.readLong());
                // A new ArrayList is passed to RestoreItem.d before readList appends the parcel's
                // items to the list returned by RestoreItem.a. readList resolves item classes with
                // this class's class loader.
                RestoreItem.d(restoreItem, new ArrayList<>());
                parcel.readList(RestoreItem.a(restoreItem), ParcelCreator.class.getClassLoader());
                return restoreItem;
            case 1:
                // Cases 1, 2, 7, 8, 10, 11 and the default leave all reading to the target class's
                // Parcel constructor, so their layout is defined in those classes.
                return new CapturedBehavior(parcel);
            case 2:
                return new ClearDataUseCase.RequestValues(parcel);
            case 3:
                // Reads seven strings in a row, each passed with the new DeviceInfo to its own
                // static call in the order shown.
                DeviceInfo deviceInfo = new DeviceInfo();
                DeviceInfo.a(deviceInfo, parcel.readString());
                DeviceInfo.b(deviceInfo, parcel.readString());
                DeviceInfo.c(deviceInfo, parcel.readString());
                DeviceInfo.d(deviceInfo, parcel.readString());
                DeviceInfo.e(deviceInfo, parcel.readString());
                DeviceInfo.f(deviceInfo, parcel.readString());
                DeviceInfo.g(deviceInfo, parcel.readString());
                return deviceInfo;
            case 4:
                Preconditions2.checkParameterNotNull(parcel, "parcel");
                Parcelable.Creator<CloudDriveFileUIEntity> creator = CloudDriveFileUIEntity.CREATOR;
                // Java evaluates constructor arguments left to right. So the two nested entities
                // are read first, then an int that becomes true for any nonzero value, then a
                // final int.
                return new DriveConflictFileUIEntity(creator.createFromParcel(parcel), creator.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt());
            case 5:
                ErrorStatus errorStatus = new ErrorStatus();
                // Both calls use the overloaded static a, so the argument type selects which one
                // runs. The int is read before the string.
                ErrorStatus.a(errorStatus, parcel.readInt());
                ErrorStatus.a(errorStatus, parcel.readString());
                return errorStatus;
            case 6:
                Preconditions2.checkParameterNotNull(parcel, "parcel");
                // A count prefix gives the number of serializable items that follow. For example,
                // a count of 2 reads two items, then one int and one int flag. A negative count
                // makes the ArrayList constructor throw IllegalArgumentException.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                int i2 = 0;
                while (i2 != readInt) {
                    arrayList.add(parcel.readSerializable());
                    i2++;
                }
                // The two trailing ints are read after the list, and the second one becomes true
                // for any nonzero value.
                return new FileListDownloadOpenModel(arrayList, parcel.readInt(), parcel.readInt() != 0);
            case 7:
                return new GetAccountStatusUseCase.RequestValues(parcel);
            case 8:
                return new GetUserInfoUseCase.RequestValues(parcel);
            case 9:
                // Reads twenty-five values: five strings, an int, sixteen strings, a byte flag and
                // two strings.
                HonorAccount honorAccount = new HonorAccount();
                HonorAccount.a(honorAccount, parcel.readString());
                HonorAccount.c(honorAccount, parcel.readString());
                HonorAccount.n(honorAccount, parcel.readString());
                HonorAccount.r(honorAccount, parcel.readString());
                HonorAccount.s(honorAccount, parcel.readString());
                HonorAccount.a(honorAccount, parcel.readInt());
                HonorAccount.t(honorAccount, parcel.readString());
                HonorAccount.u(honorAccount, parcel.readString());
                HonorAccount.v(honorAccount, parcel.readString());
                HonorAccount.w(honorAccount, parcel.readString());
                HonorAccount.b(honorAccount, parcel.readString());
                HonorAccount.d(honorAccount, parcel.readString());
                HonorAccount.e(honorAccount, parcel.readString());
                HonorAccount.f(honorAccount, parcel.readString());
                HonorAccount.g(honorAccount, parcel.readString());
                HonorAccount.h(honorAccount, parcel.readString());
                HonorAccount.i(honorAccount, parcel.readString());
                HonorAccount.j(honorAccount, parcel.readString());
                HonorAccount.k(honorAccount, parcel.readString());
                HonorAccount.l(honorAccount, parcel.readString());
                HonorAccount.m(honorAccount, parcel.readString());
                HonorAccount.o(honorAccount, parcel.readString());
                // Only a byte equal to 1 yields true. A byte of 0, 2 or any other value yields
                // false.
                HonorAccount.a(honorAccount, parcel.readByte() == 1);
                HonorAccount.p(honorAccount, parcel.readString());
                HonorAccount.q(honorAccount, parcel.readString());
                return honorAccount;
            case 10:
                return new ReadHnAccountUseCase.RequestValues(parcel);
            case 11:
                return new ReferenceTypeImpl(parcel);
            case 12:
                // Reads three strings in order.
                SiteDefaultInfo siteDefaultInfo = new SiteDefaultInfo();
                SiteDefaultInfo.a(siteDefaultInfo, parcel.readString());
                SiteDefaultInfo.b(siteDefaultInfo, parcel.readString());
                SiteDefaultInfo.c(siteDefaultInfo, parcel.readString());
                return siteDefaultInfo;
            case 13:
                // Reads eight values: a long, an int, three strings, an int and two strings. The
                // overloaded a and b calls are chosen by the type of the value read.
                TmemberRight tmemberRight = new TmemberRight();
                TmemberRight.a(tmemberRight, parcel.readLong());
                TmemberRight.a(tmemberRight, parcel.readInt());
                TmemberRight.a(tmemberRight, parcel.readString());
                TmemberRight.b(tmemberRight, parcel.readString());
                TmemberRight.c(tmemberRight, parcel.readString());
                TmemberRight.b(tmemberRight, parcel.readInt());
                TmemberRight.d(tmemberRight, parcel.readString());
                TmemberRight.e(tmemberRight, parcel.readString());
                return tmemberRight;
            case 14:
                // Reads thirty-eight strings, each handed with the UserInfo to the static call
                // listed, in exactly this order.
                UserInfo userInfo = new UserInfo();
                UserInfo.a(userInfo, parcel.readString());
                UserInfo.c(userInfo, parcel.readString());
                UserInfo.n(userInfo, parcel.readString());
                UserInfo.y(userInfo, parcel.readString());
                UserInfo.G(userInfo, parcel.readString());
                UserInfo.H(userInfo, parcel.readString());
                UserInfo.I(userInfo, parcel.readString());
                UserInfo.J(userInfo, parcel.readString());
                UserInfo.K(userInfo, parcel.readString());
                UserInfo.L(userInfo, parcel.readString());
                UserInfo.b(userInfo, parcel.readString());
                UserInfo.d(userInfo, parcel.readString());
                UserInfo.e(userInfo, parcel.readString());
                UserInfo.f(userInfo, parcel.readString());
                UserInfo.g(userInfo, parcel.readString());
                UserInfo.h(userInfo, parcel.readString());
                UserInfo.i(userInfo, parcel.readString());
                UserInfo.j(userInfo, parcel.readString());
                UserInfo.k(userInfo, parcel.readString());
                UserInfo.l(userInfo, parcel.readString());
                UserInfo.m(userInfo, parcel.readString());
                UserInfo.o(userInfo, parcel.readString());
                UserInfo.p(userInfo, parcel.readString());
                UserInfo.q(userInfo, parcel.readString());
                UserInfo.r(userInfo, parcel.readString());
                UserInfo.s(userInfo, parcel.readString());
                UserInfo.t(userInfo, parcel.readString());
                UserInfo.u(userInfo, parcel.readString());
                UserInfo.v(userInfo, parcel.readString());
                UserInfo.w(userInfo, parcel.readString());
                UserInfo.x(userInfo, parcel.readString());
                UserInfo.z(userInfo, parcel.readString());
                UserInfo.A(userInfo, parcel.readString());
                UserInfo.B(userInfo, parcel.readString());
                UserInfo.C(userInfo, parcel.readString());
                UserInfo.D(userInfo, parcel.readString());
                UserInfo.E(userInfo, parcel.readString());
                UserInfo.F(userInfo, parcel.readString());
                return userInfo;
            // Negative codes also end here, so an unknown code produces
            // WriteHnAccountUseCase.RequestValues instead of failing.
            default:
                return new WriteHnAccountUseCase.RequestValues(parcel);
        }
    }

    /**
     * Returns an array of length i whose class matches what createFromParcel builds for this type,
     * with every element null. A negative i makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // A new code needs a case here and one in createFromParcel, each placed above the default,
        // because the default already claims every unlisted value.
        switch (this.type) {
            case 0:
                return new RestoreItem[i];
            case 1:
                return new CapturedBehavior[i];
            case 2:
                return new ClearDataUseCase.RequestValues[i];
            case 3:
                return new DeviceInfo[i];
            case 4:
                return new DriveConflictFileUIEntity[i];
            case 5:
                return new ErrorStatus[i];
            case 6:
                return new FileListDownloadOpenModel[i];
            case 7:
                return new GetAccountStatusUseCase.RequestValues[i];
            case 8:
                return new GetUserInfoUseCase.RequestValues[i];
            case 9:
                return new HonorAccount[i];
            case 10:
                return new ReadHnAccountUseCase.RequestValues[i];
            case 11:
                return new ReferenceTypeImpl[i];
            case 12:
                return new SiteDefaultInfo[i];
            case 13:
                return new TmemberRight[i];
            case 14:
                return new UserInfo[i];
            default:
                return new WriteHnAccountUseCase.RequestValues[i];
        }
    }
}
