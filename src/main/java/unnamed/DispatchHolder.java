package unnamed;

import com.hihonor.hncloud.backup.recover.vm.RecoverViewModel;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.KProperty;

/**
 * A holder chosen by kind: a property's value (15: the drive's running sync job), the answer of
 * the restore screen's mobile-data prompt (16: the restore goes on), or a payload for its user.
 */
public final class DispatchHolder implements ConfirmListener {
    public final int kind;
    public Object target;
    public Object payload;
    public volatile Object value;

    public DispatchHolder(int kind) {
        this.kind = kind;
    }

    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public DispatchHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = target;
    }

    public Object getValue(Object thisRef, KProperty<?> property) {
        return value;
    }

    public void setValue(Object thisRef, KProperty<?> property, Object newValue) {
        value = newValue;
    }

    @Override
    public Object apply() {
        if (kind == 16 && target instanceof com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity) {
            com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity restore = (com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity) target;
            restore.recoverViewModel.startRestoreTask(restore.backupId);
        } else if (kind == 16) {
            RestoreProgressActivity activity = (RestoreProgressActivity) target;
            activity.getViewModel().startRestoreTask(activity.backupId);
        }
        return null;
    }

    public static DispatchHolder reportChannels;

    /** The analytics report channels: upload addresses by tag. */
    public static synchronized DispatchHolder getInstance() {
        if (reportChannels == null) {
            reportChannels = new DispatchHolder(new ConcurrentHashMap<String, String[]>(), 0);
        }
        return reportChannels;
    }

    public void initReport(String tag, String[] urls) {
        ((Map) target).put(tag, urls);
    }

    /** Posts to the tag's addresses in order until one answers (-104: no answer). */
    public ETagDownloadInBatchMonitor report(String tag, byte[] data, Map headers) {
        ETagDownloadInBatchMonitor response = new ETagDownloadInBatchMonitor(-104, "", null);
        for (String url : (String[]) ((Map) target).getOrDefault(tag, new String[0])) {
            response = LiteUtil.getHttpClient().report(url, data, headers);
            if (response.count != -104) {
                break;
            }
        }
        return response;
    }
}
