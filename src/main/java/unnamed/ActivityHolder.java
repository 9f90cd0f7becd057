/*
 * Routes the two callbacks inherited from TrimMemoryHandler, onAdded and onRemoved, to one of many
 * per-screen reactions, chosen by the kind fixed at construction. The target is cast to whatever
 * type that kind expects (a backup or storage screen, a view model, a fragment, a Context or a
 * CountDownLatch), so a holder built with a mismatched target fails with ClassCastException only
 * when a callback fires. The integer passed to each callback is treated as a status code: several
 * branches log or report it, and onRemoved picks its reaction by comparing it with 102, 106 and
 * 107. Many branches hand UI work to the target's runOnUiThread or to the main handler.
 */
package unnamed;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import android.app.Activity;
import android.content.Context;

import com.hihonor.hncloud.activity.IncreaseEntryActivity;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.space.viewmodel.ManageCloudDetailViewModel;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareMainActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/**
 * Kinds 0 to 11 have their own branches in onAdded, and kind 12 or any unlisted kind falls to the
 * latch countdown there. onRemoved names kinds 1 to 12 and only calls the parent for the rest.
 */
public final class ActivityHolder extends TrimMemoryHandler {

    /**
     * Selects the branch in every overridden method and cannot change after construction.
     */
    public final int kind;

    /**
     * Its required runtime type depends on kind, for example an UpgradeCloudStorageActivity for
     * kind 11 or a CountDownLatch for kind 12.
     */
    public final Object target;

    public ActivityHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void reset() {

    }

    private void handleCode(int i) {

    }

    private void handleAlert(int i) {

    }

    /**
     * Runs the reaction for the current kind; kinds 3 and 7 return without doing anything.
     */
    @Override
    public final void onAdded(int i) {
        switch (this.kind) {
            case 0: {
                // Feedback is sent only when a user id is available; otherwise the failure is
                // logged and nothing is sent.
                String userId = ToastUtils2.getUserId();
                if (userId != null) {
                    ReportDispatchTask callback = (ReportDispatchTask) this.target;
                    SuggestionsManager.sendFeedback(callback.this$0, callback.val$isAutoOpen, userId);
                } else {
                    Logger.info("SuggestionsManager", "YOYO card get account info fail");
                }
                return;
            }
            case 1:
                // Defers the work to the main thread through a HolderTask that keeps a reference
                // back to this holder.
                MainHandler.HANDLER.post(new HolderTask(this, 6));
                return;
            case 2:
                Logger.info("BackupProgressActivity", "loginSuccess");
                ((BackupProgressActivity) this.target).runOnUiThread(new LoginUiTask(this, 1));
                return;
            case 3:
                // The break leaves a switch with nothing after it, so kind 3 has no effect on this
                // callback.
                break;
            case 4:
                // The code is logged before the agreement check, so it is recorded even if the
                // process is then killed.
                LoginResultLogger.log(i);
                // Without a confirmed agreement, the stored account data is cleared,
                // ActivityStackManager is asked to finish all activities and the app's own process
                // is killed, so nothing after killProcess runs in that case.
                if (!AccountSpUtil.isAgreed()) {
                    AccountSpUtil.clear(((DriveHomeActivity) this.target).getApplicationContext());
                    Logger.warn(null, "DriveHomeViewModel", "isAgreementConfirmed is false");
                    ActivityStackManager.INSTANCE.finishAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            case 5: {
                IncreaseEntryActivity activity = (IncreaseEntryActivity) this.target;
                // The status is reported before the UI task is queued.
                IncreaseEntryActivity.reportBuryPoint(activity, i);
                activity.runOnUiThread(new DispatchRunnable5(this, 2));
                return;
            }
            case 6:
                LoginResultLogger.log(i);
                ((ManageCloudDetailViewModel) this.target).getLoading().postValue(Boolean.TRUE);
                return;
            case 7:
                return;
            case 8: {
                BaseBlurActivity activity = (SpaceShareMainActivity) this.target;
                SpaceShareDetailViewModel viewModel = (SpaceShareDetailViewModel) activity.getViewModel();
                // The loading flag is raised before the query is issued, and the reply goes to a
                // SpaceShareDetailCallback built on the same view model.
                viewModel.isLoading.set(true);
                viewModel.repository.querySpaceShareDetail(new SpaceShareDetailCallback(viewModel));
                return;
            }
            case 9: {
                SpaceShareDetailViewModel viewModel = ((SpaceShareTipsFragment) this.target).viewModel;
                // The fragment's view model may be unset, and in that case no query task is
                // submitted.
                if (viewModel != null) {
                    TaskManager.INSTANCE.submitTask(new SpaceShareDetailQueryTask(viewModel), true);
                }
                return;
            }
            case 10: {
                SpaceShareUpgradeActivity activity = (SpaceShareUpgradeActivity) this.target;
                // Checks run in order: agreement first, then network, and the default upgrade data
                // is fetched only when both pass. For example, a confirmed agreement with no
                // connection shows the bad-network page and fetches nothing.
                if (!AccountSpUtil.isAgreed()) {
                    Logger.info("SpaceShareUpgradeActivity", "isAgreementConfirmed is false");
                    activity.runOnUiThread(new DispatchRunnable5(this, 22));
                } else if (!NetworkUtils.isNetworkConnected(ContextHolder.appContext)) {
                    activity.setPageStatus(PageStatus.GET_BAD_NETWORK);
                } else {
                    activity.getViewModel().fetchDefaultUpgradeData();
                }
                return;
            }
            case 11: {
                UpgradeCloudStorageActivity activity = (UpgradeCloudStorageActivity) this.target;
                UpgradeCloudStorageActivity.reportLoginStatus(i);
                // Login status is reported on every call. Account info loads only when the
                // agreement is confirmed; otherwise a UI task is queued instead.
                if (!AccountSpUtil.isAgreed()) {
                    Logger.info("UpgradeCloudStorageActivity", "isAgreementConfirmed is false");
                    activity.runOnUiThread(new UpgradeUiTask(this, 0));
                } else {
                    UpgradeCloudStorageActivity.loadAccountInfo(activity);
                }
                return;
            }
            // Covers kind 12 and any kind without its own case, decrementing the latch held as
            // target; waiting threads are released once its count reaches zero.
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    /**
     * Most kinds call the parent handler first, but kinds 2 and 8 skip it and only log and queue
     * UI work.
     */
    @Override
    public void onRemoved(int i) {
        switch (this.kind) {
            case 1: {
                super.onRemoved(i);
                BackupMainActivity activity = (BackupMainActivity) this.target;
                // The activity, the code and a selector of 0 are posted to the main thread in an
                // ErrorCodeTask.
                MainHandler.HANDLER.post(new ErrorCodeTask(activity, i, 0));
                return;
            }
            case 2:
                LogUtil2.log(i, "loginFailure errorCode: ", "BackupProgressActivity");
                // Only codes 107, 106 and 102 queue a UI task; any other code is just logged.
                if (i == 107 || i == 106 || i == 102) {
                    ((BackupProgressActivity) this.target).runOnUiThread(new LoginUiTask(this, 0));
                }
                return;
            case 3:
                super.onRemoved(i);
                LogUtil2.log(i, "loadingAccount errorCode = ", "CoreReceiver");
                // Only code 107 starts the exit processing; other codes are logged at debug level.
                if (i == 107) {
                    Logger.info("CoreReceiver", "account is not login, handle account broadcast");
                    Context context = (Context) this.target;
                    Logger.info("AccountExitManager", "exitProcessor start");
                    // cleaningData is raised before the listener loop and lowered after it.
                    AccountExitManager.cleaningData = true;
                    ArrayList processors = AccountExitManager.listeners;
                    // The size is read once, so listeners appended during the loop are not called
                    // in this pass.
                    int size = processors.size();
                    for (int index = 0; index < size; index++) {
                        Consumer consumer = (Consumer) processors.get(index);
                        // Each listener gets the Context target; an exception from one is logged
                        // and the loop moves on to the next.
                        try {
                            consumer.accept(context);
                        } catch (Exception e) {
                            ExceptionLogger.log(e, new StringBuilder("exitProcessor exception: "), "AccountExitManager");
                        }
                    }
                    AccountExitManager.cleaningData = false;
                    // Under the shared lock, the pending handler, if any, receives 0 and is then
                    // cleared, so it fires at most once per registration.
                    synchronized (AccountExitManager.lock) {
                        ResultConsumer callback = AccountExitManager.handler;
                        if (callback != null) {
                            callback.accept(0);
                            AccountExitManager.handler = null;
                        }
                    }
                    Logger.info("AccountExitManager", "exitProcessor end");
                } else {
                    Logger.debug("CoreReceiver", "account is login, no need to handle account broadcast");
                }
                return;
            case 4:
                super.onRemoved(i);
                LoginResultLogger.log(i);
                return;
            case 5:
                super.onRemoved(i);
                IncreaseEntryActivity.reportBuryPoint((IncreaseEntryActivity) this.target, i);
                return;
            case 6:
                super.onRemoved(i);
                LoginResultLogger.log(i);
                return;
            case 7: {
                super.onRemoved(i);
                RestoreProgressActivity activity = (RestoreProgressActivity) this.target;
                // For a finishing or destroyed activity, nothing happens beyond an error log.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Codes 106 and 102 pause the last backup task if it is still running, then
                    // show the account-invalid dialog and report its display. Other codes change
                    // nothing.
                    if (i == 106 || i == 102) {
                        BackupTaskInfo taskHolder = BackupTaskManager.getInstance().syncTaskHolder.lastBackupTask;
                        if (taskHolder.isTaskRunning()) {
                            taskHolder.pauseTask(11068, "");
                        }
                        CommonUtils.showAccountInvalidDialog(activity);
                        PageTracker.reportDialogShow("BackupDataPage", "LoginInvalidTips", "");
                    }
                } else {
                    Logger.error("BackupDataPage", "onLoginStatus activity context is null");
                }
                return;
            }
            case 8: {
                LogUtil2.log(i, "loginFailure: ", "SpaceShareMainActivity");
                SpaceShareMainActivity activity = (SpaceShareMainActivity) this.target;
                // Codes 102 and 106 select SpaceShareMainTask variant 0, and every other code
                // selects variant 1.
                if (i != 102 && i != 106) {
                    activity.runOnUiThread(new SpaceShareMainTask(activity, 1));
                } else {
                    activity.runOnUiThread(new SpaceShareMainTask(activity, 0));
                }
                return;
            }
            case 9: {
                super.onRemoved(i);
                SpaceShareTipsFragment fragment = (SpaceShareTipsFragment) this.target;
                SpaceShareDetailViewModel viewModel = fragment.viewModel;
                // Refreshing is cleared whatever the code, provided the view model exists.
                if (viewModel != null) {
                    viewModel.isRefreshing.set(false);
                }
                // Codes 102, 106 and 107 go through hostActivity, and other codes go through
                // getActivity(). When the chosen activity is null, no task is queued.
                if (i != 102 && i != 106 && i != 107) {
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new SpaceShareTipsTask(fragment, 2));
                    }
                } else {
                    Activity hostActivity = fragment.hostActivity;
                    if (hostActivity != null) {
                        hostActivity.runOnUiThread(new SpaceShareTipsTask(fragment, 1));
                    }
                }
                return;
            }
            case 10: {
                super.onRemoved(i);
                SpaceShareUpgradeActivity activity = (SpaceShareUpgradeActivity) this.target;
                // Codes 106 and 102 queue variant 0, and all other codes queue variant 1.
                if (i != 106 && i != 102) {
                    activity.runOnUiThread(new SpaceShareUpgradeTask(activity, 1));
                } else {
                    activity.runOnUiThread(new SpaceShareUpgradeTask(activity, 0));
                }
                return;
            }
            case 11: {
                super.onRemoved(i);
                UpgradeCloudStorageActivity activity = (UpgradeCloudStorageActivity) this.target;
                UpgradeCloudStorageActivity.reportLoginStatus(i);
                // Other codes are forwarded, with the code itself, in an ErrorCodeTask using
                // selector 9; codes 106 and 102 use an UpgradeStorageTask instead.
                if (i != 106 && i != 102) {
                    activity.runOnUiThread(new ErrorCodeTask(activity, i, 9));
                } else {
                    activity.runOnUiThread(new UpgradeStorageTask(activity, 1));
                }
                return;
            }
            // Decrements the latch after the parent handler runs, the same countdown kind 12 gets
            // from onAdded's default branch.
            case 12:
                super.onRemoved(i);
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                super.onRemoved(i);
                return;
        }
    }

    /**
     * Kind 3 makes this a no-op; every other kind keeps the parent behaviour.
     */
    @Override
    public void finishCurrentActivity() {
        switch (this.kind) {
            case 3:
                return;
            default:
                super.finishCurrentActivity();
                return;
        }
    }
}
