package unnamed;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide timings (ms) of the sync and transfer steps, kept for the monitors' reports, and
 * the count of batch uploads; postProcessConfig is the upload batch monitor.
 */
public final class GlobalState {
    public static final FileUploadInBatchMonitor postProcessConfig = ConfigHolder3.config;
    public static final AtomicInteger batchUploads = new AtomicInteger();
    public static final CopyOnWriteArrayList<Long> aesTimeList = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> bundleTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> configTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> copyFileTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> decryptTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> downloadCostTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> downloadFileTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> downloadTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> getObjectTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> hashTimeList = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> items = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> iterateTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> listeners = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> mergeTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> parseTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingConsumes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingEnds = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingResults = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingStarts = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingStructs = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> records = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> requestBlockInfoTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> runTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> sharedList = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> structDataConsumeTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> syncFileTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> syncTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> updateResultTimes = new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<?>[] ALL = {
        aesTimeList, bundleTimes, configTimes, copyFileTimes, decryptTimes, downloadCostTimes,
        downloadFileTimes, downloadTimes, getObjectTimes, hashTimeList, items, iterateTimes, listeners,
        mergeTimes, parseTimes, pendingConsumes, pendingEnds, pendingResults, pendingStarts, pendingStructs,
        records, requestBlockInfoTimes, runTimes, sharedList, structDataConsumeTimes, syncFileTimes, syncTimes,
        updateResultTimes};

    public static void prepareList(CopyOnWriteArrayList<?> list) {
        Objects.requireNonNull(list, "list");
    }

    public static void recordBatchUpload() {
        batchUploads.incrementAndGet();
    }

    public static void reset() {
        for (CopyOnWriteArrayList<?> list : ALL) {
            list.clear();
        }
        batchUploads.set(0);
    }
}
