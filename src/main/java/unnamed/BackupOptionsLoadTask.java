/*
 * Collects the switch state of backup options into a map and stores it on the view model as a JSON
 * string built with GsonUtil. run reads the option list from the shared AppOptionRepository
 * instance and keeps only some entries. Each kept entry is keyed by its package name, or by its
 * app id when the package name is empty. The view model field is written once at the end, so it
 * stays unchanged if the query or a lookup throws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 备份选项加载任务，收集备份选项的开关状态并以JSON形式保存到视图模型。
 */
public class BackupOptionsLoadTask extends AsyncBackupTask {

    final BackupRecordViewModel viewModel;

    final Context context;

    public BackupOptionsLoadTask(BackupRecordViewModel backupRecordViewModel, Context context) {
        viewModel = backupRecordViewModel;
        this.context = context;
    }

    @Override
    public void awaitAbort() {}

    /**
     * 执行备份选项加载任务。
     *
     * @throws Exception 执行过程中的异常
     */
    @Override
    public void run() throws Exception {
        // A later entry with the same key overwrites an earlier one, so each key holds the last
        // switch state seen.
        HashMap map = new HashMap<>();

        // 使用AppOptionRepository加载基础应用配置
        AppOptionRepository repository = AppOptionRepository.instance;
        List<BackupOptionsInfo> execute =
                (List<BackupOptionsInfo>) repository.execute(new ConfigValueSupplier(repository, 0), null);
        for (BackupOptionsInfo backupOptionsInfo : execute) {
            String pkgName = backupOptionsInfo.getPkgName();
            boolean isInstalled = AppUtils.isAppInstalled(context, pkgName);
            // Type 9 entries are kept whether or not their package is installed. Any other entry
            // needs an empty parent and an installed package.
            if (backupOptionsInfo.getAppType() == 9 || (TextUtils.isEmpty(backupOptionsInfo.getParent()) && isInstalled)) {
                if (TextUtils.isEmpty(pkgName)) {
                    // An entry with an empty package name, for example a type 9 item with pkgName
                    // "", is keyed by its app id instead.
                    pkgName = backupOptionsInfo.getAppId();
                }
                map.put(pkgName, backupOptionsInfo.getSwitchState());
            }
        }
        viewModel.backupId = GsonUtil.GsonString(map);
    }
}
