/*
 * Keeps the backup options for each app as an ordered list plus an appId-keyed map that hold the
 * same objects, filled lazily from the option table and kept in step with the app config list.
 * updateDataIfNeed does the load. It reads the stored rows, builds options from the configs when
 * the table is empty and adopts the stored rows otherwise. It then lets addCloudOptions insert,
 * update and delete rows so that memory and table match the configs. Reads go through execute,
 * which runs that load first when called off the main thread, and switch changes are applied to
 * the in-memory objects before being written through BackupRepository.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.config.model.WhiteAppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

public final class AppOptionRepository {
    public static final AppOptionRepository instance = new AppOptionRepository();
    /**
     * Display order of the options; entries are appended or rebuilt from the map during a diff and
     * re-sorted at the end of addCloudOptions.
     */
    public final ArrayList backupOptionList = new ArrayList();
    /**
     * Options keyed by appId, holding the same objects as backupOptionList, so a change made
     * through either one is seen by both.
     */
    public final ArrayMap appOptionMap = new ArrayMap();
    /**
     * Set only at the end of updateDataIfNeed, and only when the list ended up non-empty; while it
     * is false every data access retries the full load.
     */
    public boolean ready;
    public final BackupRepository backupRepository = BackupRepository.INSTANCE;

    public AppOptionRepository() {
        // Only touches the fetcher so that it gets initialized.
        CloudConfigFetcher cloudConfigFetcher = CloudConfigFetcher.INSTANCE;
    }

    public static BackupOptionsInfo buildOption(CbkSystemAppConfig cbkSystemAppConfig) {
        // Configs with a non-empty parent get no option of their own, so callers must handle null;
        // only top-level configs become options.
        if (!TextUtils.isEmpty(cbkSystemAppConfig.getParent())) {
            return null;
        }
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        CbkAppFileRule appFileRule = appConfigRepository.getAppFileRule(cbkSystemAppConfig.getAppId());
        BackupOptionsInfo backupOptionsInfo = new BackupOptionsInfo();
        backupOptionsInfo.setAppType(cbkSystemAppConfig.getAppType());
        backupOptionsInfo.setAppName(cbkSystemAppConfig.getDisplayName());
        backupOptionsInfo.setParent(cbkSystemAppConfig.getParent());
        backupOptionsInfo.setAppId(cbkSystemAppConfig.getAppId());
        String pkgName = cbkSystemAppConfig.getPkgName();
        // A config without a package name falls back to its appId, so getPkgName on the option is
        // never empty while the appId is set.
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = cbkSystemAppConfig.getAppId();
            LogUtil2.logWarning("buildOption packageName is null set appId:", pkgName, "AppOptionRepository");
        }
        backupOptionsInfo.setPkgName(pkgName);
        // Without a file rule the switch state keeps whatever default BackupOptionsInfo has.
        if (appFileRule != null) {
            backupOptionsInfo.setSwitchState(appFileRule.getSwitchState());
        }
        backupOptionsInfo.setPriority(cbkSystemAppConfig.getDisplayOrder());
        backupOptionsInfo.setIcon(cbkSystemAppConfig.getIcon());
        backupOptionsInfo.setPrivilege(cbkSystemAppConfig.getPrivilege());
        return backupOptionsInfo;
    }

    /**
     * Same check as the db repository's isAppEnabled.
     */
    public static boolean checkAppAllowed(int i, String str) {
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        return com.hihonor.hncloud.backup.backup.db.AppOptionRepository.isAppEnabled(i, str);
    }

    public final void addCloudOptions(List list) {
        // Collects options to insert (arrayList), options whose priority, icon or privilege
        // changed (arrayList2) and appIds to delete (arrayList3); each batch is written to the
        // database once, after both passes.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        Map map = (Map) appConfigRepository.getSafely(() -> appConfigRepository.whiteAppMap);
        // Every incoming config by appId, child configs included, used by the second pass to find
        // stored options that no longer have a config.
        HashMap hashMap = new HashMap();
        java.util.Iterator it = list.iterator();
        ArrayList arrayList4;
        ArrayMap arrayMap;
        while (true) {
            boolean hasNext = it.hasNext();
            arrayList4 = this.backupOptionList;
            arrayMap = this.appOptionMap;
            if (!hasNext) {
                break;
            }
            CbkSystemAppConfig cbkSystemAppConfig = (CbkSystemAppConfig) it.next();
            hashMap.put(cbkSystemAppConfig.getAppId(), cbkSystemAppConfig);
            WhiteAppConfig whiteAppConfig = (WhiteAppConfig) map.get(cbkSystemAppConfig.getAppId());
            int appType = cbkSystemAppConfig.getAppType();
            LogUtil2.logBoolean(new StringBuilder("addCloudOptions appId: ").append(cbkSystemAppConfig.getAppId()).append(" appType:").append(appType).append(" is whiteApp:"), whiteAppConfig != null, "AppOptionRepository");
            // An option is kept when the config's appType is 3 or 4, or when the white-app map has
            // an entry whose type equals the config's appType. For example, appType 1 with a white
            // entry of type 1 is kept, while appType 1 with type 2 or with no entry is dropped
            // from the map and the list is rebuilt from the map values.
            if (appType != 3 && appType != 4 && (whiteAppConfig == null || cbkSystemAppConfig.getAppType() != whiteAppConfig.getType())) {
                BackupOptionsInfo backupOptionsInfo = (BackupOptionsInfo) arrayMap.remove(cbkSystemAppConfig.getAppId());
                if (backupOptionsInfo != null) {
                    arrayList4.clear();
                    arrayList4.addAll(arrayMap.values());
                    ShareCloudTools.logInfo("AppOptionRepository", "addCloudOptions isRemove: " + backupOptionsInfo.getAppId());
                }
            } else {
                // An existing option is changed in place and only for priority, icon and
                // privilege; appType, name and package name from the config are not carried over.
                BackupOptionsInfo backupOptionsInfo2 = (BackupOptionsInfo) arrayMap.get(cbkSystemAppConfig.getAppId());
                if (backupOptionsInfo2 == null) {
                    // New top-level configs are added to the list, the map and the insert batch
                    // together; a child config yields null and is skipped.
                    BackupOptionsInfo buildOption = buildOption(cbkSystemAppConfig);
                    if (buildOption != null) {
                        arrayList4.add(buildOption);
                        arrayMap.put(buildOption.getAppId(), buildOption);
                        arrayList.add(buildOption);
                    }
                } else if (backupOptionsInfo2.getPriority() != cbkSystemAppConfig.getDisplayOrder() || !Objects.equals(backupOptionsInfo2.getIcon(), cbkSystemAppConfig.getIcon()) || !Objects.equals(backupOptionsInfo2.getPrivilege(), cbkSystemAppConfig.getPrivilege())) {
                    if (backupOptionsInfo2.getPriority() != cbkSystemAppConfig.getDisplayOrder()) {
                        backupOptionsInfo2.setPriority(cbkSystemAppConfig.getDisplayOrder());
                    }
                    if (!Objects.equals(backupOptionsInfo2.getIcon(), cbkSystemAppConfig.getIcon())) {
                        backupOptionsInfo2.setIcon(cbkSystemAppConfig.getIcon());
                    }
                    if (!Objects.equals(backupOptionsInfo2.getPrivilege(), cbkSystemAppConfig.getPrivilege())) {
                        backupOptionsInfo2.setPrivilege(cbkSystemAppConfig.getPrivilege());
                    }
                    arrayList2.add(backupOptionsInfo2);
                }
            }
        }
        // Iterate over a copy, entries are removed from the map inside the loop.
        java.util.Iterator it2 = new ArrayList(arrayMap.keySet()).iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            ShareCloudTools.logInfo("AppOptionRepository", "addCloudOptions mAppOptionMap: key:" + str);
            // A stored option whose appId is absent from the incoming list is dropped from memory
            // and queued for deletion, so an empty config list removes every option.
            if (((CbkSystemAppConfig) hashMap.get(str)) == null) {
                BackupOptionsInfo backupOptionsInfo3 = (BackupOptionsInfo) arrayMap.get(str);
                if (backupOptionsInfo3 != null) {
                    arrayList4.remove(backupOptionsInfo3);
                    arrayMap.remove(backupOptionsInfo3.getAppId());
                    arrayList3.add(backupOptionsInfo3.getAppId());
                    ShareCloudTools.logInfo("AppOptionRepository", "addCloudOptions mAppOptionMap: value:" + arrayMap.get(str));
                }
            }
        }
        // The inserts, the in-place updates and the deletes each go to the database only when
        // their batch is non-empty.
        if (!arrayList.isEmpty()) {
            this.backupRepository.insertBackupOptions(arrayList);
        }
        if (!arrayList2.isEmpty()) {
            ShareCloudTools.logInfo("BackupRepository", "updateBackupOptions");
            LogUtil2.logResult((Integer) this.backupRepository.dbExecutor.safeWrite(() -> this.backupRepository.optionsInfoDao.update(arrayList2)), "updateBackupOptions result:", "BackupRepository");
        }
        if (!arrayList3.isEmpty()) {
            ShareCloudTools.logInfo("BackupRepository", "updateBackupOptions");
            LogUtil2.logResult((Integer) this.backupRepository.dbExecutor.safeWrite(() -> this.backupRepository.optionsInfoDao.remove(arrayList3)), "updateBackupOptions result:", "BackupRepository");
        }
        ShareCloudTools.logInfo("AppOptionRepository", "mBackupOptionList size: " + arrayList4.size());
        // Appends and rebuilds above do not keep the order, so the list is sorted again here.
        if (CollectionUtils.isNotEmpty(arrayList4)) {
            arrayList4.sort(Comparator.comparingInt(new SortKeyExtractor(0)));
        }
        ShareCloudTools.logInfo("AppOptionRepository", "diffCloudOptions diffInfo:" + arrayList);
    }

    public final List getBackupOptionsByAppType(int... iArr) {
        ShareCloudTools.logInfo("AppOptionRepository", "getBackupOptionsByAppType appType:" + Arrays.toString(iArr));
        // The null callback means execute never hands this off; on the main thread the filter runs
        // at once without first loading the data.
        return (List) execute(new CallableTask(0, this, iArr), null);
    }

    // Off the main thread the data is loaded and the supplier runs directly; on it, the work is handed off when a callback is given.
    public final Object execute(Supplier supplier, java.util.function.Consumer backupConfig) {
        // The main thread is detected by comparing the current thread with the main Looper's
        // thread.
        boolean z = Looper.getMainLooper().getThread() == Thread.currentThread();
        // Only off the main thread is the blocking database load run; a main-thread call with a
        // null callback reads whatever is already in memory.
        if (!z) {
            updateDataIfNeed();
        } else if (backupConfig != null) {
            // On the main thread with a callback the work is submitted to AsyncExecutor together
            // with this repository, the callback and the supplier, and the caller gets null.
            AsyncExecutor.INSTANCE.submit(new ProviderConsumerTask(this, backupConfig, supplier), false);
            return null;
        }
        return supplier.get();
    }

    public final void updateBackupOptionList(List list) {
        ShareCloudTools.logInfo("AppOptionRepository", "updateBackupOptionList");
        java.util.Iterator it = list.iterator();
        while (it.hasNext()) {
            BackupOptionsInfo backupOptionsInfo = (BackupOptionsInfo) it.next();
            int appType = backupOptionsInfo.getAppType();
            // A type-3 option whose package is not installed but whose switch is on (1) is turned
            // off (0) both in memory and in the table before the list is adopted.
            if (appType == 3 && !AppUtils.isAppInstalled(CommonUtils4.context, backupOptionsInfo.getPkgName()) && backupOptionsInfo.getSwitchState() == 1) {
                backupOptionsInfo.setSwitchState(0);
                this.backupRepository.updateBackupOptionsSwitch(0, backupOptionsInfo.getAppId());
            }
        }
        // The list is replaced, but the map is only added to or overwritten, so keys missing from
        // the new list stay until addCloudOptions removes them.
        ArrayList arrayList = this.backupOptionList;
        arrayList.clear();
        arrayList.addAll(list);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            BackupOptionsInfo backupOptionsInfo2 = (BackupOptionsInfo) it2.next();
            this.appOptionMap.put(backupOptionsInfo2.getAppId(), backupOptionsInfo2);
        }
    }

    public final void prePopulate(List list) {
        ShareCloudTools.logInfo("AppOptionRepository", "prePopulate");
        ArrayList arrayList = new ArrayList();
        java.util.Iterator it = list.iterator();
        while (it.hasNext()) {
            // Child configs yield null from buildOption and are left out.
            BackupOptionsInfo buildOption = buildOption((CbkSystemAppConfig) it.next());
            if (buildOption != null) {
                arrayList.add(buildOption);
            }
        }
        // When every config was skipped nothing is stored, so the list can stay empty and ready
        // stays false.
        if (!arrayList.isEmpty()) {
            updateBackupOptionList(arrayList);
            this.backupRepository.insertBackupOptions(arrayList);
        }
    }

    public final void saveBackupOptionsSwitch(int i, String str) {
        LogUtil2.logSwitch("saveBackupOptionsSwitch appId:", i, str, " switchState:", "AppOptionRepository");
        // Every list entry with the matching appId is updated under the lock; the map holds the
        // same objects and so reflects the change without a second update.
        synchronized (this) {
            java.util.Iterator it = this.backupOptionList.iterator();
            while (it.hasNext()) {
                BackupOptionsInfo backupOptionsInfo = (BackupOptionsInfo) it.next();
                if (Objects.equals(backupOptionsInfo.getAppId(), str)) {
                    backupOptionsInfo.setSwitchState(i);
                }
            }
        }
        // The table write happens after the lock is released.
        this.backupRepository.updateBackupOptionsSwitch(i, str);
    }

    /**
     * Synchronized, so concurrent first callers wait and only the first one performs the load.
     */
    public final synchronized void updateDataIfNeed() {
        if (this.ready) {
            return;
        }
        ShareCloudTools.logInfo("AppOptionRepository", "updateDataIfNeed no ready");
        ShareCloudTools.logInfo("BackupRepository", "queryBackupOptions");
        BackupOptionsInfoDao backupOptionsInfoDao = this.backupRepository.optionsInfoDao;
        List data = (List) this.backupRepository.dbExecutor.safeRead(backupOptionsInfoDao::getAll);
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        List list = (List) appConfigRepository.getSafely(() -> appConfigRepository.appConfigList);
        ShareCloudTools.logInfo("AppOptionRepository", "updateDataIfNeed infoList:" + data.size() + " appConfigList:" + list.size());
        // An empty table means first use: options are seeded from the configs and inserted;
        // otherwise the stored rows, with their saved switch states, are adopted.
        if (CollectionUtils.isEmpty(data)) {
            prePopulate(list);
        } else {
            updateBackupOptionList(data);
        }
        // Reconciliation runs in both cases so that configs added, changed or removed since the
        // rows were saved are applied.
        addCloudOptions(list);
        this.ready = !this.backupOptionList.isEmpty();
    }
}
