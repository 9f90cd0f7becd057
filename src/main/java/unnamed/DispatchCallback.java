/*
 * Packs many unrelated callbacks into one object that holds an int selector and two untyped
 * arguments. Each interface method casts firstArg and secondArg to the types it needs. apply,
 * onCancel, onConfirm and onAction switch on kind to pick a branch, and any unlisted kind falls to
 * their default branch. The other methods ignore kind. Whoever builds an instance must pair kind
 * with arguments of the matching types, or the first callback throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.android.hncloud.manager.SyncHisVerManager;
import com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback;
import com.hihonor.android.magicx.intelligence.suggestion.model.EventFeedbackReq;
import com.hihonor.cloudservice.core.entity.IntentType;
import com.hihonor.cloudservice.core.entity.SupportFeatureState;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeDialogViewModel;
import com.hihonor.hncloud.router.constants.CardConstants;
import com.hihonor.hncloud.util.AmsUtil;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Shared callback implementation; {@code kind} selects which behaviour runs for the two captured arguments.
 */
public final class DispatchCallback implements ValueProvider, CancelListener, ActionRunner, IntegerCallback, ActionListener, DialogConfirmListener, SdkCallbackBase, CallbackToFutureAdapter.Resolver, FeedbackCallback, ConfirmListener, com.hihonor.android.hncloud.ServiceCall {

    /**
     * Branch selector read only by apply, onCancel, onConfirm and onAction; values not matched by
     * a case run that method's default branch.
     */
    public final int kind;
    /**
     * Untyped first capture; its real type depends on which callback method runs and, for
     * switching methods, on kind.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Stores the three values without checking them, so a wrong type shows up only when a callback
     * casts it.
     */
    public DispatchCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public Object invoke() {
        // Asks the captured client for the single-file size limit of the file name held in
        // secondArg.
        return ((com.hihonor.android.hncloud.CommonServiceClient) this.firstArg).getSingleFileLimitSize((String) this.secondArg);
    }

    @Override
    public Object apply() {
        // Kind 19 inserts one event entry; every other kind rewrites all rows of the events table.
        switch (this.kind) {
            case 19: {
                EventStore handler = (EventStore) this.firstArg;
                EventEntry entry = (EventEntry) this.secondArg;
                ConfigUpdate dbHelper = handler.dbHelper;
                SQLiteDatabase database = dbHelper.getDatabase(true);
                database.beginTransaction();
                try {
                    // Passes 1, the entry's payload, the entry and the open database to
                    // insertEvents. The finally block ends the transaction and closes the helper
                    // even when the insert throws.
                    return EventStore.insertEvents(1, entry.payload, entry, database);
                } finally {
                    database.endTransaction();
                    dbHelper.closeDatabase();
                }
            }
            default: {
                EventStore handler = (EventStore) this.firstArg;
                ContentValues values = (ContentValues) this.secondArg;
                // Taken before the database is opened, so the logged spendTime also covers opening
                // it.
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate dbHelper = handler.dbHelper;
                SQLiteDatabase database = dbHelper.getDatabase(true);
                database.beginTransaction();
                try {
                    // A null where-clause applies the values to every row, and the returned count
                    // is the number of rows changed.
                    int update = database.update("events", values, null, null);
                    // Must come before endTransaction for the update to commit; if update throws,
                    // this is skipped and the transaction ends uncommitted.
                    database.setTransactionSuccessful();
                    SdkLog.info("EventSqliteHandler",
                            "clearEvents spendTime=" + TimeUtils.elapsedSince(elapsedRealtimeNanos) + ",num=" + update);
                    return update;
                } finally {
                    database.endTransaction();
                    dbHelper.closeDatabase();
                    // Runs in finally after the database is closed, so the store is notified even
                    // when the update fails.
                    handler.onEventsUpdated();
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Kinds 1, 3, 5 and 11 have their own branch; any other kind updates sync switches.
        switch (this.kind) {
            case 1:
                // Reports a cancel click using the page and dialog names captured in the two
                // arguments.
                ActivityUtils2.reportDialogClick((String) this.firstArg, (String) this.secondArg, "cancel");
                return;
            case 3: {
                String pageName = (String) this.firstArg;
                BaseBlurActivity activity = (BaseRecycleActivity) this.secondArg;
                // Reports under a fixed dialog name, then sets the saved-state flag
                // dialog_delete_selected to false on the activity's view model.
                ActivityUtils2.reportDialogClick(pageName, "DriveRecycleDeleteDialog", "cancel");
                ((BaseRecycleViewModel) activity.getViewModel()).savedStateHandle.set("dialog_delete_selected", false);
                return;
            }
            case 5: {
                CancelRequest cancelRequest = (CancelRequest) this.firstArg;
                String pageName2 = (String) this.secondArg;
                ActivityUtils2.reportDialogClick(cancelRequest.tag, pageName2, "cancel");
                // The listener is optional; without one the cancel is only reported.
                if (cancelRequest.listener != null) {
                    cancelRequest.listener.onCancel();
                    return;
                }
                return;
            }
            case 11:
                ((HomePermissionDelegate) this.firstArg).closeSyncAppPermissions((PermissionManager) this.secondArg);
                return;
            // Passes false so the sync switches are turned off.
            default:
                ((SyncPermissionDelegate) this.firstArg).updateSyncSwitches((PermissionManager) this.secondArg, false);
                return;
        }
    }

    @Override
    public void onConfirm() {
        Object obj = this.firstArg;
        Object obj2 = this.secondArg;
        switch (this.kind) {
            // Clearing the recycle bin has three outcomes: empty list, a job already running, or
            // start deletion.
            case 9: {
                List<String> sdList = (List) obj;
                DriveRecycleActivity activity = (DriveRecycleActivity) obj2;
                // An empty list only shows a toast and starts no deletion.
                if (sdList.isEmpty()) {
                    ToastUtils2.showToast(activity.getString(R.string.drive_recycle_is_empty));
                } else if (DriveDefaultTaskRepository.INSTANCE.getHardRecycleJobActive()) {
                    // While a hard-recycle job is active, shows a running tip and refreshes the
                    // list instead of starting a second deletion.
                    DriveConfigConverter.logDebug("DriveRecycleActivity", "clear task is running");
                    BaseDriveListViewModel viewModel = activity.getViewModel();
                    ToastUtils2.showToastRes(R.string.drive_task_running_tip);
                    DriveFileListViewModel.refreshData((DriveFileListViewModel) viewModel);
                } else {
                    // The dialog is sized by the item count, e.g. three ids give
                    // showDeleteProgressDialog(3), and deleteFiles then runs on the same list.
                    activity.showDeleteProgressDialog(sdList.size());
                    activity.getViewModel().deleteFiles("DriveRecycleActivity", "button_drive_recycle_clear", (List) sdList);
                }
                // Reached on every path of this case, so the delete-all flag is always cleared.
                activity.getViewModel().savedStateHandle.set("dialog_delete_all", Boolean.FALSE);
                return;
            }
            // Starts real-name verification through the account app and reports any failure to
            // listener2.
            case 10: {
                HomeDialogViewModel viewModel = (HomeDialogViewModel) obj;
                Activity activity = (Activity) obj2;
                // Clears the pending message before the verification flow starts.
                viewModel.getMessageFlow().setValue("");
                ActivityUtils2.reportDialogClick("HonorCloudPage", "Account_RealName", "confirm");
                KillAppManager.getInstance().delayed("HanderKillApp");
                IntentType authType = IntentType.REAL_NAME_VERIFY;
                ComponentCallbacks listener2 = new ComponentCallbacks(activity, 2);
                Object lock = HonorAccountHelper.lock;
                // A null activity or an empty type gives error 12.
                if (activity != null && authType != null && !TextUtils.isEmpty(authType.getType())) {
                    HonorAccountHelper.init(activity);
                    // Checks run in order and each failure reports to listener2 and stops: app
                    // missing gives 34, app unusable gives 33, feature unsupported gives 35.
                    if (!ToastUtils2.isHonorIdInstalled(activity)) {
                        ErrorStatus e = ExceptionLogger.createError("CloudAccountImpl", 34, "getIntent:honor id is not exit", true, "honor id is not exit");
                        listener2.onRealNameError(e);
                        return;
                    } else if (!ToastUtils2.isHonorIdAvailable(activity)) {
                        ErrorStatus e2 = ExceptionLogger.createError("CloudAccountImpl", 33, "getIntent:can not use honor id", true, "can not use honor id");
                        listener2.onRealNameError(e2);
                        return;
                    } else {
                        SupportFeatureState state = HonorAccountHelper.getSupportState(activity, authType.getFeatureType());
                        if (state != SupportFeatureState.HNID_IS_SUPPORT) {
                            CloudAppUtils.logError("CloudAccountImpl", "getIntent:HonorAPK version is not support");
                            ErrorStatus status = new ErrorStatus(35, "HonorAPK version is too low");
                            listener2.onRealNameError(status);
                            return;
                        } else {
                            // The request carries this app's package name as requestTokenType.
                            Bundle options = new Bundle();
                            options.putString("requestTokenType", activity.getPackageName());
                            String type = authType.getType();
                            AidlClientManager clientManager = AccountAidlClientManager.getInstance(activity);
                            // With no client manager the flow only logs and returns, so listener2
                            // hears nothing.
                            if (clientManager == null) {
                                CloudAppUtils.logInfoIfEnabled("APKCloudAccountImpl", "manager is null", true);
                                return;
                            } else {
                                clientManager.addTask(new GetIntentTask(activity, type, "", options, listener2));
                                return;
                            }
                        }
                    }
                } else {
                    Log.i("CloudAccountImpl", "getIntent:Invalid argument");
                    ErrorStatus status2 = new ErrorStatus(12, "Invalid argument");
                    listener2.onRealNameError(status2);
                    return;
                }
            }
            // Hides the dialog first, then forwards RedeemTipConfirm to the presenter's listener
            // if one is set.
            default: {
                DialogHelper helper = (DialogHelper) obj;
                RedeemDialogPresenter presenter = (RedeemDialogPresenter) obj2;
                VipDialogUtils.hideDialog(helper);
                OnButtonListener listener = presenter.getOnButtonListener();
                if (listener != null) {
                    listener.onButtonClick("RedeemTipConfirm");
                    return;
                }
                return;
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The worker's future: the block runs on the executor unless the future was cancelled first.
        ValueProvider block = (ValueProvider) this.secondArg;
        java.util.concurrent.atomic.AtomicBoolean cancelled = new java.util.concurrent.atomic.AtomicBoolean(false);
        // The listener runs directly on the thread that cancels and only raises the flag, which
        // the task checks before calling the block.
        completer.addCancellationListener(() -> cancelled.set(true), Runnable::run);
        ((Executor) this.firstArg).execute(() -> {
            if (cancelled.get()) {
                return;
            }
            try {
                // Any Throwable from the block fails the future instead of escaping on the
                // executor thread.
                completer.set(block.invoke());
            } catch (Throwable t) {
                completer.setException(t);
            }
        });
        // CallbackToFutureAdapter uses this return value only as a debug label for the future.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onResult2(Integer num) {
        // The Integer argument is not read; the outcome depends only on the stored agreement state
        // and site.
        CoreConfigManager coreConfigManager = (CoreConfigManager) this.secondArg;
        Context context = (Context) this.firstArg;
        // When the agreement is already accepted, code 0 goes out at once and no site lookup
        // happens.
        if (AccountSpUtil.isAgreed()) {
            coreConfigManager.notifyCallback(0);
            return;
        }
        // The site is saved under the key site before branching, so both paths leave it stored.
        String siteStr = GrsUtil.getSiteFromGrs();
        AccountSpUtil.putString(context, "site", siteStr);
        // Comparison ignores case, so both China and CHINA take the local path.
        if (!siteStr.equalsIgnoreCase("China")) {
            ShareCloudTools.logInfo("CoreConfigManager", "signProtocol");
            // Signing is asynchronous; StreamEncoderHolder reports the outcome to
            // coreConfigManager.
            AmsUtil.signProtocol(context, new StreamEncoderHolder(coreConfigManager), 10);
            // Logged as soon as signProtocol returns, not when signing completes.
            ShareCloudTools.logInfo("CoreConfigManager", "uploadSignedRecord end");
        } else {
            // For the China site no signing happens: the agreement is marked confirmed locally,
            // code 14 is sent and cards refresh for the app-start scene.
            ShareCloudTools.logInfo("CoreConfigManager", "site is cn, no need to sign protocol");
            ShareCloudTools.logInfo("AccountSpUtil", "setAgreementConfirmed");
            AccountSpUtil.putBoolean(CommonUtils4.context, "key_agreement", true);
            AccountSpUtil.setAgreementConfirmed(1);
            coreConfigManager.notifyCallback(14);
            CardServiceDelegate.instance.refreshCardByScene(CardConstants.Scene.APP_START);
        }
    }

    /**
     * Fixes kind to 6 and stores the arguments in swapped order, matching the casts in onResult2.
     */
    public DispatchCallback(CoreConfigManager coreConfigManager, Context context) {
        this.kind = 6;
        this.secondArg = coreConfigManager;
        this.firstArg = context;
    }

    /**
     * Forwards the changed flag as the second argument and true as the third to the login status
     * query.
     */
    public void onFlagChanged(boolean z) {
        Context context = (Context) this.firstArg;
        SoftReference softReference = (SoftReference) this.secondArg;
        AccountLoginState.manager.queryLoginStatus(context, z, true, softReference);
    }

    /**
     * Result code 0 means the card was shown and its display count is bumped; any other code is
     * only logged.
     */
    @Override
    public void onResult(int i) {
        // Holds the previously stored card entry split into parts, where index 1 is the count
        // written below as time,count.
        String[] placeInfoList = (String[]) this.firstArg;
        EventFeedbackReq eventFeedbackReq = (EventFeedbackReq) this.secondArg;
        if (i == 0) {
            long currentCount = 0;
            // An empty array or fewer than two parts restart the count at 0. Example: parts time
            // and 4 give currentCount2 = 5 and a stored value of now,5.
            if (!CollectionUtils.isNotEmpty(placeInfoList) || placeInfoList.length < 2) {
                currentCount = 0;
            } else {
                String countStr = placeInfoList[1];
                currentCount = Long.parseLong(countStr);
            }
            long currentCount2 = currentCount + 1;
            long currentTimeInMillis = System.currentTimeMillis();
            Context context = CommonUtils4.context;
            String cardType = eventFeedbackReq.getIntentType();
            String keyValue = currentTimeInMillis + "," + currentCount2;
            // With no application context nothing is saved, but the new count is still logged.
            if (context != null) {
                LogUtil2.logJoined("putDisplayedCardTimeAndCount, keyName: ", cardType, ", value: ", keyValue, "CardSpUtil");
                SpUtils.putString(context, "card_info", cardType, keyValue);
            }
            StringBuilderHelper.logCount(currentCount2, "handleYOYOCardOut, card out suc count: ", "YOYOCardOperate");
            return;
        }
        LogUtil2.logWithCode(i, "handleYOYOCardOut, card out fail, resultCode = ", "YOYOCardOperate");
    }

    /**
     * A null result is ignored; only secondArg is used, as the place to report the outcome.
     */
    public void onResponse(Object o) {
        ActionCallback actionCallback = (ActionCallback) this.secondArg;
        AuthResult result = (AuthResult) o;
        if (result != null) {
            int resultCode = result.resultCode;
            TextUtils.isEmpty(result.description);
            // Success needs both code 200 and the success flag; the authorization code is taken
            // only from a SignInResult, otherwise it stays null.
            if (200 == resultCode && result.success) {
                String authCode = result instanceof SignInResult ? ((SignInResult) result).authorizationCode : null;
                AccountSessionInfo accountInfo2 = new AccountSessionInfo();
                accountInfo2.authorizationCode = authCode;
                accountInfo2.loginType = 1;
                Runnable task = () -> actionCallback.onResult(accountInfo2, null);
                // The callback is delivered on the main thread: inline if already there, otherwise
                // posted to a main-looper Handler.
                Looper looper = Looper.myLooper();
                if (looper != null && Preconditions2.areEqual(looper, Looper.getMainLooper())) {
                    task.run();
                    return;
                } else {
                    new Handler(Looper.getMainLooper()).post(task);
                    return;
                }
            }
            // Any non-success result is reported as a ChangeEvent carrying its code and
            // description.
            Runnable task2 = () -> actionCallback.onChanged(new ChangeEvent(resultCode, result.description, 1));
            Looper looper2 = Looper.myLooper();
            if (looper2 != null && Preconditions2.areEqual(looper2, Looper.getMainLooper())) {
                task2.run();
            } else {
                new Handler(Looper.getMainLooper()).post(task2);
            }
        }
    }

    /**
     * Kinds 7, 8 and 14 have their own branch; any other kind posts an operation state and
     * finishes the activity.
     */
    @Override
    public void onAction() {
        Object obj = this.firstArg;
        Object obj2 = this.secondArg;
        switch (this.kind) {
            case 7: {
                CloudUpgradeCouponHandler dialogs = (CloudUpgradeCouponHandler) obj;
                DialogParams holder = (DialogParams) obj2;
                Activity activity = dialogs.activity;
                Intent intent = activity.getIntent();
                Integer userStatus = null;
                BaseBundle extras;
                String errorType;
                // errorType stays null when the activity has no intent or no extras.
                if (intent != null && (extras = intent.getExtras()) != null) {
                    errorType = extras.getString("key_new_result_code");
                } else {
                    errorType = null;
                }
                UIMembershipBean membership = holder.uiData;
                if (membership != null) {
                    userStatus = membership.getUserStatus();
                }
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("errorType", errorType);
                // The error type is sent as the only tracking parameter of the click event.
                CommonUtils3.trackPageWithParams("UpgradeCloudStorageActivity", "880702070034", "CollectFailDialog_OK_Click", map);
                VipDialogUtils.hideDialog(dialogs.dialog);
                activity.getIntent().removeExtra("key_new_result_result");
                // Only a user status of 1 closes the activity; null or any other status keeps it
                // open.
                if (userStatus != null && userStatus.intValue() == 1) {
                    activity.finish();
                }
                return;
            }
            case 8: {
                Context context = (Context) obj;
                DialogHelper helper2 = (DialogHelper) obj2;
                // The welcome-page flag is saved before the dialog helper is released.
                SpUtils.putBoolean(context, "application_info", "interWelcomePage", true);
                helper2.release();
                return;
            }
            case 14: {
                RestoreProgressActivity activity = (RestoreProgressActivity) obj;
                DialogHelper helper = (DialogHelper) obj2;
                // Releases the dialog before reloading restore data and re-applying the view
                // model's current UI state.
                helper.release();
                activity.refreshRecoverData();
                RestoreProgressActivity.applyRecoverState(activity, activity.getViewModel().uiState);
                return;
            }
            default: {
                SpaceUserListViewModel viewModel = (SpaceUserListViewModel) obj;
                Activity activity = (FragmentActivity) obj2;
                // Posts operation state 0 to the view model before finishing the activity.
                viewModel.postOperationState((byte) 0);
                activity.finish();
                return;
            }
        }
    }

    @Override
    public Bundle call() {
        // Looks up the same limit as invoke, but through the manager bound to the client's
        // appContext, and returns it as a Bundle.
        com.hihonor.android.hncloud.CommonServiceClient holder = (com.hihonor.android.hncloud.CommonServiceClient) this.firstArg;
        String fileName = (String) this.secondArg;
        return SyncHisVerManager.getInstance(holder.appContext).getSingleFileLimitSize(fileName);
    }
}
