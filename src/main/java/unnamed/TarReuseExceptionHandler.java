/*
 * Backup work step that builds a new tolerant tar after tar reuse has failed. doWork takes an
 * AbnormalTarContext; with no failed tars it only marks the abnormal-tar step finished. Otherwise
 * it maps the failed list, writes the result through the data store's safeWrite, and then pages
 * through tiny-file detail rows in batches of up to 1000. Each row with an empty reference is
 * added to a new TolerantTarGenerator. The generator is kept in a field so that cancel can set its
 * cancelled flag, and it is closed in finally.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

public final class TarReuseExceptionHandler extends AbstractWorkTask {
    /**
     * Stays null until doWork creates the generator; until then cancel has nothing to flag.
     */
    public TolerantTarGenerator tolerantTarGenerator;

    public TarReuseExceptionHandler(AbstractCancellable backupTask) {
        super(backupTask);
    }

    @Override
    public final Object doWork(Object o) {
        try {
            String str;
            str = "TarReuseExceptionHandler";
            // Any other input type throws ClassCastException.
            AbnormalTarContext abnormalTarContext = (AbnormalTarContext) o;
            ShareCloudTools.logInfo(str, "start");
            List list = abnormalTarContext.reuseFailTarList;
            SnapshotDataStore snapshotDataStore = abnormalTarContext.dataStore;
            BackupMetaStorage backupMetaStorage = abnormalTarContext.metaStorage;
            // With nothing to rebuild, the end marker is written and no tar is produced.
            if (list.isEmpty()) {
                ShareCloudTools.logInfo(str, "reuseFailTarList is empty");
                backupMetaStorage.markAbnormalTarEnd();
                return null;
            }
            // The mapped list feeds the safeWrite call below.
            List list2 = (List) list.stream().map(new DispatchFunction(12)).collect(Collectors.toList());
            // The Boolean result is only logged; a false result does not stop the method.
            ShareCloudTools.logInfo(str, "restoreTinyFile isSuccess = " + ((Boolean) snapshotDataStore.executor.safeWrite(new CallableTask(22, snapshotDataStore, new CompleteRecordAction(6, snapshotDataStore, list2)))).booleanValue());
            // Cancellation checkpoint between the write and the tar rebuild.
            ensureActive();
            TolerantTarGenerator tolerantTarGenerator = new TolerantTarGenerator(snapshotDataStore, abnormalTarContext.appInfo, backupMetaStorage, true);
            // Stored before any tar work begins, so a cancel during building reaches this
            // generator.
            this.tolerantTarGenerator = tolerantTarGenerator;
            ShareCloudTools.logInfo("BackupTarGenerator", "startGenerateNewTolerantTar");
            tolerantTarGenerator.prepareTar();
            BackupAppDataDetailDao backupAppDataDetailDao = snapshotDataStore.detailDao;
            // The count is taken once, so rows added or removed later are not reflected in the
            // paging.
            int queryTinyCountNoData1 = backupAppDataDetailDao.queryTinyCountNoData1();
            ShareCloudTools.logInfo("BackupTarGenerator", "start loop iterator");
            int i = 0;
            try {
                try {
                    int i2 = 0;
                    // Each pass asks for min rows starting at offset i2. With 2500 rows the calls
                    // are (1000, 0), (1000, 1000) and (500, 2000), and the loop ends at 2500.
                    while (i2 < queryTinyCountNoData1) {
                        tolerantTarGenerator.prepareTar();
                        if (queryTinyCountNoData1 == 0) {
                            throw new NoSuchElementException("db is empty!");
                        }
                        int min = Math.min(queryTinyCountNoData1 - i2, 1000);
                        Iterator<BackupAppDataDetail> it = backupAppDataDetailDao.batchQueryTinyNoData1(min, i2).iterator();
                        i2 += min;
                        while (it.hasNext()) {
                            BackupAppDataDetail next = it.next();
                            // Only rows whose reference is null or empty go into the tar, and i
                            // counts them for the log.
                            if (TextUtils.isEmpty(next.getReference())) {
                                i++;
                                tolerantTarGenerator.addDetail(next);
                            }
                        }
                    }
                    ShareCloudTools.logInfo("BackupTarGenerator", "complete tolerant tar count =" + i);
                    // Runs only after every page has been processed; an exception skips it, but
                    // close still runs.
                    tolerantTarGenerator.finishTar();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable("BackupTarGenerator", "start generate new tolerant tar IOException=" + e.getMessage(), null);
                    // An IOException is wrapped as CException with code 12000, while a CException
                    // is logged and rethrown unchanged.
                    throw new CException(12000, e.getMessage());
                } catch (CException e2) {
                    ShareCloudTools.logErrorWithThrowable("BackupTarGenerator", "start generate new tolerant tar CException=" + e2.getMessage(), null);
                    throw e2;
                }
            } finally {
                tolerantTarGenerator.close();
            }
            return null;
        } catch (Throwable throwable) {
            // Catches everything, including the CExceptions thrown above, and lets them propagate
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean cancel(boolean z, int i, String str) {
        // Only sets the generator's flag. The result is false either way, and before doWork
        // creates the generator nothing is flagged.
        ShareCloudTools.logInfo("TarReuseExceptionHandler", "cancel");
        TolerantTarGenerator tolerantTarGenerator = this.tolerantTarGenerator;
        if (tolerantTarGenerator != null) {
            tolerantTarGenerator.cancelled = true;
            return false;
        }
        return false;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
