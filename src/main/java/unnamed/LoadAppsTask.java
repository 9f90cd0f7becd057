package unnamed;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.backup.ui.vm.ThirdAppOptionsViewModel;

import java.util.Comparator;

/**
 * Loads the apps of the app group at index under the launcher bean into the view model, keeping
 * market or other-channel apps when a channel is given, ordered by section letter and pinyin.
 * titleLiveData then carries the app count.
 */
public class LoadAppsTask extends AsyncBackupTask {
    final ThirdAppOptionsViewModel viewModel;
    final int index;
    final Boolean market;

    public LoadAppsTask(ThirdAppOptionsViewModel viewModel, int index) {
        this(viewModel, index, null);
    }

    public LoadAppsTask(ThirdAppOptionsViewModel viewModel, int index, Boolean market) {
        this.viewModel = viewModel;
        this.index = index;
        this.market = market;
    }

    @Override
    public void run() {
        RecoverBean launcher = RecoverManager.getInstance().findLauncherBean();
        viewModel.recoverBeans.clear();
        if (launcher != null && index < launcher.getChildRestoreBeans().size()) {
            for (RecoverBean bean : launcher.getChildRestoreBeans().get(index).getChildRestoreBeans()) {
                if (market == null || bean.isInMarket() == market) {
                    viewModel.recoverBeans.add(bean);
                }
            }
        }
        viewModel.recoverBeans.sort(Comparator.comparing(ThirdAppOptionsViewModel::resolveAlpha)
                .thenComparing(RecoverBean::getPinyin));
        viewModel.titleLiveData.postValue(viewModel.recoverBeans.size());
    }
}
