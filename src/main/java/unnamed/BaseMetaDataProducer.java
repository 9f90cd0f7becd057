/*
 * Runs on its own thread to turn an app's stored file detail rows into copy batches. Normal rows
 * have node type 6 and tiny rows node type 7; both go into a shared BackupMetaStorage. run calls
 * runStart, which registers with the parent for cancellation and sizes batchSize from free space
 * and OmConfig. It then pages through the rows in produceCopiedFiles, calls the copyUserData and
 * copySandboxData hooks, and marks the copy ended. An IOException marks an error instead, and
 * runEnd always unregisters. cancel sets a volatile shutdown flag that checkShutdown turns into an
 * IOException at each loop step. awaitAbort polls the done flag until run has finished.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseMetaDataProducer extends AbstractCancellable implements Runnable {
    public static final int BATCH_QUERY_PMS_COUNT = 1000;
    /**
     * A cap on rows: a flush happens once the pending normal and tiny lists hold this many rows
     * together, whatever their size.
     */
    public static final int PMS_BATCH_COPY_MAX_NUM = 10000;
    public static final int MAX_DELETE_FILE_COUNT = 100;

    @NotNull
    private static final String TAG = "NormalMetaDataProducer";
    @NotNull
    public static final ProducerCompanion Companion = new ProducerCompanion();
    @NotNull
    private final AbstractCancellable parent;
    @NotNull
    private final SnapshotDataStore functions;
    @NotNull
    private final BackupAppInfo appInfo;
    @NotNull
    private final BackupMetaStorage backupMetaDataStorage;
    /**
     * The byte threshold for a flush, set by runStart. It stays 0 when free space can't be read,
     * which makes every row flush a batch and makes waitCopyIdle wait until the storage holds no
     * bytes.
     */
    private long batchSize;
    /**
     * Written by cancel, often from another thread, and read by checkShutdown in the producer
     * loops, so it is volatile.
     */
    private volatile boolean shutdown;
    /**
     * Starts true, so awaitAbort returns at once for a producer that never ran. runStart clears it
     * and runEnd sets it again.
     */
    private volatile boolean done;
    /**
     * Only passed on to markError when run fails; this class never changes it on its own.
     */
    private boolean isLowSpace;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public BaseMetaDataProducer(@NotNull AbstractCancellable parent,
                            @NotNull SnapshotDataStore functions,
                            @NotNull BackupAppInfo appInfo, @NotNull BackupMetaStorage backupMetaDataStorage) {
        Checks.checkNotNullParameter(parent, "parent");
        Checks.checkNotNullParameter(functions, "functions");
        Checks.checkNotNullParameter(appInfo, "appInfo");
        Checks.checkNotNullParameter(backupMetaDataStorage, "backupMetaDataStorage");
        this.parent = parent;
        this.functions = functions;
        this.appInfo = appInfo;
        this.backupMetaDataStorage = backupMetaDataStorage;
        // Idle until runStart begins, so waiting on abort before start doesn't block.
        this.done = true;
    }

    @NotNull
    public final BackupAppInfo getAppInfo() {
        return this.appInfo;
    }
    @NotNull
    public final BackupMetaStorage getBackupMetaDataStorage() {
        return this.backupMetaDataStorage;
    }
    @NotNull
    public final AbstractCancellable getParent() {
        return this.parent;
    }
    @NotNull
    public final SnapshotDataStore getFunctions() {
        return this.functions;
    }

    public final boolean isLowSpace() {
        return this.isLowSpace;
    }
    public final void setLowSpace(boolean isLowSpace) {
        this.isLowSpace = isLowSpace;
    }

    public void runStart() {
        try {
            // done is cleared before registering, so an abort requested after registration waits
            // for runEnd.
            done = false;
            parent.addCancellable(this);

            // Free bytes on the volume holding the app's files directory; every limit below is
            // derived from it.
            long availableSize = DeviceUtils.getAvailableSize(CommonUtils4.context.getFilesDir().getCanonicalPath());
            long calculatedSize = 0L;
            // A zero or negative reading skips the sizing and leaves batchSize at 0.
            if (availableSize <= 0L) {
                ShareCloudTools.logWarningWithError(null, "BatchSizeCalculator", "freeSize is invalid.");
            } else {
                OmConfig downloadGlobalConfig = AppConfigRepository.INSTANCE.getOmConfig();
                int cacheMin;
                if (downloadGlobalConfig != null) {
                    cacheMin = downloadGlobalConfig.getPmsCacheMin();
                } else {
                    cacheMin = 200;
                }
                // Configured megabytes below 200 are raised to 200, e.g. 150 gives 200 * 1024 *
                // 1024 = 209715200 bytes.
                long cacheMinBytes = (cacheMin >= 200 ? cacheMin : 200) * 1024 * 1024L;

                OmConfig downloadGlobalConfig2 = AppConfigRepository.INSTANCE.getOmConfig();
                int cacheUpper;
                if (downloadGlobalConfig2 != null) {
                    cacheUpper = downloadGlobalConfig2.getPmsCacheUpper();
                } else {
                    cacheUpper = 1;
                }
                // The upper bound is configured in gigabytes, at least 1, so the default gives
                // 1073741824 bytes.
                long cacheUpperBytes = (cacheUpper >= 1 ? cacheUpper : 1) * 1048576 * 1024L;

                OmConfig downloadGlobalConfig3 = AppConfigRepository.INSTANCE.getOmConfig();
                int reservedSize;
                if (downloadGlobalConfig3 != null) {
                    reservedSize = downloadGlobalConfig3.getPmsReservedSize();
                } else {
                    reservedSize = 1500;
                }
                // The reserve is in megabytes, raised to at least 1500 (1572864000 bytes).
                long reservedBytes = (reservedSize >= 1500 ? reservedSize : 1500) * 1024 * 1024L;

                OmConfig downloadGlobalConfig4 = AppConfigRepository.INSTANCE.getOmConfig();
                float f;
                if (downloadGlobalConfig4 != null) {
                    f = downloadGlobalConfig4.getPmsCacheRatio();
                } else {
                    f = 0.1f;
                }
                // The ratio of free space kept back is at least 0.1.
                if (f < 0.1f) {
                    f = 0.1f;
                }
                long ratioBytes = (long) (availableSize * f);
                // Free space minus the larger of the reserve and the ratio share, minus a fixed
                // 314572800 bytes (300 MB). With 10737418240 free and the defaults, the reserve
                // 1572864000 beats the ratio share 1073741824, so temp is 8849981440.
                long temp = availableSize - (reservedBytes >= ratioBytes ? reservedBytes : ratioBytes) - 314572800L;

                // clamp between the configured minimum and upper cache sizes
                if (cacheUpperBytes <= temp) {
                    // That 8849981440 exceeds the 1 GB upper bound, so temp becomes 1073741824.
                    temp = cacheUpperBytes;
                }
                // The minimum is applied last and wins over the upper bound, so a negative
                // remainder on a nearly full device still gives cacheMinBytes. The example above
                // ends with batchSize at 1 GB.
                calculatedSize = cacheMinBytes >= temp ? cacheMinBytes : temp;

                StringBuilder builder = new StringBuilder("cacheMin:").append(cacheMinBytes / 1048576L).append("MB, cacheUpper:");
                builder.append(cacheUpperBytes / 1048576L);
                StringBuilderHelper.appendLong(builder, "MB, reservedSize:", reservedBytes / 1048576L, "MB, cacheRatio:");
                ShareCloudTools.logInfo("BatchSizeCalculator",
                        builder.append(f).append(", freeSize:").append(availableSize / 1048576L).append("MB, batchSize:")
                        .append(calculatedSize / 1048576L).append("MB").toString());
            }
            this.batchSize = calculatedSize;
        } catch (Throwable th) {
            // Anything thrown, checked or not, leaves as is; run catches IOException from here.
            throw sneakyThrow(th);
        }
    }

    public void runEnd() {
        done = true;
        // Unregisters so the parent no longer cancels this producer; it is called from run's
        // finally on every path.
        parent.removeCancellable(this);
    }

    /**
     * Blocks the producer, polling once a second, until the storage has worked off enough queued
     * data. Each round checks shutdown, so cancel ends the wait with an IOException.
     */
    public final void waitCopyIdle() throws IOException {
        while (true) {
            BackupMetaStorage backupMetaDataStorage = this.backupMetaDataStorage;
            long j = backupMetaDataStorage.normalBytes + backupMetaDataStorage.tarBytes + backupMetaDataStorage.tinyBytes;
            // Idle by bytes when nothing is queued, or when queued plus pending bytes stay below
            // two batches. With a 1 GB batch size, 1.5 GB queued and 0.4 GB pending passes, since
            // 1.9 GB is less than 2 GB.
            boolean bytesIdle = j == 0 || j + backupMetaDataStorage.pendingBytes < this.batchSize * 2;
            // Idle by queues when no more than 5 normal, 5 tiny and 10 tar batches wait; both
            // conditions must hold.
            boolean queuesIdle = backupMetaDataStorage.normalBatches.size() <= 5 && backupMetaDataStorage.tinyBatches.size() <= 5
                    && backupMetaDataStorage.tarBatches.size() <= 10;
            if (bytesIdle && queuesIdle) {
                return;
            }
            checkShutdown();
            SystemClock.sleep(1000L);
        }
    }

    @Override
    public void awaitAbort() {
        // Polls once a second until runEnd sets done, logging on each round.
        while (!done) {
            ShareCloudTools.logInfo("NormalMetaDataProducer", "awaitAbort");
            SystemClock.sleep(1000L);
        }
    }

    /**
     * Does nothing here; run calls it after produceCopiedFiles and before copySandboxData, and an
     * IOException from it marks the run as failed.
     */
    public void copyUserData() throws IOException {
    }

    public void copySandboxData() throws IOException {
    }

    public final void checkShutdown() throws IOException {
        if (shutdown) {
            throw new IOException("checkShutdown abort");
        }
    }

    @Override
    public boolean cancel(boolean z, int i, @Nullable String str) {
        LogUtil2.logValue("cancel shutdown:", "NormalMetaDataProducer", shutdown);
        if (!shutdown) {
            shutdown = true;
        }
        super.cancel(z, i, str);
        return false;
    }

    /**
     * Pages through the stored rows by id, sorting each into a normal or tiny list. A list pair is
     * flushed to storage once its copy bytes reach batchSize or the row cap is hit, and then
     * totals are recorded in the app's backup report.
     */
    private final void produceCopiedFiles() throws IOException {
        try {
            ShareCloudTools.logInfo("NormalMetaDataProducer", "produceCopiedFiles start");
            checkShutdown();

            long currentTimeMillis = System.currentTimeMillis();

            SnapshotDataStore functions = this.functions;

            functions.getClass();
            BackgroundTask backgroudTask = new BackgroundTask(functions, 6);
            CallableTask callableTask = new CallableTask(21, functions, backgroudTask);
            // Reads the min and max row ids on the store's executor; the pair sets the range to
            // page through.
            Pair pair = (Pair) functions.executor.safeRead(callableTask);
            Integer min = (Integer)pair.first;
            Integer max = (Integer)pair.second;
            ShareCloudTools.logInfo("NormalMetaDataProducer", "produceCopiedFiles queryCopiedFilesIndex:" + pair);
            // A reversed or negative range returns early, so no batch is pushed and no report is
            // written.
            if (max.intValue() < min.intValue() || max.intValue() < 0) {
                return;
            }
            ArrayList normalMetaList = new ArrayList();
            ArrayList tinyMetaList = new ArrayList();

            long normalBatchTotalSize = 0L;
            long normalBatchCpSize = 0L;
            long tinyBatchTotalSize = 0L;
            long tinyBatchCpSize = 0L;
            long totalTinyFileSize = 0L;
            long totalTinyFileCnt = 0L;
            long totalNormalFileSize = 0L;
            long totalNormalFileCnt = 0L;
            int first = min;
            int last = max;

            while (true) {
                checkShutdown();

                // FullMetaDataProducer is not throttled; other producers wait here until the
                // storage has caught up.
                if (!(this instanceof FullMetaDataProducer)) {
                    waitCopyIdle();
                }
                SnapshotDataStore functions2 = this.functions;
                // Asks for rows from first up to last; the returned list is one page.
                QueryDataTask queryTask = new QueryDataTask(functions2, first, last, 1);

                List metaList = (List) functions2.executor.safeRead(queryTask);
                Checks.checkNotNull(metaList);

                String describeBackupList = DataUtils.describeBackupList(metaList);
                ShareCloudTools.logInfo("NormalMetaDataProducer", "produceCopiedFiles metaList:" + describeBackupList);
                // An empty page is the only normal way out of the loop.
                if (metaList.isEmpty()) {
                    break;
                }

                // The next page starts one past the last returned id, so each page resumes after
                // the rows already handled.
                first = ((BackupAppDataDetail) CollectionsKt.last(metaList)).getId() + 1;

                Iterator it = metaList.iterator();
                long countSize = 0L;
                while (it.hasNext()) {
                    BackupAppDataDetail backupAppDataDetail = (BackupAppDataDetail) it.next();
                    // Rows of any node type other than 6 or 7 are skipped, but they still advance
                    // the page position.
                    if (backupAppDataDetail.getNodeType() == 6) {
                        normalMetaList.add(backupAppDataDetail);
                        totalNormalFileCnt++;
                        totalNormalFileSize += backupAppDataDetail.getFileSize();
                        normalBatchTotalSize += backupAppDataDetail.getFileSize();
                        // Rows under /scard count toward the total sizes but not toward the copy
                        // size or countSize. They never trigger a size flush, though they do count
                        // toward the row cap.
                        if (!Checks.areEqual(backupAppDataDetail.getRootPath(), "/scard")) {
                            normalBatchCpSize += backupAppDataDetail.getFileSize();
                            countSize += backupAppDataDetail.getFileSize();
                        }
                    } else if (backupAppDataDetail.getNodeType() == 7) {
                        tinyMetaList.add(backupAppDataDetail);
                        totalTinyFileCnt++;
                        totalTinyFileSize += backupAppDataDetail.getFileSize();
                        tinyBatchTotalSize += backupAppDataDetail.getFileSize();
                        if (!Checks.areEqual(backupAppDataDetail.getRootPath(), "/scard")) {
                            tinyBatchCpSize += backupAppDataDetail.getFileSize();
                            countSize += backupAppDataDetail.getFileSize();
                        }
                    }
                    // The row-count test is on the current batch. Normal and tiny
                    // lists are flushed together, even when one is empty.
                    if (countSize >= this.batchSize || normalMetaList.size() + tinyMetaList.size() >= PMS_BATCH_COPY_MAX_NUM) {
                        LogUtil2.logDebugParts("produceCopiedFiles handle normalList ", DataUtils.describeBackupList(normalMetaList), "NormalMetaDataProducer");
                        backupMetaDataStorage.putNormalBatchMeta(new BatchMeta(normalMetaList, normalBatchTotalSize, normalBatchCpSize, 2));
                        normalMetaList = new ArrayList();

                        LogUtil2.logDebugParts("produceCopiedFiles handle tinyList ", DataUtils.describeBackupList(tinyMetaList), "NormalMetaDataProducer");
                        backupMetaDataStorage.putTinyBatchMeta(new BatchMeta(tinyMetaList, tinyBatchTotalSize, tinyBatchCpSize, 2));
                        tinyMetaList = new ArrayList();

                        // Only the per-batch counters are reset; the running totals for the report
                        // keep adding up.
                        countSize = 0;
                        tinyBatchTotalSize = 0L;
                        tinyBatchCpSize = 0L;
                        normalBatchTotalSize = 0L;
                        normalBatchCpSize = 0L;
                    }
                }
            }

            LogUtil2.logInfoParts("produceCopiedFiles remain normalMetaList:", DataUtils.describeBackupList(normalMetaList), ", tinyMetaList:", DataUtils.describeBackupList(tinyMetaList), "NormalMetaDataProducer");

            // Left-over rows are pushed after the loop, but only for a list that is non-empty,
            // unlike the flush inside the loop.
            if (!normalMetaList.isEmpty()) {
                backupMetaDataStorage.putNormalBatchMeta(new BatchMeta(normalMetaList, normalBatchTotalSize, normalBatchCpSize, 2));
            }
            if (!tinyMetaList.isEmpty()) {
                backupMetaDataStorage.putTinyBatchMeta(new BatchMeta(tinyMetaList, tinyBatchTotalSize, tinyBatchCpSize, 2));
            }

            // The totals are attached to the report bean kept for this app id. When there is no id
            // or no bean, they are dropped and the method just returns.
            AppBackupMonitor appBackupMonitor = SharedHolder.instance;
            String pkg = appInfo.getAppId();
            ConcurrentHashMap reports = appBackupMonitor.reports;

            ShareCloudTools.logInfo("AppBackupMonitor", "recentlyCopyFile() appId=" + pkg + ", start=" + currentTimeMillis);
            
            AppBackupReportBean.UnCompletedCopyFile unfinishedCopyFile = new AppBackupReportBean.UnCompletedCopyFile();
            unfinishedCopyFile.tinyFileSize = totalTinyFileSize;
            unfinishedCopyFile.tinyFileCount = totalTinyFileCnt;
            unfinishedCopyFile.normalFileSize = totalNormalFileSize;
            unfinishedCopyFile.normalFileCount = totalNormalFileCnt;
            unfinishedCopyFile.startTime = currentTimeMillis;
            // The elapsed time is measured from the start taken before the first query, so it
            // includes any throttling waits.
            unfinishedCopyFile.consumeTime = ExceptionLogger.elapsedSince(currentTimeMillis);
            unfinishedCopyFile.endTime = System.currentTimeMillis();

            if (!TextUtils.isEmpty(pkg) && reports.containsKey(pkg)) {
                AppBackupReportBean bean = (AppBackupReportBean) reports.get(pkg);
                if (bean != null) {
                    bean.unCompletedCopyFile = unfinishedCopyFile;
                } else {
                    return;
                }
            } else {
                return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final long getBatchSize() {
        return this.batchSize;
    }

    public final void setBatchSize(long batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            runStart();

            produceCopiedFiles();

            copyUserData();
            copySandboxData();
            // Reached only when every step finished without an IOException, including a shutdown
            // abort.
            this.backupMetaDataStorage.markCopyEnd();
        } catch (IOException e) {
            ShareCloudTools.logWarningWithError(null, "NormalMetaDataProducer", "run error:" + e.getMessage());
            // Cancellation ends here too, as checkShutdown's IOException. Other exceptions skip
            // markError but still pass through finally.
            this.backupMetaDataStorage.markError("NormalMetaDataProducer error " + e.getMessage(), this.isLowSpace);
        } finally {
            // Runs on every path, so awaitAbort never waits forever after run has started.
            runEnd();

            ShareCloudTools.logInfo("NormalMetaDataProducer", "Finished");
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
