/*
 * Packs many small mapping functions into one Function, with an integer kind chosen at
 * construction that picks the branch apply runs. Some branches read a property from a backup,
 * restore, pack200 or color-scheme object. Others compare a stored end time with the current clock
 * to give status text or age flags. The rest ignore their input and return a new empty container
 * or lock. Each branch casts the argument to the type it expects, so passing the wrong type for a
 * kind throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.hihonor.android.hncloud.aidl.FileDownloadService;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;
import com.obs.services.model.CreateBucketRequest;
import com.obs.services.model.ExtensionBucketPermissionEnum;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

import org.apache.commons.compress.harmony.pack200.CPClass;
import org.apache.commons.compress.harmony.pack200.CPMethodOrField;
import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.unpack200.IcBands;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassFileEntry;

public final class ValueExtractor implements Function {
    /**
     * Chooses the branch of apply and, being final, stays the same for the life of the object.
     */
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0:
                return ((FileUploadInfo) t).getLocId();
            case 1:
                return ModelApiMapper.fromLong((Long) t);
            case 2:
                return ((BackupAppInfo) t).getAppId();
            case 3:
                BackupStateModel model = (BackupStateModel) t;
                StringBuilderHelper.logValue(model.endTime, "backupEndTimeFunc:", "BackupModelConverter");
                // An endTime of 0 is treated as no recorded finish, so the text is skipped and
                // null is returned.
                if (model.endTime != 0) {
                    return FileSupport.getSyncStatusText(CommonUtils4.context, System.currentTimeMillis(), model.endTime, true);
                }
                return null;
            case 4:
                BackupStateModel model2 = (BackupStateModel) t;
                StringBuilderHelper.logValue(model2.endTime, "isBackupOver30DaysFuc:", "BackupModelConverter");
                // toDays truncates, so an end 30 days and 23 hours ago counts as 30 and stays
                // false. Only 31 whole days or more gives true, and a zero endTime gives false.
                boolean over30Days = false;
                if (model2.endTime != 0) {
                    long currentTimeMillis = System.currentTimeMillis() - model2.endTime;
                    if (TimeUnit.MILLISECONDS.toDays(currentTimeMillis) > 30) {
                        over30Days = true;
                    }
                }
                return over30Days;
            case 5:
                BackupStateModel model3 = (BackupStateModel) t;
                StringBuilderHelper.logValue(model3.endTime, "isBackupOver30DaysFuc:", "BackupModelConverter");
                boolean withinMonth = false;
                if (model3.endTime != 0) {
                    long currentTimeMillis2 = System.currentTimeMillis() - model3.endTime;
                    long days = TimeUnit.MILLISECONDS.toDays(currentTimeMillis2);
                    // Complements case 4 for ages of at least one whole day: 45 days ago gives
                    // false here and true there, and 5 days ago gives true here. Under 24 hours, a
                    // zero endTime or an endTime in the future all give false.
                    if (days <= 30 && days >= 1) {
                        withinMonth = true;
                    }
                }
                return withinMonth;
            case 6:
                RestoreState model4 = (RestoreState) t;
                StringBuilderHelper.logValue(model4.endTime, "endTimeDescFuc restoreFinishTime:", "BackupModelConverter");
                if (model4.endTime == 0) {
                    return null;
                }
                long endTime = model4.endTime;
                Context context = CommonUtils4.context;
                long currentTimeMillis3 = System.currentTimeMillis();
                // j is the elapsed time in milliseconds; the thresholds below are one minute, one
                // hour and one day.
                long j = currentTimeMillis3 - endTime;
                if (TimeUtil.isSameDay(currentTimeMillis3, endTime)) {
                    if (j < 60000) {
                        ShareCloudTools.logInfo("DateShowUtil", "getSyncStatusText within a minute");
                        return CommonUtils2.getStringById(context, R.string.restore_just_finish);
                    } else if (j < 3600000) {
                        ShareCloudTools.logInfo("DateShowUtil", "getSyncStatusText within a hour");
                        // Counts whole minutes by integer division: j = 150000 gives 2, which is
                        // passed as the plural count.
                        return CommonUtils2.getQuantityStringById(context, R.plurals.restore_data_updated_minutes_ago, (int) (j / 60000));
                    } else if (j < 86400000) {
                        ShareCloudTools.logInfo("DateShowUtil", "getSyncStatusText within a day");
                        String formatDateTime = DateUtils.formatDateTime(context, endTime, 2561);
                        return String.format(context.getString(R.string.restore_update_time), formatDateTime);
                    } else {
                        ShareCloudTools.logError("DateShowUtil", "getSyncStatusText is today but not within a day");
                        return "";
                    }
                } else {
                    // Any endTime on a different calendar day, earlier or later, uses the
                    // last-update wording with a date-and-minutes format.
                    return String.format(context.getString(R.string.restore_last_update_time), TimeUtil.formatDateMinutes(context, endTime));
                }
            case 7:
                return ((RecoverBean) t).getPinyin();
            case 8:
                return ((RecoverAppInfo) t).getPinyinDisplayName();
            case 9:
                return ((BackupAppInfo) t).getSnapshotPath();
            case 10:
                return ((CPMethodOrField) t).getIndexInClass();
            case 11:
                return ((CPMethodOrField) t).getIndexInClassForConstructor();
            case 12:
                // Makes a shallow copy: the new ArrayList holds the same element references, so
                // adding or removing in either list leaves the other unchanged.
                return new ArrayList<>((List) t);
            case 13:
                // Each call creates a new empty set, so results are never shared between calls;
                // the argument is ignored, as in the other container and lock kinds.
                return new HashSet<>();
            case 14:
                return ((org.apache.commons.compress.harmony.unpack200.bytecode.CPClass) t).getName();
            case 15:
                return ((org.apache.commons.compress.harmony.unpack200.bytecode.CPUTF8) t).underlyingString();
            case 16:
                // Casts the entry's value to String; a non-String value throws ClassCastException,
                // and a null value passes through as null.
                return (String) ((Map.Entry) t).getValue();
            case 17:
                return (String) ((Map.Entry) t).getKey();
            case 18:
                // Throws NumberFormatException for null or for text that is not a decimal int,
                // such as "12a"; on success the result is a boxed Integer.
                return Integer.parseInt((String) t);
            case 19:
                return new HashSet<>();
            case 20:
                return ((BackupRecord) t).getUpdatedTime();
            case 21:
                // Returns a new unlocked ReentrantLock per call, so each caller gets its own lock
                // instance.
                return new ReentrantLock();
            case 22:
                return new HashSet<>();
            case 23:
                return ((Path) t).toFile();
            case 24:
                return HwWidgetCompat.b((Integer) t);
            case 25:
                return new ArrayList<>();
            case 26:
                return ((AppSizeBean) t).getAppName();
            case 27:
                return ((DynamicScheme) t).secondaryPalette;
            case 28:
                // Returns a boxed Double: 10.0 for a dark scheme, 90.0 for a light one.
                return ((DynamicScheme) t).isDark ? 10.0 : 90.0;
            default:
                // Every kind outside 0 to 28, negative values included, lands here and expects a
                // DynamicScheme.
                return ((DynamicScheme) t).neutralPalette;
        }
    }

    // Always selects the lock-creating variant; the argument is not used.
    public ValueExtractor(String ignored) {
        this.kind = 21;
    }
}
