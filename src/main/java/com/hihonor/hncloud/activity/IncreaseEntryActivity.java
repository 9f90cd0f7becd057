/*
 * Runs the cloud data-sync screen for one app: a switch row with a status summary, an about link
 * and a network-failure panel. initData reads the launch extras and initView binds the views. Each
 * onResume re-registers the status receiver, reloads the stored switch state in initSwitch and
 * rebuilds the summary in updateStatusUI. A switch click disables the switch and hands the work to
 * a new thread. switchOperate then closes sync, or opens it after asking the trust-circle service
 * for enhanced registration when the app's config requires that. State passes between these steps
 * through the shared SyncSwitchController.switches map and the view model's "type" key, which
 * records the dialog on screen.
 */
package com.hihonor.hncloud.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.bean.SyncStatus;
import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.android.hncloud.utils.TimeUtils;
import com.hihonor.android.trustcircle.EnhancedCircleManager;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.sync.R;
import com.hihonor.hncloud.sync.core.SyncRepository;
import com.hihonor.hncloud.sync.databinding.ActivityIncreaseentryBinding;
import com.hihonor.hncloud.sync.viewmodel.IncreaseEntryViewModel;
import com.hihonor.hncloud.ui.databinding.LoadingLayoutBinding;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Base64Codec;
import unnamed.FixedTask;
import unnamed.DispatchRunnable;
import unnamed.CommonUtil;
import unnamed.ActivityLauncher;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.SensitiveLogUtil;
import unnamed.ClickableLinkSpan;
import unnamed.IncreaseEntryRunnable;
import unnamed.AccountLoginState;
import unnamed.IncreaseEntryClickListener;
import unnamed.MoveTouchListener;
import unnamed.DialogWrapper;
import unnamed.DisplayUtils;
import unnamed.HomeModuleProxy;
import unnamed.EnhancedCircleResultListener;
import unnamed.NetworkUtils;
import unnamed.CryptoUtils2;
import unnamed.CloudAppUtils;
import unnamed.StateObserver;
import unnamed.DialogHelper;
import unnamed.LogUtil2;
import unnamed.SyncSwitchController;
import unnamed.ActionRunnable;
import unnamed.HiAnalyticsUtil;
import unnamed.SyncCapabilities;
import unnamed.MultiRoleHandler;
import unnamed.CommonUtils4;
import unnamed.ExceptionLogger;
import unnamed.DispatchTask;
import unnamed.ScreenLayoutUtils;

/**
 * Besides being the screen, the activity is a Runnable whose run() forwards to
 * mBackPressedDelegate, so running it as a Runnable has the effect of a back press.
 */
@NBSInstrumented
public class IncreaseEntryActivity extends AmsActivity<ActivityIncreaseentryBinding, IncreaseEntryViewModel>
        implements Runnable {
    private static final String TAG = "IncreaseEntryActivity";

    /**
     * Panel states handled by updateUI; each one decides which of the failure layout, retry tip,
     * network image, status text and loading layout are visible.
     */
    private static final int STATUS_DISCONNECT_SEVER = 1;

    private static final int STATUS_NORMAL = 0;

    private static final int STATUS_NOT_NETWORK = 2;

    private static final int STATUS_TRY_CONNECT_SERVER = 3;

    private View mCardLayout;

    private String mAppName;

    /**
     * Switch configuration for mAppName, loaded by initSwitch on each resume; it is null until
     * then, and a null result from SwitchOperator makes the screen finish.
     */
    private AppBean mConfig = null;

    /**
     * Copied from the is_check_login extra; when true, a login check is posted on create while
     * online and repeated whenever connectivity comes back.
     */
    private boolean isCheckLogin;

    private LinearLayout hwlistpattern_layout_linear;

    private HwSwitch mSwitch;

    private TextView hwlistpattern_text1;

    /**
     * Cached checked state of the switch: put back onto the switch after a configuration change
     * and used by onResume to decide whether the 60-second refresh starts. markCheckSwitch sets it
     * after an open, runSwitchCloseTask clears it, and initSwitch copies it from the switch.
     */
    private boolean isCheckSwitch = false;

    private View mLoadingLayout;

    /**
     * Title text from the app_desc extra; null when the extra is absent.
     */
    private String syncName;

    private ImageView mSyncIv;

    private TextView mSyncTip;

    private TextView mSyncAboutTv;

    private TextView networkStatus;

    private ImageView setNetworkImg;

    private View setNetworkTip;

    /**
     * Connectivity as last seen; onResume resets it and onNetwork compares against it, so only a
     * real change updates the panel or triggers the login check and device report.
     */
    private boolean isNetWorkConnect = true;

    private SyncSwitchController mSwitchController;

    /**
     * Non-null while registered: initBroadcastReceiver sets and registers it, and onPause or
     * onDestroy unregister it and clear the field.
     */
    private HiSyncStatusReceiver mHiSyncStatusReceiver;

    private TextView mTvSyncStatus;

    /**
     * Provider package names parsed from the config by initSwitch and handed to notifyAppDelete
     * and notifyAppSync.
     */
    private List<String> packageNameList;

    /**
     * Pieces of the row's accessibility text, joined with spaces as name, optional status, then
     * the on or off word.
     */
    private String syncDataString;

    private String openSwitchStr;

    private String closeSwitchStr;

    /**
     * At most one loading dialog is referenced here; showLoadingDialogOnUi dismisses the old one
     * before replacing it.
     */
    private Dialog mLoadingDialog;

    /**
     * Background looper created in onCreate for the work posted from onCreate and for launching
     * the about link, so neither runs on the main thread; onDestroy drops its pending work and
     * quits it.
     */
    private HandlerThread mSubHandlerThread;

    private Handler mSubHandler;

    /**
     * Scene id from the trust_circle_scene_id extra, 2 when absent; sent as scene_id when creating
     * or joining the trust circle.
     */
    private int mTrustCircleSceneId;

    private boolean mIsOutside;

    /**
     * Status summary last built by updateStatusUI; when empty it is left out of the accessibility
     * text for the on state.
     */
    private CharSequence syncStatusText;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Periodic refresher: every run rebuilds the status line and then re-posts itself through
     * sendRefreshUiTimer 60 seconds later, so it keeps looping until onStop or runSwitchCloseTask
     * removes it from mUiHandler.
     */
    private final Runnable mUpdateTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            ShareCloudTools.logDebug(TAG, "mUpdateTask updateStatusUI");
            IncreaseEntryActivity activity = IncreaseEntryActivity.this;
            IncreaseEntryActivity.refreshStatusUi(activity, IncreaseEntryActivity.getAppName(activity));
            IncreaseEntryActivity.scheduleRefreshUi(IncreaseEntryActivity.this);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Removes the switch's end margin and the row padding, hides the summary until a status exists
     * and wires the click listeners, each IncreaseEntryClickListener with its own selector value.
     * The network tip and image found here are the views updateUI reaches through the static
     * getters.
     */
    private void bindEvent() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mSwitch.getLayoutParams();
        param.setMarginEnd(0);
        setTvSyncStatusInVisible();
        mSwitch.setLayoutParams(param);
        hwlistpattern_layout_linear.setPadding(0, 0, 0, 0);
        hwToolbar.setTitle(syncName);
        setNetworkImg = findViewById(R.id.setNetworkImg);
        setNetworkTip = findViewById(R.id.setNetworkTip);
        setNetworkTip.setOnClickListener(new IncreaseEntryClickListener(this, 0));
        mSyncAboutTv.setOnClickListener(new IncreaseEntryClickListener(this, 1));
        switchBindEvent();
        bindNetworkStateChange();
    }

    /**
     * Only the offline case is pushed here; the online panel state is applied later by onResume.
     */
    private void bindNetworkStateChange() {
        networkStatus = findViewById(R.id.networkStatus);
        networkStatus.setOnClickListener(new IncreaseEntryClickListener(this, 2));
        boolean aBoolean = NetworkUtils.isNetworkConnected(this);
        if (!aBoolean) {
            updateNetworkStateUI(false, false);
        }
    }

    /**
     * Reports the login check's return code as a service-exception event; the LinkedHashMap keeps
     * the report keys in insertion order.
     */
    private void buryPoint(int retCode) {
        ShareCloudTools.logInfo(TAG, "checkLoginStatus returns " + retCode);
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("serviceName", "account");
        reportMap.put("resultCode", retCode + "");
        reportMap.put("msg", "");
        reportMap.put("isNeedLogin", "0");
        reportMap.put("atOnly", "1");
        HiAnalyticsUtil.reportCommonServiceException(reportMap);
    }

    /**
     * Replays the dialog recorded under "type" in the view model's switchState, called from
     * initData: 4 shows the loading dialog again, 5 the circle-invalid dialog, and any other
     * value, including an absent key, shows nothing.
     */
    private void checkDialogShow() {
        int type = getViewModel().switchState.getInt2("type");
        LogUtil2.logIntWithTag(type, "checkDialogShow type: ", TAG);
        switch (type) {
            case 4:
                showLoadingDialog();
                break;
            case 5:
                showCircleInvalidDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The query is asynchronous; its result comes back through a DispatchTask with selector 5
     * rather than as a return value.
     */
    private void checkLoginStatus() {
        AccountLoginState.queryLoginStatus(getApplicationContext(), new DispatchTask(this, 5));
    }

    private void closeDialogTask() {
        doCloseLoadingDialog();
    }

    /**
     * The default close waits 1000 ms before the dismissal runs; see the boolean overload.
     */
    private void closeLoadingDialog() {
        closeLoadingDialog(false);
    }

    /**
     * Builds the loading dialog with the given text and outside touches disabled, returning null
     * when mContext is missing. It stores type 4 and sets the view model's switchHelper as dismiss
     * listener, so checkDialogShow can bring the dialog back and switchHelper learns when it goes
     * away.
     */
    @SuppressLint({"WrongConstant"})
    private AlertDialog createLoadingDialog(String dialogContent) {
        ShareCloudTools.logInfo(TAG, "createLoadingDialog");
        if (this.mContext == null) {
            ShareCloudTools.logError(TAG, "createLoadingDialog mContext is null");
            return null;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null);
        TextView tipsView = contentView.findViewById(R.id.dialog_content);
        tipsView.setText(dialogContent);
        DialogHelper dialog = new DialogHelper();
        dialog.contentView = contentView;
        dialog.outsideTouchEnabled = false;
        AlertDialog d = dialog.showDialog(mContext, 33947691);
        getViewModel().switchState.putInt2("type", 4);
        d.setOnDismissListener(getViewModel().switchHelper);
        return d;
    }

    private void doCloseLoadingDialog() {
        ShareCloudTools.logInfo(TAG, "doCloseLoadingDialog");
        closeDialog(mLoadingDialog);
    }

    /**
     * Loads the stored config and mirrors its sync status into the shared controller: 1 turns on,
     * 0 turns off, and any other value marks the app idle with -1. Example: a stored status of 2
     * leaves switches[mAppName] at -1, which SwitchOpenTask treats as invalid, so a later open
     * first sends a delete notification before the sync one.
     */
    private void initSwitch() {
        mConfig = SwitchOperator.querySwitchState(mAppName);
        if (mConfig != null) {
            boolean isTurnOn = false;
            int status = mConfig.getSyncStatus();
            if (status == 1) {
                isTurnOn = true;
            }
            if (isTurnOn) {
                mSwitchController.turnOn(mAppName);
            } else if (status == 0) {
                mSwitchController.turnOff(mAppName);
            } else if (!TextUtils.isEmpty(mAppName)) {
                // mark the switch as idle (-1)
                ConcurrentHashMap<String, Integer> switchStateMap = SyncSwitchController.switches;
                switchStateMap.put(mAppName, -1);
                ShareCloudTools.logInfo("SyncSwitchController",
                        "turnIdle, appName: " + mAppName + " value: " + switchStateMap.get(mAppName));
            }
            packageNameList = CryptoUtils2.parseProviderPageNames(mConfig.getAppPkgs());
            IncreaseEntryViewModel viewModel=getViewModel();
            // The trust-circle manager is created only when the config asks for ring verification
            // and the view model has none yet; the circle status is then queried only if the
            // feature is supported and sync is already on. Anything thrown is logged, so the
            // screen keeps loading.
            boolean isAuthRingVerify = mConfig.getAuthRingVerify();
            boolean isTrunOn = mSwitchController.isEnabled(mAppName);
            ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========createCircleManager start===========");
            if (isAuthRingVerify) {
                try {
                    if (viewModel.enhancedCircleManager == null) {
                        viewModel.enhancedCircleManager = EnhancedCircleManager.getInstance(CommonUtils4.context);
                        if (viewModel.isFeatureSupported() && isTrunOn) {
                            viewModel.initCircleStatus();
                        }
                    }
                } catch (Throwable e) {
                    ShareCloudTools.logErrorWithThrowable("IncreaseEntryViewModel", "createCircleManager fail", e);
                }
            }
            ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========createCircleManager end===========");
        } else {
            String noSupportSync = getResources().getString(R.string.hncloud_app_not_support_sync);
            // An app without config cannot sync here; finish() does not end this method, so the
            // lines below still run with the controller's current state.
            finish();
        }
        // The switch follows the controller, not the config directly; isCheckSwitch caches the
        // result for configuration changes.
        mSwitch.setChecked(mSwitchController.isEnabled(mAppName));
        isCheckSwitch = mSwitch.isChecked();
        // Saves the app name under sync_type as a background task; updateStatusUI falls back to
        // that value when called with an empty name.
        TaskManager.INSTANCE.submitTask(new FixedTask() {
            @Override
            public void call() throws CException, Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                SpUtil.getInstance(IncreaseEntryActivity.this.mContext)
                        .put("sync_type", getAppName(IncreaseEntryActivity.this));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, true);
        // Empty when mContext is missing, which leaves only the status and the on or off word in
        // the description.
        syncDataString = mContext != null ? mContext.getString(com.hihonor.hncloud.ui.R.string.app_name_domestic) : "";
        openSwitchStr = getString(R.string.read_mode_open_switch);
        closeSwitchStr = getString(R.string.read_mode_close_switch);
        hwlistpattern_text1.setLabelFor(R.id.hwlistpattern_switch);
        ShareCloudTools.logInfo(TAG, "initSwitch syncStatusText isEmpty:" + TextUtils.isEmpty(syncStatusText));
        // Example: with sync on and the last sync time as status, the row is read as name, time
        // and the open word; with sync off the status is left out even if one exists.
        if (mSwitchController.isEnabled(mAppName)) {
            if (!TextUtils.isEmpty(syncStatusText)) {
                hwlistpattern_layout_linear.setContentDescription(
                        syncDataString + " " + syncStatusText + " " + openSwitchStr);
            } else {
                hwlistpattern_layout_linear.setContentDescription(syncDataString + " " + openSwitchStr);
            }
        } else {
            hwlistpattern_layout_linear.setContentDescription(syncDataString + " " + closeSwitchStr);
        }
    }

    /**
     * Sends the user to the system Wi-Fi settings from the network panel.
     */
    private void onOpenWifiClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        ShareCloudTools.logInfo(TAG, "open wifi");
        NetworkUtils.openWifiSettings(mContext);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs on the sub handler thread; a failed start, for example when no app can view the URL, is
     * logged with the URL instead of ending the app.
     */
    private void onAboutLinkClicked(Intent intent, String url) {
        ShareCloudTools.logInfo(TAG, "aboutApp link clicked");
        try {
            startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logException(e, StringUtils2.buildMessage("start url:", url, " error: "), TAG);
        }
    }

    /**
     * Opens the about page only when the URL's host passes the allow list; otherwise the click
     * does nothing. The VIEW intent is started from the sub handler through a DispatchRunnable,
     * and the click report goes out for any allowed URL, even when no sub handler exists to open
     * it.
     */
    private void onAboutAppClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String url = GrsUtil.getAboutAppUrl(mAppName);
        String[] whiteList = { "dorbebex.com", "vmall.com", "honor.cn", "honorcloud.com", "hihonor.com" };
        if (NetworkUtils.isHostInWhiteList(url, whiteList)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            if (mSubHandler != null) {
                mSubHandler.post(new DispatchRunnable(this, intent, 13, url));
            }
            HiAnalyticsUtil.reportDataSyncClick(mAppName, null, "aboutMAuth", "", "", "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only a connected state is acted on; tapping the panel while still offline leaves it as it
     * is.
     */
    private void onNetworkStatusClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        boolean isConnected = NetworkUtils.isNetworkConnected(this);
        if (isConnected) {
            updateNetworkStateUI(true, true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the invalid-circle message and returns the switch to off and tappable so the user can
     * try again.
     */
    private void onCircleInvalid() {
        showCircleInvalidDialog();
        mSwitch.setChecked(false);
        mSwitch.setEnabled(true);
    }

    /**
     * Same reset as onCircleInvalid, but it first closes the loading dialog after the default 1 s
     * delay and shows the message without recording type 5, so this message is not replayed after
     * recreation.
     */
    private void onEnhancedRegFailed() {
        closeLoadingDialog();
        DialogWrapper.showWithOnlyMessageDialog(R.string.hncloud_circle_invalid_tips, 2, this, this);
        mSwitch.setChecked(false);
        mSwitch.setEnabled(true);
    }

    private void onCreateCheckLogin() {
        checkLoginStatus();
    }

    /**
     * Replaces any existing loading dialog; a failure while dismissing the old one is swallowed so
     * the new one can still be created. Showing is skipped if the new dialog is already visible,
     * and type 4 and the dismiss listener are written again when it is shown.
     */
    private void showLoadingDialogOnUi() {
        if (mLoadingDialog != null) {
            try{
                mLoadingDialog.dismiss();
            }catch(Exception e){
            }
        }
        mLoadingDialog = createLoadingDialog(getString(R.string.hncloud_loading));
        if (mLoadingDialog == null) {
            ShareCloudTools.logError(TAG, "showLoadingDialog mLoadingDialog is null");
            return;
        }
        try {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
                getViewModel().switchState.putInt2("type", 4);
                mLoadingDialog.setOnDismissListener(getViewModel().switchHelper);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "showLoadingDialog error", e);
        }
    }

    /**
     * Inverts the flag: true means sync is on now, so it is closed; false opens it.
     */
    private void onSwitchToggle(boolean isChecked) {
        switchOperate(!isChecked);
    }

    /**
     * Reads the state from the controller rather than the widget and disables the switch, so
     * repeated taps cannot start a second operation; the open end, the close task and the failure
     * paths enable it again. The work itself runs on a new thread.
     */
    private void onSwitchClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        boolean isSwitchState = mSwitchController.isEnabled(mAppName);
        LogUtil2.logBooleanWithTag("onClick start isSwitchState:", TAG, isSwitchState);
        mSwitch.setEnabled(false);
        new Thread(new ActionRunnable(this, 5, isSwitchState)).start();
        ShareCloudTools.logInfo(TAG, "onClick end isSwitchState:" + isSwitchState);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Keeps the card and row accessibility text in step with every checked change, including
     * setChecked calls from code that change the state.
     */
    private void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setCardContentDescription();
        hwlistpattern_text1.setLabelFor(R.id.hwlistpattern_switch);
        if (isChecked) {
            if (!TextUtils.isEmpty(syncStatusText)) {
                hwlistpattern_layout_linear.setContentDescription(
                        syncDataString + " " + syncStatusText + " " + openSwitchStr);
            } else {
                hwlistpattern_layout_linear.setContentDescription(syncDataString + " " + openSwitchStr);
            }
        } else {
            hwlistpattern_layout_linear.setContentDescription(syncDataString + " " + closeSwitchStr);
        }
    }

    /**
     * Turns sync off: the delete notification runs as a background task while the main thread
     * turns off the controller, the stored switch and the repository state, re-enables the switch,
     * reports the click and stops the 60-second refresh.
     */
    private void runSwitchCloseTask() {
        TaskManager.INSTANCE.submitTask(new FixedTask() {
            @Override
            public void call() throws CException, Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                BaseSyncCommonUtil.notifyAppDelete(IncreaseEntryActivity.this.mContext,
                        getAppName(IncreaseEntryActivity.this), getPackageNameList(IncreaseEntryActivity.this));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, false);
        setTvSyncStatusInVisible();
        mSwitchController.turnOff(mAppName);
        isCheckSwitch = false;
        mSwitch.setChecked(false);
        SwitchOperator.updateSwitchState(mContext, mAppName, 0);
        SyncRepository.INSTANCE.switchSyncAppOld(0, mAppName);
        mSwitch.setEnabled(true);
        HiAnalyticsUtil.reportDataSyncClick(mAppName, "switchType", "1", "", "", "");
        mUiHandler.removeCallbacks(mUpdateTask);
        ShareCloudTools.logInfo(TAG, "===========switchClose end===========");
    }

    private void resetSwitchUi() {
        mSwitch.setChecked(false);
        mSwitch.setEnabled(true);
    }

    private void onResp() {
        HomeModuleProxy.INSTANCE.clear();
    }

    /**
     * Removing first keeps at most one refresh pending: a broadcast arriving 20 seconds into the
     * wait restarts the full 60-second countdown instead of adding a second timer. Nothing is
     * scheduled when there is no UI handler.
     */
    private void sendRefreshUiTimer() {
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(mUpdateTask);
            mUiHandler.postDelayed(mUpdateTask, 60000L);
        }
    }

    /**
     * Describes the card as data sync plus the on or off word for the switch's checked state;
     * initView calls it once mSwitch is bound.
     */
    private void setCardContentDescription() {
        String describe = mSwitch.isChecked() ? getString(R.string.read_mode_open_switch) : getString(
                R.string.read_mode_close_switch);
        mCardLayout.setContentDescription(getString(R.string.data_sync) + " " + describe);
    }

    /**
     * Records type 5 so checkDialogShow can show the message again, with switchHelper told when it
     * is dismissed.
     */
    private void showCircleInvalidDialog() {
        DialogHelper dialog = DialogWrapper.showWithOnlyMessageDialog(R.string.hncloud_circle_invalid_tips, 2, this, this);
        getViewModel().switchState.putInt2("type", 5);
        dialog.setOnDismissListener(getViewModel().switchHelper);
    }

    /**
     * Posting to the UI handler lets callers on other threads ask for the dialog; the posted
     * IncreaseEntryRunnable does the showing.
     */
    private void showLoadingDialog() {
        ShareCloudTools.logInfo(TAG, "showLoadingDialog");
        this.mUiHandler.post(new IncreaseEntryRunnable(this, 1));
    }

    /**
     * The checked-change listener only refreshes accessibility text.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void switchBindEvent() {
        mSwitch.setOnTouchListener(new MoveTouchListener());
        mSwitch.setOnClickListener(new IncreaseEntryClickListener(this, 3));
        mSwitch.setOnCheckedChangeListener(this::onSwitchCheckedChanged);
    }

    /**
     * Closing runs on the UI thread through a posted runnable; with no UI handler nothing is
     * closed.
     */
    private void switchClose() {
        ShareCloudTools.logInfo(TAG, "===========switchClose start===========");
        if (mUiHandler != null) {
            mUiHandler.post(new IncreaseEntryRunnable(this, 3));
        }
    }

    /**
     * Opening is submitted to TaskManager as a SwitchOpenTask, which posts back to the UI handler
     * when done.
     */
    private void switchOpen() {
        ShareCloudTools.logInfo(TAG, "===========switchOpen start===========");
        TaskManager.INSTANCE.submitTask(new SwitchOpenTask(this), false);
    }

    /**
     * False closes at once. For an open the loading dialog goes up first; when the config needs
     * ring verification and the feature is supported, the device must be online with network use
     * allowed, and the open waits for the enhanced-registration callback. Example: verification
     * required while offline posts IncreaseEntryRunnable 5 and closes the dialog without opening.
     */
    private void switchOperate(final boolean isSwitchState) {
        if (isSwitchState) {
            showLoadingDialog();
            if (mConfig.getAuthRingVerify() && getViewModel().isFeatureSupported()) {
                if (NetworkUtils.isNetworkAllowed(this) && NetworkUtils.isNetworkConnected(this)) {
                    IncreaseEntryViewModel viewModel = getViewModel();
                    ShareCloudTools.logInfo("IncreaseEntryViewModel",
                            "===========requestEnhancedRegStatus start===========");
                    boolean isRequestSent = false;
                    try {
                        if (viewModel.enhancedCircleManager != null) {
                            // The callback is made once and reused for later requests from the
                            // same view model.
                            if (viewModel.featureCallback == null) {
                                viewModel.featureCallback = new EnhancedCircleResultListener(viewModel, 2);
                            }
                            viewModel.enhancedCircleManager.requestEnhancedRegStatus(viewModel.featureCallback);
                            isRequestSent = true;
                        } else {
                            ShareCloudTools.logInfo("IncreaseEntryViewModel",
                                    "requestEnhancedRegStatus mEnhancedCircleManager = null");
                        }
                    } catch (Throwable e) {
                        ShareCloudTools.logErrorWithThrowable("IncreaseEntryViewModel",
                                "requestEnhancedRegStatus fail", e);
                    }
                    ShareCloudTools.logInfo("IncreaseEntryViewModel",
                            "===========requestEnhancedRegStatus end===========");
                    // No callback will arrive when the request was not sent.
                    if (!isRequestSent) {
                        closeLoadingDialog();
                        runOnUiThread(this::resetSwitchUi);
                    }
                } else {
                    if (mUiHandler != null) {
                        mUiHandler.post(new IncreaseEntryRunnable(this, 5));
                    }
                    closeLoadingDialog();
                }
            } else {
                switchOpen();
            }
        } else {
            switchClose();
        }
    }

    /**
     * Posting keeps view changes on the main thread whichever thread reports the network change.
     */
    private void updateNetworkStateUI(final boolean isInternetConnect, final boolean isNetworkConnect) {
        if (mUiHandler != null) {
            // arguments are handed over in swapped order
            mUiHandler.post(() -> applyNetworkState(isNetworkConnect, isInternetConnect));
        }
    }

    /**
     * Builds the status line under the switch and the row's accessibility text. The labeled block
     * resolveText lets the gallery branch jump out when nothing is saved; every path that finds no
     * usable status for a switched-on app ends with empty text, which hides the summary.
     */
    private void updateStatusUI(String appName) {
        if (mSwitchController != null) {
            Context context = mSwitchController.context;
            LogUtil2.logStringWithTag("getSyncStatusText ", appName, "SyncSwitchController");
            ConcurrentHashMap<String, Integer> switchStateMap = SyncSwitchController.switches;
            CharSequence statusText = "";
            resolveText:
            {
                // An empty name falls back to the sync_type value saved by initSwitch.
                if (switchStateMap != null && !switchStateMap.isEmpty()) {
                    if (TextUtils.isEmpty(appName)) {
                        appName = SpUtil.getInstance(context).get("sync_type");
                    }
                    if (!TextUtils.isEmpty(appName)) {
                        Integer switchState = switchStateMap.get(appName);
                        // No entry for this app in the shared switch map leaves the status empty.
                        if (switchState == null) {
                            ShareCloudTools.logError("SyncSwitchController", "state == null");
                        } else {
                            Map<String, SyncStatus> syncStatusMap = SyncLogicService.mSyncStatusMap;
                            ShareCloudTools.logInfo("SyncSwitchController",
                                    "getSyncStatusText mSyncStatusMap : " + syncStatusMap.toString());
                            // Gallery apps under sync v2 read a JSON status saved under
                            // getSyncStatusKey, falling back to the sync_status entry of the saved
                            // DATA map; if that map is missing too, the block ends with no text.
                            if (SyncCapabilities.isGalleryApp(appName) && SyncCapabilities.isSyncV2Enabled()) {
                                String statusJson = SpUtil.getInstance(context).get(CommonUtil.getSyncStatusKey());
                                SyncStatus syncStatus;
                                if (!TextUtils.isEmpty(statusJson)) {
                                    syncStatus = new Gson().fromJson(statusJson, SyncStatus.class);
                                } else {
                                    syncStatus = null;
                                }
                                if (syncStatus == null) {
                                    Map<String, SyncStatus> savedStatusMap =
                                            SpUtil.getInstance(context).getString("DATA");
                                    if (savedStatusMap == null) {
                                        break resolveText;
                                    }
                                    syncStatus = savedStatusMap.get("sync_status");
                                }
                                ShareCloudTools.logInfo("SyncSwitchController",
                                        "getGalleryStatusText syncStatusV2: " + syncStatus + ", switchState: "
                                        + switchState);
                                // Only a switch state of 1 produces text, so an off or idle app
                                // shows no summary.
                                if (syncStatus != null && switchState == 1) {
                                    int status = syncStatus.getStatus();
                                    int resultCode = syncStatus.getResultCode();
                                    long time = syncStatus.getTime();
                                    // Each status code picks one message, and several depend on
                                    // resultCode. Example: status 911 with resultCode 2 gives the
                                    // low-battery upload-paused text filled with the threshold
                                    // from SyncCapabilities, any other resultCode the sync-paused
                                    // variant; unlisted codes keep the text empty.
                                    switch (status) {
                                        case 900:
                                            statusText = mSwitchController.getString(R.string.hncloud_syncing_paused);
                                            break;
                                        case 901:
                                            // On Wi-Fi the last sync time is shown; off Wi-Fi
                                            // resultCode 2 picks the upload-paused wording and
                                            // anything else the sync-paused one.
                                            if (NetworkUtils.isWifiConnected(CommonUtils4.context)) {
                                                statusText = TimeUtils.formatSyncTimeForMainPage(
                                                        CommonUtils4.context, time);
                                                break;
                                            }
                                            if (resultCode == 2) {
                                                statusText = mSwitchController.getString(
                                                        R.string.message_no_wlan_upload_paused);
                                                break;
                                            }
                                            statusText = mSwitchController.getString(
                                                    R.string.message_no_wlan_sync_paused);
                                            break;
                                        case 902:
                                            statusText = mSwitchController.getString(R.string.hncloud_data_updating);
                                            break;
                                        case 903:
                                            if (resultCode == 1) {
                                                statusText = TimeUtils.formatSyncTimeForMainPage(
                                                        CommonUtils4.context, time);
                                                break;
                                            }
                                            statusText = mSwitchController.getString(R.string.message_uploading);
                                            break;
                                        case 904:
                                            statusText = mSwitchController.getString(
                                                    R.string.message_save_power_sync_paused);
                                            break;
                                        // The message becomes a span string whose link text is
                                        // clickable from where it starts to the end; a
                                        // 40-character message with the link at index 28 makes
                                        // characters 28 to 39 clickable.
                                        case 905: {
                                            ClickableLinkSpan linkSpan = new ClickableLinkSpan(mSwitchController, 1);
                                            int spaceLowId = R.string.message_space_low_upgrade;
                                            int linkId = R.string.message_upgrade_space_link;
                                            String spaceLowText = context.getResources()
                                                    .getString(spaceLowId, mSwitchController.getString(linkId));
                                            SpannableString spannable = new SpannableString(spaceLowText);
                                            statusText = spannable;
                                            spannable.setSpan(linkSpan,
                                                    spaceLowText.indexOf(mSwitchController.getString(linkId)),
                                                    spaceLowText.length(), 33);
                                            break;
                                        }
                                        case 909:
                                        case 915:
                                            if (resultCode == 2) {
                                                statusText = mSwitchController.getString(
                                                        R.string.message_upload_paused);
                                                break;
                                            }
                                            statusText = TimeUtils.formatSyncTimeForMainPage(
                                                    CommonUtils4.context, time);
                                            break;
                                        case 910:
                                            statusText = TimeUtils.formatSyncTimeForMainPage(
                                                    CommonUtils4.context, time);
                                            break;
                                        case 911:
                                            if (resultCode == 2) {
                                                statusText = context.getResources().getString(
                                                        R.string.message_battery_low_upload_paused,
                                                        SyncCapabilities.getLowBatteryThreshold());
                                                break;
                                            }
                                            statusText = context.getResources().getString(
                                                    R.string.message_battery_low_sync_paused,
                                                    SyncCapabilities.getLowBatteryThreshold());
                                            break;
                                        case 913:
                                            // When network use is allowed the last sync time is
                                            // shown; otherwise resultCode 2 picks upload-paused
                                            // and anything else sync-paused.
                                            if (NetworkUtils.isNetworkAllowed(CommonUtils4.context)) {
                                                statusText = TimeUtils.formatSyncTimeForMainPage(
                                                        CommonUtils4.context, time);
                                                break;
                                            }
                                            if (resultCode == 2) {
                                                statusText = mSwitchController.getString(
                                                        R.string.message_net_disable_upload_paused);
                                                break;
                                            }
                                            statusText = mSwitchController.getString(
                                                    R.string.message_net_disable_sync_paused);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                // Other apps use SyncLogicService's in-memory map; when it is
                                // empty, this app's entry from the saved DATA map is copied in,
                                // which also fills the shared map for later calls.
                                if (syncStatusMap.isEmpty()) {
                                    Map<String, SyncStatus> savedStatusMap =
                                            SpUtil.getInstance(context).getString("DATA");
                                    if (savedStatusMap != null && !savedStatusMap.isEmpty()) {
                                        ShareCloudTools.logInfo("SyncSwitchController",
                                                "getSyncStatusText map : " + savedStatusMap.toString());
                                        SyncStatus savedStatus = savedStatusMap.get(appName);
                                        if (savedStatus != null) {
                                            syncStatusMap.put(appName, savedStatus);
                                        }
                                    }
                                }
                                if (!syncStatusMap.isEmpty()) {
                                    SyncStatus syncStatus = syncStatusMap.get(appName);
                                    // A missing in-memory entry is looked up in the saved map but
                                    // not copied back.
                                    if (syncStatus == null) {
                                        Map<String, SyncStatus> savedStatusMap =
                                                SpUtil.getInstance(context).getString("DATA");
                                        if (savedStatusMap != null && !savedStatusMap.isEmpty()) {
                                            ShareCloudTools.logInfo("SyncSwitchController",
                                                    "getSyncStatusText map1 : " + savedStatusMap.toString());
                                            syncStatus = savedStatusMap.get(appName);
                                        }
                                    }
                                    if (syncStatus != null && switchState == 1) {
                                        ShareCloudTools.logInfo("SyncSwitchController",
                                                "getSyncStatusText syncStatus: " + syncStatus);
                                        // Status 0 shows the updating text; status 1 shows the
                                        // last sync time, except a gallery app with resultCode -1,
                                        // which shows the paused text; other statuses leave it
                                        // empty.
                                        if (syncStatus.getStatus() == 0) {
                                            statusText = mSwitchController.getString(R.string.hncloud_data_updating);
                                        } else if (syncStatus.getStatus() == 1) {
                                            if (SyncCapabilities.isGalleryApp(appName)
                                                    && syncStatus.getResultCode() == -1) {
                                                statusText = mSwitchController.getString(
                                                        R.string.hncloud_syncing_paused);
                                            } else {
                                                statusText = TimeUtils.formatSyncTimeForMainPage(context,
                                                        syncStatus.getTime());
                                            }
                                        }
                                    } else {
                                        ShareCloudTools.logWarning("SyncSwitchController",
                                                "getSyncStatusText failed, syncStatus: " + syncStatus
                                                + ", switchState: " + switchStateMap.get(appName));
                                    }
                                } else {
                                    ShareCloudTools.logInfo("SyncSwitchController",
                                            "getSyncStatusText syncStatusMap empty");
                                }
                            }
                        }
                    }
                } else {
                    ShareCloudTools.logError("SyncSwitchController",
                            "switchStateMap == null || switchStateMap.isEmpty() ");
                }
            }
            // The stored text is reused by later accessibility updates; empty text hides the
            // summary and lets the row shrink to 50 dp, otherwise it shows with a 60 dp row.
            syncStatusText = statusText;
            if (TextUtils.isEmpty(statusText)) {
                setTvSyncStatusInVisible();
            } else {
                setTvSyncStatusVisible(syncStatusText);
            }
        }
        if (mSwitchController.isEnabled(mAppName)) {
            if (!TextUtils.isEmpty(syncStatusText)) {
                hwlistpattern_layout_linear.setContentDescription(
                        syncDataString + " " + syncStatusText + " " + openSwitchStr);
            } else {
                hwlistpattern_layout_linear.setContentDescription(syncDataString + " " + openSwitchStr);
            }
        } else {
            hwlistpattern_layout_linear.setContentDescription(syncDataString + " " + closeSwitchStr);
        }
    }

    /**
     * Static bridges from here on give helper classes such as SwitchOpenTask access to private
     * fields and methods; each forwards to the activity it is given.
     */
    public static String getAppName(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.mAppName;
    }

    public static View getLoadingLayout(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.mLoadingLayout;
    }

    public static HwSwitch getSwitch(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.mSwitch;
    }

    public static SyncSwitchController getSwitchController(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.mSwitchController;
    }

    public static TextView getNetworkStatus(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.networkStatus;
    }

    public static List getPackageNameList(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.packageNameList;
    }

    public static ImageView getSetNetworkImg(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.setNetworkImg;
    }

    public static View getSetNetworkTip(IncreaseEntryActivity paramIncreaseEntryActivity) {
        return paramIncreaseEntryActivity.setNetworkTip;
    }

    /**
     * Sets the cached flag to true after an open; runSwitchCloseTask and initSwitch set it
     * otherwise.
     */
    public static void markCheckSwitch(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.isCheckSwitch = true;
    }

    public static void reportBuryPoint(IncreaseEntryActivity paramIncreaseEntryActivity, int paramInt) {
        paramIncreaseEntryActivity.buryPoint(paramInt);
    }

    public static void dismissLoadingDialog(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.closeLoadingDialog();
    }

    public static void scheduleRefreshUi(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.sendRefreshUiTimer();
    }

    public static void refreshStatusUi(IncreaseEntryActivity paramIncreaseEntryActivity, String paramString) {
        paramIncreaseEntryActivity.updateStatusUI(paramString);
    }

    public static void resetSwitchUi(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.resetSwitchUi();
    }

    public static void onNetworkStatusClick(IncreaseEntryActivity paramIncreaseEntryActivity, View paramView) {
        paramIncreaseEntryActivity.onNetworkStatusClick(paramView);
    }

    public static void runSwitchCloseTask(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.runSwitchCloseTask();
    }

    public static void onCreateCheckLogin(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.onCreateCheckLogin();
    }

    public static void showLoadingDialogOnUi(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.showLoadingDialogOnUi();
    }

    public static void onCircleInvalid(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.onCircleInvalid();
    }

    public static void onAboutAppClick(IncreaseEntryActivity paramIncreaseEntryActivity, View contentView) {
        paramIncreaseEntryActivity.onAboutAppClick(contentView);
    }

    public static void onSwitchClick(IncreaseEntryActivity paramIncreaseEntryActivity, View paramView) {
        paramIncreaseEntryActivity.onSwitchClick(paramView);
    }

    public static void onSwitchToggle(IncreaseEntryActivity paramIncreaseEntryActivity, boolean paramBoolean) {
        paramIncreaseEntryActivity.onSwitchToggle(paramBoolean);
    }

    public static void onSwitchCheckedChanged(IncreaseEntryActivity paramIncreaseEntryActivity, CompoundButton compoundButton, boolean paramBoolean) {
        paramIncreaseEntryActivity.onSwitchCheckedChanged(compoundButton, paramBoolean);
    }

    public static void onEnhancedRegFailed(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.onEnhancedRegFailed();
    }

    public static void onOpenWifiClick(IncreaseEntryActivity paramIncreaseEntryActivity, View paramView) {
        paramIncreaseEntryActivity.onOpenWifiClick(paramView);
    }

    public static void onAboutLinkClicked(IncreaseEntryActivity paramIncreaseEntryActivity,
            Intent paramIntent, String paramString) {
        paramIncreaseEntryActivity.onAboutLinkClicked(paramIntent, paramString);
    }

    public static void closeDialogTask(IncreaseEntryActivity paramIncreaseEntryActivity) {
        paramIncreaseEntryActivity.closeDialogTask();
    }

    /**
     * Connected gives the normal state, neither flag gives the no-network panel, and internet
     * without a connection leaves the panel as it is. Example: onNetwork(true, false, false)
     * computes not connected and calls updateNetworkStateUI(true, false), which arrives here as
     * (false, true), so nothing changes.
     */
    private void applyNetworkState(boolean isNetworkConnect, boolean isInternetConnect) {
        if (isNetworkConnect) {
            updateUI(STATUS_NORMAL);
        } else if (!isInternetConnect) {
            updateUI(STATUS_NOT_NETWORK);
        }
    }

    /**
     * Receives sync status broadcasts through the local broadcast manager while registered between
     * onResume and onPause; onResume rebuilds the status to cover anything missed while paused.
     */
    public class HiSyncStatusReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action;
            ShareCloudTools.logInfo("IncreaseEntryActivity", "==============HiSyncStatusReceiver==============");
            SafeIntent safeIntent = new SafeIntent(intent);
            action = safeIntent.getAction();
            // A broadcast for another app, or one without an appName extra, is ignored; a match
            // refreshes the status and restarts the 60-second timer.
            if (action != null && context != null) {
                if ("com.hihonor.hncloud.sync.status".equals(action)) {
                    ShareCloudTools.logInfo("IncreaseEntryActivity", "HiSyncStatusReceiver action = " + action);
                    String appName = null;
                    // Reading the extra is guarded, so a malformed extra only logs and is then
                    // treated as no app name.
                    try {
                        appName = intent.getStringExtra("appName");
                    } catch (Exception e) {
                        ShareCloudTools.logErrorWithThrowable("IncreaseEntryActivity", "HiSyncStatusReceiver() getStringExtra Exception", e);
                    }
                    ShareCloudTools.logInfo("IncreaseEntryActivity", "appName = " + appName + ",mAppName = " + getAppName(IncreaseEntryActivity.this));
                    if (appName != null && appName.equals(getAppName(IncreaseEntryActivity.this))) {
                        refreshStatusUi(IncreaseEntryActivity.this, appName);
                        scheduleRefreshUi(IncreaseEntryActivity.this);
                    }
                }
            }
        }
    }

    /**
     * Posts the panel change to the main thread; NET_STATUS is one of the STATUS_ codes, and any
     * other value changes nothing.
     */
    private void updateUI(int NET_STATUS) {
        if (mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    switch (NET_STATUS) {
                        // Server unreachable: the failure layout is shown first, then this
                        // activity's tip and image are hidden and its text is replaced with the
                        // cannot-connect-server message; loading is hidden.
                        case STATUS_DISCONNECT_SEVER:
                            if (mNetFailedLayout != null) {
                                mNetFailedLayout.setVisibility(View.VISIBLE);
                                mSetNetworkTip.setVisibility(View.VISIBLE);
                                mSetNetworkImg.setVisibility(View.VISIBLE);
                                mNetworkStatus.setText(
                                        getResources().getString(R.string.network_not_available));
                            }
                            if (getLoadingLayout(IncreaseEntryActivity.this) != null) {
                                getLoadingLayout(IncreaseEntryActivity.this).setVisibility(View.GONE);
                            }
                            if (getSetNetworkTip(IncreaseEntryActivity.this) != null) {
                                getSetNetworkTip(IncreaseEntryActivity.this).setVisibility(View.GONE);
                            }
                            if (getSetNetworkImg(IncreaseEntryActivity.this) != null) {
                                getSetNetworkImg(IncreaseEntryActivity.this).setVisibility(View.GONE);
                            }
                            if (getNetworkStatus(IncreaseEntryActivity.this) != null) {
                                getNetworkStatus(IncreaseEntryActivity.this).setText(
                                        getResources().getString(R.string.hncloud_can_not_connect_server));
                            }
                            break;
                        // No network: failure layout, tip, image and network text are all shown,
                        // and the loading layout is hidden.
                        case STATUS_NOT_NETWORK:
                            View view = mNetFailedLayout;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                mSetNetworkTip.setVisibility(View.VISIBLE);
                                mSetNetworkImg.setVisibility(View.VISIBLE);
                                mNetworkStatus.setText(getResources().getString(R.string.network_not_available));

                            }
                            if (getSetNetworkTip(IncreaseEntryActivity.this) != null) {
                                getSetNetworkTip(IncreaseEntryActivity.this).setVisibility(View.VISIBLE);
                            }
                            if (getSetNetworkImg(IncreaseEntryActivity.this) != null) {
                                getSetNetworkImg(IncreaseEntryActivity.this).setVisibility(View.VISIBLE);
                            }
                            if (getNetworkStatus(IncreaseEntryActivity.this) != null) {
                                getNetworkStatus(IncreaseEntryActivity.this).setText(
                                        getResources().getString(R.string.network_not_available));
                            }
                            if (getLoadingLayout(IncreaseEntryActivity.this) != null) {
                                getLoadingLayout(IncreaseEntryActivity.this).setVisibility(View.GONE);
                            }
                            break;
                        case STATUS_NORMAL:
                            if (mNetFailedLayout != null) {
                                mNetFailedLayout.setVisibility(View.GONE);
                            }
                            if (getLoadingLayout(IncreaseEntryActivity.this) != null) {
                                getLoadingLayout(IncreaseEntryActivity.this).setVisibility(View.GONE);
                            }
                            break;
                        // Retry in progress: the failure layout is hidden and the loading layout
                        // shown with blur padding applied.
                        case STATUS_TRY_CONNECT_SERVER:
                            if (mNetFailedLayout != null) {
                                mNetFailedLayout.setVisibility(View.GONE);
                            }
                            if (getLoadingLayout(IncreaseEntryActivity.this) != null) {
                                getLoadingLayout(IncreaseEntryActivity.this).setVisibility(View.VISIBLE);
                                setBlurPaddingForLoadingLayout(getLoadingLayout(IncreaseEntryActivity.this));
                            }
                            break;
                        default:
                            break;
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Clears the type 4 marker at once, so checkDialogShow will not bring the dialog back after
     * recreation, then posts the real dismissal after 0 ms or 1000 ms. With no UI handler neither
     * step runs. The key is removed straight from the Bundle behind switchState, and a failure
     * there is only logged.
     */
    private void closeLoadingDialog(final boolean isImmediately) {
        LogUtil2.logBooleanWithTag("closeLoadingDialog ", TAG, isImmediately);
        int delayTime = isImmediately ? 0 : 1000;
        if (mUiHandler != null) {
            int type = getViewModel().switchState.getInt2("type");
            if (type == 4) {
                MultiRoleHandler handler = getViewModel().switchState;
                try {
                    ((Bundle) handler.target).remove("type");
                } catch (Exception e) {
                    ShareCloudTools.logError("SafeBundle", "remove exception. key:");
                }
            }
            mUiHandler.postDelayed(new IncreaseEntryRunnable(this, 2), delayTime);
        }
    }

    /**
     * On pads both scroll views blur, the card one only if the layout has it; other devices keep
     * the base list.
     */
    @Override
    @Nullable
    public List<View> bindBlurView() {
        if (ScreenLayoutUtils.isPad(this)) {
            List<View> blurViewList = new ArrayList<>();
            if (binding.hwscrollviewCard != null) {
                blurViewList.add(binding.hwscrollviewCard);
            }
            blurViewList.add(binding.hwscrollview);
            return blurViewList;
        }
        return super.bindBlurView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    @NonNull
    public View getBlurView() {
        return binding.hwscrollview;
    }

    @Override
    @NonNull
    public Class<IncreaseEntryViewModel> getViewModelClass() {
        return IncreaseEntryViewModel.class;
    }

    /**
     * Trust-circle join result: ignored once finishing; 6 goes straight to switchOpen, and any
     * other code posts IncreaseEntryRunnable 0 on the UI thread. The action report is sent for
     * every code reaching this point.
     */
    public void handleCreateOrJoinCircleResult(int errorCode) {
        if (isFinishing()) {
            ShareCloudTools.logError(TAG, "createOrJoinCircle onResult activity finishing");
            return;
        }
        LogUtil2.logIntWithTag(errorCode, "createOrJoinCircle onResult errorCode = ", TAG);
        if (errorCode == 6) {
            switchOpen();
        } else {
            runOnUiThread(new IncreaseEntryRunnable(this, 0));
        }
        HiAnalyticsUtil.reportInteractiveAction("trustCircleOper", "1", null);
    }

    /**
     * Enhanced-registration result: ignored while finishing. Codes 3 and 7 lead to
     * createOrJoinCircle, 6 opens sync directly, and anything else posts IncreaseEntryRunnable 4.
     * Example: code 7 builds a bundle with scene_id = mTrustCircleSceneId and this package name,
     * then waits for the connection callback.
     */
    public void handleEnhancedRegResult(int errorCode) {
        if (isFinishing()) {
            ShareCloudTools.logError(TAG, "requestEnhancedRegStatus onResult activity finishing");
            return;
        }
        LogUtil2.logIntWithTag(errorCode, "requestEnhancedRegStatus onResult errorCode = ", TAG);
        if (errorCode != 3 && errorCode != 7) {
            if (errorCode == 6) {
                switchOpen();
            } else {
                mUiHandler.post(new IncreaseEntryRunnable(this, 4));
            }
        } else {
            IncreaseEntryViewModel viewModel = getViewModel();
            String packageName = getPackageName();
            int sceneId = mTrustCircleSceneId;
            ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========createOrJoinCircle start===========");
            boolean isCreateCircleSuccess = false;
            try {
                if (viewModel.enhancedCircleManager != null) {
                    HiAnalyticsUtil.reportInteractiveAction("trustCircleOper", "0", null);
                    Bundle bundle = new Bundle();
                    bundle.putInt("scene_id", sceneId);
                    bundle.putString("calling_package_name", packageName);
                    // Like featureCallback, the connection callback is made once per view model
                    // and reused.
                    if (viewModel.connectionCallback == null) {
                        viewModel.connectionCallback = new EnhancedCircleResultListener(viewModel, 3);
                    }
                    viewModel.enhancedCircleManager.createOrJoinCircle(bundle, viewModel.connectionCallback);
                    isCreateCircleSuccess = true;
                } else {
                    ShareCloudTools.logError("IncreaseEntryViewModel",
                            "createOrJoinCircle mEnhancedCircleManager = null");
                }
            } catch (Throwable e) {
                ShareCloudTools.logErrorWithThrowable("IncreaseEntryViewModel", "createOrJoinCircle fail", e);
            }
            ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========createOrJoinCircle end===========");
            // When no request went out the loading dialog is closed, since no callback will
            // follow.
            if (!isCreateCircleSuccess) {
                closeLoadingDialog();
            }
        }
    }

    /**
     * Circle status check result: code 7 turns sync off; every other code is only logged.
     */
    public void handleInitCircleResult(int errorCode) {
        if (isFinishing()) {
            ShareCloudTools.logError(TAG, "initCircleStatus requestEnhancedRegStatusonResult activity finishing");
            return;
        }
        LogUtil2.logIntWithTag(errorCode, "initCircleStatus requestEnhancedRegStatus onResult errorCode = ", TAG);
        if (errorCode == 7) {
            switchClose();
        }
    }

    /**
     * The null check stops a second registration when onResume runs again before the field is
     * cleared.
     */
    public void initBroadcastReceiver() {
        if (mHiSyncStatusReceiver == null) {
            mHiSyncStatusReceiver = new HiSyncStatusReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.hihonor.hncloud.sync.status");
            LocalBroadcastManager.getInstance(this).registerReceiver(mHiSyncStatusReceiver, intentFilter);
        }
    }

    /**
     * Reads the launch extras; a missing or empty app_name becomes hnkeychain, and the second
     * check covers a null intent or an exception while reading extras. It then loads the app icon
     * and replays any recorded dialog.
     */
    @Override
    public void initData() {
        ShareCloudTools.logInfo(TAG, "initData");
        if (getIntent() != null) {
            try {
                mAppName = getIntent().getStringExtra("app_name");
                if (TextUtils.isEmpty(mAppName)) {
                    ShareCloudTools.logWarning(TAG, "initData mAppName is empty set hnkeychain");
                    mAppName = "hnkeychain";
                }
                syncName = getIntent().getStringExtra("app_desc");
                mTrustCircleSceneId = getIntent().getIntExtra("trust_circle_scene_id", 2);
                isCheckLogin = getIntent().getBooleanExtra("is_check_login", false);
                mIsOutside = getIntent().getBooleanExtra("app_is_outside", false);
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "initData() getStringExtra Exception", e);
            }
        }
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = "hnkeychain";
        }
        SyncAppInfoUtil.loadSyncAppIcon(mContext, mAppName, mSyncIv);
        checkDialogShow();
    }

    /**
     * The views must be bound before bindEvent and updateTextByApp, which read mSwitch, the row
     * layout, mSyncTip and mSyncAboutTv; setCardContentDescription likewise needs mSwitch.
     */
    @Override
    public void initView() {
        super.initView();
        hwlistpattern_layout_linear = findViewById(R.id.hwlistpattern_layout_linear);
        mSwitch = findViewById(R.id.hwlistpattern_switch);
        hwlistpattern_text1 = findViewById(R.id.hwlistpattern_title);
        hwlistpattern_text1.setText(R.string.data_sync);
        mCardLayout = findViewById(R.id.card_layout);
        setCardContentDescription();
        mLoadingLayout = binding.tryConnectLayout.getRoot();
        mSyncIv = findViewById(R.id.iv_sync);
        hwlistpattern_text1.setSingleLine(false);
        mTvSyncStatus = findViewById(R.id.hwlistpattern_summary);
        mSyncTip = findViewById(R.id.sync_tip);
        mSyncAboutTv = findViewById(R.id.sync_about);
        bindEvent();
        updateTextByApp();
    }

    /**
     * View model events go to a StateObserver with selector 2, observed with this activity as
     * lifecycle owner.
     */
    @Override
    public void initViewModel() {
        super.initViewModel();
        getViewModel().eventLiveData.observe(this, new StateObserver(this, 2));
    }

    @Override
    public boolean isUseBlurView() {
        return true;
    }

    /**
     * Maps the app name to a case index with 65535 as the no-match value, then sets the texts.
     * Example: awareness gives 1 and the awareness tip and about texts; an unknown name leaves the
     * layout's texts as they are.
     */
    private void updateTextByApp() {
        if (!TextUtils.isEmpty(mAppName)) {
            char c = 65535;
            switch (mAppName) {
                case "hnkeychain":
                    c = 0;
                    break;
                case "awareness":
                    c = 1;
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                    mSyncTip.setText(R.string.switch_sync_new);
                    mSyncAboutTv.setText(R.string.hncloud_about_data_sync);
                    break;
                case 1:
                    mSyncTip.setText(R.string.switch_sync_awareness);
                    mSyncAboutTv.setText(R.string.hncloud_about_data_sync_awareness);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On pads the content view is rebuilt first; after the base handling and init(), the cached
     * isCheckSwitch goes back onto the switch and the status is rebuilt, so the visible state
     * survives the change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (ScreenLayoutUtils.isPad(this)) {
            initContentView();
        }
        super.onConfigurationChanged(newConfig);
        init();
        setTitleBlurView();
        mSwitch.setChecked(isCheckSwitch);
        updateStatusUI(mAppName);
    }

    /**
     * The sub thread and its handler start before anything posts to them, and the controller
     * exists before updateStatusUI needs it. For hnkeychain the title becomes the app's named
     * string when one exists. The posted login work runs only when online and is_check_login was
     * set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ShareCloudTools.logInfo(TAG, "onCreate " + hashCode());
        mSubHandlerThread = new HandlerThread("IncreaseEntrySub");
        mSubHandlerThread.start();
        mSubHandler = new Handler(mSubHandlerThread.getLooper());
        mSwitchController = new SyncSwitchController(this);
        hwToolbar.setTitle(syncName);
        setTitle(syncName);
        if (TextUtils.equals(mAppName, "hnkeychain")) {
            String aboutTile = CloudAppUtils.getStringByName(mAppName);
            if (TextUtils.isEmpty(aboutTile)) {
                aboutTile = syncName;
            }
            hwToolbar.setTitle(aboutTile);
            setTitle(aboutTile);
        }
        updateStatusUI(mAppName);
        boolean isNetConnect = NetworkUtils.isNetworkConnected(this);
        if (isNetConnect) {
            if (isCheckLogin && mSubHandler != null) {
                mSubHandler.post(new IncreaseEntryRunnable(this, 6));
            }
        } else {
            ShareCloudTools.logWarning(TAG, "onCreate warning: network is unavailable");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Unregisters the receiver, drops pending sub-handler work and quits its thread; anything
     * thrown by stop() is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareCloudTools.logInfo(TAG, "onDestroy " + hashCode());
        if (mHiSyncStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mHiSyncStatusReceiver);
            mHiSyncStatusReceiver = null;
        }
        if (mSubHandler != null) {
            mSubHandler.removeCallbacksAndMessages(null);
            mSubHandler = null;
        }
        if (mSubHandlerThread != null) {
            mSubHandlerThread.quit();
            try {
                mSubHandlerThread.stop();
            } catch (Throwable ex) {
            }
            mSubHandlerThread = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts as connected only with internet plus Wi-Fi or mobile, and acts only on a change from
     * the last value. Example: Wi-Fi dropping while flagged connected yields false, stores it and
     * shows the no-network panel once; a reconnect repeats the login check when required and
     * reports the device switch in the background.
     */
    @Override
    public void onNetwork(boolean isInternetConnect, boolean isWifi, boolean isMobile) {
        ShareCloudTools.logInfo(TAG, "onNetwork  getLoginStatus:" + AccountLoginState.isInitialized());
        boolean isNetWorkConnected11 = false;
        if (isInternetConnect && (isWifi || isMobile)){
            isNetWorkConnected11=true;
        }
        if (isNetWorkConnect != isNetWorkConnected11) {
            isNetWorkConnect = isNetWorkConnected11;
            updateNetworkStateUI(isInternetConnect, isNetWorkConnected11);
            if (isNetWorkConnected11) {
                if (isCheckLogin) {
                    checkLoginStatus();
                }
                TaskManager.INSTANCE.submitTask(new FixedTask() {
                    @Override
                    public void call() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        CloudServiceManager.getInstance(IncreaseEntryActivity.this.mContext).reportDeviceSwitch();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, false);
            }
        }
    }

    /**
     * Home finishes the screen but is still passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        boolean bool = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return bool;
    }

    /**
     * Unregistering here pairs with initBroadcastReceiver in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ShareCloudTools.logInfo(TAG, "onPause " + hashCode());
        unRegisterReceiver();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Order matters: the connectivity flag and receiver come first, initSwitch loads the config
     * and isCheckSwitch, the status is rebuilt, and the refresh timer starts only if the switch is
     * on; the panel is then set from the fresh flag.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        ShareCloudTools.logInfo(TAG, "onResume" + hashCode());
        isNetWorkConnect = NetworkUtils.isNetworkConnected(this);
        initBroadcastReceiver();
        initSwitch();
        updateStatusUI(mAppName);
        if (isCheckSwitch) {
            sendRefreshUiTimer();
        }
        if (!isNetWorkConnect) {
            updateNetworkStateUI(false, false);
        } else {
            updateNetworkStateUI(true, true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stops the periodic status refresh while the screen is not visible; onResume starts it again.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(mUpdateTask);
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        mBackPressedDelegate.handleOnBackPressed();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Hides the summary and lowers the row's minimum height to 50 dp.
     */
    public void setTvSyncStatusInVisible() {
        mTvSyncStatus.setVisibility(View.GONE);
        hwlistpattern_layout_linear.setMinimumHeight(DisplayUtils.dpToPx(this, 50.0f));
    }

    /**
     * Shows the given summary and raises the row's minimum height to 60 dp to fit the second line.
     */
    public void setTvSyncStatusVisible(CharSequence syncStatusText2) {
        mTvSyncStatus.setVisibility(View.VISIBLE);
        mTvSyncStatus.setText(syncStatusText2);
        hwlistpattern_layout_linear.setMinimumHeight(DisplayUtils.dpToPx(this, 60.0f));
    }

    /**
     * Clearing the field lets initBroadcastReceiver register again on the next resume.
     */
    public void unRegisterReceiver() {
        if (mHiSyncStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mHiSyncStatusReceiver);
            mHiSyncStatusReceiver = null;
        }
    }

    /**
     * Binds the layout by hand: each required view is checked in turn while id tracks the last one
     * looked up, so a missing view throws with that view's resource name. Example: if sync_tip is
     * absent, id is R.id.sync_tip when the chain falls through. The card scroll view and ll_sync
     * may be absent; the root is cast to HwColumnLinearLayout.
     */
    @NonNull
    @Override
    public ActivityIncreaseentryBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_increaseentry, null, false);
        int id = R.id.card_layout;
        HnListCardLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
        if (cardLayout != null) {
            id = R.id.card_layout_increaseentry_known_sync;
            View knownSyncLayout = ViewBindings.findChildViewById(rootView, id);
            if (knownSyncLayout != null) {
                id = R.id.hwscrollview;
                HwScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    HwScrollView scrollViewCard = ViewBindings.findChildViewById(rootView, R.id.hwscrollview_card);
                    HwColumnLinearLayout columnLayout = (HwColumnLinearLayout) rootView;
                    id = R.id.iv_sync;
                    HwImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
                    if (syncIcon != null) {
                        LinearLayout syncLayout = ViewBindings.findChildViewById(rootView, R.id.ll_sync);
                        id = R.id.sync_about;
                        HwTextView syncAbout = ViewBindings.findChildViewById(rootView, id);
                        if (syncAbout != null) {
                            id = R.id.sync_tip;
                            HwTextView syncTip = ViewBindings.findChildViewById(rootView, id);
                            if (syncTip != null) {
                                id = R.id.sync_title;
                                HwTextView syncTitle = ViewBindings.findChildViewById(rootView, id);
                                if (syncTitle != null) {
                                    id = R.id.tryConnectLayout;
                                    View tryConnectView = ViewBindings.findChildViewById(rootView, id);
                                    if (tryConnectView != null) {
                                        LoadingLayoutBinding loadingBinding = LoadingLayoutBinding.bind(tryConnectView);
                                        return new ActivityIncreaseentryBinding(columnLayout, knownSyncLayout,
                                                scrollView, scrollViewCard, loadingBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 拉起IncreaseEntryActivity
     */
    public static void launch(Context context, String appName, String appDesc, String callingPackage,
            int sceneId, boolean isCheckLogin, boolean isOutside) {
        // A null context launches nothing. The intent is pinned to this app's package, carries the
        // display and trust-circle extras, and gets two extra launch flags when the caller is
        // outside.
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo(TAG, "jumpToIncreaseEntry");
        SafeIntent intent = new SafeIntent(new Intent(context, IncreaseEntryActivity.class));
        intent.setPackage(context.getPackageName());
        intent.putExtra("app_name", appName);
        intent.putExtra("app_desc", appDesc);
        intent.putExtra("calling_package", callingPackage);
        intent.putExtra("trust_circle_scene_id", sceneId);
        intent.putExtra("app_is_outside", isOutside);

        if (isOutside) {
            intent.addFlags(0x10000000);
            intent.addFlags(0x8000);
        }
        intent.putExtra("is_check_login", isCheckLogin);
        ActivityLauncher.launchActivity(context, intent);
    }

    /**
     * 拉起IncreaseEntryActivity(传Bundle)
     */
    public static void launch(Context context, Bundle bundle) {
        // Same as the other launch, with values taken from the bundle; missing keys become null, 0
        // or false. Example: without trust_circle_scene_id the extra is written as 0, so initData
        // reads 0 rather than its default 2. An outside launch also finishes every activity except
        // the kept ones first.
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo(TAG, "jumpToIncreaseEntry");
        SafeIntent intent = new SafeIntent(new Intent(context, IncreaseEntryActivity.class));
        intent.setPackage(context.getPackageName());
        intent.putExtra("app_name", bundle.getString("app_name"));
        intent.putExtra("app_desc", bundle.getString("app_desc"));
        intent.putExtra("calling_package", bundle.getString("calling_package"));
        intent.putExtra("trust_circle_scene_id", bundle.getInt("trust_circle_scene_id"));
        boolean isOutside = bundle.getBoolean("app_is_outside");
        intent.putExtra("app_is_outside", bundle.getBoolean("app_is_outside"));

        if (isOutside) {
            intent.addFlags(0x10000000);
            intent.addFlags(0x8000);
            ActivityStackManager.INSTANCE.finishAllExceptKeepActivity();
        }
        intent.putExtra("is_check_login", bundle.getBoolean("is_check_login"));
        ActivityLauncher.launchActivity(context, intent);
    }
}
