/*
 * A singleton repository over the restore Room database. The constructor builds RestoreDataBase
 * once with double-checked locking and keeps its three DAOs. Each public method wraps one DAO
 * operation in a task object or lambda, runs it through the DelegatingCallback with safeRead or
 * safeWrite, then casts the result and usually logs it. updateAppInfoProgress is the only one that
 * looks at the thread: away from the main thread it writes synchronously, and on the main thread
 * it hands the write to AsyncExecutor.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.hihonor.hncloud.backup.recover.db.dao.RecoverAppInfoDao;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao;
import com.hihonor.hncloud.backup.recover.db.database.RestoreDataBase;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class RecoverDbRepository {

    public static final RecoverDbRepository INSTANCE = new RecoverDbRepository();
    public final DelegatingCallback executor;
    public final RestoreDataBase database;
    public final RecoverDataStatusDao dataStatusDao;
    public final RecoverRecordInfoDao recordDao;
    public final RecoverAppInfoDao appInfoDao;

    public RecoverDbRepository() {
        this.executor = new DelegatingCallback(6);
        // CommonUtils4.context must be set before INSTANCE is first touched whenever the database
        // is not yet built, because class initialization builds it from this context.
        Context context = CommonUtils4.context;
        // The outer check skips the lock once the database exists. The inner check stops two
        // threads that both saw null from building it twice.
        if (RestoreDataBase.instance == null) {
            synchronized (RestoreDataBase.class) {
                if (RestoreDataBase.instance == null) {
                    RestoreDataBase.instance = RestoreDataBase.buildDataBase(context.getApplicationContext());
                }
            }
        }
        this.database = RestoreDataBase.instance;
        this.recordDao = this.database.getRecoverRecordInfoDao();
        this.appInfoDao = this.database.getRecoverAppInfoDao();
        this.dataStatusDao = this.database.getRecoverDataStatusDao();
    }

    public final boolean hasPendingRecovery() {
            BackgroundTask getTdo = new BackgroundTask(this,5);
            // The BackgroundTask is nested inside a CallableTask, and the Boolean result is
            // unboxed, so a null result throws NullPointerException.
            return ((Boolean) this.executor.safeWrite(new CallableTask(15,this,getTdo))).booleanValue();
    }

    public final void clearRecoverDataStatus(String moduleName, String typeId) {
        // The same DataStatusTask class serves getTotalFileSize with mode 1. Here the returned
        // count is only logged.
        int delDataStatusCount = (Integer) this.executor.safeWrite(new DataStatusTask(this,moduleName,typeId, 0));
        LogUtil2.logValue(delDataStatusCount, "clearRecoverDataStatus, delDataStatusCount = ", "RecoverDbRepository");
    }

    public final long getTotalFileSize(String dataType, String extraInfo) {
        ShareCloudTools.logInfo("RecoverDbRepository", "getTotalFileSize");
        // The Long result is unboxed to long, so a null from safeRead throws NullPointerException.
        return (Long) this.executor.safeRead(new DataStatusTask( this,  dataType, extraInfo, 1));
    }

    public final RecoverRecordInfo getLastRecoverRecord() {
        ShareCloudTools.logInfo("RecoverDbRepository", "getLastRecoverRecord");
        RecoverRecordInfoDao recoverRecordInfoDao = this.recordDao;
        // Fails fast before a task is built around the DAO.
        Objects.requireNonNull(recoverRecordInfoDao);
        return (RecoverRecordInfo) this.executor.safeRead(new RecordQueryTask(recoverRecordInfoDao,2));
    }

    public final void insertRecoverAppInfoList(List appInfoList) {
        ShareCloudTools.logInfo("RecoverDbRepository", "insertRecoverAppInfoList");
        // Arrays.toString prints "null" when no array comes back, so the log line never throws.
        long[] ids = (long[]) this.executor.safeWrite(new CallableTask(16,this,appInfoList));
        ShareCloudTools.logInfo("RecoverDbRepository", "insertRecoverAppInfoList id:" + Arrays.toString(ids));
    }

    public final void updateAppInfoProgress(float appProgress, String backupRecordId, String appPkgName) {
        // A one-element array gives ProgressHelper a mutable slot, since an object created in this
        // method cannot assign a local variable.
        final int[] resultCounter ={0};
        // Room by default rejects database access on the main thread, so on that thread the update
        // is submitted to AsyncExecutor. Elsewhere it runs through safeWrite and waits for the
        // count.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
           resultCounter[0]= (Integer) this.executor.safeWrite(new ProgressSupplier( this,  backupRecordId, appPkgName, appProgress,1));
        } else {
            AsyncExecutor.INSTANCE.submit(new ProgressHelper(this,resultCounter, backupRecordId, appPkgName, appProgress), false);
        }
    }

    public final void updateAppInfoStatus(int updateStatus, String backupRecordId, String appPkgName) {
        // The count from the write below is unboxed and then discarded, so this log is the only
        // trace of the call.
        LogUtil2.logValues("updateAppInfoStatus, appId = ",updateStatus,appPkgName,", status = ","RecoverDbRepository");
        ((Integer) this.executor.safeWrite(new AppStatusTask( this, backupRecordId, appPkgName, updateStatus, 2))).intValue();
    }

    public final void updateAppInfoUIState(int appId, String backupRecordId, String appPkgName) {
        ShareCloudTools.logInfo("RecoverDbRepository", "updateAppInfoUIState");
        // This uses the same task class as updateAppInfoStatus, with mode 1 instead of 2 and appId
        // in the value position.
        int id = (Integer) this.executor.safeWrite(new AppStatusTask( this, backupRecordId, appPkgName, appId, 1));
        LogUtil2.logValue(id, "updateAppInfoUIState, id:", "RecoverDbRepository");
    }

    public final void updateRecordErrorCode(int errorCode, String backupRecordId) {
        ShareCloudTools.logInfo("RecoverDbRepository", "updateRecordErrorCode");
        int result = (Integer) this.executor.safeWrite(new RecordUpdateTask( this, backupRecordId, errorCode, 1));
        LogUtil2.logValue(result, "updateRecordErrorCode result = ", "RecoverDbRepository");
    }

    public final long getDownloadedFileSize(String recordId, String appId) {
        ShareCloudTools.logInfo("RecoverDbRepository", "getDownloadedFileSize");
        // The DAO is called directly from a lambda rather than a task class, and unboxing the Long
        // fails on null as in getTotalFileSize.
        return (Long) this.executor.safeRead(() -> this.dataStatusDao.getDownloadedFileSize(recordId, appId));
    }
}
