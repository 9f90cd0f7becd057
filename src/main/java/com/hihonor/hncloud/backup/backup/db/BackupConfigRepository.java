/*
 * Gives single-instance access to a database holding three tables: system app configs, app file
 * rules and key/value config entries. Each public method goes through a DbReadWriteDelegate.
 * Writes run under the exclusive lock and reads under the shared lock. Any exception is logged and
 * null is returned. insertOmConfig replaces all stored config in one transaction, and the
 * no-argument queryOmConfig reads all three tables in one transaction into a BackupDbConfigModel.
 */
package com.hihonor.hncloud.backup.backup.db;

import androidx.annotation.GuardedBy;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.backup.db.dao.CbkAppFileRuleDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkOmConfigDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkSystemAppConfigDao;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.config.model.BackupDbConfigModel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.CommonUtils4;
import unnamed.AppLogger;
import unnamed.LogHelper;

/**
 * OM配置表管理类，单例管理
 */
@Keep
public class BackupConfigRepository {
    private final static String TAG = "BackupConfigRepository";
    private static final BackupConfigRepository INSTANCE = new BackupConfigRepository();

    /**
     * The annotations say these may be used only while mDelegate's lock is held.
     */
    @GuardedBy("mDelegate")
    private final BackupConfigDataBase mDataBase;
    @GuardedBy("mDelegate")
    private final CbkOmConfigDao mOmConfigDao;
    @GuardedBy("mDelegate")
    private final CbkAppFileRuleDao mAppFileRuleDao;
    @GuardedBy("mDelegate")
    private final CbkSystemAppConfigDao mSystemAppConfigDao;
    /**
     * A lock created per repository instance; every database access in this class goes through it.
     */
    private final DbReadWriteDelegate mDelegate;
    private BackupConfigRepository() {
        mDataBase = BackupConfigDataBase.getInstance(CommonUtils4.context);
        mOmConfigDao = mDataBase.getCbkOmConfigDao();
        mAppFileRuleDao = mDataBase.getCbkAppFileRuleDao();
        mSystemAppConfigDao = mDataBase.getCbkSystemAppConfigDao();
        mDelegate = new DbReadWriteDelegate();
    }

    public static BackupConfigRepository getInstance() {
        return INSTANCE;
    }

    public void closeDataBase() {
        // Runs under the write lock so no read is in progress during the flush; the null return
        // satisfies safeWrite's Supplier type.
        mDelegate.safeWrite(() -> {
            BackupConfigDataBase.flushDBCacheData();
            return null;
        });
    }

    public void insertOmConfig(@NonNull List<CbkSystemAppConfig> appConfigList,
                               @NonNull List<CbkAppFileRule> appFileRuleList,
                               @NonNull List<CbkOmConfig> omConfigList) {
        // Wraps the clear and the three inserts so that all of them run inside a single
        // runInTransaction call.
        Callable<Boolean> insertTask = () -> doInsertOmConfig(appConfigList, appFileRuleList, omConfigList);
        mDelegate.safeWrite(() -> doInsertOmConfigInTransaction(insertTask));
    }

    private Boolean doInsertOmConfig(List<CbkSystemAppConfig> appConfigList, List<CbkAppFileRule> appFileRuleList, List<CbkOmConfig> omConfigList) throws Exception {
        // Clears all tables of this database first, so the call replaces every stored config
        // rather than merging. The config entries are then upserted into an empty table.
        mDataBase.clearAllTables();
        long[] appIds = mSystemAppConfigDao.insert(appConfigList);
        long[] ruleIds = mAppFileRuleDao.insert(appFileRuleList);
        long[] kvIds = mOmConfigDao.upsert(omConfigList);
        AppLogger.i(TAG, "insertOmConfig appIds:" + Arrays.toString(appIds)
                + " ruleIds:" + Arrays.toString(ruleIds) + " kvIds:" + Arrays.toString(kvIds));
        return true;
    }

    private Boolean doInsertOmConfigInTransaction(Callable<Boolean> callable) {
        return mDataBase.runInTransaction(callable);
    }

    public void insertOmgConfig(CbkOmConfig entity) {
        // Has the same effect as updateOmConfig: both upsert one entry under the write lock.
        mDelegate.safeWrite(() -> doInsertOmgConfig(entity));
    }

    private Long doInsertOmgConfig(CbkOmConfig entity) {
        return mOmConfigDao.upsert(entity);
    }

    public void updateOmConfig(CbkOmConfig e) {
        mDelegate.safeWrite(() -> doUpdateOmConfig(e));
    }

    private Long doUpdateOmConfig(CbkOmConfig e) {
        return mOmConfigDao.upsert(e);
    }

    public String queryOmConfig(String key){
        LogHelper.logWithValue("queryOmConfig key:", key, TAG);
        // Returns null when the read throws, because the delegate swallows the exception.
        return mDelegate.safeRead(() -> doQueryOmConfigValue(key));
    }

    private String doQueryOmConfigValue(String key) {
        return mOmConfigDao.get(key);
    }

    public BackupDbConfigModel queryOmConfig(){
        AppLogger.i(TAG, "queryOmConfig");
        // Reading all three tables inside one transaction gives the model a consistent snapshot.
        return mDelegate.safeRead(() -> doQueryOmConfigInTransaction(this::doQueryOmConfigModel));
    }

    private BackupDbConfigModel doQueryOmConfigInTransaction(Callable<BackupDbConfigModel> callable) {
        return mDataBase.runInTransaction(callable);
    }

    private BackupDbConfigModel doQueryOmConfigModel() throws Exception{
        List<CbkSystemAppConfig> appConfigList = mSystemAppConfigDao.getAll();
        List<CbkAppFileRule> ruleList = mAppFileRuleDao.getAll();
        List<CbkOmConfig> omConfigs = mOmConfigDao.getAll();
        BackupDbConfigModel model = new BackupDbConfigModel(appConfigList, ruleList, omConfigs);
        AppLogger.i(TAG, "queryOmConfig model:" + model);
        return model;
    }
}
