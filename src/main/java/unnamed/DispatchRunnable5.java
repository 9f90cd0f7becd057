/*
 * Runs one of 29 unrelated deferred actions on a single target object, chosen by an integer code
 * fixed when the runnable is built. Each instance is meant to be posted to a handler or executor.
 * When it runs, run() casts the target to the type that its code expects and performs that one
 * action. Most branches make a single call. The longer ones drain a download queue, log the user
 * out and end the process, or send a subscription cancellation. A code outside 0 to 28 treats the
 * target as a Toast.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.paging.LivePagedList;
import androidx.paging.PagedList;
import androidx.room.RoomTrackingLiveData;
import androidx.work.ListenableFutureKt;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.hihonor.android.hncloud.ability.OpenAbility;
import com.hihonor.android.hncloud.ui.SyncRecordActivity;
import com.hihonor.android.support.ui.LogUploadActivity;
import com.hihonor.android.support.ui.SuggestionsActivity;
import com.hihonor.android.support.ui.SupportStartActivity;
import com.hihonor.hncloud.activity.IncreaseEntryActivity;
import com.hihonor.hncloud.activity.LoadingActivity;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.ui.RestoreAppsDetailActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.bean.Subscription;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.sync.adapter.holder.SyncAppSwitchViewHolder;
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionReq;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.PaymentFragment;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceUserListFragment;
import com.hihonor.uikit.hwfloatingactionbutton.widget.HwFloatingActionButton;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Semaphore;

/**
 * The runnable holds no state beyond its two final fields, so the same instance can be posted more
 * than once and repeats the same action each time.
 */
public final class DispatchRunnable5 implements Runnable {
    /**
     * The code picks the switch branch in run(), and the target must be of the type that branch
     * casts to. A mismatch fails with ClassCastException only when the runnable executes.
     */
    public final int opcode;
    public final Object target;

    public DispatchRunnable5(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.opcode;
        Object obj = this.target;
        switch (i) {
            case 0:
                HwFloatingActionButton.i((HwFloatingActionButton) obj);
                return;
            case 1:
                com.hihonor.hncloud.activity.SwitchOpenTask.onSwitchOpenEnd((com.hihonor.hncloud.activity.SwitchOpenTask) obj);
                return;
            case 2:
                ActivityHolder activityHolder = (ActivityHolder) obj;
                // If the agreement has already been accepted, nothing happens. Otherwise the
                // stored account data is cleared and the whole app is torn down.
                if (!AccountSpUtil.isAgreed()) {
                    AccountSpUtil.clear(((IncreaseEntryActivity) activityHolder.target).getApplicationContext());
                    ShareCloudTools.logWarning("IncreaseEntryActivity", "isAgreementConfirmed is false");
                    // Every tracked activity is finished before the process is killed, so no
                    // screen is left over a dead process. killProcess does not return normally for
                    // the app's own pid, which makes the return after it a formality.
                    ActivityStackManager.INSTANCE.finishAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return;
                }
                return;
            case 3:
                DownloadTaskScheduler downloadTaskScheduler = (DownloadTaskScheduler) obj;
                // Acts as a worker loop. It keeps taking tasks until the scheduler is paused or
                // stopping, or until the waiting queue is empty. The paused and stopping flags are
                // checked only between tasks, so a task that is already running always finishes.
                while (true) {
                    if (downloadTaskScheduler.paused || downloadTaskScheduler.stopping) {
                        break;
                    }
                    FileDownloadTask fileDownloadTask;
                    // Taking the task from the queue, moving it into the downloading list and
                    // updating both key sets happen under one lock. Other threads holding that
                    // lock therefore never see the task in neither list.
                    synchronized (downloadTaskScheduler.lock) {
                        fileDownloadTask = (FileDownloadTask) downloadTaskScheduler.waitingList.poll();
                        if (fileDownloadTask != null) {
                            CloudFileDownloadInfo fileDownloadInfo = fileDownloadTask.getFileDownloadInfo();
                            downloadTaskScheduler.downloadingKeys.remove(IndependentDownloadManager.buildTaskKey(fileDownloadInfo));
                            downloadTaskScheduler.downloadingList.add(fileDownloadTask);
                            downloadTaskScheduler.waitingKeys.add(IndependentDownloadManager.buildTaskKey(fileDownloadInfo));
                        }
                    }
                    if (fileDownloadTask == null) {
                        break;
                    }
                    CloudFileDownloadInfo fileDownloadInfo2 = fileDownloadTask.getFileDownloadInfo();
                    LogHelper.appendAndLog(new StringBuilder("start download : "), fileDownloadInfo2.fileName, "IndependentDownloadFileTask");
                    // The error code is set and the record is published before run(). The record
                    // is published again after run(), so listeners see both the start state and
                    // the final state of the same info object.
                    fileDownloadInfo2.errorCode = 14020;
                    IndependentDownloadManager.notifyDownloadRecord(fileDownloadInfo2, fileDownloadTask.getKey(), false);
                    fileDownloadTask.run();
                    IndependentDownloadManager.notifyDownloadRecord(fileDownloadInfo2, fileDownloadTask.getKey(), false);
                    LogHelper.appendAndLog(new StringBuilder("end download : "), fileDownloadInfo2.fileName, "IndependentDownloadFileTask");
                    // The task leaves downloadingList, and its key leaves waitingKeys, only after
                    // run() returns. This keeps it counted as active for the whole download.
                    synchronized (downloadTaskScheduler.lock) {
                        ShareCloudTools.logInfo("IndependentDownloadFileTask", "end download remove");
                        downloadTaskScheduler.downloadingList.remove(fileDownloadTask);
                        downloadTaskScheduler.waitingKeys.remove(IndependentDownloadManager.buildTaskKey(fileDownloadInfo2));
                    }
                }
                // The counter tracks live workers. Only the worker that brings it to zero calls
                // notifyAll on ownerKey, which wakes any thread waiting on that monitor for all
                // workers to finish.
                downloadTaskScheduler.counter.getAndDecrement();
                if (downloadTaskScheduler.counter.get() != 0) {
                    return;
                }
                Object obj2 = downloadTaskScheduler.ownerKey;
                synchronized (obj2) {
                    downloadTaskScheduler.ownerKey.notifyAll();
                }
                return;
            case 4:
                // Calls the named static lambda on ListenableFutureKt with the Job as its only
                // argument. A checked IOException from the helper is rethrown unchecked as
                // IllegalStateException.
                try { SwitchingCallback.callPrivate(ListenableFutureKt.class, "launchFuture$lambda$1$lambda$0", null, new Class<?>[]{kotlinx.coroutines.Job.class}, (kotlinx.coroutines.Job) obj); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
                return;
            case 5:
                ((PagedList) ((LivePagedList) obj).getValue()).getPagingSource().invalidate();
                return;
            case 6:
                LoadingActivity loadingActivity = (LoadingActivity) obj;
                // The manual-login flag is set before the dialog closes and the account query
                // starts, so code reached from either call already sees it. The second argument of
                // queryAccountInfo is passed as true.
                loadingActivity.isManualLogin = true;
                loadingActivity.doCloseDialog();
                loadingActivity.getViewModel().queryAccountInfo(CommonUtils4.context, true);
                return;
            case 7:
                LogUploadActivity.handlePostedTask((LogUploadActivity) obj);
                return;
            case 8:
                GraphicsUtils.closeQuietly((ByteArrayInputStream) obj);
                return;
            case 9:
                com.airbnb.lottie.LottieDrawable lottie = (com.airbnb.lottie.LottieDrawable) obj;
                // The drawable's progress runnable: the composition layer follows the animator's progress.
                lottie.setProgress(lottie.getProgress());
                return;
            case 10:
                ((DelayedTask) obj).execute();
                return;
            case 11:
                ((MaterialTimePicker) obj).setHour(((MaterialTimePicker) obj).getHour());
                return;
            case 12:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 13:
                ((OpenAbility) obj).close();
                return;
            case 14:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) obj;
                ShareCloudTools.logInfo("PaymentDetailActivity", "cancelSubscription");
                // A cancellation request is built only when both the upgrade bean and its
                // subscription exist. It carries the agreement number and the store order id.
                // Otherwise the branch only logs.
                if (paymentDetailActivity.upgradeBean != null && paymentDetailActivity.upgradeBean.getSubscription() != null) {
                    CancelSubscriptionReq cancelSubscriptionReq = new CancelSubscriptionReq();
                    Subscription subscription = paymentDetailActivity.upgradeBean.getSubscription();
                    cancelSubscriptionReq.agreementNo = subscription.getAgreementNo();
                    cancelSubscriptionReq.iapOrderNo = subscription.getOrderId();
                    paymentDetailActivity.getViewModel().cancelSubscription(cancelSubscriptionReq);
                    return;
                }
                ShareCloudTools.logInfo("PaymentDetailActivity", "onClick subscription is null");
                return;
            case 15:
                ((PaymentFragment) obj).cardContainer.requestLayout();
                return;
            case 16:
                ((ProcessLifecycleOwner) obj).dispatchPauseIfNeeded$lifecycle_process_release();
                ((ProcessLifecycleOwner) obj).dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 17:
                RecoverTaskRepository recoverTaskRepository = (RecoverTaskRepository) obj;
                // The running task is dispatched first. After that, if the task state holds a
                // recover record, its error code is reported as a restore exception. A null record
                // reports nothing.
                recoverTaskRepository.dispatchRunningTask(true);
                RecoverRecordInfo value = (RecoverRecordInfo) recoverTaskRepository.taskState.engine;
                if (value != null) {
                    recoverTaskRepository.notifyRestoreException(value.getErrorCode());
                    return;
                }
                return;
            case 18:
                RestoreAppsDetailActivity restoreAppsDetailActivity = (RestoreAppsDetailActivity) obj;
                restoreAppsDetailActivity.checkAppIconDownload("first_load_data", restoreAppsDetailActivity.selectedList);
                return;
            case 19:
                ((ScheduledTask) obj).run();
                return;
            case 20:
                // Invokes RoomTrackingLiveData's "invalidated" method on the target with no
                // arguments. Any IOException is wrapped in IllegalStateException.
                try { SwitchingCallback.callPrivate(RoomTrackingLiveData.class, "invalidated", obj, new Class<?>[0]); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
                return;
            case 21:
                ((SearchBar) obj).startOnLoadAnimation();
                return;
            case 22:
                // Unlike code 2, there is no agreement check here: account data is always cleared,
                // all activities are finished and the process is killed.
                SpaceShareUpgradeActivity spaceShareUpgradeActivity = (SpaceShareUpgradeActivity) ((ActivityHolder) obj).target;
                AccountSpUtil.clear(spaceShareUpgradeActivity.getApplicationContext());
                ActivityStackManager.INSTANCE.finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 23:
                ((SpaceUserListFragment) obj).setJoinButtonWaiting(true);
                return;
            case 24:
                SuggestionsActivity.handlePostedTask((SuggestionsActivity) obj);
                return;
            case 25:
                SupportStartActivity.handlePostedTask((SupportStartActivity) obj);
                return;
            case 26:
                ((SyncAppSwitchViewHolder) obj).binding.switchButton.setEnabled(true);
                return;
            case 27:
                try { SwitchingCallback.callPrivate(SyncRecordActivity.class, "onTopBarRightClick", obj, new Class<?>[0]); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
                return;
            case 28:
                ((TextInputLayout) obj).getEditText().requestLayout();
                return;
            // Every code not matched above, including negative ones, lands here and must carry a
            // Toast.
            default:
                ((Toast) obj).show();
                return;
        }
    }
}
