/*
 * Rebuilds many unrelated Parcelable types from a Parcel, choosing the type by the id fixed at
 * construction, so one class can serve as the creator for each of them. createFromParcel either
 * passes the parcel to a type's own parcel constructor or reads fields one by one in a fixed order
 * into a new instance. newArray returns a typed array for the same id. The two switches share one
 * id-to-type mapping: ids 0 to 14 each pick one type, and any other id, negative ones included,
 * falls to UserLoginInfo in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.brain.kitservice.awareness.BehaviorResponse;
import com.hihonor.cloudservice.honorid.core.data.SiteListInfo;
import com.hihonor.hm.h5.container.H5Config;
import com.hihonor.hmf.orb.aidl.impl.GetServiceRequest;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.repository.FileListDownloadProgressModel;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.model.DriveSoftConfirmState;
import com.hihonor.hncloud.drive.ui.model.FileDetailData;
import com.hihonor.honorid.core.data.ChildrenInfo;
import com.hihonor.honorid.core.data.ParamInfo;
import com.hihonor.honorid.core.data.ReadWhiteListInfo;
import com.hihonor.honorid.core.data.UserAccountInfo;
import com.hihonor.honorid.core.data.UserLoginInfo;
import com.huawei.android.hicloud.cloudbackup.bean.CBRecoveryItem;
import com.huawei.android.hicloud.cloudbackup.model.RestoreStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Shared Parcelable creator; the id chosen at construction selects the type that is built.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Picks the target type in both createFromParcel and newArray; it is final, so one instance
     * always builds the same type.
     */
    public final int id;

    public MultiParcelCreator(int id) {
        this.id = id;
    }

    /**
     * Reads consume the parcel in sequence, so each case must read the same types in the same
     * order the writer used; one missing or extra read shifts every later field and corrupts the
     * object or throws.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.id) {
            case 0:
                CBRecoveryItem item = new CBRecoveryItem();
                CBRecoveryItem.assignAppId(item, parcel.readString());
                CBRecoveryItem.assignAction(item, parcel.readInt());
                CBRecoveryItem.assignStatus(item, parcel.readInt());
                CBRecoveryItem.assignAppName(item, parcel.readString());
                CBRecoveryItem.assignVersionName(item, parcel.readString());
                CBRecoveryItem.assignIconPath(item, parcel.readString());
                CBRecoveryItem.assignBackupId(item, parcel.readString());
                CBRecoveryItem.assignSize(item, parcel.readLong());
                CBRecoveryItem.assignDataSize(item, parcel.readLong());
                CBRecoveryItem.assignBackupTime(item, parcel.readLong());
                CBRecoveryItem.assignExtra(item, parcel.readString());
                // A boolean is stored as one byte here, and any non-zero value reads as true.
                CBRecoveryItem.assignSelected(item, parcel.readByte() != 0);
                // The child list gets a new empty ArrayList first because readList adds into the
                // list it is given; this class's loader resolves the element classes.
                CBRecoveryItem.assignChildList(item, new ArrayList<>());
                parcel.readList(CBRecoveryItem.childListOf(item), MultiParcelCreator.class.getClassLoader());
                return item;
            case 1:
                // Types that have a Parcel constructor read their own fields; ids 1 and 8 to 11
                // only pass the parcel on.
                return new BehaviorResponse(parcel);
            case 2:
                ChildrenInfo childrenInfo = new ChildrenInfo();
                ChildrenInfo.assignUserId(childrenInfo, parcel.readString());
                ChildrenInfo.assignChildUserId(childrenInfo, parcel.readString());
                ChildrenInfo.assignNickName(childrenInfo, parcel.readString());
                ChildrenInfo.assignAccountName(childrenInfo, parcel.readString());
                ChildrenInfo.assignHeadPictureUrl(childrenInfo, parcel.readString());
                ChildrenInfo.assignBirthDate(childrenInfo, parcel.readString());
                ChildrenInfo.assignRelation(childrenInfo, parcel.readString());
                return childrenInfo;
            case 3:
                // Ids 3 to 7 pass the parcel to Preconditions2.checkNotNullParameter before
                // reading; the other ids do not.
                Preconditions2.checkNotNullParameter(parcel, "parcel");
                String readString = parcel.readString();
                // Nullable numbers carry a presence int: 0 yields null and nothing more is read,
                // and any other value is followed by the number itself. For example, the int 1
                // followed by the long 42 gives 42L, while a single 0 gives null and the next read
                // is readString2.
                Long optionalLong = parcel.readInt() == 0 ? null : parcel.readLong();
                String readString2 = parcel.readString();
                // Booleans here are whole ints, unlike the single byte used for id 0.
                boolean flag = parcel.readInt() != 0;
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                long readLong = parcel.readLong();
                long readLong2 = parcel.readLong();
                String readString3 = parcel.readString();
                Long optionalLong2 = parcel.readInt() == 0 ? null : parcel.readLong();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                boolean flag2 = parcel.readInt() != 0;
                Integer optionalInt = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                int readInt3 = parcel.readInt();
                Integer optionalInt2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                long readLong3 = parcel.readLong();
                // The map arrives as a count followed by that many key and value string pairs, and
                // LinkedHashMap keeps them in read order. A count of 0 reads nothing, and a
                // negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException.
                int mapSize = parcel.readInt();
                LinkedHashMap map = new LinkedHashMap(mapSize);
                int index = 0;
                while (index != mapSize) {
                    map.put(parcel.readString(), parcel.readString());
                    index++;
                }
                // Java evaluates arguments left to right, so the three reads inside this call
                // happen after the map, in this order: an int, an int-encoded boolean, then a
                // nullable int with its presence flag.
                return new CloudDriveFileUIEntity(readString, optionalLong, readString2, flag, readInt, readInt2, readLong, readLong2, readString3, optionalLong2, readString4, readString5, readString6, readString7, readString8, flag2, optionalInt, readInt3, optionalInt2, readInt4, readInt5, readLong3, map, parcel.readInt(), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 4:
                Preconditions2.checkNotNullParameter(parcel, "parcel");
                // The parcel holds a string, a nullable long, a string and a long; when the flag
                // is 0 the long read is skipped, so it takes four reads instead of five.
                return new DirNavViewData(parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), parcel.readLong());
            case 5:
                Preconditions2.checkNotNullParameter(parcel, "parcel");
                boolean stateFlag = parcel.readInt() != 0;
                // The entity list is prefixed with its length, and each element is decoded in
                // place through CloudDriveFileUIEntity.CREATOR, so the element bytes sit inline in
                // this parcel.
                int entityCount = parcel.readInt();
                ArrayList entities = new ArrayList(entityCount);
                int entityIndex = 0;
                while (entityIndex != entityCount) {
                    entities.add(CloudDriveFileUIEntity.CREATOR.createFromParcel(parcel));
                    entityIndex++;
                }
                // The trailing reads again run left to right: an int-encoded flag, then three
                // strings.
                return new DriveSoftConfirmState(stateFlag, entities, parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString());
            case 6:
                Preconditions2.checkNotNullParameter(parcel, "parcel");
                // Both file infos are Java-serialized objects cast to DriveFileInfo, so a
                // different stored class raises ClassCastException; the name list comes from
                // createStringArrayList.
                return new FileDetailData((DriveFileInfo) parcel.readSerializable(), parcel.createStringArrayList(), (DriveFileInfo) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
            case 7:
                Preconditions2.checkNotNullParameter(parcel, "parcel");
                // Reads a string list, a long, a string, an int and an int-encoded boolean, in
                // argument order.
                return new FileListDownloadProgressModel(parcel.createStringArrayList(), parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
            case 8:
                return new GetServiceRequest(parcel);
            case 9:
                return new H5Config(parcel);
            case 10:
                return new ParamInfo(parcel);
            case 11:
                return new ReadWhiteListInfo(parcel);
            case 12:
                RestoreStatus restoreStatus = new RestoreStatus();
                // Plain setters here read two strings, six ints and two longs, in this order.
                restoreStatus.setAppId(parcel.readString());
                restoreStatus.setAppName(parcel.readString());
                restoreStatus.setAppType(parcel.readInt());
                restoreStatus.setAction(parcel.readInt());
                restoreStatus.setStatus(parcel.readInt());
                restoreStatus.setType(parcel.readInt());
                restoreStatus.setCurrent(parcel.readInt());
                restoreStatus.setCount(parcel.readInt());
                restoreStatus.setSize(parcel.readLong());
                restoreStatus.setAsize(parcel.readLong());
                return restoreStatus;
            case 13:
                SiteListInfo siteListInfo = new SiteListInfo();
                // Each assign call consumes one value, so the order of the calls sets the order in
                // which the site fields must appear in the parcel.
                SiteListInfo.assignSiteId(siteListInfo, parcel.readInt());
                SiteListInfo.assignCountryCode(siteListInfo, parcel.readString());
                SiteListInfo.assignDomainUrl(siteListInfo, parcel.readString());
                SiteListInfo.assignRegisterFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignLoginFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignPhoneFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignEmailFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignThirdLoginFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignRegisterUrl(siteListInfo, parcel.readString());
                SiteListInfo.assignOptionFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignDefaultFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignLanguageCode(siteListInfo, parcel.readString());
                // The supported-countries list is filled in place through readStringList, so the
                // object must already hold a non-null list for it.
                parcel.readStringList(SiteListInfo.supportedCountriesOf(siteListInfo));
                SiteListInfo.assignAgeLimit(siteListInfo, parcel.readInt());
                SiteListInfo.assignCasUrl(siteListInfo, parcel.readString());
                SiteListInfo.assignResetUrl(siteListInfo, parcel.readString());
                SiteListInfo.assignChildFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignVerifyFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignSmsFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignQrLoginFlag(siteListInfo, parcel.readInt());
                SiteListInfo.assignSiteLevel(siteListInfo, parcel.readInt());
                return siteListInfo;
            case 14:
                UserAccountInfo userAccountInfo = new UserAccountInfo();
                // Reads nine strings, in the same order as the assign calls below.
                UserAccountInfo.assignUserId(userAccountInfo, parcel.readString());
                UserAccountInfo.assignAccountType(userAccountInfo, parcel.readString());
                UserAccountInfo.assignAccountName(userAccountInfo, parcel.readString());
                UserAccountInfo.assignAccountValidStatus(userAccountInfo, parcel.readString());
                UserAccountInfo.assignAccountState(userAccountInfo, parcel.readString());
                UserAccountInfo.assignUpdateTime(userAccountInfo, parcel.readString());
                UserAccountInfo.assignCountryCode(userAccountInfo, parcel.readString());
                UserAccountInfo.assignUserEmail(userAccountInfo, parcel.readString());
                UserAccountInfo.assignUserPhone(userAccountInfo, parcel.readString());
                return userAccountInfo;
            default:
                // Reached for every id outside 0 to 14; reads eight strings.
                UserLoginInfo userLoginInfo = new UserLoginInfo();
                UserLoginInfo.assignUserId(userLoginInfo, parcel.readString());
                UserLoginInfo.assignDeviceId(userLoginInfo, parcel.readString());
                UserLoginInfo.assignDeviceType(userLoginInfo, parcel.readString());
                UserLoginInfo.assignLastLoginTime(userLoginInfo, parcel.readString());
                UserLoginInfo.assignRegisterTime(userLoginInfo, parcel.readString());
                UserLoginInfo.assignRegisterClientType(userLoginInfo, parcel.readString());
                UserLoginInfo.assignRegisterFrom(userLoginInfo, parcel.readString());
                UserLoginInfo.assignPlatform(userLoginInfo, parcel.readString());
                return userLoginInfo;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.id) {
            case 0:
                return new CBRecoveryItem[i];
            case 1:
                return new BehaviorResponse[i];
            case 2:
                return new ChildrenInfo[i];
            case 3:
                return new CloudDriveFileUIEntity[i];
            case 4:
                return new DirNavViewData[i];
            case 5:
                return new DriveSoftConfirmState[i];
            case 6:
                return new FileDetailData[i];
            case 7:
                return new FileListDownloadProgressModel[i];
            case 8:
                return new GetServiceRequest[i];
            case 9:
                return new H5Config[i];
            case 10:
                return new ParamInfo[i];
            case 11:
                return new ReadWhiteListInfo[i];
            case 12:
                return new RestoreStatus[i];
            case 13:
                return new SiteListInfo[i];
            case 14:
                return new UserAccountInfo[i];
            default:
                // Matches the default case of createFromParcel.
                return new UserLoginInfo[i];
        }
    }
}
