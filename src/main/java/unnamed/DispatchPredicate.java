/*
 * Implements many unrelated filters as one Predicate: the int passed to the constructor picks a
 * fixed branch of the switch in test. Each branch casts its argument to one type, so an instance
 * must only see elements of that type, or test throws ClassCastException. The branches cover
 * upload and download entries, app list UI state, backup and restore records, bills, storage
 * paths, app usage sizes, channels and delete options. Kind 1 is the one branch that assigns to a
 * field of its argument.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.ui.BackupItemDetailActivity;
import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import com.hihonor.hncloud.base.bean.TaSyncAppUsageInfoDataTypeVo;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfoStatus;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;

import java.nio.channels.SeekableByteChannel;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.StandardDeleteOption;

public final class DispatchPredicate implements Predicate<Object> {
    /**
     * Fixed at construction; 0 to 28 select a case, and any other value, negative ones included,
     * runs the default branch.
     */
    public final int kind;

    public DispatchPredicate(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((FileUploadInfo) obj).getCloudName().endsWith(".tar");
            case 1: {
                // Returns whether pendingState was non-zero before this call, then sets it to -1.
                // Because -1 is itself non-zero, a second test on the same object returns true: a
                // state of 0 gives false, then true.
                CloudFileDownloadInfo fileDownloadInfo2 = (CloudFileDownloadInfo) obj;
                boolean wasPending = fileDownloadInfo2.pendingState != 0;
                fileDownloadInfo2.pendingState = -1;
                return wasPending;
            }
            case 2: {
                // Kinds 2, 3 and 5 all read state and share the value 3: kind 5 accepts only 3,
                // kind 2 also accepts 4, and kind 3 also accepts 7.
                AppItemUiModel appItemUiModel = (AppItemUiModel) obj;
                int state = appItemUiModel.state;
                if (state == 3 || state == 4) {
                    return true;
                }
                return false;
            }
            case 3: {
                int state = ((AppItemUiModel) obj).state;
                if (state == 3 || state == 7) {
                    return true;
                }
                return false;
            }
            case 4:
                return ((RecoverBean) obj).isThirdAppWithData();
            case 5:
                return ((AppItemUiModel) obj).state == 3;
            case 6:
                return !SpUtils.isSuccessStatus(((BackupAppInfo) obj).getStatus());
            case 7:
                return ((BackupAppInfo) obj).isSupportFullUpload();
            case 8:
                return ((BackupAppInfo) obj).isAppTypeWithData();
            case 9:
                return BillListInfoStatus.isSupportedBillType((BillListInfo) obj);
            case 10:
                // Kinds 10 and 11 are prefix checks against the two StoragePaths constants; a null
                // string throws NullPointerException.
                return ((String) obj).startsWith(StoragePaths.MEDIA_PATH);
            case 11:
                return ((String) obj).startsWith(StoragePaths.DATA_PATH);
            case 12:
                // The constant is on the left of equals, so a null app name returns false instead
                // of throwing.
                return "family".equals(((AppSizeBean) obj).getAppName());
            case 13:
                return FileDownloadTask.isBlockIncomplete((Block) obj);
            case 14:
                return ((Block) obj).getErrorCode() == 61011;
            case 15:
                // Expects a Map.Entry whose key is a String; the text may appear anywhere in the
                // key, not just as a prefix.
                return ((String) ((Map.Entry) obj).getKey()).contains("hncloudServices");
            case 16:
                // The cast lets null through, so this branch rejects only null elements and never
                // throws on them.
                return Objects.nonNull((AppSizeBean) obj);
            case 17: {
                AppSizeBean appSizeBean = (AppSizeBean) obj;
                // Needs strictly positive space, so zero-size entries fail, and it drops the
                // "family" entry that kind 12 selects.
                return appSizeBean.getSpace() > 0 && !"family".equals(appSizeBean.getAppName());
            }
            case 18:
                return MembershipManager.isNonEmptyTip((String) obj);
            case 19:
                return MembershipManager.isNonEmptyName((String) obj);
            case 20:
                return ((SeekableByteChannel) obj).isOpen();
            case 21:
                return ((DeleteOption) obj) == StandardDeleteOption.OVERRIDE_READ_ONLY;
            case 22: {
                SyncAppsUsageDetail syncAppsUsageDetail = (SyncAppsUsageDetail) obj;
                return "gallery".equals(syncAppsUsageDetail.getAppName());
            }
            case 23: {
                TaSyncAppUsageInfoDataTypeVo taSyncAppUsageInfoDataTypeVo = (TaSyncAppUsageInfoDataTypeVo) obj;
                return "media".equals(taSyncAppUsageInfoDataTypeVo.getCategoryName());
            }
            case 24:
                return RecoverBean.isUnsupported((RecoverBean) obj);
            case 25:
                return "HWlanucher".equals(((RecoverBean) obj).getAppId());
            case 26:
                return ((RecoverAppInfo) obj).isThirdAppWithData();
            case 27: {
                RecoverAppInfo recoverAppInfo = (RecoverAppInfo) obj;
                // Both conditions must hold: the id is not "HWlanucher" and the app type is not 3.
                return !"HWlanucher".equals(recoverAppInfo.getAppId()) && recoverAppInfo.getAppType() != 3;
            }
            case 28:
                return ((RecoverAppInfo) obj).getStatus() != 51;
            default:
                // Calls equals on the app id itself, so a null app id throws NullPointerException
                // here.
                return !((RecoverAppInfo) obj).getAppId().equals("HWlanucher");
        }
    }
}
