/*
 * Fetches the upgrade bean with privilege, level, subscription, plan and privilege detail fields
 * and posts it, as returned, to the options view model's updatesLiveData.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupOptionsViewModel;
import com.hihonor.hncloud.backup.task.base.BackupDbCallable;
import com.hihonor.hncloud.base.bean.UpgradeBean;

public final class VipStateTask extends BackupDbCallable {

    final BackupOptionsViewModel viewModel;

    public VipStateTask(BackupOptionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Nothing here can be interrupted, so aborting has no work.
     */
    @Override
    public final void awaitAbort() {
    }

    @Override
    public final void run() {
        // optionsLoaded is true only while getUpgradeBean runs; if that call throws it stays true.
        this.viewModel.optionsLoaded = true;
        UpgradeBean bean = Pack.getUpgradeBean("privilege,level,subscription,plan,privilegeDetail");
        this.viewModel.optionsLoaded = false;
        ShareCloudTools.logInfo("BackupOptionsViewModel", "fetchVipState upgradeBean: " + bean);
        this.viewModel.updatesLiveData.postValue(bean);
    }
}
