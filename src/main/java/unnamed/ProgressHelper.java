/*
 * Runs as a backup task that hands a ProgressSupplier to the repository's safeWrite. The int
 * result is stored into counter[0], so the caller's shared one-element array carries the count
 * back.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

/** Writes a restore app's progress off the main thread; the update count goes into counter[0]. */
public final class ProgressHelper extends AsyncBackupTask {
    public final RecoverDbRepository repository;
    public final int[] counter;
    public final String recordId;
    public final String appId;
    public final float progress;

    public ProgressHelper(RecoverDbRepository repository, int[] counter, String recordId, String appId, float progress) {
        this.repository = repository;
        this.counter = counter;
        this.recordId = recordId;
        this.appId = appId;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The result is unboxed to int, so safeWrite must return an Integer.
        counter[0] = (Integer) repository.executor.safeWrite(new ProgressSupplier(this, recordId, appId, progress, 2));
    }

    /**
     * Static entry for the supplier; it returns whatever int the DAO reports for that record and
     * app.
     */
    public static int updateProgress(ProgressHelper helper, String recordId, String appId, float progress) {
        return helper.repository.appInfoDao.updateAppInfoProgress(recordId, appId, progress);
    }
}
