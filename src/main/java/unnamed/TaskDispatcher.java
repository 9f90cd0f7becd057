/*
 * Groups many small callbacks into one class. Each instance stores three untyped slots (primary,
 * secondary, extra) plus an int kind that picks a body where one interface method has several.
 * apply() makes transactional key-value writes through KvSqliteHandler, and attachCompleter() runs
 * the ListenableFutureKt completer bodies by reflection. requestPermissions() filters a permission
 * list and then asks the user for what is still missing. The remaining callbacks pass their slot
 * values on to activities, view models, account or service objects. Each instance must be built
 * with slot objects of exactly the types its callback casts to, or a ClassCastException follows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.work.ListenableFutureKt;

import com.hihonor.android.hncloud.CommonServiceClient;
import com.hihonor.android.hncloud.IOpenAbility;
import com.hihonor.android.hncloud.ServiceCall;
import com.hihonor.android.hncloud.ability.OpenAbility;
import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.backup.adapter.BackupAutoFrequencyDialogAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.sync.activity.SyncMainActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

public final class TaskDispatcher implements ResultTask, BaseAbsCardRvAdapter.OnAppJumpItemClickListener, ServiceTask, CancellationSignal.OnCancelListener, DialogConfirmListener, CallbackToFutureAdapter.Resolver, OpenAbility.ServiceReadyListener, ConfirmListener, ServiceCall {
    /**
     * Selects the body in apply(), attachCompleter() and onConfirm(). The permission constructor
     * fixes it at 8, and INSTANCE uses -1.
     */
    public final int kind;

    /**
     * The meaning of the three slots depends on which callback the instance serves; each method
     * casts them to its own types.
     */
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    /**
     * Places the arguments in the slots that requestPermissions() reads back: permissions in
     * primary, context in secondary, requester in extra.
     */
    public TaskDispatcher(PermissionRequester permissionRequester, Context context, String[] strArr) {
        this.kind = 8;
        this.secondary = context;
        this.primary = strArr;
        this.extra = permissionRequester;
    }

    public TaskDispatcher(Object primary, Object secondary, int kind, Object extra) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Kind 10 upserts one string value. Kind 11 merges a map into the stored map. Any other kind
     * removes keys from the stored map. Each runs inside one write transaction on the database
     * from the handler's ConfigUpdate target.
     */
    @Override
    public final Object apply() {
        switch (this.kind) {
            case 10: {
                KvSqliteHandler serviceHub = (KvSqliteHandler) this.primary;
                String key = (String) this.secondary;
                String value = (String) this.extra;
                // Start time for the duration written to the log.
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate configUpdate = (ConfigUpdate) serviceHub.target;
                SQLiteDatabase database = configUpdate.getDatabase(true);
                database.beginTransaction();
                try {
                    Pair pair = KvSqliteHandler.upsertKeyValue(database, key, value);
                    database.setTransactionSuccessful();
                    // Logs at level 5 when the upsert's second value is null or not positive,
                    // otherwise at level 3; for example, second=7 gives 3 and second=-1 gives 5.
                    AnalyticsLogger.log((pair.second == null || ((Long) pair.second).longValue() <= 0) ? 5 : 3, "KVSqliteHandler", "putValueSpendTime=" + TimeUtils.elapsedSince(elapsedRealtimeNanos) + ",first=" + pair.first + ",second=" + pair.second + ",key=" + key + ",value=" + value);
                    // The transaction was marked successful, so ending it here commits; the
                    // database is closed only after that.
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    return Boolean.TRUE;
                } catch (Throwable throwable) {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    throw throwable;
                }
            }
            case 11: {
                KvSqliteHandler serviceHub = (KvSqliteHandler) this.primary;
                String key = (String) this.secondary;
                Map map = (Map) this.extra;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate configUpdate = (ConfigUpdate) serviceHub.target;
                SQLiteDatabase database = configUpdate.getDatabase(true);
                database.beginTransaction();
                try {
                    Map itemMap = KvSqliteHandler.getItemMap(database, key);
                    Map hashMap = new HashMap();
                    // Stored entries go in first so the incoming map overrides them; stored
                    // {a:1,b:2} plus {b:3} gives {a:1,b:3}.
                    if (!itemMap.isEmpty()) {
                        hashMap.putAll(itemMap);
                    }
                    hashMap.putAll(map);
                    // Android's JSONObject(Map) throws on a null key, so a null key from either
                    // map is dropped before conversion.
                    hashMap.remove(null);
                    JSONObject json = new JSONObject(hashMap);
                    Pair pair = KvSqliteHandler.upsertKeyValue(database, key, json.toString());
                    database.setTransactionSuccessful();
                    AnalyticsLogger.d("KVSqliteHandler", "addItemMap success =" + TimeUtils.elapsedSince(elapsedRealtimeNanos) + ",first=" + pair.first + ",second=" + pair.second + ",key=" + key + ",value=" + json);
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    // Returns the full merged map, not just the added entries, so the caller sees
                    // what is now stored.
                    return Pair.create(Boolean.TRUE, hashMap);
                } catch (Throwable throwable) {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    throw throwable;
                }
            }
            default: {
                KvSqliteHandler serviceHub = (KvSqliteHandler) this.primary;
                String key = (String) this.secondary;
                ArrayList arrayList = (ArrayList) this.extra;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate configUpdate = (ConfigUpdate) serviceHub.target;
                SQLiteDatabase database = configUpdate.getDatabase(true);
                database.beginTransaction();
                try {
                    Map itemMap = KvSqliteHandler.getItemMap(database, key);
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Removing through keySet deletes the whole entry; keys that are not
                        // present are ignored.
                        itemMap.keySet().remove((String) it.next());
                    }
                    JSONObject json = new JSONObject(itemMap);
                    Pair pair = KvSqliteHandler.upsertKeyValue(database, key, json.toString());
                    database.setTransactionSuccessful();
                    AnalyticsLogger.d("KVSqliteHandler", "removeItemMap success = " + TimeUtils.elapsedSince(elapsedRealtimeNanos) + ",first=" + pair.first + ",second=" + pair.second + ",key=" + key + ",remove-finish-value=" + json);
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    // Returns the map as left after removal, the same content that was written
                    // back as JSON.
                    return Pair.create(Boolean.TRUE, itemMap);
                } catch (Throwable throwable) {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    throw throwable;
                }
            }
        }
    }

    @Override
    public final Object call() {
        // Fetches VIP info through the client, with secondary as the string argument and extra as
        // the options bundle.
        return ((CommonServiceClient) this.primary).getVipInfoRemote((String) this.secondary, (Bundle) this.extra);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 5 runs the executeAsync body (executor, string, Function0). Every other kind runs
        // the launchFuture body (coroutine context, start mode, Function2). The slots are passed
        // in order, followed by the completer.
        switch (this.kind) {
            case 5:
                return futureLambda("executeAsync$lambda$4", Executor.class, String.class, kotlin.jvm.functions.Function0.class, this.primary, this.secondary, this.extra, completer);
            default:
                return futureLambda("launchFuture$lambda$1", kotlin.coroutines.CoroutineContext.class, CoroutineStart.class, kotlin.jvm.functions.Function2.class, this.primary, this.secondary, this.extra, completer);
        }
    }

    public final void requestPermissions(ArrayList excludedPermissions) {
        Context context = (Context) this.secondary;
        String[] permissions = (String[]) this.primary;
        PermissionRequester permissionRequester = (PermissionRequester) this.extra;
        // A null argument gets a fresh list; otherwise the caller's list is extended in place.
        if (excludedPermissions == null) {
            excludedPermissions = new ArrayList(1);
        }
        // READ_MEDIA_VISUAL_USER_SELECTED exists only from API 34, so it is always excluded on 33
        // and below.
        if (Build.VERSION.SDK_INT <= 33) {
            excludedPermissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        // GET_INSTALLED_APPS is dropped from the request unless PermissionManager reports it
        // available for this context.
        if (!PermissionManager.hasGetInstalledAppsPermission(context)) {
            ShareCloudTools.logInfo("PermissionManager", "requestPermission filter GET_INSTALLED_APPS");
            excludedPermissions.add("com.android.permission.GET_INSTALLED_APPS");
        } else {
            ShareCloudTools.logInfo("PermissionManager", "requestPermission isNeedAppPermission");
        }
        String[] permission = (String[]) excludedPermissions.toArray(new String[excludedPermissions.size()]);
        // Drop every requested permission that appears in the excluded list
        if (permission != null && permission.length != 0) {
            ArrayList remaining = new ArrayList();
            int length = permissions.length;
            int i = 0;
            while (true) {
                // found stays true only when the inner loop breaks on a match; for example,
                // permissions [A,B,C] with excluded [B] leaves [A,C].
                boolean found = true;
                if (i >= length) {
                    break;
                }
                String name = permissions[i];
                int excludedLength = permission.length;
                int j = 0;
                while (true) {
                    if (j >= excludedLength) {
                        found = false;
                        break;
                    } else if (name.equals(permission[j])) {
                        break;
                    } else {
                        j++;
                    }
                }
                if (!found) {
                    remaining.add(name);
                }
                i++;
            }
            permissions = (String[]) remaining.toArray(new String[remaining.size()]);
        }
        // With a context that is not an Activity, nothing is requested and the requester is never
        // called.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        PermissionGroup permissionGroup = new PermissionGroup();
        if (activity != null) {
            int deniedSum = 0;
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // checkSelfPermission returns 0 for granted and -1 for denied, so the sum stays 0
                // only when every permission is already granted; an empty array also sums to 0.
                deniedSum += ContextCompat.checkSelfPermission(activity, permissions[i]);
                grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            }
            permissionGroup.permissions = permissions;
            permissionGroup.grantResults = grantResults;
            if (deniedSum == 0) {
                // Nothing is missing, so the requester is cancelled and no dialog is shown.
                permissionRequester.cancel();
                return;
            }
            // The requester is likewise cancelled when PermissionGroup reports the user-selected
            // image state as covering everything.
            if (permissionGroup.isUserSelectImagesAll()) {
                permissionRequester.cancel();
                ShareCloudTools.logInfo("PermissionManager", "requestPermission isUserSelectImagesAll");
                return;
            }
            // mediaCount counts READ_MEDIA_VISUAL_USER_SELECTED entries plus READ_MEDIA_IMAGES and
            // READ_MEDIA_VIDEO entries. For example, one of each plus one unrelated media
            // permission gives mediaCount 3 and otherCount 1.
            int otherCount = 0;
            int mediaCount = 0;
            if (permissionGroup.visualUserSelectedPermissions() != null) {
                mediaCount = 0;
                for (int i = 0; i < permissionGroup.visualUserSelectedPermissions().length; i++) {
                    if (permissionGroup.visualUserSelectedPermissions()[i].equals("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        mediaCount++;
                    }
                }
            }
            if (permissionGroup.mediaPermissions() != null) {
                for (int i = 0; i < permissionGroup.mediaPermissions().length; i++) {
                    if (permissionGroup.mediaPermissions()[i].equals("android.permission.READ_MEDIA_IMAGES") || permissionGroup.mediaPermissions()[i].equals("android.permission.READ_MEDIA_VIDEO")) {
                        mediaCount++;
                    } else {
                        otherCount++;
                    }
                }
            }
            if (mediaCount == 3 && otherCount > 0) {
                // Sized for removing exactly two entries, which requires permissions to hold
                // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO once each.
                String[] filtered = new String[permissions.length - 2];
                ShareCloudTools.logInfo("PermissionManager", "requestPermission isUserSelectImages");
                int length = permissions.length;
                int index = 0;
                for (int i = 0; i < length; i++) {
                    String name = permissions[i];
                    if (!name.equals("android.permission.READ_MEDIA_IMAGES") && !name.equals("android.permission.READ_MEDIA_VIDEO")) {
                        filtered[index] = name;
                        index++;
                    }
                }
                permissions = filtered;
            }
            LogUtil2.appendAndLog(new StringBuilder("requestPermission "), Arrays.toString(permissions), "PermissionManager");
            // Records, for each permission, whether a rationale should be shown, measured before
            // the request is made.
            boolean[] rationales = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                rationales[i] = ((Activity) context).shouldShowRequestPermissionRationale(permissions[i]);
            }
            // Stores the rationale flags and the final permission array together in the static
            // PermissionManager.emptyPermissionCache, so code outside this method can read both.
            PermissionManager.emptyPermissionCache.holder = rationales;
            PermissionManager.emptyPermissionCache.target = permissions;
            // Uses request code 1; the result arrives at the activity's permission-result callback
            // with that code.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    @Override
    public final Bundle execute() {
        CommonServiceWrapper commonServiceWrapper = (CommonServiceWrapper) this.primary;
        String value = (String) this.secondary;
        Bundle bundle = (Bundle) this.extra;
        // Runs the same VIP-info query as call(), but through the CloudServiceManager bound to the
        // wrapper's context.
        return CloudServiceManager.getInstance(commonServiceWrapper.context).getVipInfo(value, bundle);
    }

    @Override
    public final void onCancel() {
        try {
            // Runs FragmentTransitionSupport's private transition-end listener body by reflection,
            // passing (Runnable, Transition, Runnable) from the three slots. Any reflective
            // failure becomes an IllegalStateException.
            java.lang.reflect.Method method = FragmentTransitionSupport.class.getDeclaredMethod("lambda$setListenerForTransitionEnd$0", Runnable.class, Transition.class, Runnable.class);
            method.setAccessible(true);
            method.invoke(null, this.primary, this.secondary, this.extra);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onItemClick(int i) {
        BackupMainActivity backupMainActivity = (BackupMainActivity) this.primary;
        BackupAutoFrequencyDialogAdapter backupAutoFrequencyDialogAdapter = (BackupAutoFrequencyDialogAdapter) this.secondary;
        DialogHelper dialogHelper = (DialogHelper) this.extra;
        ShareCloudTools.logInfo("BackupMainActivity", "selectItemFrequency position: " + i);
        // The chosen frequency is stored on the view model first, because the checks below read it
        // back from there.
        backupMainActivity.getViewModel().selectedFrequency = (BackupFrequencyBean) backupAutoFrequencyDialogAdapter.getItem(i);
        BackupRecordViewModel backupRecordViewModel = backupMainActivity.getViewModel();
        BackupFrequencyBean backupFrequencyBean = backupMainActivity.getViewModel().selectedFrequency;
        UpgradeBean upgradeBean = backupMainActivity.getViewModel().upgradeInfo;
        if (backupFrequencyBean == null || upgradeBean == null) {
            ShareCloudTools.logError("BackupRecordViewModel", "selectFrequency: params null");
        } else {
            int selectLevel = backupFrequencyBean.level;
            int level = upgradeBean.getLevel();
            int selectValue = backupFrequencyBean.value;
            Outlines.appendIntAndLog(ErrorLogger.buildCounts(level, selectLevel, "selectFrequency currentLevel: ", ", selectLevel: ", ", selectValue: "), selectValue, "BackupRecordViewModel");
            boolean updated = false;
            try {
                // Accounts with level 0 or lower get the upgrade dialog for values below 7 instead
                // of a schedule change. For example, level 0 with value 1 shows the dialog, while
                // level 0 with value 7 reschedules the backup.
                if (level <= 0 && selectValue < 7) {
                    backupRecordViewModel.showUpgradeVipDialog(backupMainActivity, selectLevel);
                } else {
                    AutoBackupManager.updateAutoBackupJobTask(selectValue, true);
                    updated = true;
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("BackupRecordViewModel", "selectFrequency Exception: ", e);
            }
            // The label changes only when the backup job was rescheduled without an exception.
            if (updated) {
                backupMainActivity.mAutoBackupFrequencyValue.setText(backupMainActivity.getViewModel().selectedFrequency.limit);
            }
        }
        // The dialog is released in every branch, including the null-parameter case.
        dialogHelper.release();
        UpgradeBean upgradeBean2 = backupMainActivity.getViewModel().upgradeInfo;
        // Reports the click with the level name, or an empty string when there is no upgrade info.
        ActivityUtils2.reportDialogClickWithLevel("CloudBackupPage", "AutoBackupFrequencyOptionDialog", "ChangeAutoBackFrequencyOption", upgradeBean2 != null ? upgradeBean2.getLevelName() : "", backupMainActivity.getViewModel().selectedFrequency.value, null);
    }

    @Override
    public final void onServiceReady(IOpenAbility iOpenAbility) {
        ((OpenAbility) this.primary).sendOpenRequest((OpenAbility.OpenCallback) this.secondary, (String) this.extra, iOpenAbility);
    }

    @Override
    public final void onConfirm() {
        // Kind 4 serves the home screen and any other kind serves the sync screen. Both open the
        // app settings page first, then update their own permission or switch state.
        switch (this.kind) {
            case 4: {
                HnCloudMainActivity hnCloudMainActivity = (HnCloudMainActivity) this.primary;
                HomePermissionDelegate homePermissionDelegate = (HomePermissionDelegate) this.secondary;
                PermissionManager permissionManager = (PermissionManager) this.extra;
                AndroidUtils.jumpToAppSettings(hnCloudMainActivity);
                homePermissionDelegate.closeSyncAppPermissions(permissionManager);
                return;
            }
            default: {
                SyncMainActivity syncMainActivity = (SyncMainActivity) this.primary;
                SyncPermissionDelegate syncPermissionDelegate = (SyncPermissionDelegate) this.secondary;
                PermissionManager permissionManager = (PermissionManager) this.extra;
                AndroidUtils.jumpToAppSettings(syncMainActivity);
                syncPermissionDelegate.updateSyncSwitches(permissionManager, false);
                return;
            }
        }
    }

    @Override
    public final void onLoginStatusQueried(boolean loggedIn) {
        AccountLoginManager accountManagerImpl = (AccountLoginManager) this.primary;
        Context context = (Context) this.secondary;
        SoftReference softReference = (SoftReference) this.extra;
        ShareCloudTools.logInfo("AccountManagerImpl", "queryLoginStatus loginResult:" + loggedIn);
        // Passes the queried result on with the third argument fixed to false; the soft reference
        // lets the held target be reclaimed.
        accountManagerImpl.queryLoginStatus(context, loggedIn, false, softReference);
    }

    /**
     * Its slots are null and its kind matches no case, so any method that dereferences a slot
     * throws; execute(Runnable, boolean) uses no slot.
     */
    public static final TaskDispatcher INSTANCE = new TaskDispatcher(null, null, -1, null);
    /**
     * A shared cached pool that creates threads on demand and reuses idle ones for every non-cloud
     * task.
     */
    private static final java.util.concurrent.ExecutorService POOL = java.util.concurrent.Executors.newCachedThreadPool();

    /** Runs task off the caller's thread; a cloud task goes to TaskManager, where notRepeat drops a second one of its class. */
    public final void execute(Runnable task, boolean notRepeat) {
        if (task instanceof com.hihonor.hncloud.base.task.frame.ICTask) {
            com.hihonor.hncloud.base.task.frame.TaskManager.INSTANCE.submitTask((com.hihonor.hncloud.base.task.frame.ICTask) task, notRepeat);
        } else {
            // Any other Runnable runs on the shared pool, with no duplicate check.
            POOL.execute(task);
        }
    }

    /** Runs the completer body WorkManager's ListenableFutureKt keeps private (executeAsync, launchFuture). */
    private static Object futureLambda(String name, Class<?> first, Class<?> second, Class<?> block, Object... args) {
        try {
            // Looks up a static method taking the three given parameter types and then a
            // Completer; args must be the three slots followed by the completer, in that order.
            java.lang.reflect.Method method = ListenableFutureKt.class.getDeclaredMethod(name, first, second, block, CallbackToFutureAdapter.Completer.class);
            method.setAccessible(true);
            // The receiver is null because the target method is static.
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
