/*
 * Reacts to network-state changes according to the mode fixed at construction. For any mode other
 * than 0 it forwards the three flags to a SyncStrategyManager. Mode 0 treats the target as a
 * RestartTaskHelper. Once Wi-Fi is connected, it removes its listener and cancels the pending work
 * request. If the battery level allows, it then restarts either an interrupted backup or a recent
 * interrupted restore, depending on whether an unfinished backup task exists.
 */
package unnamed;

import android.content.SharedPreferences;

import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

public final class NetworkStateForwarder implements NetworkStateListener {
    public final int mode;
    public final Object target;

    public NetworkStateForwarder(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onNetworkState(final boolean isConnected, final boolean isWifiAvailable, final boolean isMobileAvailable) {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            default: {
                ((SyncStrategyManager) target).updateNetBatteryState(isConnected, isWifiAvailable, isMobileAvailable);
                return;
            }
            case 0: {
                final RestartTaskHelper restartTaskHelper = (RestartTaskHelper)target;
                ShareCloudTools.logInfo("RestartManualTaskHelper", "onNetworkState() isConnect=" + isConnected + ", isWifiAvailable=" + isWifiAvailable + ", isMobileAvailable=" + isMobileAvailable);
                // Anything short of a connection with Wi-Fi only logs and keeps the listener
                // registered for the next change.
                if (isConnected && isWifiAvailable) {
                    // The listener and the work request are dropped before the battery check, so a
                    // low battery ends the attempt with no later retry from this listener.
                    restartTaskHelper.removeWifiNetworkListener();
                    RestartTaskHelper.cancelWorkRequest();
                    final int batteryLevel = FileUtilsCore.getBatteryLevel(CommonUtils4.context);
                    // Below 10 the level is logged and nothing restarts.
                    if (batteryLevel < 10) {
                        LogUtil2.logValue(batteryLevel, "restartManualTask() batteryLevel=", "RestartManualTaskHelper");
                    }
                    else {
                        final BackupTaskManager engine = BackupTaskManager.getInstance();
                        final BackupTaskRepository backupTask = engine.syncTaskHolder;
                        final BackupRecordInfo backupRecord = backupTask.getTaskByType(1).getBackupRecord();
                        ShareCloudTools.logInfo("RestartManualTaskHelper", "restartManualTask() backupRecord=" + backupRecord);
                        // With an unfinished manual backup, the last backup record decides; otherwise the
                        // pending recovery record does.
                        if (!backupTask.lastBackupTask.existUnfinishedTask()) {
                            final RecoverTaskRepository recoverTask = engine.recoverTaskRepository;
                            final RecoverRecordInfo recoverRecordInfo = (RecoverRecordInfo)recoverTask.taskState.engine;
                            if (recoverRecordInfo != null) {
                                final OmConfig omConfig = OmConfigAccessor.getOmConfig();
                                long netRetryRecoverValidTime;
                                // The restore window comes from OmConfig, defaulting to 21600000
                                // ms, and is capped at 43200000 ms. For example, a configured
                                // 86400000 becomes 43200000.
                                if (omConfig != null) {
                                    netRetryRecoverValidTime = omConfig.getNetRetryRecoverValidTime();
                                }
                                else {
                                    netRetryRecoverValidTime = 21600000L;
                                }
                                long n = netRetryRecoverValidTime;
                                if (netRetryRecoverValidTime > 43200000L) {
                                    n = 43200000L;
                                }
                                final SharedPreferences preferences = SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
                                long long1;
                                if (preferences != null) {
                                    // With no preferences or no stored time this is 0, so the
                                    // current time minus 0 far exceeds the capped window and no
                                    // restore starts.
                                    long1 = preferences.getLong("net_error_restore_interrupt_time", 0L);
                                }
                                else {
                                    long1 = 0L;
                                }
                                final long currentTimeMillis = System.currentTimeMillis();
                                ShareCloudTools.logInfo("RestartManualTaskHelper", StringUtils2.wrapLong(n, "restartManualTask, sValidTime: ", ", curTime: ").append(currentTimeMillis).append(", endTime: ").append(long1).toString());
                                // Example: interrupted at T, now T + 3600000, window 21600000;
                                // 3600000 ≤ 21600000, so the error code is checked.
                                if (currentTimeMillis - long1 <= n) {
                                    final int errorCode = recoverRecordInfo.getErrorCode();
                                    LogUtil2.logValue(errorCode, "restartManualTask, errorCode: ", "RestartManualTaskHelper");
                                    // Only these three error codes restart the restore, under the
                                    // same record id.
                                    if (11010 == errorCode || 11011 == errorCode || 11012 == errorCode) {
                                        recoverTask.startNewRestoreTask(recoverRecordInfo.getRecordId());
                                    }
                                }
                            }
                        }
                        else if (backupRecord != null && backupRecord.getStatus() == 3 && (11010 == backupRecord.getErrorCode() || 11011 == backupRecord.getErrorCode() || 11012 == backupRecord.getErrorCode())) {
                            backupTask.lastBackupTask.startBackupTask();
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
