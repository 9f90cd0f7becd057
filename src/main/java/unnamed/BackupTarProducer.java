/*
 * Runs tar generation for one backup on a worker thread, as a cancellable child of a parent task.
 * run registers itself with the parent and stores any reused tar entries as a batch with a size
 * limit taken from config. It then hands control to the TolerantTarGenerator, and a CException or
 * IOException is recorded on the metadata storage instead of being thrown. cancel sets both this
 * object's shutdown flag and the generator's cancelled flag from another thread. awaitAbort blocks
 * until run has finished.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.backup.task.base.Cancellable;
import com.hihonor.hncloud.base.exception.CException;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.util.List;

public class BackupTarProducer implements Runnable, Cancellable {
    private static final String TAG = "TarDataProducer";
    private final BackupMetaStorage mBackupMetaDataStorage;
    private final TolerantTarGenerator mBackupTarGenerator;
    /**
     * Starts true from the constructor, so awaitAbort returns at once if run never started; run
     * clears it and its finally block sets it again.
     */
    private volatile boolean mDone;
    /**
     * Written by cancel on another thread and read by checkShutdown, hence volatile.
     */
    private volatile boolean mShutdown;
    private final AbstractCancellable mParent;
    private final List<BackupTarDetail> mReuseTarList;

    public transient NBSRunnableInspect nbsHandler;


    public BackupTarProducer(@NonNull AbstractCancellable parent, List<BackupTarDetail> reuseTarList, SnapshotDataStore ess, BackupAppInfo dataInfo, BackupMetaStorage backupMetadata) {
        this.nbsHandler = new NBSRunnableInspect();
        this.mDone = true;
        this.mParent = parent;
        this.mReuseTarList = reuseTarList;
        this.mBackupMetaDataStorage = backupMetadata;
        this.mBackupTarGenerator = new TolerantTarGenerator(ess, dataInfo, this.mBackupMetaDataStorage, false);
    }

    /**
     * Called only once, just before generate, so a cancel that arrives later reaches the work only
     * through the generator's cancelled flag.
     */
    private void checkShutdown() throws IOException {
        if (this.mShutdown) {
            throw new IOException("backup tar abort");
        }
    }

    @Override
    public void awaitAbort() {
        // Polls once a second and logs on each pass until run's finally block marks the work done.
        while (!this.mDone) {
            Logger.logInfo(TAG, "awaitAbort");
            SystemClock.sleep(1000L);
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptThread, int reason, String msg) {
        Logger.logInfo(TAG, "cancel");
        this.mShutdown = true;
        this.mBackupTarGenerator.cancelled = true;
        // The two flags are the only effect; the result is false in every case.
        return false;
    }


    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        boolean isOomError = false;
        Logger.logInfo(TAG, "ready to generate tar");
        try {
            try {
                this.mDone = false;
                this.mParent.addCancellable(this);
                if (!CollectionUtils.isEmpty(this.mReuseTarList)) {
                    Logger.logInfo(TAG, "run add reuseTar，size = " + this.mReuseTarList.size());
                    OmConfig omConfig = AppConfigRepository.INSTANCE.getOmConfig();
                    int tarThreshold = omConfig != null ? omConfig.getTarThreshold() : 100000;
                    // The configured threshold is clamped to 50000..200000 and then scaled by
                    // 1000, for example 300000 gives 200000000, 10000 gives 50000000, and the
                    // default 100000 gives 100000000.
                    long maxTarFileSize = kotlin.ranges.RangesKt.coerceIn(tarThreshold, 50000, 200000) * 1000L;
                    // The same limit is passed for both size arguments of the batch.
                    BatchMeta batchMeta = new BatchMeta(null, this.mReuseTarList, maxTarFileSize, maxTarFileSize);
                    this.mBackupMetaDataStorage.putTarBatchMeta(batchMeta);
                }
                Logger.logInfo(TAG, "run reuse tar size = " + this.mReuseTarList);
                checkShutdown();
                this.mBackupTarGenerator.generate();
            } catch (CException | IOException e) {
                String info = "tar generate error:" + e.getMessage();
                // A CException with code 11021 is passed to markError with the OOM flag set; every
                // other failure is recorded with it false.
                if ((e instanceof CException) && ((CException) e).code == 11021) {
                    isOomError = true;
                }
                this.mBackupMetaDataStorage.markError(info, isOomError);
            }
        } finally {
            // Runs even on unchecked exceptions, so awaitAbort is released and the parent drops
            // this child whatever happened.
            this.mDone = true;
            this.mParent.removeCancellable(this);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    }
}
