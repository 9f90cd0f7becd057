/*
 * Collects per-file download metrics as string maps and reports each map as an analytics event
 * when that file finishes. `startFileDownload` creates a file's bean and parameter map. The record
 * and set methods add fields only when those entries already exist, and `endFileDownload` adds end
 * fields, sends a copy, then removes both entries. Per-session batch beans collect the file count
 * and the total size; they are read here but created elsewhere. Several timings are also appended
 * to `GlobalState` lists even when no map exists. Every public method does nothing unless app
 * name, session id, uud and file name are all non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.report.sync.download.bean.BatchFileDownloadMonitorBean;
import com.hihonor.hncloud.report.sync.download.bean.FileDownloadMonitorBean;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FileDownloadMonitor {
    /**
     * Per-session batch beans keyed by `buildSessionKey`. Only updated here, never added.
     */
    public ConcurrentHashMap batchBeans;
    /**
     * Per-file beans keyed by `buildFileKey`, holding the start time, the size and the queue
     * timing.
     */
    public ConcurrentHashMap fileBeans;
    /**
     * Per-file report fields keyed by `buildFileKey`. Each value is the map that `endFileDownload`
     * sends.
     */
    public ConcurrentHashMap fileParams;

    /**
     * The builder holds sessionId_appName_uud, and `appendTwo` is given "_" and the file name. For
     * example, session "s1", app "a", uud "u" and file "f.jpg" are meant to give "s1_a_u_f.jpg".
     */
    public static String buildFileKey(String sessionId, String appName, String uud, String fileName) {
        return CodeUtils.appendTwo(new StringBuilder().append(sessionId).append("_").append(appName).append("_").append(uud), "_", fileName);
    }

    /**
     * The session key is sessionId_appName, so all files of one app in one session share a batch
     * bean.
     */
    public static String buildSessionKey(String sessionId, String appName) {
        return StringUtils2.concat(sessionId, "_", appName);
    }

    /**
     * Only the four key parts are checked. `localId`, `localPath` and the other arguments may be
     * empty or null.
     */
    public static boolean isParamsValid(String appName, String sessionId, String uud, String fileName) {
        return (TextUtils.isEmpty(appName) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(uud) || TextUtils.isEmpty(fileName)) ? false : true;
    }

    public void endFileDownload(String appName, String sessionId, String uud, String fileName, int code, String errorMsg, long syncFileTime) {
        ConcurrentHashMap concurrentHashMap = this.fileParams;
        ShareCloudTools.logDebug("FileDownloadMonitor", "endFileDownload from FileDownloadTask.");
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            // The map is null when `startFileDownload` was never called for this key, or when the
            // file has already ended. Then no event is sent.
            Map map = (Map) concurrentHashMap.get(fileKey);
            if (map != null) {
                map.put("syncFileTime", String.valueOf(syncFileTime));
                map.put("code", String.valueOf(code));
                // A null message is replaced because the map is a ConcurrentHashMap, which rejects
                // null values.
                if (errorMsg == null) {
                    errorMsg = "";
                }
                map.put("errorMsg", errorMsg);
                map.put("eventName", "file_download_end");
            }
            // The timing is kept even when there is no map to report.
            GlobalState.syncFileTimes.add(Long.valueOf(syncFileTime));
            ShareCloudTools.logDebug("FileDownloadMonitor", "report, eventId = 880705030003");
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    ShareCloudTools.logDebug("FileDownloadMonitor", entry.getKey() + " --> " + entry.getValue());
                }
                // A LinkedHashMap copy is sent, so removing the entries below does not empty what
                // was handed over.
                HiAnalyticsUtil.sendOmEventWithId("880705030003", "900000473", new LinkedHashMap(map));
            }
            // Both entries are dropped, so a later start with the same key begins with a new bean
            // and map.
            if (!TextUtils.isEmpty(fileKey)) {
                this.fileBeans.remove(fileKey);
                concurrentHashMap.remove(fileKey);
            }
        }
    }

    /**
     * Writes the size into both the bean and the map, and needs both to exist. The request timing
     * is recorded globally in any case.
     */
    public void recordBlockInfo(String appName, String sessionId, int blockNum, String uud, long fileSize, long requestBlockInfoTime, String fileName) {
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            FileDownloadMonitorBean fileDownloadMonitorBean = (FileDownloadMonitorBean) this.fileBeans.get(fileKey);
            Map map = (Map) this.fileParams.get(fileKey);
            if (fileDownloadMonitorBean != null && map != null) {
                fileDownloadMonitorBean.fileSize = fileSize;
                map.put("fileSize", String.valueOf(fileSize));
                map.put("blockNum", String.valueOf(blockNum));
                map.put("requestBlockInfoTime", String.valueOf(requestBlockInfoTime));
            }
            GlobalState.requestBlockInfoTimes.add(Long.valueOf(requestBlockInfoTime));
        }
    }

    /**
     * The copy time lands in the map only if it exists, but it is always added to the global list.
     */
    public void recordCopyTime(String appName, long copyFileTime, String sessionId, String uud, String fileName) {
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            Map map = (Map) this.fileParams.get(fileKey);
            if (map != null) {
                map.put("copyFileTime", String.valueOf(copyFileTime));
            }
            GlobalState.copyFileTimes.add(Long.valueOf(copyFileTime));
        }
    }

    /**
     * The session's file count rises once per call, whether or not this file's map exists. Null
     * key hashes are stored as "" to keep nulls out of the concurrent map.
     */
    public void recordDownloadFile(String appName, String sessionId, String uud, String fileName, String hexEncryptedKeySha256, long downloadFileTime, String workingKeySha256) {
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String sessionKey = buildSessionKey(sessionId, appName);
            BatchFileDownloadMonitorBean batchFileDownloadMonitorBean = (BatchFileDownloadMonitorBean) this.batchBeans.get(sessionKey);
            if (batchFileDownloadMonitorBean != null) {
                batchFileDownloadMonitorBean.downloadFileNum++;
            }
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            Map map = (Map) this.fileParams.get(fileKey);
            if (map != null) {
                map.put("downloadFileTime", String.valueOf(downloadFileTime));
                map.put("hexEncryptedKeySha256", hexEncryptedKeySha256 == null ? "" : hexEncryptedKeySha256);
                map.put("workingKeySha256", workingKeySha256 == null ? "" : workingKeySha256);
            }
            GlobalState.downloadFileTimes.add(Long.valueOf(downloadFileTime));
        }
    }

    /**
     * Only positive sizes add to the session total, so 0 or a negative size leaves it unchanged.
     * The provider id is stored only when the file map exists.
     */
    public void recordOsProvider(int osProviderId, long fileSize, String appName, String sessionId, String uud, String fileName) {
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String sessionKey = buildSessionKey(sessionId, appName);
            BatchFileDownloadMonitorBean batchFileDownloadMonitorBean = (BatchFileDownloadMonitorBean) this.batchBeans.get(sessionKey);
            if (batchFileDownloadMonitorBean != null && fileSize > 0) {
                batchFileDownloadMonitorBean.downloadFileTotalSize += fileSize;
            }
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            Map map = (Map) this.fileParams.get(fileKey);
            if (map != null) {
                map.put("osProviderId", String.valueOf(osProviderId));
            }
        }
    }

    /**
     * Same update as `recordBlockInfo` but with no timing and no global list entry.
     */
    public void setBlockSize(int blockNum, long fileSize, String appName, String sessionId, String uud, String fileName) {
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            FileDownloadMonitorBean fileDownloadMonitorBean = (FileDownloadMonitorBean) this.fileBeans.get(fileKey);
            Map map = (Map) this.fileParams.get(fileKey);
            if (fileDownloadMonitorBean != null && map != null) {
                fileDownloadMonitorBean.fileSize = fileSize;
                map.put("fileSize", String.valueOf(fileSize));
                map.put("blockNum", String.valueOf(blockNum));
            }
        }
    }

    /**
     * `String.valueOf` turns a null bucket name, region or endpoint into the text "null" rather
     * than storing null.
     */
    public void setBucketInfo(String appName, String sessionId, String uud, String fileName, String bucketName, String bucketRegion, String endpoint) {
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            Map map = (Map) this.fileParams.get(fileKey);
            if (map != null) {
                map.put("downloadBucketName", String.valueOf(bucketName));
                map.put("downloadBucketRegion", String.valueOf(bucketRegion));
                map.put("downloadEndpoint", String.valueOf(endpoint));
            }
        }
    }

    /**
     * Entries that already exist are reused, so a repeated start keeps earlier fields and only
     * overwrites the identity fields and the start time.
     */
    public void startFileDownload(String appName, String sessionId, String uud, String fileName, String localId, String localPath) {
        ConcurrentHashMap concurrentHashMap = this.fileParams;
        ConcurrentHashMap concurrentHashMap2 = this.fileBeans;
        ShareCloudTools.logDebug("FileDownloadMonitor", "startFileDownload from FileDownloadTask.");
        if (isParamsValid(appName, sessionId, uud, fileName)) {
            String sessionKey = buildSessionKey(sessionId, appName);
            String fileKey = buildFileKey(sessionId, appName, uud, fileName);
            if (!concurrentHashMap2.containsKey(fileKey)) {
                concurrentHashMap2.put(fileKey, new FileDownloadMonitorBean());
            }
            if (!concurrentHashMap.containsKey(fileKey)) {
                concurrentHashMap.put(fileKey, new ConcurrentHashMap());
            }
            FileDownloadMonitorBean fileDownloadMonitorBean = (FileDownloadMonitorBean) concurrentHashMap2.get(fileKey);
            if (fileDownloadMonitorBean != null) {
                fileDownloadMonitorBean.startFileTime = System.currentTimeMillis();
                Map map = (Map) concurrentHashMap.get(fileKey);
                if (map != null) {
                    map.put("fileUniqueKey", fileKey);
                    map.put("sessionKey", sessionKey);
                    if (appName == null) {
                        appName = "";
                    }
                    map.put("appName", appName);
                    if (uud == null) {
                        uud = "";
                    }
                    map.put("uud", uud);
                    if (fileName == null) {
                        fileName = "";
                    }
                    map.put("fileName", fileName);
                    if (localId == null) {
                        localId = "";
                    }
                    map.put("localId", localId);
                    if (localPath == null) {
                        localPath = "";
                    }
                    map.put("localPath", localPath);
                    // A queue wait is reported only when `addQueueTime` was set on the bean.
                    // Example: added at 1000, started at 1500, with a batch block-info time of
                    // 200, gives 1500-1000-200 = 300. The field is then reset to 0, so the wait is
                    // reported once.
                    long addQueueTime = fileDownloadMonitorBean.addQueueTime;
                    if (0 != addQueueTime) {
                        map.put("queueWaitTime", String.valueOf((fileDownloadMonitorBean.startFileTime - addQueueTime) - fileDownloadMonitorBean.batchRequestBlockInfoTime));
                        fileDownloadMonitorBean.addQueueTime = 0L;
                    }
                }
            }
        }
    }
}
