/*
 * Tracks one app download-and-install through the market download client, keeping the latest state
 * in public fields for other code to read. tasks maps package names to DownloadInstallTask objects
 * such as those newDownloadTask builds; the client calls onDownloadInstallCallback, which unpacks
 * the Bundle and dispatches by event number to the typed callbacks. Each callback writes status,
 * and the terminal ones also set errorCode and lastMessage, remove the package from tasks and call
 * releaseLatch so a thread waiting on cancelLatch resumes. cancelTask and onServiceShutdown stop
 * tracking and unregister the listener; syncAgreement reconciles the market agreement state with a
 * locally stored flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.dlinstall.DownloadInstallClient;
import com.hihonor.dlinstall.DownloadInstallTask;
import com.hihonor.dlinstall.DownloadInstallV4Listener;
import com.hihonor.dlinstall.report.DlInstallReportConfig;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public final class HnMarketDownloadListener implements DownloadInstallV4Listener {

    private static final String TAG = "HnMarketManager";

    public static final Object LOCK = new Object();

    /**
     * Package the current install is for; the fail, pause and install-result callbacks ignore
     * other packages, while start, progress, waiting, download success and install start update
     * status regardless.
     */
    public String pkgName;

    /**
     * Last state code written by the callbacks: 0 after cancel, 1 start, 2 progress, 3 pause, 4 or
     * 5 waiting, 6 downloaded, 7 installing, 8 install failed, 9 installed, 10 service shut down,
     * 11 to 13 for specific download errors, 14 downgrade refused, and 5 for other download
     * errors.
     */
    public int status;

    /**
     * Set by the first download start and never reset in this class.
     */
    public boolean started;

    /**
     * Set when a waiting event arrives with state 1; never reset here.
     */
    public boolean waiting;

    /**
     * Cached market service version; 0 means not yet queried, so syncAgreement fetches it only
     * once.
     */
    public long marketVersion;

    public boolean agreed;

    /**
     * Error code of the last failed download or install for pkgName; the already-installed result
     * 111 leaves it unchanged.
     */
    public int errorCode;

    // 记录最后一次触发的消息
    public String lastMessage;

    /**
     * Package name to DownloadInstallTask; terminal callbacks remove their own entry and
     * cancelTask empties the map.
     */
    public HashMap tasks = new HashMap();

    /**
     * Counted down by releaseLatch on pause, terminal results, cancel and shutdown, so a thread
     * awaiting it stops blocking.
     */
    public CountDownLatch cancelLatch;

    /**
     * Told about progress and success only; failures are reported through status, errorCode and
     * lastMessage.
     */
    public InstallResultCallback callback;

    /**
     * Wi-Fi is required unless the backup task may run on cellular data, e.g. runInCellularData
     * false gives setWifiRequired(true).
     */
    public static DownloadInstallTask newDownloadTask(String pkgName, String apkSign) {
        DlInstallReportConfig reportConfig = new DlInstallReportConfig.Builder()
                .addDownloadFailReportUrl("")
                .addDownloadStartReportUrl("")
                .build();
        boolean showFlowDialog = BackupTaskManager.taskQueue.getBackupTask().runInCellularData;
        ShareCloudTools.logInfo(TAG, "getTask, pkgName = " + pkgName
                + ", isCellularData = " + showFlowDialog);
        return DownloadInstallClient.newTaskBuilder(CommonUtils4.context, pkgName)
                .setWifiRequired(!showFlowDialog)
                .setReportConfig(reportConfig)
                .setApkSign(apkSign)
                .build();
    }

    public final void cancelTask() {
        HashMap temp = tasks;
        ShareCloudTools.logInfo(TAG, "HnMarketManager task cancel.");
        // The latch is released before the agreement check, so a waiting thread wakes even when
        // the tasks are left running.
        releaseLatch();
        status = 0;
        // 用户是否拒绝了荣耀市场协议
        BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.getClass();
        boolean agreement = RecoverTaskRepository.isHnmarketAgreementDisagreed();
        if (agreement) {
            // 用户拒绝协议，不需要做cancel，也不需要注销listener
            return;
        }
        // Null entries are skipped; with an empty map nothing is cancelled, but the listener is
        // still unregistered.
        if (CollectionUtils.isNotEmpty(temp)) {
            Iterator iterator = temp.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                DownloadInstallTask task = (DownloadInstallTask) temp.get(key);
                if (task != null) {
                    task.cancel();
                }
            }
            // 处理完所有的任务，清空任务队列
            temp.clear();
        }
        DownloadInstallClient.unregisterListener(this);

    }

    public final void releaseLatch() {
        // 停止锁，让线程可以不阻塞
        CountDownLatch latch = cancelLatch;
        // Each call counts down at most once, so a latch created with a count above 1 needs that
        // many releasing events.
        if (latch != null && latch.getCount() != 0) {
            cancelLatch.countDown();
        }
    }

    /**
     * Returns whether the market agreement counts as accepted. Market versions 9 and up are asked
     * directly and the local backup_sp flag is rewritten to match; older versions use the local
     * flag alone. Example: version 8 with no stored disagreement returns true; version 9 reporting
     * not signed while the local flag says agreed stores true and returns false.
     */
    public final boolean syncAgreement() {
        if (marketVersion == 0) {
            marketVersion = DownloadInstallClient.getServiceVersion(CommonUtils4.context);
            ShareCloudTools.logInfo(TAG, "mHnMarketVersion is " + marketVersion);
        }
        // 用户是否拒绝了荣耀市场协议(本地)
        BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.getClass();
        boolean disagreeAgreementLocal = RecoverTaskRepository.isHnmarketAgreementDisagreed();
        boolean agreeAgreementLocal = !disagreeAgreementLocal;

        if (marketVersion >= 9L) {
            boolean agreeAgreement =
                    DownloadInstallClient.checkMarketAgreementSigningStatus(CommonUtils4.context);
            ShareCloudTools.logInfo(TAG, "hasAgree = " + agreeAgreement + ", hasAgreeLocal = " + agreeAgreementLocal);
            if (agreeAgreement && disagreeAgreementLocal) {
                BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.getClass();
                SharedPreferences sharedPreferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
                // A missing preference store only skips the write; the return value still follows
                // the market.
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("restore_hnmarket_disagree_agreement", false).apply();
                }
            } else if (!disagreeAgreementLocal && !agreeAgreement) {
                BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.getClass();
                SharedPreferences sharedPreferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("restore_hnmarket_disagree_agreement", true).apply();
                }
            }
            return agreeAgreement;
        } else {
            return agreeAgreementLocal;
        }
    }

    /**
     * The overloads carrying a task type only log; state changes happen in the shorter overloads
     * that the Bundle dispatch calls.
     */
    @Override
    public void onDownloadStart(int channel, String pkgName, long currentSize, long totalSize, int taskType) {
        ShareCloudTools.logInfo(TAG, "onDownloadStart pkgName = " + pkgName
                + ", channel = " + channel
                + ", taskType = " + taskType);
    }

    @Override
    public void onDownloadProgress(int channel, String pkgName, long currentSize,
                                   long totalSize, float speed, int taskType) {
        ShareCloudTools.logInfo(TAG, "onDownloadProgress pkgName = " + pkgName
                + ", channel = " + channel
                + ", taskType = " + taskType);
    }

    @Override
    public void onDownloadPause(int channel, String pkgName, long currentSize,
                                long totalSize, int taskType) {
        ShareCloudTools.logInfo(TAG, "onDownloadPause pkgName = " + pkgName
                + ", channel = " + channel
                + ", taskType = " + taskType);
    }

    @Override
    public void onDownloadWaiting(int channel, String pkgName) {
    }

    @Override
    public void onDownloadSuccess(int channel, String pkgName, int taskType) {
        ShareCloudTools.logInfo(TAG, "onDownloadSuccess pkgName = " + pkgName
                + ", channel = " + channel
                + ", taskType = " + taskType);
    }

    @Override
    public void onDownloadFail(int channel, String pkgName, int errorCode,
                               String errorMessage, int taskType) {
        ShareCloudTools.logInfo(TAG, "onDownloadFail pkgName = " + pkgName
                + ", channel = " + channel
                + ", taskType = " + taskType);
    }


    @Override
    public void onDownloadInstallCallback(int event, Bundle bundle) {

        ShareCloudTools.logInfo(TAG, "onDownloadInstallCallback event = " + event);

        // Bundle扩展字段，用户获取事件回调中的其他信息
        int waitingState = bundle.getInt("key_download_waiting_state", 0);
        int channel = bundle.getInt("key_channel");
        String pkg = bundle.getString("key_package_name", "");
        long currentSize = bundle.getLong("key_current_size", -1);
        long totalSize = bundle.getLong("key_total_size", -1);
        float speed = bundle.getFloat("key_speed", -1);
        int errorCode = bundle.getInt("key_error_code", -1);
        String errorMsg = bundle.getString("key_error_message", "");
        int taskType = bundle.getInt("key_task_type", 0);

        // 按事件类型分发到对应回调
        switch (event) {
            case 1:
            case 7:
                onDownloadFail(channel, pkg, errorCode, errorMsg);
                break;
            case 2:
                onDownloadWaiting(channel, pkg, currentSize, totalSize, waitingState, taskType);
                break;
            case 3:
                onDownloadStart(channel, pkg);
                break;
            case 4:
                onDownloadPause(channel, pkg);
                break;
            case 5:
                onDownloadProgress(channel, pkg, currentSize, totalSize, speed);
                break;
            case 6:
                onDownloadSuccess(channel, pkg);
                break;
            case 8:
                onInstallStart(channel, pkg);
                break;
            case 9:
                onInstallSuccess(channel, pkg);
                break;
            case 10:
                onInstallFail(channel, pkg, errorCode, errorMsg);
                break;
            default:
                break;
        }
    }

    /**
     * 下载排队中的回调
     */
    @Override
    public void onDownloadWaiting(int channel, String pkgName, long currentSize, long totalSize, int waitingState, int taskType) {
        ShareCloudTools.logInfo(TAG, "onDownloadWaiting pkgName = " + pkgName
                + ", channel = " + channel
                + ", state = " + waitingState
                + ", taskType = " + taskType);
        // Waiting state 1 gives status 5 and sets waiting; any other state gives 4.
        if (waitingState == 1) {
            waiting = true;
            status = 5;
        } else {
            status = 4;
        }
    }

    /**
     * 下载失败的回调
     */
    @Override
    public void onDownloadFail(int channel, String pkgName, int errorCode, String errorMessage) {
        ShareCloudTools.logInfo(TAG, "onDownloadFail pkgName = " + pkgName + ", channel = " + channel + ", errorCode = " + errorCode);
        // Events for another package return early without removing a task or releasing the latch.
        if (!TextUtils.equals(pkgName, this.pkgName)) {
            ShareCloudTools.logWarning(TAG, "onDownloadFail pkgName: "
                    + pkgName + " is not same with mPkgName: " + this.pkgName);
            return;
        }
        // Code 111 is handled as success: status 9 and onSuccess, as if the install had completed.
        if (errorCode == 111) {
            ShareCloudTools.logInfo(TAG, "onDownloadFail pkgName = " + pkgName
                    + ", channel = , errorCode = " + errorCode
                    + ", has already installed the last version, no need download, "
                    + "return install success");
            status = 9;
            //应用已是最新版本，不需要下载，直接回调安装成功
            if(callback!=null) {
                callback.onSuccess("already installed the last version, no need download");
            }
        } else {
            this.errorCode = errorCode;
            lastMessage = "HnMarketManager onDownloadFail pkgName = "
                    + pkgName + ", errorCode = " + errorCode;
            // 10002 gives status 11, 10003 gives 13, 400 or 401 gives 12 after extra logging, and
            // anything else gives 5.
            if (errorCode == 10002) {
                status = 11;
            } else if (errorCode == 10003) {
                status = 13;
            } else if (errorCode == 401 || errorCode == 400) {
                LogUtil2.logParts("==cancel download apk pkgName:",pkgName," errorMsg：",errorMessage, TAG);
                status = 12;
            } else {
                status = 5;
            }
        }
        // 单个任务执行完成，从任务list中移除
        tasks.remove(pkgName);
        releaseLatch();
    }

    /**
     * 下载成功的回调
     */
    @Override
    public void onDownloadSuccess(int channel, String pkgName) {
        // Only moves status to 6; the task stays in tasks until an install result arrives.
        LogUtil2.logEvent("onDownloadSuccess pkgName = ", channel, pkgName, ", channel = ", TAG);
        status = 6;
    }

    @Override
    public void onDownloadStart(int channel, String pkgName) {
        LogUtil2.logEvent("onDownloadStart pkgName = ", channel, pkgName, ", channel = ", TAG);
        status = 1;
        started = true;
    }

    /**
     * 下载进度的回调
     */
    @Override
    public void onDownloadProgress(int channel, String pkgName, long currSize, long totalSize, float speed) {
        StringBuilder passInfo = new StringBuilder();
        passInfo.append("onDownloadProgress pkgName = ").append(pkgName);
        passInfo.append(", channel = ").append(channel);
        passInfo.append("currSize = ").append(currSize);
        passInfo.append(", totalSize = ").append(totalSize);
        passInfo.append(", speed = ").append(speed);
        ShareCloudTools.logInfo(TAG, passInfo.toString());
        // Rewritten on every progress event; the sizes passed on may be -1 when the Bundle lacked
        // them.
        status = 2;
        if (callback != null) {
            callback.onProgress(currSize, totalSize);
        }
    }

    @Override
    public void onDownloadPause(int channel, String pkgName) {
        LogUtil2.logEvent("onDownloadPause pkgName = ",channel,pkgName,", channel = ", TAG);
        if (!TextUtils.equals(pkgName, this.pkgName)) {
            ShareCloudTools.logWarning(TAG, "onDownloadPause pkgName: "
                    + pkgName + " is not same with mPkgName: " + this.pkgName);
            return;
        }
        // Pause releases the latch but keeps the task in tasks, so a later cancelTask still
        // cancels it.
        lastMessage = "HnMarketManager onDownloadPause pkgName = "
                + pkgName;
        status = 3;
        releaseLatch();
    }

    @Override
    public void onTrafficDownload(int channel, String pkgName) {
    }

    @Override
    public void onFailResult(int channel, String pkgName, int errorCode, String errorMessage) {

    }

    /**
     * 安装开始的回调
     */
    @Override
    public void onInstallStart(int channel, String pkgName) {
        LogUtil2.logEvent("onInstallStart pkgName = ", channel, pkgName, ", channel = ", TAG);
        status = 7;
    }

    /**
     * 安装成功的回调
     */
    @Override
    public void onInstallSuccess(int channel, String pkgName) {
        LogUtil2.logEvent("onInstallSuccess pkgName = ", channel, pkgName, ", channel = ", TAG);
        // Only a matching package reaches status 9, onSuccess, task removal and latch release.
        if (!TextUtils.equals(pkgName, this.pkgName)) {
            ShareCloudTools.logWarning(TAG, "onInstallSuccess pkgName: "
                    + pkgName + " is not same with mPkgName: " + this.pkgName);
            return;
        }
        status = 9;
        if(callback!=null) {
            callback.onSuccess(pkgName + " install success");
        }
        // 单个任务执行完成，从任务list中移除
        tasks.remove(pkgName);
        releaseLatch();
    }

    /**
     * 安装失败的回调
     */
    @Override
    public void onInstallFail(int channel, String pkgName, int errorCode, String errorMessage) {
        ShareCloudTools.logError(TAG, "onInstallFail pkgName = " + pkgName
                + ", channel = " + channel
                + ", errorCode = " + errorCode
                + ", errorMsg = " + errorMessage);
        if (!TextUtils.equals(pkgName, this.pkgName)) {
            ShareCloudTools.logWarning(TAG, "onInstallFail pkgName: "
                    + pkgName + " is not same with mPkgName: " + this.pkgName);
            return;
        }

        this.errorCode = errorCode;
        lastMessage = "HnMarketManager onInstallFail pkgName = "
                + pkgName
                + ", errorCode = " + errorCode
                + ", errorMsg = " + errorMessage;
        // 降级安装失败
        if (errorMessage.contains("INSTALL_FAILED_VERSION_DOWNGRADE")) {
            status = 14;
        } else {
            status = 8;
        }
        // 单个任务执行完成，从任务list中移除
        tasks.remove(pkgName);
        releaseLatch();
    }

    @Override
    public void onServiceShutdown() {
        // Unlike cancelTask, shutdown leaves tasks untouched and skips the agreement check.
        status = 10;
        releaseLatch();
        DownloadInstallClient.unregisterListener(this);
        ShareCloudTools.logInfo(TAG, "onServiceShutdown");
    }

    /** The one listener the restore tasks register with the market and read state from. */
    public static final HnMarketDownloadListener INSTANCE = new HnMarketDownloadListener();
}
