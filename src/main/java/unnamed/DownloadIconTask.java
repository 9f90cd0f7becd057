/*
 * Background backup task that passes its list to downloadThirdIcons under the "downloadIcon" tag.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.List;

public class DownloadIconTask extends AsyncBackupTask
{
    final ViewModel viewModel;
    final List downloadInfoList;

    public DownloadIconTask(ViewModel viewModel, List downloadInfoList)
    {
        super();
        this.viewModel = viewModel;
        this.downloadInfoList = downloadInfoList;
    }

    /**
     * Returns at once, because run keeps nothing of its own that would need waiting for.
     */
    @Override
    public void awaitAbort()
    {
    }

    @Override
    public void run() throws Exception
    {
        String tag = "downloadIcon";
        BackupAppInfoUtil.downloadThirdIcons(tag, this.downloadInfoList);
    }
}
