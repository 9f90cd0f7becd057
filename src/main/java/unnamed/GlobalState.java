/*
 * Holds process-wide mutable state shared across threads: twenty-eight copy-on-write lists of long
 * values, a counter of batch uploads, and one monitor of upload sessions keyed by a session
 * string. Callers append to the lists and bump the counter from any thread; reset clears every
 * list and then zeroes the counter. The monitor stores a stage time only for a session whose
 * report map is already present, and endFileUpload drops both the report map and the bean of a
 * session.
 */
package unnamed;

import com.hihonor.hncloud.report.sync.main.bean.FileUploadInBatchMonitorBean;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process wide timing lists of the sync, upload and download steps, and the per session report of batch file uploads.
 */
public final class GlobalState {
    /**
     * Each add to a CopyOnWriteArrayList copies the backing array, so iteration never meets a
     * concurrent modification; this suits lists written rarely and read often.
     */
    public static final CopyOnWriteArrayList<Long> syncTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> downloadTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> iterateTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> bundleTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> parseTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> updateResultTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> hashTimeList = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> aesTimeList = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> configTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> runTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> getObjectTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> decryptTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> mergeTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> downloadCostTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> structDataConsumeTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> syncFileTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> requestBlockInfoTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> copyFileTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> downloadFileTimes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> items = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> records = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> sharedList = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> listeners = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingStarts = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingEnds = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingConsumes = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingStructs = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<Long> pendingResults = new CopyOnWriteArrayList<>();
    /**
     * Incremented by recordBatchUpload and set back to 0 by reset.
     */
    public static final AtomicInteger batchUploads = new AtomicInteger();
    /**
     * Single shared monitor; reset does not touch its maps, so open sessions survive a reset.
     */
    public static final UploadProcessMonitor postProcessConfig = new UploadProcessMonitor();

    private GlobalState() {
    }

    /**
     * Only checks for null: a null list throws NullPointerException, any other list is left as it
     * is.
     */
    public static void prepareList(List<?> list) {
        Objects.requireNonNull(list);
    }

    public static void recordBatchUpload() {
        batchUploads.incrementAndGet();
    }

    /** Clears every timing list once the downloads are idle. */
    public static void reset() {
        // Every timing field must appear in this List.of, or reset will not clear it; the 28 lists
        // here match the 28 fields above.
        for (List<Long> l : List.of(syncTimes, downloadTimes, iterateTimes, bundleTimes, parseTimes,
                updateResultTimes, hashTimeList, aesTimeList, configTimes, runTimes, getObjectTimes, decryptTimes,
                mergeTimes, downloadCostTimes, structDataConsumeTimes, syncFileTimes, requestBlockInfoTimes,
                copyFileTimes, downloadFileTimes, items, records, sharedList, listeners, pendingStarts, pendingEnds,
                pendingConsumes, pendingStructs, pendingResults)) {
            // Lists are cleared one by one, not as one atomic step, so a value added by another
            // thread during reset can survive in a list already passed.
            l.clear();
        }
        batchUploads.set(0);
    }

    /** Report map and monitor bean of each tracked batch file upload session. */
    public static final class UploadProcessMonitor {
        /**
         * Maps a session key to that session's report entries; recordProcessTime writes into the
         * inner map.
         */
        public final ConcurrentHashMap<String, Map<String, String>> reportMaps = new ConcurrentHashMap<>();
        public final ConcurrentHashMap<String, FileUploadInBatchMonitorBean> monitorBeans = new ConcurrentHashMap<>();

        public boolean containsSession(String sessionKey) {
            // The null check comes first because ConcurrentHashMap.containsKey throws on a null
            // key; an empty key is also treated as no session.
            return sessionKey != null && !sessionKey.isEmpty() && reportMaps.containsKey(sessionKey);
        }

        public void recordProcessTime(long time, String sessionKey, String stage) {
            // The session can be removed between the check and get, so get may still give null,
            // which the next line handles.
            Map<String, String> map = containsSession(sessionKey) ? reportMaps.get(sessionKey) : null;
            if (map != null) {
                // Key is the stage plus a fixed suffix: stage "zip" with time 120 stores
                // "zipDataProcessConsumeTime" = "120", replacing any earlier value for that stage.
                map.put(stage + "DataProcessConsumeTime", String.valueOf(time));
            }
        }

        /** Ends the session: its report and bean are dropped. */
        public void endFileUpload(int code, String sessionKey, String msg) {
            // ConcurrentHashMap.remove throws on a null key, so null is skipped; a key with no
            // session removes nothing.
            if (sessionKey != null) {
                reportMaps.remove(sessionKey);
                monitorBeans.remove(sessionKey);
            }
        }
    }
}
