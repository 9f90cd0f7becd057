/*
 * A Context consumer whose mode picks one of thirteen account-init or account-exit cleanup
 * routines. Modes 0 to 11 each have their own routine, and any other value falls to the default,
 * which clears the VIP preferences. Most routines wrap their steps in try/catch so a failure is
 * logged rather than thrown. Mode 0 guards only the processor reset, and the default guards
 * nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.android.support.SupportSDK;
import com.hihonor.hncloud.activity.ExitActivity;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.data.MembershipRepository;
import com.hihonor.hncloud.drive.manager.CloudDriveManager;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;
import com.hihonor.hncloud.service.OpenAbilityService;

import java.util.ArrayList;
import java.util.HashMap;

import com.hihonor.hncloud.config.db.DbManager;
import java.util.function.Consumer;

public final class LifecycleProcessor implements Consumer {

    /**
     * Fixed at construction, so each instance always runs the same routine.
     */
    public final int mode;

    public LifecycleProcessor(int i) {
        this.mode = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                Context context = (Context) obj;
                ShareCloudTools.logInfo("AccountExitProcessor", "accept");
                CommonUtils.closeAccountDialog();
                SecretKeyManager keyManager = SecretKeyManager.INSTANCE;
                ShareCloudTools.logInfo("SecretKeyManager", "clearData");
                // Nulls the key objects and blanks the public key strings, so no key material from
                // the previous account stays in the singleton.
                keyManager.serverWorkingKey = null;
                keyManager.serverPublicKey = "";
                keyManager.sharedKey = null;
                keyManager.clientPublicKey = "";
                AccountSpUtil.setAgreementConfirmed(-1);
                // Only the processor reset is guarded, so the membership reset below still runs if
                // it fails.
                try {
                    ServiceResetManager.resetProcessors();
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable("AccountExitProcessor", "safeClear failed: resetService", e);
                }
                MembershipRepository.INSTANCE.reset();
                return;
            }
            case 1: {
                Context context2 = (Context) obj;
                ShareCloudTools.logInfo("AccountInitProcessor", "accept");
                // Does the same key wipe and processor reset as mode 0, but the whole block is
                // guarded, so a failure in either step is logged.
                try {
                    SecretKeyManager keyManager = SecretKeyManager.INSTANCE;
                    ShareCloudTools.logInfo("SecretKeyManager", "clearData");
                    keyManager.serverWorkingKey = null;
                    keyManager.serverPublicKey = "";
                    keyManager.sharedKey = null;
                    keyManager.clientPublicKey = "";
                    ServiceResetManager.resetProcessors();
                } catch (Throwable th) {
                    ShareCloudTools.logErrorWithThrowable("AccountInitProcessor", "accept failed", th);
                }
                return;
            }
            case 2: {
                Context context3 = (Context) obj;
                ShareCloudTools.logInfo("BackupExitProcessor", "accept");
                try {
                    BackupUtils2.clearAllData();
                    // Clears the queued backup task and resets the recovery repository before
                    // pausing with code 0 and clearing the app cache.
                    BackupTaskManager backupTaskManager = BackupTaskManager.taskQueue.getBackupTask();
                    backupTaskManager.syncTaskHolder.clearBackupTask();
                    backupTaskManager.recoverTaskRepository.reset();
                    BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(0);
                    AppCacheUtil.clearCache(context3);
                    SharedPreferences preferences = SpUtils.getSharedPreferences(context3, "backup_sp");
                    // Removes the auto-backup switch only when the key is present. commit writes
                    // synchronously, so the key is gone before accept returns.
                    if (preferences != null && SpUtils.getSharedPreferences(context3, "backup_sp").contains("AUTO_BACKUP_SWITCH")) {
                        preferences.edit().remove("AUTO_BACKUP_SWITCH").commit();
                    }
                } catch (Throwable th2) {
                    ShareCloudTools.logErrorWithThrowable("BackupExitProcessor", "accept failed", th2);
                }
                return;
            }
            case 3: {
                Context context4 = (Context) obj;
                ShareCloudTools.logInfo("BaseAccountInitProcessor", "accept");
                try {
                    // The account preference file name is resolved through AccountUtil rather than
                    // fixed, and the card_info file is cleared alongside it.
                    SpUtils.clear(context4, AccountUtil.getSpName(context4, "accountSpName"));
                    SpUtils.clear(context4, "card_info");
                } catch (Throwable th3) {
                    ShareCloudTools.logErrorWithThrowable("BaseAccountInitProcessor", "accept failed", th3);
                }
                return;
            }
            case 4: {
                Context context5 = (Context) obj;
                ShareCloudTools.logInfo("BaseExitProcessor", "accept");
                // Everything runs in one guarded block, so a failure in an early step skips the
                // remaining clears and the task shutdown.
                try {
                    ActivityStackManager.INSTANCE.finishAllExceptKeepActivity();
                    SpUtils.clear(context5, AccountUtil.getSpName(context5, "accountSpName"));
                    SpUtils.clear(context5, "active_dialog");
                    SpUtils.clear(context5, "card_info");
                    TaskManager.INSTANCE.shutdownAll();
                    FileUtils.clearCacheDir();
                } catch (Throwable th4) {
                    ShareCloudTools.logErrorWithThrowable("BaseExitProcessor", "accept failed", th4);
                }
                return;
            }
            case 5: {
                Context context6 = (Context) obj;
                ShareCloudTools.logInfo("CfsExitProcessor", "accept");
                // The three cleanup groups in this mode each have their own try, so a failure in
                // one does not stop the others.
                try {
                    CfsManager.getInstance(context6);
                    // Tables are cleared only when the shared database exists and is open. It is
                    // then closed and the static reference set to null.
                    if (CfsDataBase.INSTANCE != null && CfsDataBase.INSTANCE.isOpen()) {
                        CfsDataBase.INSTANCE.clearAllTables();
                        CfsDataBase.INSTANCE.close();
                        CfsDataBase.INSTANCE = null;
                    }
                    CfsManager cfsManager = CfsManager.getInstance(context6);
                    ShareCloudTools.logInfo("CfsManager", "fileTaskStopAll");
                    cfsManager.syncFileTaskStopAll();
                    cfsManager.stopAllBackupTasks();
                } catch (Exception e2) {
                    ShareCloudTools.logErrorWithThrowable("CfsExitProcessor", "safeClear failed: CfsManager", e2);
                }
                try {
                    KvSqliteHandler serviceHub = KvSqliteHandler.getInstanceWithContext(context6);
                    ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAllByLogout start ");
                    // Stops all download tasks with code 14026.
                    serviceHub.fileTaskStopAll(14026, true);
                    ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAllByLogout end ");
                } catch (Exception e3) {
                    ShareCloudTools.logErrorWithThrowable("CfsExitProcessor", "safeClear failed: DownloadFileManager", e3);
                }
                try {
                    FileUtilsCore.clearTempCache();
                } catch (Exception e4) {
                    ShareCloudTools.logErrorWithThrowable("CfsExitProcessor", "safeClear failed: clearTempCache", e4);
                }
                return;
            }
            case 6: {
                Context context7 = (Context) obj;
                ShareCloudTools.logInfo("ConfigAccountInitProcessor", "accept");
                try {
                    // Clears the config_sp preferences and the synced configuration data.
                    ConfigVersionManager configVersionManager = ConfigVersionManager.getInstance();
                    ShareCloudTools.logInfo("ConfigVersionManager", "clear");
                    SpUtils.clear(configVersionManager.context, "config_sp");
                    ConfigManager.getSyncConfigRepo();
                    SyncConfigHelper.clearSyncData();
                } catch (Throwable th5) {
                    ShareCloudTools.logErrorWithThrowable("ConfigAccountInitProcessor", "accept failed", th5);
                }
                return;
            }
            case 7: {
                Context context8 = (Context) obj;
                ShareCloudTools.logInfo("ConfigExitProcessor", "accept");
                try {
                    ConfigManager.getSyncConfigRepo();
                    SyncConfigHelper.clearSyncData();
                    ConfigManager.getLanguageConfigRepo();
                    // Both the in-memory language map and the hn_language table are cleared, so
                    // neither copy outlives the account.
                    MiscTaskHandler languageRepository = MiscTaskHandler.getInstance();
                    ((HashMap) languageRepository.state).clear();
                    ((SQLiteDatabase) ((KvSqliteHandler) languageRepository.context).target).execSQL("delete from hn_language");
                    ConfigManager.getAppConfigRepo();
                    // The setting cache map and the hn_cloud_setting table are cleared the same
                    // way, followed by config_sp.
                    ConfigMonitor settingRepository = ConfigMonitor.getInstance();
                    ((HashMap) settingRepository.holder).clear();
                    DbManager.getInstance(context8).database.execSQL("delete from hn_cloud_setting");
                    ConfigVersionManager configVersionManager = ConfigVersionManager.getInstance();
                    ShareCloudTools.logInfo("ConfigVersionManager", "clear");
                    SpUtils.clear(configVersionManager.context, "config_sp");
                } catch (Exception e5) {
                    ShareCloudTools.logErrorWithThrowable("ConfigExitProcessor", "safeClear failed: ConfigData", e5);
                }
                return;
            }
            case 8: {
                Context context9 = (Context) obj;
                DriveConfigConverter.logWarn("DriveAccountInitProcessor", "accept");
                try {
                    // Passes false to clearDataAndTasks, whereas the exit routine in mode 9 passes
                    // true.
                    CloudDriveManager.INSTANCE.clearDataAndTasks(false);
                } catch (Throwable th6) {
                    // The throwable is logged only as text in the message, with null passed for
                    // the throwable argument.
                    ShareCloudTools.logErrorWithThrowable("Drive_DriveAccountInitProcessor", "accept failed ".concat(String.valueOf(th6)), null);
                }
                return;
            }
            case 9: {
                Context context10 = (Context) obj;
                Preconditions2.checkNotNullParameter(context10, "context");
                try {
                    ShareCloudTools.logInfo("DriveExitProcessor", "clear current account data by exit!");
                    CloudDriveManager.INSTANCE.clearDataAndTasks(true);
                    DriveConfigConverter.logWarn("CloudDriveUtils", "setDriveEnable: false");
                    // State 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED and flag 1 is
                    // DONT_KILL_APP, so the share selector is disabled without stopping the app.
                    context10.getPackageManager().setComponentEnabledSetting(new ComponentName(context10, (Class<?>) DriveShareSelectorActivity.class), 2, 1);
                } catch (Exception e6) {
                    ShareCloudTools.logErrorWithThrowable("DriveExitProcessor", "clear current account data Exception!", e6);
                }
                return;
            }
            case 10: {
                Context context11 = (Context) obj;
                ShareCloudTools.logInfo("HomeAccountInitProcessor", "accept");
                try {
                    ConfigManager.getLanguageConfigRepo();
                    // Clears only the language cache, both the map and the hn_language table.
                    MiscTaskHandler languageRepository = MiscTaskHandler.getInstance();
                    ((HashMap) languageRepository.state).clear();
                    ((SQLiteDatabase) ((KvSqliteHandler) languageRepository.context).target).execSQL("delete from hn_language");
                } catch (Throwable th7) {
                    ShareCloudTools.logErrorWithThrowable("HomeAccountInitProcessor", "failed", th7);
                }
                return;
            }
            case 11: {
                Context context12 = (Context) obj;
                ShareCloudTools.logInfo("HomeExitProcessor", "accept");
                try {
                    OpenAbilityService.sharedCallback = null;
                    // When the confirm flag is set, pending exits are copied and cleared under the
                    // list's lock. The exit action is then posted with the copy outside the lock,
                    // so entries added later are left for the next run.
                    if (AccountSpUtil.getBoolean(context12, "confirm", false)) {
                        ArrayList pendingExits = ExitActivity.pendingExits;
                        ArrayList arrayList;
                        synchronized (pendingExits) {
                            arrayList = new ArrayList(pendingExits);
                            pendingExits.clear();
                        }
                        SyncManager.INSTANCE.post(ExitActivity.exitAction, arrayList);
                    }
                } catch (Exception e7) {
                    ShareCloudTools.logErrorWithThrowable("HomeParentExitProcessor", "safeClear failed: CoreConfigManager", e7);
                }
                try {
                    ConfigManager.getLanguageConfigRepo();
                    MiscTaskHandler languageRepository = MiscTaskHandler.getInstance();
                    ((HashMap) languageRepository.state).clear();
                    ((SQLiteDatabase) ((KvSqliteHandler) languageRepository.context).target).execSQL("delete from hn_language");
                } catch (Exception e8) {
                    ShareCloudTools.logErrorWithThrowable("HomeParentExitProcessor", "safeClear failed: SyncSwitchController", e8);
                }
                try {
                    // Stops the support service and resets the account flow to an empty
                    // AccountInfo and the shared state flow to null.
                    SupportSDK.stopService(context12);
                    HomeAccountRepository.accountFlow.setValue(new AccountInfo("", ""));
                    SharedStateHolder.stateFlow.setValue(null);
                } catch (Exception e9) {
                    ShareCloudTools.logErrorWithThrowable("HomeExitProcessor", "accept failed: helpService", e9);
                }
                return;
            }
            default: {
                Context context13 = (Context) obj;
                ShareCloudTools.logInfo("VipExitProcessor", "accept");
                ShareCloudTools.logInfo("go2", " clear sp");
                // Unguarded, so an exception from SpUtils.clear reaches the caller.
                SpUtils.clear(context13, "hnCloudVipSp");
                return;
            }
        }
    }
}
