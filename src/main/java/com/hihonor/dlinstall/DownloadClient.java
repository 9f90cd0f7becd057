/*
 * Forwards download-install requests from the client to a remote download service over IPC. Start,
 * pause and cancel each check InstallUtils.isInstalled, set this singleton as the
 * IpcServiceManager callback and bind the service. They then submit a Command whose Action builds
 * a request Bundle via createBundle and sends it with its own message code; errors and timeouts
 * are reported through DlInstallIpcManager.onDownloadFail. Status queries follow the same path but
 * block on a FutureResult that the Action fills with one DIState per package. Shared state is the
 * lazily built singleton and the cached caller process name, which putBundleCommon writes into
 * every request.
 */
package com.hihonor.dlinstall;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.dlinstall.data.Action;
import com.hihonor.dlinstall.data.Command;
import com.hihonor.dlinstall.data.FutureResult;
import com.hihonor.dlinstall.data.PackageInfoResult;
import com.hihonor.dlinstall.ipc.DlInstallIpcManager;
import com.hihonor.dlinstall.ipc.DownloadInstallListenerStub;
import com.hihonor.dlinstall.ipc.IRemoteDownloadService;
import com.hihonor.dlinstall.ipc.IpcServiceManager;
import com.hihonor.dlinstall.page.DlInstallLogger;
import com.hihonor.dlinstall.report.DlInstallReportConfig;
import com.hihonor.dlinstall.state.DIDownloadPausedState;
import com.hihonor.dlinstall.state.DIDownloadSuccessState;
import com.hihonor.dlinstall.state.DIDownloadingState;
import com.hihonor.dlinstall.state.DIInstallingState;
import com.hihonor.dlinstall.state.DINoneState;
import com.hihonor.dlinstall.state.DIState;
import com.hihonor.dlinstall.state.DIWaitingState;
import com.hihonor.dlinstall.util.InstallUtils;
import com.hihonor.dlinstall.util.ProcessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 客户端发起的下载安装能力，如启动、暂停、取消下载安装及查询状态
 */
public class DownloadClient implements IDownloadInstallCallback {
    /**
     * Timeout for start, pause and cancel commands: 600000 ms, which is ten minutes.
     */
    private static final long PENDING_OPERATION_COMMAND_TIMEOUT_MS = 600000;

    /**
     * the timeout in ms of a pending query command
     */
    public static final long PENDING_QUERY_COMMAND_TIMEOUT_MS = 10000L;

    private static final String TAG = "DownloadClient";

    /**
     * Singleton built by getInstance; volatile so the double-checked locking there publishes a
     * fully constructed instance.
     */
    private static volatile DownloadClient sInstance;

    /**
     * Caller process name cached by checkPkgProcessName; volatile so a value written on one thread
     * is seen by others.
     */
    private volatile String mProcessName;

    /**
     * Builds the request Bundle for start, pause and cancel from the task: common caller fields
     * first, then ad, package, report-URL and optional dispatch fields. Optional strings are added
     * only when non-empty, so the remote side sees an absent key rather than an empty value for
     * them.
     */
    private Bundle createBundle(final DownloadInstallTask task, final String methodName) {
        Context context = task.getContext();
        Bundle bundle = new Bundle();
        AdAppReport adAppReport = task.getAdAppReport();
        boolean isAdValue = InstallUtils.isAd(adAppReport);
        String callerApkVer = task.getCallerApkVer();
        PackageInfoResult packageInfoResult = InstallUtils.getPackageInfo(task.getContext());
        String callerAppName = "";
        if (packageInfoResult != null) {
            callerAppName = packageInfoResult.getCallerAppName();
            // When the task carries no caller version, falls back to the package info version
            // turned into a string, e.g. 123 becomes "123"; if package info is null, the app name
            // stays "" and the task's version is used as is.
            if (TextUtils.isEmpty(callerApkVer)) {
                callerApkVer = packageInfoResult.getCallerAppVer() + "";
            }
        }
        String callerPkgName = context.getPackageName();
        putBundleCommon(context, bundle, callerPkgName, methodName);
        bundle.putString("key_caller_app_name", callerAppName);
        bundle.putString("callerApkVer", callerApkVer);
        bundle.putString("key_request_id", task.getRequestId());
        bundle.putInt("key_channel", task.getChannel());
        bundle.putString("key_sub_channel", task.getSubChannel());
        // The ad flag travels as the string "true" or "false", not as a boolean.
        bundle.putString("isAd", String.valueOf(isAdValue));
        bundle.putString("sceneType", task.getSceneType());
        // Ad fields are written only when an AdAppReport is present; isAd above is computed either
        // way.
        if (adAppReport != null) {
            bundle.putString("adId", adAppReport.getAdId());
            bundle.putString("adType", adAppReport.getAdType());
            bundle.putString("mediaId", adAppReport.getMediaId());
            bundle.putString("adUnitId", adAppReport.getAdUnitId());
            bundle.putString("mediaRequestId", adAppReport.getMediaRequestId());
            bundle.putString("adRequestId", adAppReport.getAdRequestId());
            bundle.putString("channelInfo", adAppReport.getChannelInfo());
            bundle.putString("extraJson", adAppReport.getExtraJson());
        }

        bundle.putString("key_package_name", task.getPkgName());
        bundle.putBoolean("key_wifi_required", task.isWifiRequired());
        bundle.putInt("key_launcher_install_type", task.getLauncherInstallType());
        if (!TextUtils.isEmpty(task.getExtraData())) {
            bundle.putString("key_extra_data", task.getExtraData());
        }
        bundle.putString("key_apk_sign", task.getApkSign());
        bundle.putBoolean("key_use_dialog_tip", task.isUseDialogTip());
        DlInstallReportConfig reportConfig = task.getReportConfig();
        if (reportConfig != null) {
            // Each report URL list is copied into a new ArrayList because putStringArrayList takes
            // an ArrayList; no list is written when the task has no report config.
            bundle.putStringArrayList("key_download_start_report_url",
                    new ArrayList<>(reportConfig.getDownloadStartReportUrlList()));
            bundle.putStringArrayList("key_download_success_report_url",
                    new ArrayList<>(reportConfig.getDownloadSuccessReportUrlList()));
            bundle.putStringArrayList("key_download_fail_report_url",
                    new ArrayList<>(reportConfig.getDownloadFailReportUrlList()));
            bundle.putStringArrayList("key_install_start_report_url",
                    new ArrayList<>(reportConfig.getInstallStartReportUrlList()));
            bundle.putStringArrayList("key_install_success_report_url",
                    new ArrayList<>(reportConfig.getInstallSuccessReportUrlList()));
            bundle.putStringArrayList("key_install_fail_report_url",
                    new ArrayList<>(reportConfig.getInstallFailReportUrlList()));
            bundle.putStringArrayList("key_commons_report_url",
                    new ArrayList<>(reportConfig.getCommonsReportUrlList()));
            bundle.putStringArrayList("key_click_report_url",
                    new ArrayList<>(reportConfig.getClickReportUrlList()));
            bundle.putStringArrayList("key_dp_success_report_url",
                            new ArrayList<>(reportConfig.getDpSuccessReportUrlList()));
        }
        // 如下为putExtras处理
        if (!TextUtils.isEmpty(task.getPartner())) {
            bundle.putString("key_dispatch_partner", task.getPartner());
        }

        if (!TextUtils.isEmpty(task.getAuthSign())) {
            bundle.putString("key_dispatch_auth_sign", task.getAuthSign());
        }

        if (!TextUtils.isEmpty(task.getReferrer())) {
            bundle.putString("key_dispatch_referrer", task.getReferrer());
        }

        if (!TextUtils.isEmpty(task.getTs())) {
            bundle.putString("key_dispatch_ts", task.getTs());
        }

        if (!TextUtils.isEmpty(task.getVersion())) {
            bundle.putString("key_dispatch_version", task.getVersion());
        }

        // Click time is sent only when positive, so zero or a negative value leaves the key
        // absent.
        if (task.getClickTime() >  0L) {
            bundle.putLong("key_wise_package_clicktime", task.getClickTime());
        }

        ConcurrentHashMap<String, String> extDpParams = task.getExtDpParams();
        if (extDpParams != null) {
            // 传递透传参数
            for (Map.Entry<String, String> entry : extDpParams.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        ConcurrentHashMap<String, String> extCallbackParams = task.getExtCallbackParams();
        if (extCallbackParams != null) {
            // Callback params travel as one JSON string, e.g. a map holding a=1 becomes {"a":"1"}.
            JSONObject json = new JSONObject(extCallbackParams);
            // 传递核心组件回调的透传参数
            bundle.putString("key_ext_sdk_callback_params", json.toString());
        }

        if (!TextUtils.isEmpty(task.getTitle())) {
            bundle.putString("key_dispatch_title", task.getTitle());
        }

        if (!TextUtils.isEmpty(task.getSignV2())) {
            bundle.putString("key_dispatch_sign_v2", task.getSignV2());
        }

        if (!TextUtils.isEmpty(task.getSignMapJson())) {
            bundle.putString("key_dispatch_sign_map_json", task.getSignMapJson());
        }
        return bundle;
    }

    /**
     * 获取下载和安装状态
     *
     * @param context 上下文
     * @param remoteService 远程服务
     * @param callerPkgName 调用者包名
     * @param pkgNameList 包名列表
     * @param result 返回结果
     */
    private void doGetDownloadInstallStatuses(Context context,
            IRemoteDownloadService remoteService,
            String callerPkgName, List<String> pkgNameList,
            FutureResult<List<DIState>> result) {
        DlInstallLogger.info(TAG, "doGetDownloadInstallStatuses: pkgNameList is " + pkgNameList);
        // Runs on the bound service when the query command succeeds; sends one query per package
        // and collects the results in input order.
        List<DIState> diStateList = new ArrayList<>();
        for (String pkgName : pkgNameList) {
            // A fresh Bundle per package, so keys returned for one package never carry into the
            // next.
            Bundle bundle = new Bundle();
            putBundleCommon(context, bundle, callerPkgName, "doGetDownloadInstallStatuses");
            bundle.putString("key_package_name", pkgName);
            try {
                // Message code 1 is the status query; the state and sizes are then read back from
                // this same bundle, so the remote call must write them into it.
                remoteService.sendMessage(1, bundle);
                // A missing state key defaults to 0 and yields a DINoneState; sizes default to -1
                // and the task type to 0 when absent.
                int state = bundle.getInt("key_download_install_state", 0);
                DlInstallLogger.info(TAG, "doGetDownloadInstallStatuses: pkgName is " + pkgName + ",state is " + state);
                DIState itemResult = null;
                if (state == 0) {
                    itemResult = new DINoneState(pkgName);
                } else if (state == 1) {
                    long curSize = bundle.getLong("key_current_size", -1L);
                    long totalSize = bundle.getLong("key_total_size", -1L);
                    float speed = bundle.getFloat("key_speed", -1);
                    int taskType = bundle.getInt("key_task_type", 0);
                    itemResult = new DIDownloadingState(pkgName, curSize, totalSize, speed, taskType);
                } else if (state == 2) {
                    long curSize = bundle.getLong("key_current_size", -1L);
                    long totalSize = bundle.getLong("key_total_size", -1L);
                    int taskType = bundle.getInt("key_task_type", 0);
                    itemResult = new DIDownloadPausedState(pkgName, curSize, totalSize, taskType);
                } else if (state == 3) {
                    long totalSize = bundle.getLong("key_total_size", -1L);
                    int taskType = bundle.getInt("key_task_type", 0);
                    itemResult = new DIDownloadSuccessState(pkgName, totalSize, taskType);
                } else if (state == 4) {
                    itemResult = new DIInstallingState(pkgName);
                } else if (state == 5) {
                    int reason = bundle.getInt("key_download_waiting_state", 0);
                    int taskType = bundle.getInt("key_task_type", 0);
                    long curSize = bundle.getLong("key_current_size", -1L);
                    long totalSize = bundle.getLong("key_total_size", -1L);
                    itemResult = new DIWaitingState(pkgName, curSize, totalSize, reason, taskType);
                }
                // State values outside 0 to 5 leave itemResult null, and that package is left out
                // of the list.
                if (itemResult != null) {
                    diStateList.add(itemResult);
                }
            } catch (Exception e) {
                // A failure for one package is logged and skipped, so the rest are still queried
                // and the list may be shorter than the input.
                DlInstallLogger.error(TAG, "doGetDownloadInstallStatuses: e is " + e.getMessage());
            }
        }
        // Always completes the future, even with an empty list, which unblocks the waiting
        // getDownloadInstallStatuses.
        result.set(diStateList);
    }

    /**
     * 获取单例
     *
     * @return DownloadClient的单例实例
     */
    public static DownloadClient getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // check inside the lock stops two threads from each building one.
        if (sInstance == null) {
            synchronized (DownloadClient.class) {
                if (sInstance == null) {
                    sInstance = new DownloadClient();
                }
            }
        }

        return sInstance;
    }

    private void putBundleCommon(Context context, Bundle bundle, String callerPkgName, String method) {
        // 收集调用端SDK版本号
        int sdkVersion = 20;
        // The SDK version is a fixed value, widened to long and sent under key_sdk_version.
        bundle.putLong("key_sdk_version", (long) sdkVersion);
        bundle.putString("key_caller_package_name", callerPkgName);

        // The process name comes from the cache in checkPkgProcessName; the method name is passed
        // only for its log line.
        String processName = checkPkgProcessName(context, method);
        bundle.putString("caller_process_name", processName);
    }

    /**
     * 取消下载安装
     *
     * @param task 任务
     */
    public void cancelDownloadInstall(DownloadInstallTask task) {
        // If InstallUtils.isInstalled reports false, the call returns silently with no failure
        // callback to the caller.
        boolean isInstalled = InstallUtils.isInstalled(task.getContext());
        if (!isInstalled) {
            DlInstallLogger.warn(TAG, "cancelDownloadInstall: isInstalled is false");
            return;
        }

        Context context = task.getContext();
        DlInstallLogger.info(TAG, "cancelDownloadInstall: task is " + task);
        // Registers this instance as the manager's callback and binds before the command is
        // submitted.
        setDownloadInstallCallback();
        IpcServiceManager.getInstance().bindService(context);

        Action<DownloadInstallTask> action = new Action<DownloadInstallTask>() {
            @Override
            public void onErrorAction(DownloadInstallTask errorArg, int code, String message) {
                // Error and timeout both report through onDownloadFail with the task's channel and
                // package; the error path passes the received code and message, and the timeout
                // path uses code 10001 and message "timeout".
                DlInstallLogger.error(TAG, "cancelDownloadInstall: task is " + errorArg + "code is " + code + ",message is " + message);
                // 通知调用者取消下载失败，失败原因为：code& message
                DlInstallIpcManager.getInstance().onDownloadFail(
                        errorArg.getChannel(), errorArg.getPkgName(), code, message, 0);
            }

            @Override
            public void onSuccessAction(IRemoteDownloadService remoteService, DownloadInstallTask task) {
                // The bundle is built when the action runs rather than at submission, so it
                // reflects the task at that point.
                Bundle bundle = createBundle(task, "cancelDownloadInstall");
                try {
                    // Message code 4 is the cancel request; a RemoteException here is only logged,
                    // and no failure is reported to the caller.
                    remoteService.sendMessage(4, bundle);
                } catch (RemoteException e) {
                    DlInstallLogger.error(TAG, "cancelDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onTimeoutAction(DownloadInstallTask errorArg) {
                DlInstallLogger.error(TAG, "cancelDownloadInstall: timeout, task is " + errorArg);
                // 通知调用者操作失败，失败原因为超时
                DlInstallIpcManager.getInstance().onDownloadFail(
                errorArg.getChannel(), errorArg.getPkgName(), 10001, "timeout", 0);
            }
        };

        // Cancel commands allow the ten-minute operation timeout before onTimeoutAction runs.
        Command<DownloadInstallTask> command = new Command<>(action, task,
                PENDING_OPERATION_COMMAND_TIMEOUT_MS, "cancelDownloadInstall");
        IpcServiceManager.getInstance().submitCommand(context, command);
    }

    /**
     * 获取调用者进程名，未获取到时重新获取并缓存
     *
     * @param context 上下文
     * @param method 调用方法名
     * @return 当前进程名
     */
    public String checkPkgProcessName(Context context, String method) {
        // Re-reads the process name whenever the cache is null or empty, so a failed lookup is
        // retried on the next request instead of being kept.
        if (mProcessName == null || mProcessName.isEmpty()) {
            mProcessName = ProcessUtils.getProcessName(context);
            DlInstallLogger.info(TAG, "checkPkgProcessName:" + method + " again get mProcessName :" + mProcessName);
        }
        return mProcessName;
    }

    /**
     * 获取下载和安装状态
     *
     * @param context 上下文对象
     * @param pkgNameList 包名列表
     * @return 下载和安装状态列表
     */
    public List<DIState> getDownloadInstallStatuses(Context context, List<String> pkgNameList) {
        boolean isInstalled = InstallUtils.isInstalled(context);
        if (!isInstalled) {
            DlInstallLogger.warn(TAG, "getDownloadInstallStatuses: isInstalled is false");
            // When the installed check fails the method returns null, while every other failure
            // below returns an empty list.
            return null;
        }
        DlInstallLogger.info(TAG, "getDownloadInstallStatuses: pkgNameList is " + pkgNameList);
        setDownloadInstallCallback();
        IpcServiceManager.getInstance().bindService(context);

        String callerPkgName = context.getPackageName();
        // The Action completes asynchronously, so its result comes back through this future, which
        // each of the three callbacks completes.
        FutureResult<List<DIState>> futureResult = new FutureResult<>();
        Action<List<String>> onActionTask = new Action<List<String>>() {
            @Override
            public void onSuccessAction(IRemoteDownloadService service, List<String> needArg) {
                doGetDownloadInstallStatuses(context, service, callerPkgName, needArg, futureResult);
            }

            @Override
            public void onErrorAction(List<String> errorArg, int code, String message) {
                DlInstallLogger.error(TAG, "getDownloadInstallStatuses: pkgList is " + errorArg + "code is " + code + ",message is " + message);
                futureResult.set(null);
            }

            @Override
            public void onTimeoutAction(List<String> errorArg) {
                DlInstallLogger.error(TAG, "getDownloadInstallStatuses: timeout, pkgList=" + errorArg);
                futureResult.set(null);
            }
        };

        Command<List<String>> command = new Command<>(onActionTask, pkgNameList,
                PENDING_QUERY_COMMAND_TIMEOUT_MS, "getDownloadInstallStatuses");
        IpcServiceManager.getInstance().submitCommand(context, command);
        List<DIState> result;
        try {
            // Waits at most the 10-second query timeout, the same limit given to the command, so
            // the calling thread can block that long.
            result = futureResult.get(PENDING_QUERY_COMMAND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            // A null result (from the error or timeout callback) and an empty list both become a
            // new empty list.
            if (result == null || result.isEmpty()) {
                DlInstallLogger.info(TAG, "getDownloadInstallStatuses: result is null");
                return new ArrayList<>();
            }
        } catch (Exception e) {
            // Interruption, a wait timeout or any other failure of get also yields an empty list.
            DlInstallLogger.error(TAG, "getDownloadInstallStatuses: e is " + e.getMessage());
            return new ArrayList<>();
        }
        return result;
    }

    @Override
    public void onServiceShutdown() {
        // Passes the service shutdown notice on to DlInstallIpcManager.
        DlInstallIpcManager.getInstance().onServiceShutdown();
    }

    /**
     * 暂停下载安装
     *
     * @param task 下载安装任务
     */
    public void pauseDownloadInstall(DownloadInstallTask task) {
        // Same flow as cancelDownloadInstall, differing only in message code 3 and the log text.
        boolean isInstalled = InstallUtils.isInstalled(task.getContext());
        if (!isInstalled) {
            DlInstallLogger.warn(TAG, "pauseDownloadInstall: isInstalled is false");
            return;
        }

        Context context = task.getContext();
        DlInstallLogger.info(TAG, "pauseDownloadInstall: task is " + task);
        setDownloadInstallCallback();
        IpcServiceManager.getInstance().bindService(context);
        Action<DownloadInstallTask> onActionTask = new Action<DownloadInstallTask>() {
            @Override
            public void onErrorAction(DownloadInstallTask errorArg, int code, String message) {
                DlInstallLogger.error(
                        TAG, "pauseDownloadInstall: task is " + errorArg + "code is " + code + ",message is " + message);
                // 通知调用者暂停下载失败，失败原因为：code& message
                DlInstallIpcManager.getInstance().onDownloadFail(
                        errorArg.getChannel(), errorArg.getPkgName(), code, message, 0);
            }

            @Override
            public void onSuccessAction(IRemoteDownloadService remoteService, DownloadInstallTask task) {
                Bundle bundle = createBundle(task, "pauseDownloadInstall");
                try {
                    // Message code 3 is the pause request; a RemoteException is only logged.
                    remoteService.sendMessage(3,  bundle);
                } catch (RemoteException e) {
                    DlInstallLogger.error(TAG, "pauseDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onTimeoutAction(DownloadInstallTask errorArg) {
                DlInstallLogger.error(TAG, "pauseDownloadInstall: timeout, task is " + errorArg);
                // 通知调用者操作失败，失败原因为超时
                DlInstallIpcManager.getInstance().onDownloadFail(
                        errorArg.getChannel(), errorArg.getPkgName(), 10001, "timeout", 0);
            }
        };

        Command<DownloadInstallTask> command = new Command<>(onActionTask, task,
                PENDING_OPERATION_COMMAND_TIMEOUT_MS, "pauseDownloadInstall");
        IpcServiceManager.getInstance().submitCommand(context, command);
    }

    /**
     * 设置DlInstall监听器
     *
     * @param iRemoteDownloadService IPC服务接口
     * @param pkgName 包名
     * @return 是否注册监听器成功
     */
    @Override
    public boolean setBnDlInstallListener(IRemoteDownloadService iRemoteDownloadService, String pkgName) {
        // Starts true and becomes false on any exception from building the stub or registering it,
        // so the caller gets a boolean instead of an exception.
        boolean result = true;
        try {
            // 注册IPC的回调监听
            DownloadInstallListenerStub stub = new DownloadInstallListenerStub(
                    IpcServiceManager.getInstance(), DlInstallIpcManager.getInstance());
            iRemoteDownloadService.registerListener(pkgName, stub);
        } catch (Exception e) {
            result = false;
            DlInstallLogger.info(TAG, "registerListener is Exception:" + e.getMessage());
        }

        return result;
    }

    /**
     * 设置下载安装回调
     */
    public void setDownloadInstallCallback() {
        // Writes the shared manager field directly; each request method here calls this before
        // binding, so this singleton is the callback whichever entry point is used.
        IpcServiceManager.getInstance().downloadInstallCallback = this;
    }

    /**
     * 启动下载安装
     *
     * @param task 下载安装任务
     */
    public void startDownloadInstall(DownloadInstallTask task) {
        // Same flow as cancel and pause, sending message code 2; it returns silently when the
        // installed check fails.
        boolean isInstalled = InstallUtils.isInstalled(task.getContext());
        if (!isInstalled) {
            DlInstallLogger.warn(TAG, "startDownloadInstall: isInstalled is false");
            return;
        }

        Context context = task.getContext();
        DlInstallLogger.info(TAG, "startDownloadInstall: task is " + task);

        setDownloadInstallCallback();
        IpcServiceManager.getInstance().bindService(context);

        Action<DownloadInstallTask> action = new Action<DownloadInstallTask>() {
            @Override
            public void onErrorAction(DownloadInstallTask errorArg, int code, String message) {
                DlInstallLogger.error(TAG, "startDownloadInstall: task is " + errorArg + ",code is "
                        + code + ",message is " + message);
                // 通知调用者启动下载失败，失败原因为：code& message
                DlInstallIpcManager.getInstance().onDownloadFail(
                        errorArg.getChannel(), errorArg.getPkgName(), code, message, 0);
            }

            @Override
            public void onSuccessAction(IRemoteDownloadService remoteService, DownloadInstallTask task) {
                Bundle bundle = createBundle(task, "startDownloadInstall");
                try {
                    // Message code 2 is the start request; a RemoteException is only logged, and
                    // no failure callback follows.
                    remoteService.sendMessage(2, bundle);
                } catch (RemoteException e) {
                    DlInstallLogger.error(TAG, "startDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onTimeoutAction(DownloadInstallTask errorArg) {
                DlInstallLogger.error(TAG, "startDownloadInstall: timeout, task is " + errorArg);
                // 通知调用者操作失败，失败原因为超时
                DlInstallIpcManager.getInstance().onDownloadFail(
                        errorArg.getChannel(), errorArg.getPkgName(), 10001, "timeout", 0);
            }
        };

        Command<DownloadInstallTask> command = new Command<>(action, task,
                PENDING_OPERATION_COMMAND_TIMEOUT_MS, "startDownloadInstall");
        IpcServiceManager.getInstance().submitCommand(context, command);
    }
}
