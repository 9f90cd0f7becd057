/*
 * Runs one of several home-screen reactions, chosen by the kind fixed at construction, whenever a
 * value is passed to accept. Intents go to the backup service proxy, configuration changes re-lay
 * out the banner dialog and the toolbar menu, and Boolean results trigger login checks, account
 * loading or view-model refreshes. Each instance serves a single kind, so the caller must register
 * it where the delivered value has the type that kind casts to; a mismatch throws
 * ClassCastException. Any kind above 10 takes the default branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toolbar;

import androidx.core.util.Consumer;

import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.home.HomeMenuDelegate;
import com.hihonor.hncloud.home.viewmodel.HomeAccountViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeBackupViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeDialogViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeFamilyShareViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeRecommendViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeSpaceViewModel;
import com.hihonor.hncloud.operation.vm.OperationViewModel;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

public final class HnCloudMainCallback implements Consumer {
    /**
     * The value types by kind are: 0 Intent, 1 SafeIntent, 2 and 3 Configuration, and Boolean for
     * 4 through 10 and the default.
     */
    public final int kind;
    public final HnCloudMainActivity activity;

    public HnCloudMainCallback(HnCloudMainActivity hnCloudMainActivity, int kind) {
        this.kind = kind;
        this.activity = hnCloudMainActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        final HnCloudMainActivity activity = this.activity;
        // Each Boolean case unboxes its value, so a null Boolean throws NullPointerException.
        switch (kind) {
            case 0:
                Intent intent = (Intent) obj;
                int defaultRequestCode = HnCloudMainActivity.DEFAULT_CODE;
                Preconditions2.checkParameter(intent, "intent");
                HomeBackupViewModel backupViewModel = activity.getBackupViewModel();
                // The getClass() call only throws if the backup view model is null; the intent
                // itself is handled by the proxy singleton.
                backupViewModel.getClass();
                BackupServiceProxy.INSTANCE.handleIntent(intent);
                return;
            case 1:
                SafeIntent safeIntent = (SafeIntent) obj;
                int defaultRequestCode2 = HnCloudMainActivity.DEFAULT_CODE;
                Preconditions2.checkParameter(safeIntent, "intent");
                HomeBackupViewModel backupViewModel2 = activity.getBackupViewModel();
                backupViewModel2.getClass();
                BackupServiceProxy.INSTANCE.handleIntent(safeIntent);
                return;
            case 2:
                Configuration newConfig = (Configuration) obj;
                int defaultRequestCode3 = HnCloudMainActivity.DEFAULT_CODE;
                Preconditions2.checkParameter(newConfig, "it");
                BannerDelegate bannerDelegate = activity.getBannerDelegate();
                Dialog dialog = bannerDelegate.dialog;
                // A new operation is requested only when no banner dialog is showing, so one
                // already on screen is not replaced.
                if (dialog == null || !dialog.isShowing()) {
                    bannerDelegate.operationViewModel.requestOperation("HnCloudMainActivity_Operation");
                }
                // An existing dialog is re-laid out for the new configuration and reloads its
                // images, whether or not it is currently showing.
                ActiveDialog activeDialog = bannerDelegate.dialog;
                if (activeDialog != null) {
                    activeDialog.updateLayout(activeDialog.getContext());
                    activeDialog.loadImages();
                    return;
                }
                return;
            case 3:
                Configuration it = (Configuration) obj;
                int defaultRequestCode4 = HnCloudMainActivity.DEFAULT_CODE;
                Preconditions2.checkParameter(it, "it");
                HomeMenuDelegate homeMenuDelegate = activity.menuDelegate;
                if (homeMenuDelegate == null) {
                    Preconditions2.throwUninitialized("menuDelegate");
                    throw null;
                }
                final HnCloudMainActivity hnCloudMainActivity = homeMenuDelegate.activity;
                Toolbar toolbar = homeMenuDelegate.toolbar;
                // On a configuration change an open overflow menu is dismissed, and a runnable
                // with code 29 is posted to the main handler.
                if (toolbar != null && toolbar.isOverflowMenuShowing()) {
                    Toolbar toolbar2 = homeMenuDelegate.toolbar;
                    if (toolbar2 != null) {
                        toolbar2.dismissPopupMenus();
                    }
                    MainHandler.post(new DispatchRunnable2(homeMenuDelegate, 29));
                }
                HnBubblePop hnBubblePop = homeMenuDelegate.bubblePop;
                if (hnBubblePop != null && hnBubblePop.isShowing()) {
                    // If the device mode differs from the one recorded last time, the showing
                    // bubble tip is dismissed; if it is unchanged, the tip is shown again.
                    if (homeMenuDelegate.initFlag != ScreenLayoutUtils.getDeviceMode(hnCloudMainActivity)) {
                        HnBubblePop hnBubblePop2 = homeMenuDelegate.bubblePop;
                        if (hnBubblePop2 != null) {
                            hnBubblePop2.dismiss();
                        }
                    } else {
                        homeMenuDelegate.showShortcutTip(true);
                    }
                }
                // Records the current mode so the next configuration change can compare against
                // it.
                homeMenuDelegate.initFlag = ScreenLayoutUtils.getDeviceMode(hnCloudMainActivity);
                return;
            case 4:
                Boolean isSuccess = (Boolean) obj;
                int defaultRequestCode5 = HnCloudMainActivity.DEFAULT_CODE;
                // False does nothing. When true, the login status is queried only if the network
                // is available; otherwise a warning is logged.
                if (isSuccess.booleanValue()) {
                    HomeDialogViewModel homeDialogViewModel = activity.getDialogViewModel();
                    homeDialogViewModel.getClass();
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        ShareCloudTools.logInfo("HomeViewModel", "checkLoginStatus");
                        AccountLoginState.queryLoginStatus(activity.getApplicationContext(), new LoginResultCallback(homeDialogViewModel, activity, 1));
                        return;
                    } else {
                        ShareCloudTools.logWarningWithError(null, "HomeViewModel", "checkLoginState  network is unavailable");
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                Boolean isLogin = (Boolean) obj;
                // The account is loaded asynchronously only after a logged-in result.
                if (isLogin.booleanValue()) {
                    HomeAccountViewModel homeAccountViewModel = activity.getAccountViewModel();
                    homeAccountViewModel.getClass();
                    HomeAccountRepository repository = HomeAccountRepository.INSTANCE;
                    AccountLoginState.loadAccountAsync(HomeAccountRepository.appContext, repository);
                    return;
                }
                int defaultRequestCode6 = HnCloudMainActivity.DEFAULT_CODE;
                return;
            case 6:
                Boolean saveState = (Boolean) obj;
                // The value is read but not used, so the space data is fetched for both true and
                // false.
                saveState.booleanValue();
                (activity.getSpaceViewModel()).fetchRemoteData();
                return;
            case 7:
                Boolean saveState2 = (Boolean) obj;
                saveState2.booleanValue();
                (activity.getRecommendViewModel()).refresh();
                return;
            case 8:
                Boolean isSuccess2 = (Boolean) obj;
                // On success, an operation is requested unless a banner dialog is already showing.
                if (isSuccess2.booleanValue()) {
                    BannerDelegate bannerDelegate2 = activity.getBannerDelegate();
                    Dialog dialog2 = bannerDelegate2.dialog;
                    if (dialog2 == null || !dialog2.isShowing()) {
                        bannerDelegate2.operationViewModel.requestOperation("HnCloudMainActivity_Operation");
                        return;
                    }
                    return;
                }
                int defaultRequestCode7 = HnCloudMainActivity.DEFAULT_CODE;
                return;
            case 9:
                Boolean isLogin2 = (Boolean) obj;
                // The family share view model is refreshed whatever the value is.
                isLogin2.booleanValue();
                int defaultRequestCode8 = HnCloudMainActivity.DEFAULT_CODE;
                (activity.getFamilyShareViewModel()).refresh();
                return;
            case 10:
                Boolean isLogin3 = (Boolean) obj;
                int defaultRequestCode9 = HnCloudMainActivity.DEFAULT_CODE;
                // When true, the backup proxy's state is reset and its lifecycle delegate, if any,
                // is told the activity paused.
                if (isLogin3.booleanValue()) {
                    HomeBackupViewModel backupViewModel3 = activity.getBackupViewModel();
                    backupViewModel3.getClass();
                    BackupServiceProxy.INSTANCE.resetState();
                    AppLifecycleListener appLifecycleListener = BackupServiceProxy.delegate;
                    if (appLifecycleListener != null) {
                        appLifecycleListener.onPause(activity);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The default kind fetches remote data only when the privilege flag is true.
                Boolean hasPrivilege = (Boolean) obj;
                int defaultRequestCode10 = HnCloudMainActivity.DEFAULT_CODE;
                if (hasPrivilege.booleanValue()) {
                    activity.getViewModel().fetchRemoteData();
                    return;
                }
                return;
        }
    }
}
