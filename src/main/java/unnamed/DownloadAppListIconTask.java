/*
 * Background backup task that downloads the icons for the apps in its list under the tag
 * downloadAppListIcon. Its run step uses only the list, not the stored view model.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.List;

public class DownloadAppListIconTask extends AsyncBackupTask {
    final ViewModel viewModel;
    final List downloadInfoList;

    public DownloadAppListIconTask(ViewModel thirdAppRecoverViewModel, List list) {
        this.viewModel = thirdAppRecoverViewModel;
        this.downloadInfoList = list;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() throws Exception {
        BackupAppInfoUtil.downloadThirdIcons("downloadAppListIcon", this.downloadInfoList);
    }
}
