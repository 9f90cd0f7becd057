/*
 * Handles account login results and removals for two view models, chosen by a type code fixed at
 * construction. For type 0, a result of 100 reads the stored avatar and name and posts them as a
 * new profile to the UpgradeViewModel. For any other type, the result is reported to the
 * HomeDialogViewModel and the user's agreement is checked. If the real-name dialog has not yet
 * been shown, a real-name status request then starts behind a chain of precondition checks, and
 * each failure goes to one error callback that wraps the view model. Removal events are reported
 * back only for type 1.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.home.viewmodel.HomeDialogViewModel;
import com.hihonor.hncloud.vippay.vm.UpgradeViewModel;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/**
 * type picks the branch: 0 refreshes the profile on an UpgradeViewModel, and any other value
 * drives the HomeDialogViewModel login flow.
 */
public final class LoginResultCallback extends TrimMemoryHandler {
    /**
     * Read by both callbacks. In onAdded, type 0 casts viewModel to UpgradeViewModel and every
     * other value casts it to HomeDialogViewModel, so a mismatched pair throws ClassCastException.
     */
    public final int type;
    public final ViewModel viewModel;
    /**
     * Used for preference reads, the content resolver query and SDK setup.
     */
    public final Context context;

    /**
     * The int parameter comes last but becomes type, so callers must pass it in this order.
     */
    public LoginResultCallback(ViewModel viewModel, Context context, int i) {
        this.type = i;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onAdded(int i) {
        int i2 = this.type;
        ViewModel viewModel = this.viewModel;
        Context context = this.context;
        switch (i2) {
            case 0:
                if (i == 100) {
                    AccountUtilCompanion accountUtil = AccountLoginState.Companion;
                    // Only result code 100 refreshes the profile; every other code is ignored for
                    // type 0.
                    String userHeader = AccountSpUtil.getString(context, "user_header");
                    String userName = AccountSpUtil.getString(context, "user_name");
                    ((UpgradeViewModel) viewModel).userProfile.postValue(new UserProfile(userHeader, userName));
                    return;
                }
                return;
            default:
                HomeDialogViewModel homeDialogViewModel = (HomeDialogViewModel) viewModel;
                // The result is reported before the agreement check, so it is recorded even when
                // the process is about to be killed.
                HomeDialogViewModel.reportAccountResult(homeDialogViewModel, i);
                // Without agreement, stored account data is cleared, all activities finish and the
                // process is killed. Nothing after this runs.
                if (!AccountSpUtil.isAgreed()) {
                    AccountSpUtil.clear(context);
                    ShareCloudTools.logWarningWithError(null, "HomeViewModel", "handleLoginResult warning: isAgreementConfirmed is false");
                    ActivityStackManager.INSTANCE.finishAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return;
                }
                AccountUtilCompanion accountUtil = AccountLoginState.Companion;
                // A missing key reads as false, so a user who has never seen the dialog goes on to
                // the status check.
                boolean isShowedDialog = AccountSpUtil.getBoolean(context, "isRealNameShowDialog", false);
                LogHelper.infoWithValue("checkRealNameStatus start isShowedDialog:", "HomeViewModel", isShowedDialog);
                // Once the real-name dialog has been shown, no further status check is made.
                if (isShowedDialog) {
                    return;
                }
                // The outcome of the request, success or any of the error codes below, reaches the
                // view model through this consumer wrapped by taskCallback.
                DispatchConsumer dispatchConsumer = new DispatchConsumer(3, homeDialogViewModel, context);
                ShareCloudTools.logInfo("AccountSDKManager", "getRealNameStatus start");
                KvSqliteHandler taskCallback = new KvSqliteHandler(dispatchConsumer, 2);
                // The SDK context is set before the availability checks and set again before the
                // account manager is fetched.
                SdkContextHolder.init(context);
                SdkLog.info("CloudAccountImpl", "getRealNameStatus call : " + context.getPackageName(), true);
                // Checks run in order and the first failure reports its code to taskCallback: not
                // installed 34, not usable 33, version too low 35.
                if (!HonorIdChecker.isHonorIdInstalled(context)) {
                    taskCallback.onError(ErrorStatusUtil.buildError("CloudAccountImpl", 34,
                            "getRealNameStatus:getRealNameStatus:honor id is not exit", true, "honor id is not exit"));
                    return;
                }
                if (!HonorIdChecker.canUseHonorId(context)) {
                    taskCallback.onError(ErrorStatusUtil.buildError("CloudAccountImpl", 33,
                            "getRealNameStatus:can not use honor id", true, "honor id is not exit"));
                    return;
                }
                // Version code 60130300 is exempt; any other version below 60100311 fails.
                if (HonorApkVersion.getVersionCode(context) != 60130300 && HonorApkVersion.isVersionBelow(context, 60100311)) {
                    SdkLog.error("CloudAccountImpl", "getRealNameStatus:HonorAPK version is too low");
                    taskCallback.onError(new ErrorStatus(35, "HonorAPK version is too low"));
                    return;
                }
                SdkContextHolder.init(context);
                SDKAccountManager.getInstance(context);
                SdkLog.info("SDKAccountManager", "accountName is:getRealNameStatus", true);
                // Ask the Honor ID provider whether an account is logged in
                boolean isLoggedIn = false;
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(
                            Uri.parse("content://com.hihonor.id.api.provider/has_login"), null, null, null, null);
                    if (cursor == null) {
                        SdkLog.error("SDKAccountManager", "isAccountAlreadyLogin cursor is null.");
                    }
                    // When there are several rows, the last one that has the column decides. Any
                    // value other than 1 counts as not logged in.
                    while (cursor != null && cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex("hasLogin");
                        if (columnIndex == -1) {
                            SdkLog.info("SDKAccountManager", "isAccountAlreadyLogin index -1", true);
                            // A row without the column leaves isLoggedIn unchanged rather than
                            // resetting it.
                            continue;
                        }
                        isLoggedIn = cursor.getInt(columnIndex) == 1;
                    }
                } catch (SQLException e) {
                    SdkLog.info("SDKAccountManager", "isAccountAlreadyLogin SQLException.", true);
                } catch (IllegalArgumentException e) {
                    SdkLog.info("SDKAccountManager", "isAccountAlreadyLogin IllegalArgumentException.", true);
                } catch (SecurityException e) {
                    SdkLog.info("SDKAccountManager", "isAccountAlreadyLogin SecurityException.", true);
                } catch (Throwable e) {
                    SdkLog.info("SDKAccountManager", "isAccountAlreadyLogin Throwable.", true);
                } finally {
                    // Closed on every path, including after a caught exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (!isLoggedIn) {
                    taskCallback.onError(ErrorStatusUtil.buildError("CloudAccountImpl", 31,
                            "getRealNameStatus:honor id is not login", true, "honor id is not login"));
                    return;
                }
                // The provider may report a login while no current account is stored, which gives
                // error 13.
                HonorAccount account = HonorAccountStore.getInstance(context).getCurrentAccount();
                if (account == null) {
                    taskCallback.onError(ErrorStatusUtil.buildError("CloudAccountImpl", 13,
                            "getRealNameStatus:account not exist", true, "account not exist"));
                    return;
                }
                // When account.o() returns "0", the request stops with code 65.
                if ("0".equals(account.o())) {
                    taskCallback.onError(ErrorStatusUtil.buildError("CloudAccountImpl", 65,
                            "getRealNameStatus:securityLevel is low", true, "securityLevel is low"));
                    return;
                }
                String packageName = context.getPackageName();
                SdkLog.info("APKCloudAccountImpl", "getRealNameStatus", true);
                AccountServiceManager manager = AccountServiceFactory.getManager(context);
                // Only logged; taskCallback is not called on this path.
                if (manager == null) {
                    SdkLog.info("APKCloudAccountImpl", "manager is null", true);
                    return;
                }
                // From here the result arrives asynchronously through taskCallback, after onAdded
                // has already returned.
                manager.execute(new RealNameStatusTask(context, packageName, taskCallback));
                return;
        }
    }

    @Override
    public void onRemoved(int i) {
        int i2 = this.type;
        ViewModel viewModel = this.viewModel;
        switch (i2) {
            // Type 1 reports the removal result after the base handling; other types do only the
            // base handling.
            case 1:
                // Base handling runs first, so the view model is told the result only after it
                // completes.
                super.onRemoved(i);
                HomeDialogViewModel.reportAccountResult((HomeDialogViewModel) viewModel, i);
                return;
            default:
                super.onRemoved(i);
                return;
        }
    }
}
