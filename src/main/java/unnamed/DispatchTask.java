package unnamed;

import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareMainActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;

import java.util.concurrent.CountDownLatch;

/**
 * A login status answer (onAdded/onRemoved with the status code) for the screen in target, chosen
 * by kind; kind 3 is also the main backup screen's delayed login check. Kinds whose handling the
 * screens do not show do nothing. Signed in: 8 the family space screen loads its detail, 9 the tips
 * page creates the family space, 10 the family upgrade screen loads its plans, 11 the plan screen
 * loads the account and membership; a failed check shows the failure page (the tips page leaves its
 * waiting state).
 */
public final class DispatchTask implements SlotListener, Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private void onStatus(int code) {
        switch (kind) {
            case 11:
                UpgradeCloudStorageActivity.reportLoginStatus(code);
                break;
            case 12:
                ((CountDownLatch) target).countDown();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdded(int code) {
        onStatus(code);
        switch (kind) {
            case 8: {
                SpaceShareDetailViewModel viewModel = ((SpaceShareMainActivity) target).getViewModel();
                viewModel.isRefreshing.set(true);
                viewModel.repository.querySpaceShareDetail(new SpaceShareDetailCallback(viewModel));
                return;
            }
            case 9: {
                SpaceShareDetailViewModel viewModel = ((SpaceShareTipsFragment) target).viewModel;
                if (viewModel == null) {
                    return;
                }
                viewModel.isLoading.set(true);
                TaskManager.INSTANCE.submitTask(new FixedTask() {
                    @Override
                    public void call() {
                        int result;
                        try {
                            result = viewModel.repository.createSpaceShare();
                        } catch (CException e) {
                            result = e.getCode();
                        }
                        viewModel.shareLiveData.postValue(result);
                    }
                }, true);
                return;
            }
            case 10:
                ((SpaceShareUpgradeActivity) target).getViewModel().fetchDefaultUpgradeData();
                return;
            case 11:
                UpgradeCloudStorageActivity.loadAccountInfo((UpgradeCloudStorageActivity) target);
                return;
            default:
                return;
        }
    }

    @Override
    public void onRemoved(int code) {
        onStatus(code);
        ShareCloudTools.logWarning("DispatchTask", "queryLoginStatus failed, kind " + kind + ", code " + code);
        switch (kind) {
            case 8:
                ((SpaceShareMainActivity) target).setPageStatus(PageStatus.GET_DATA_FAIL);
                return;
            case 9:
                ((SpaceShareTipsFragment) target).resetLoadingState();
                ((SpaceShareTipsFragment) target).setWaitingState(false);
                return;
            case 10:
                ((SpaceShareUpgradeActivity) target).setPageStatus(PageStatus.GET_DATA_FAIL);
                return;
            case 11:
                ((UpgradeCloudStorageActivity) target).showPageStatus(PageStatus.GET_DATA_FAIL);
                return;
            default:
                return;
        }
    }

    @Override
    public void run() {
    }
}
