/*
 * Buffers per-file sync outcomes in three lists (upload, download/cloud comparison, and check) and
 * sends each list as one batched analytics event, alongside task start, task end and
 * missing-local-id events. Every event is stamped with the shared traceId, triggerType and
 * syncTaskType fields, so startTrace should run before a task's first report and reportTaskEnd
 * last, since it resets the task fields. The add methods append records and flush their own list
 * once it reaches its size limit. The report methods log, serialize the list with GsonUtil and
 * clear it after sending.
 */
package unnamed;

import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.network.request.DriveFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

/**
 * 云空间相关打点
 */
public final class DriveSyncReport {
    /**
     * Filled by startTrace from the shared TraceIdManager; reportTaskEnd does not reset it, so
     * later events keep the old id until startTrace runs again.
     */
    public String traceId;
    /**
     * Sent as text in the end and batch events; reportTaskEnd puts it back to 0.
     */
    public int syncTaskType;

    /**
     * Zero means the task succeeded: reportTaskEnd turns 0 into "success" and any other value into
     * "fail", then resets it to 0.
     */
    public int errorCode;
    public String errorMsg;

    /**
     * Set by startTrace and reset to "default" by reportTaskEnd, so events sent between tasks
     * carry "default".
     */
    public String triggerType;

    /**
     * Shared by addDownloadReportEntry and addCloudFileReport; emptied by reportDownloadData after
     * each send.
     */
    public ArrayList<DownloadFileReport> downloadReports;
    public ArrayList<DriveUploadFileReport> uploadReports;
    public ArrayList<CheckFileReport> checkReports;

    /**
     * Routes each entry through addUploadReport so the 100-entry flush can fire mid-loop: 250
     * infos on an empty buffer send two batches of 100 and leave 50 buffered. Null elements are
     * skipped by addUploadReport.
     */
    public void addUploadReports(@NotNull String dataDealResult, @NotNull String msg, @NotNull List<DriveFileInfo> localFileInfos){
        Iterator iterator = localFileInfos.iterator();
        while (iterator.hasNext()) {
            addUploadReport((DriveFileInfo)iterator.next(), dataDealResult, msg);
        }
    }

    /**
     * A null info is dropped without logging or recording; otherwise one record is appended and
     * the list is flushed as soon as it holds 100 entries.
     */
    public final void addUploadReport(@Nullable DriveFileInfo localFileInfo, @NotNull String dataDealResult, @NotNull String msg) {
        if (localFileInfo != null) {
            DriveLogger.logWarn("DriveSyncReport", "addUploadFileInfoReport: localFileInfo:" + localFileInfo + ",  dataDealResult:" + dataDealResult);
            Long fileId = localFileInfo.getFileId();
            // Unboxed only when present; a missing id is reported as an empty string, so the field
            // is never the text "null".
            String fileIdText = fileId == null ? "" : String.valueOf(fileId.longValue());
            String localId = localFileInfo.getLocalId();
            Long originalFileId = localFileInfo.getOriginalFileId();
            String originalFileIdText = originalFileId == null ? "" : String.valueOf(originalFileId.longValue());
            uploadReports.add(new DriveUploadFileReport(
                    fileIdText,
                    localId,
                    originalFileIdText,
                    String.valueOf(localFileInfo.isFolder()),
                    String.valueOf(localFileInfo.getOpType()),
                    String.valueOf(localFileInfo.getOpSubType()),
                    dataDealResult,
                    msg));
            if (uploadReports.size() >= 100) {
                reportUploadData();
            }
        }
    }

    /**
     * Static form taking the report explicitly; fills only local-side values, leaving the three
     * cloud-side slots as "", and passes "true" in the third slot where addCloudFileReport passes
     * "false". Unlike uploads and checks, this list flushes only when it exceeds 100, so the 101st
     * entry triggers the send.
     */
    public static void addDownloadReportEntry(@NotNull DriveSyncReport instance,
                                              @NotNull Long fileId,
                                              @NotNull DriveFileInfo localFileInfo,
                                              @NotNull String dataDealResult) {
        ArrayList<DownloadFileReport> downloadReports = instance.downloadReports;
        downloadReports.add(new DownloadFileReport(
                String.valueOf(fileId),
                localFileInfo.getLocalId(),
                String.valueOf(true),
                String.valueOf(localFileInfo.isFolder()),
                "",
                String.valueOf(localFileInfo.getVersion()),
                "",
                String.valueOf(localFileInfo.getLocalModifyTime()),
                "",
                localFileInfo.getAttachmentVersion(),
                localFileInfo.getLocalSha256(),
                String.valueOf(localFileInfo.getOpType()),
                String.valueOf(localFileInfo.getOpSubType()),
                dataDealResult));
        if (downloadReports.size() > 100) {
            instance.reportDownloadData();
        }
    }

    /**
     * The cloud file is required but the local one may be null; each local-derived value then goes
     * through String.valueOf(Object) and becomes the text "null", not "". The cloud attachment
     * version is passed as-is. Shares the download buffer and its over-100 flush rule with
     * addDownloadReportEntry.
     */
    public void addCloudFileReport(@NotNull DriveFile cloudFileInfo, @Nullable DriveFileInfo localFileInfo, @NotNull String dataDealResult) {
        DriveLogger.logWarn("DriveSyncReport", "addFileInfoReport: cloudFileInfo:" + cloudFileInfo +
                ",  localFileInfo:" + localFileInfo + ",  dataDealResult:" + dataDealResult);
        downloadReports.add(new DownloadFileReport(
                String.valueOf(cloudFileInfo.getDriveFileId()),
                String.valueOf(localFileInfo != null ? localFileInfo.getLocalId() : null),
                String.valueOf(false),
                String.valueOf(cloudFileInfo.isFolder()),
                String.valueOf(cloudFileInfo.getVersion()),
                String.valueOf(localFileInfo != null ? localFileInfo.getVersion() : null),
                String.valueOf(cloudFileInfo.getLocalModifyTime()),
                String.valueOf(localFileInfo != null ? localFileInfo.getLocalModifyTime() : null),
                cloudFileInfo.getAttachmentVersion(),
                String.valueOf(localFileInfo != null ? localFileInfo.getAttachmentVersion() : null),
                String.valueOf(localFileInfo != null ? localFileInfo.getLocalSha256() : null),
                String.valueOf(localFileInfo != null ? localFileInfo.getOpType() : null),
                String.valueOf(localFileInfo != null ? localFileInfo.getOpSubType() : null),
                dataDealResult
        ));
        if (downloadReports.size() > 100) {
            reportDownloadData();
        }
    }

    /**
     * Same file id handling as addUploadReport, but the info must be non-null; the check buffer
     * flushes at 100 entries.
     */
    public void addCheckReport(@NotNull DriveFileInfo localFileInfo, @NotNull String dataDealResult) {
        DriveLogger.logWarn("DriveSyncReport", "addCheckFileInfoReport: localFileInfo:" + localFileInfo + ",  dataDealResult:" + dataDealResult);
        Long fileId = localFileInfo.getFileId();
        String fileIdText = fileId == null ? "" : String.valueOf(fileId.longValue());
        checkReports.add(new CheckFileReport(
                fileIdText,
                localFileInfo.getLocalId(),
                String.valueOf(localFileInfo.isFolder()),
                String.valueOf(localFileInfo.getOpType()),
                String.valueOf(localFileInfo.getOpSubType()),
                dataDealResult
        ));
        if (checkReports.size() >= 100) {
            reportCheckData();
        }
    }

    /**
     * Generates a fresh id under the "DriveSync" key and reads it back, so every later event
     * carries it until the next call.
     */
    public void startTrace(@NotNull String triggerType) {
        String id = "DriveSync";
        TraceIdManager traceIdManager = TraceIdManagerHolder.traceIdManager;
        traceIdManager.generateTraceId(id);
        traceId = traceIdManager.getTraceId(id);
        this.triggerType = triggerType;
    }

    /**
     * Sends trigger type, trace id and the current wall-clock time in milliseconds, reading the
     * fields as startTrace left them.
     */
    public void reportTaskStart() {
        String triggerType = this.triggerType;
        String traceId = this.traceId;
        HiAnalyticsUtil.sendOmEvent("88701003004", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{
                new Pair("eventName", "syncTask_start"),
                new Pair("triggerType", triggerType),
                new Pair("traceId", traceId),
                new Pair("startTime", String.valueOf(System.currentTimeMillis()))
        }));
    }

    /**
     * Derives the status from errorCode, sends it, then resets task type, error code, message and
     * trigger type; traceId and the three buffers are left untouched, so unsent records stay
     * queued.
     */
    public void reportTaskEnd() {
        String triggerType = this.triggerType;
        String traceId = this.traceId;
        int syncTaskType = this.syncTaskType;
        int errorCode = this.errorCode;
        String errorMsg = this.errorMsg;
        String syncTaskStatus = errorCode == 0 ? "success" : "fail";
        HiAnalyticsUtil.sendOmEvent("88701003005", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{
                new Pair("eventName", "syncTask_end"),
                new Pair("triggerType", triggerType),
                new Pair("traceId", traceId),
                new Pair("syncTaskType", String.valueOf(syncTaskType)),
                new Pair("endTime", String.valueOf(System.currentTimeMillis())),
                new Pair("syncTaskStatus", syncTaskStatus),
                new Pair("errorCode", String.valueOf(errorCode)),
                new Pair("errorMsg", errorMsg)
        }));

        // 重置数据
        this.syncTaskType = 0;
        this.errorCode = 0;
        this.errorMsg = "";
        this.triggerType = "default";
    }

    /**
     * Logs the buffer even when empty but sends only a non-empty one; the whole list goes as one
     * serialized string in "syncDownUpload", under the same event id the download and check
     * batches use, told apart by eventName.
     */
    public void reportUploadData() {
        String triggerType = this.triggerType;
        String traceId = this.traceId;
        int syncTaskType = this.syncTaskType;
        List list = this.uploadReports;
        DriveLogger.logWarn("DriveSyncReport", "syncDataUploadReport: triggerType:" + triggerType + ", traceId:" + traceId + ", syncTaskType:" + syncTaskType + ", uploadFileReportList:" + list);
        if (!list.isEmpty()) {
            HiAnalyticsUtil.sendOmEvent("88705003011", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{
                    new Pair("eventName", "sync_data_upload"),
                    new Pair("triggerType", triggerType),
                    new Pair("traceId", traceId),
                    new Pair("syncTaskType", String.valueOf(syncTaskType)),
                    new Pair("syncDownUpload", GsonUtil.GsonString(list))
            }));
            // Clearing after the send stops the same records going out again in the next batch.
            list.clear();
        }

    }

    /**
     * Same flow as reportUploadData, with the download list in the "syncDownData" field.
     */
    public void reportDownloadData() {
        String triggerType = this.triggerType;
        String traceId = this.traceId;
        int syncTaskType = this.syncTaskType;
        List list = this.downloadReports;
        DriveLogger.logWarn("DriveSyncReport", "syncDataDownLoadReport: triggerType:" + triggerType + ", traceId:" + traceId + ", syncTaskType:" + syncTaskType + ", downloadFileReportList:" + list);
        if (!list.isEmpty()) {
            HiAnalyticsUtil.sendOmEvent("88705003011", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{
                    new Pair("eventName", "sync_data_downLoad"),
                    new Pair("triggerType", triggerType),
                    new Pair("traceId", traceId),
                    new Pair("syncTaskType", String.valueOf(syncTaskType)),
                    new Pair("syncDownData", GsonUtil.GsonString(list))
            }));
            list.clear();
        }
    }

    /**
     * Sends the check list in the "syncDataCheck" field with the current task fields, then clears
     * it.
     */
    public void reportCheckData() {
        String triggerType = this.triggerType;
        String traceId = this.traceId;
        int syncTaskType = this.syncTaskType;
        List list = this.checkReports;
        DriveLogger.logWarn("DriveSyncReport", "syncDataCheckReport: triggerType:" + triggerType + ", traceId:" + traceId + ", syncTaskType:" + syncTaskType + ", checkFileReportList:" + list);

            HiAnalyticsUtil.sendOmEvent("88705003011", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{
                    new Pair("eventName", "sync_data_check"),
                    new Pair("triggerType", triggerType),
                    new Pair("traceId", traceId),
                    new Pair("syncTaskType", String.valueOf(syncTaskType)),
                    new Pair("syncDataCheck", GsonUtil.GsonString(list))
            }));
            list.clear();
    }

    /**
     * Not buffered: each call logs and sends one event carrying the given file id with the current
     * task fields.
     */
    public void reportLocalIdEmpty(@NotNull String fileId) {
        String triggerType = this.triggerType;
        String traceId = this.traceId;
        int syncTaskType = this.syncTaskType;
        DriveLogger.logWarn("DriveSyncReport", "syncTaskLocalIdEmptyReport: triggerType:" + triggerType + ", traceId:" + traceId + ", syncTaskType:" + syncTaskType + ", fileId:" + fileId);
        HiAnalyticsUtil.sendOmEvent("88705003012", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{
                new Pair("eventName", "sync_local_id_empty"),
                new Pair("triggerType", triggerType),
                new Pair("traceId", traceId),
                new Pair("syncTaskType", String.valueOf(syncTaskType)),
                new Pair("fileId", fileId)
        }));
    }
}
