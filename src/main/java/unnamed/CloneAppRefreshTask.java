/*
 * Fills the repository's labelCache with the display labels of installed apps that can be cloned,
 * then posts a DispatchRunnable2 for the repository to the main thread. The work runs only when
 * labelCache is empty. The whole fill happens while run holds the labelCache lock, so two
 * concurrent runs cannot both fill it. Before it scans any packages, run blocks until the
 * repository's initialized flag is true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.android.backup.service.logic.installedapps.Utils;
import com.hihonor.android.backup.service.utils.BackupUtils;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.List;

public class CloneAppRefreshTask extends AsyncBackupTask {
    final AppListRepository repository;

    public CloneAppRefreshTask(AppListRepository repository) {
        this.repository = repository;
    }

    /**
     * Does nothing, so an abort request never waits for run to stop.
     */
    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        AppListRepository appListRepository = this.repository;
        synchronized (appListRepository.labelCache) {
            // A non-empty cache means the labels are already in place, so run returns without
            // scanning or posting.
            if (appListRepository.labelCache.isEmpty()) {
                ShareCloudTools.logInfo("AppListRepository", "refreshCloneApp");
                synchronized (appListRepository) {
                    // Waits on the repository's own monitor, so the code that sets initialized
                    // must notify on that object. The loop checks the flag again after each
                    // wakeup, so an interrupted or spurious wakeup just waits again.
                    while (!appListRepository.initialized) {
                        try {
                            appListRepository.wait();
                        } catch (Exception e) {
                            ShareCloudTools.logWarningWithError(e, "AppListRepository", "ignore exception");
                        }
                    }
                }
                Context context = appListRepository.context;
                List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(134217728);
                boolean isHnPhone = BackupUtils.isHnPhone(appListRepository.context);
                for (PackageInfo packageInfo : installedPackages) {
                    // A package is cached only if it passes both the clone-support check against
                    // the repository whitelist and isEligibleApp. Any other package is only
                    // logged.
                    if (!Utils.isAppSupportClone(packageInfo, appListRepository.whitelist, null, 0, isHnPhone) || !appListRepository.isEligibleApp(packageInfo.packageName)) {
                        ShareCloudTools.logDebug("AppListRepository", "refreshCloneApp app [" + packageInfo.packageName + "] doesn't support clone.");
                    } else {
                        Context context2 = appListRepository.context;
                        String label = AppCacheUtil.getAppLabel(context2, packageInfo.packageName, true, false);
                        appListRepository.labelCache.put(packageInfo.packageName, label);
                    }
                }
                ShareCloudTools.logInfo("AppListRepository", "refreshCloneApp mCloneApps:" + appListRepository.labelCache);
                // Posted only after the loop has finished, so the runnable runs after every label
                // has been stored.
                MainHandler.post(new DispatchRunnable2(this.repository, 0));
                return;
            }
        }
    }
}
