/*
 * Counts the backup app options that apply on this device and collects the ids of those switched
 * on. run loads the option list from AppOptionRepository. It switches off and saves type-3 options
 * whose package is missing, then counts options that are type 9, installed or type 3, and keeps
 * the ids of counted options whose switch is 1. The ids are sorted and posted to vipState as a
 * Pair of (ids, count). The static comparators both read the view model's categoryOrder map.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BackupAppCountTask extends BackupDbCallable {
    final BackupRecordViewModel viewModel;
    final Context context;

    public BackupAppCountTask(BackupRecordViewModel backupRecordViewModel, Context context) {
        this.viewModel = backupRecordViewModel;
        this.context = context;
    }

    /**
     * Static entry that forwards to the private comparison, so code holding a task can compare two
     * ids by category order.
     */
    public static int compareCategories(BackupAppCountTask task, String str, String str2) {
        return task.compareByCategoryOrder(str, str2);
    }

    private int compareByCategoryOrder(String str, String str2) {
        Integer num = (Integer) ((HashMap) this.viewModel.categoryOrder).get(str);
        Integer num2 = (Integer) ((HashMap) this.viewModel.categoryOrder).get(str2);
        // If either id has no entry the result is 0, so that id ties with anything it is compared
        // to.
        if (num != null && num2 != null) {
            return Integer.compare(num.intValue(), num2.intValue());
        }
        return 0;
    }

    @Override // com.hihonor.hncloud.backup.task.base.BackupDbCallable
    public void awaitAbort() {
    }

    @Override // java.lang.Runnable
    public void run() {
        AppOptionRepository appOptionRepository = AppOptionRepository.instance;
        List<BackupOptionsInfo> backupOptionsInfoListValue = (List<BackupOptionsInfo>) appOptionRepository.execute(new ConfigValueSupplier(appOptionRepository, 0), null);
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (BackupOptionsInfo backupOptionsInfo : backupOptionsInfoListValue) {
            boolean zIsAppInstalled = AppUtils.isAppInstalled(this.context, backupOptionsInfo.getPkgName());
            boolean z = backupOptionsInfo.getAppType() == 9;
            boolean z2 = backupOptionsInfo.getAppType() == 3;
            // a type-3 app that is no longer installed gets switched off
            if (!zIsAppInstalled && z2 && backupOptionsInfo.getSwitchState() == 1) {
                backupOptionsInfo.setSwitchState(0);
                AppOptionRepository.instance.saveBackupOptionsSwitch(backupOptionsInfo.getSwitchState(), backupOptionsInfo.getAppId());
            }
            // Read after the switch-off above, so an uninstalled type-3 app is still counted but
            // never added to the selected ids.
            boolean z4 = backupOptionsInfo.getSwitchState() == 1;
            LogUtil.appendAndLog(new StringBuilder("getBackupAppCount AppName: ").append(backupOptionsInfo.getAppName()).append(" isInstall: ")
                    .append(zIsAppInstalled).append(" isParent: "), z, "BackupRecordViewModel");
            // Example: an uninstalled type-9 option with switch 1 is counted and selected, an
            // uninstalled type-3 option is counted but was just switched off, and an uninstalled
            // option of another type is skipped, giving count 2 and one id.
            if (z || zIsAppInstalled || z2) {
                i++;
                if (z4) {
                    arrayList.add(backupOptionsInfo.getAppId());
                }
            }
        }
        arrayList.sort(new ComparatorWrapper(this, 0));
        ShareCloudTools.logInfo("BackupRecordViewModel", "getBackupAppCount appSelectCount: " + arrayList.size() + " backupAppCount: " + i);
        this.viewModel.vipState.postValue(new Pair<>(arrayList, Integer.valueOf(i)));
    }

    /** Orders app ids by the view model's display order; ids missing from it come last. */
    public static int compareAppOrder(BackupAppCountTask task, String a, String b) {
        java.util.Map<String, Integer> order = task.viewModel.categoryOrder;
        // Example: with order {a=1}, comparing a with b gives compare(1, MAX_VALUE) = -1, so a
        // sorts first.
        return Integer.compare(order.getOrDefault(a, Integer.MAX_VALUE), order.getOrDefault(b, Integer.MAX_VALUE));
    }
}
