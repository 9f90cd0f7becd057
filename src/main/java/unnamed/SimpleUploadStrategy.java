/*
 * Uploads an app's backup file records to cloud storage in batches. startUpload reads the detail
 * table in pages of up to 1000 rows and turns each local-file row into an upload detail. It hands
 * every 60 of these to uploadBatch, which uploads the files, confirms them with the backup server,
 * writes the confirmed rows back and lowers the app's uncompleted size. Rows whose file is missing
 * are deleted after the scan, and the app's report entry gets timing and counts at the end.
 * ensureActive is checked before each page and each batch, and retryCount rises by one per
 * uploadBatch call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.net.RespWithErrorData;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.base.exception.CException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public final class SimpleUploadStrategy extends BackupUploadStrategy {
    @Override
    public final void startUpload(SnapshotHandlerParams batchUploadParams) {
        try {
            SnapshotDataStore snapshotDataStore = batchUploadParams.functions;
            ensureActive();
            long currentTimeMillis = System.currentTimeMillis();
            // invalidMetas collects rows whose file is gone, for deletion after the scan.
            // pendingDetails and metaByUuid hold the current batch, with metaByUuid mapping each
            // upload detail's uuid back to its source row so uploadBatch can update both.
            ArrayList invalidMetas = new ArrayList();
            ArrayList pendingDetails = new ArrayList();
            HashMap metaByUuid = new HashMap(120);
            BackupAppDataDetailDao detailDao = snapshotDataStore.detailDao;
            int queryCount = detailDao.queryCount();
            LogUtil2.logInt(queryCount, "upload start iterator size:", "SimpleUploadStrategy");
            // Rows are read in pages of at most 1000: 2500 rows give pages of 1000, 1000 and 500
            // at offsets 0, 1000 and 2000.
            int batchSize = 1000;
            int offset = 0;
            while (offset < queryCount) {
                ensureActive();
                if (queryCount == 0) {
                    throw new NoSuchElementException("db is empty!");
                }
                int batchCount = Math.min(queryCount - offset, batchSize);
                for (BackupAppDataDetail oldDetail : detailDao.batchQuery(batchCount, offset)) {
                    // Only rows without a reference are handled; rows that have one are neither
                    // uploaded nor deleted here.
                    if (TextUtils.isEmpty(oldDetail.getReference())) {
                        String path = BackupDetailHelper.resolveLocalPath(oldDetail, appInfo);
                        File file = new File(path);
                        if (!file.exists()) {
                            // A missing ordinary file only marks its row invalid, but a missing
                            // file named as the app's database aborts the whole upload with code
                            // 10031.
                            if (!file.getName().equals(appInfo.getAppDbName())) {
                                LogUtil.warn("SimpleUploadStrategy", "meta lost:" + oldDetail.getRelativePath());
                                invalidMetas.add(oldDetail);
                            } else {
                                throw new CException(10031, StringHelper.concat("No such file or directory:", path));
                            }
                        } else {
                            BackupAppDataUploadDetail uploadDetail = BackupDetailHelper.createUploadDetail(oldDetail, path);
                            if (uploadDetail == null) {
                                throw new CException(12000, "createCloudDetail fail:".concat(path));
                            }
                            pendingDetails.add(uploadDetail);
                            metaByUuid.put(uploadDetail.getUuid(), oldDetail);
                            // Flush at 60 prepared files, then clear both collections so the next
                            // batch starts empty and the uuid map never holds rows from an earlier
                            // batch.
                            if (pendingDetails.size() == 60) {
                                uploadBatch(pendingDetails, snapshotDataStore, metaByUuid);
                                pendingDetails.clear();
                                metaByUuid.clear();
                                // Progress figures come from retryCount, which uploadBatch has
                                // just raised, times the batch size of 60: retryCount 3 gives
                                // previousCount 120. remainingCount is floored at 0.
                                int previousCount = (this.retryCount - 1) * 60;
                                int uploadedCount = pendingDetails.size() + previousCount;
                                int remainingCount = Math.max(queryCount - uploadedCount, 0);
                                AppBackupMonitor monitor = SharedHolder.instance;
                                monitor.recordUploadFilesCount(this.retryCount, uploadedCount, remainingCount, this.appId);
                            }
                        }
                    }
                }
                offset += batchCount;
                batchSize = 1000;
            }
            // Invalid rows are deleted only after the whole scan, through the store's write
            // executor. The returned Integer is logged as deleteCount, and the app info is told
            // how many rows were dropped.
            int deleteCount = ((Integer) snapshotDataStore.executor.safeWrite(new DatabaseTaskSupplier(snapshotDataStore, invalidMetas, 2))).intValue();
            LogUtil.i("SnapshotFunctions", "deleteInvalidFiles metaList:" + invalidMetas.size() + " deleteCount:" + deleteCount);
            this.appInfo.deleteInvalidCount(invalidMetas.size());
            invalidMetas.clear();
            // Uploads the remainder that did not fill a batch: 130 files give two full batches
            // plus 10 here.
            if (!pendingDetails.isEmpty()) {
                uploadBatch(pendingDetails, snapshotDataStore, metaByUuid);
                pendingDetails.clear();
                metaByUuid.clear();
                int previousCount = (this.retryCount - 1) * 60;
                int uploadedCount = pendingDetails.size() + previousCount;
                int remainingCount = Math.max(queryCount - uploadedCount, 0);
                AppBackupMonitor monitor = SharedHolder.instance;
                monitor.recordUploadFilesCount(this.retryCount, uploadedCount, remainingCount, this.appId);
            }
            // Reached only when every batch and the deletion succeeded; any exception above skips
            // it.
            markCompleted();
            AppBackupMonitor monitor = SharedHolder.instance;
            String currentAppId = this.appId;
            ConcurrentHashMap reports = monitor.reports;
            LogUtil2.logValueAndInt("uploadFiles() appId=", queryCount, currentAppId, ", cfsUploadCount=", "AppBackupMonitor");
            // The report entry is updated only when the app id is non-empty and already registered
            // in the monitor, and its UploadFiles section is created on first use. cfsUploadCount
            // is the total row count, including skipped and invalid rows.
            if (!TextUtils.isEmpty(currentAppId) && reports.containsKey(currentAppId)) {
                AppBackupReportBean reportBean = (AppBackupReportBean) reports.get(currentAppId);
                if (reportBean != null) {
                    if (reportBean.uploadFiles == null) {
                        reportBean.uploadFiles = new AppBackupReportBean.UploadFiles();
                    }
                    reportBean.uploadFiles.startTime = currentTimeMillis;
                    reportBean.uploadFiles.cfsUploadCount = queryCount;
                    reportBean.uploadFiles.consumeTime = ExceptionLogger.elapsedSince(currentTimeMillis);
                    reportBean.uploadFiles.endTime = System.currentTimeMillis();
                }
            }
            LogUtil.i("SimpleUploadStrategy", "upload end");
        } catch (Throwable throwable) {
            // Passes any failure, including the checked CException, to the caller unchanged even
            // though startUpload declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uploads and settles one batch without clearing the caller's lists. metaByUuid should hold
     * the source row for each detail's uuid. Confirmed rows are persisted before a failing result
     * code is thrown.
     */
    public final void uploadBatch(ArrayList<BackupAppDataUploadDetail> uploadDetails, SnapshotDataStore snapshotDataStore, HashMap<String, BackupAppDataDetail> metaByUuid) throws CException {
        LogUtil.i("SimpleUploadStrategy", "batchUpload start metaSize:" + uploadDetails.size());
        ensureActive();
        // Counts each batch that passes the active check, whether or not it later succeeds.
        this.retryCount = this.retryCount + 1;
        ArrayList cloudPathList = BackupUploadStrategy.toUploadInfos(this.pkgName, uploadDetails);
        this.repo.accept(cloudPathList);
        CfsManager.getInstance(CommonUtils4.context).uploadBackupFiles(this.taskKey, cloudPathList);
        // checkUploadResults yields the file ids to confirm and a map from id to upload detail,
        // used below to match the server's confirmed ids back to rows.
        Pair checkResult = BackupUploadStrategy.checkUploadResults(uploadDetails, cloudPathList);
        List sureFids = (List) checkResult.first;
        Map uploadedById = (Map) checkResult.second;
        LogUtil.i("SimpleUploadStrategy", "batchUpload sureFids size:" + sureFids.size());
        ensureActive();
        RespWithErrorData sureResp = BackupNetRepository.sureFilesByIds(this.backupId, this.appId, sureFids);
        LogUtil.i("SimpleUploadStrategy", "batchUpload sureFilesByIds data:" + sureResp);
        BatchUploadResult uploadResult = BackupUploadStrategy.buildSureFilesResult(sureResp, cloudPathList, sureFids);
        LogUtil.i("SimpleUploadStrategy", "batchUpload uploadResult:" + uploadResult);
        AppBackupMonitor monitor = SharedHolder.instance;
        String reportAppId = this.appId;
        int retCode = uploadResult.backupCode;
        ConcurrentHashMap reports = monitor.reports;
        LogUtil2.logValueAndInt("uploadFilesForResult() appId=", retCode, reportAppId, ", retCode=", "AppBackupMonitor");
        if (!TextUtils.isEmpty(reportAppId) && reports.containsKey(reportAppId)) {
            AppBackupReportBean reportBean = (AppBackupReportBean) reports.get(reportAppId);
            if (reportBean != null) {
                if (reportBean.uploadFiles == null) {
                    reportBean.uploadFiles = new AppBackupReportBean.UploadFiles();
                }
                reportBean.uploadFiles.retCode = retCode;
            }
        }
        ArrayList uploadedDetails = new ArrayList();
        ArrayList uploadedMetas = new ArrayList();
        ArrayList uploadedIds = uploadResult.uploadedIds;
        int idCount = uploadedIds.size();
        // Each confirmed id is matched to its upload detail and, through the uuid, to its source
        // row. Unknown ids or uuids are logged and left out, so the two lists can differ in
        // length.
        for (int index = 0; index < idCount; index++) {
            String uploadedId = (String) uploadedIds.get(index);
            BackupAppDataUploadDetail uploadDetail = (BackupAppDataUploadDetail) uploadedById.get(uploadedId);
            if (uploadDetail == null) {
                LogUtil.warn("SimpleUploadStrategy", "batchUpload unknown uploadedId:" + uploadedId);
            } else {
                uploadedDetails.add(uploadDetail);
                BackupAppDataDetail meta = metaByUuid.get(uploadDetail.getUuid());
                if (meta == null) {
                    LogUtil.warn("SimpleUploadStrategy", "batchUpload unknown is uploadMeta:" + uploadDetail.getCloudPath());
                } else {
                    uploadedMetas.add(meta);
                }
            }
        }
        uploadedById.clear();
        LogUtil.i("SimpleUploadStrategy", "batchUpload uploadedMetas size:" + uploadedDetails.size());
        // The write is skipped when nothing was confirmed. Otherwise confirmed rows are written
        // even if the result below is an error, so partial progress is kept, and a false write
        // result aborts with 12001.
        if (!uploadedDetails.isEmpty() && !((Boolean) snapshotDataStore.executor.safeWrite(new CallableTask(20, snapshotDataStore, new UpdateDetailsAction(snapshotDataStore, uploadedDetails, uploadedMetas, 0)))).booleanValue()) {
            throw new CException(12001, "batchUpload fail", "b_upload");
        }
        uploadedDetails.clear();
        // Any nonzero HTTP or backup code fails the batch, with the backup code as the exception
        // code.
        if (uploadResult.httpCode != 0 || retCode != 0) {
            throw new CException(retCode, uploadResult.toString(), "b_upload");
        }
        // Subtracts every file in the batch, not only the confirmed ones, and clamps at 0: 500
        // remaining minus sizes 200 and 400 gives -100, stored as 0.
        long uncompletedSize = this.appInfo.getUncompletedSize();
        Iterator<BackupAppDataUploadDetail> iterator = uploadDetails.iterator();
        while (iterator.hasNext()) {
            uncompletedSize -= iterator.next().getCloudSize();
        }
        if (uncompletedSize < 0) {
            uncompletedSize = 0;
        }
        LogUtil.i("SimpleUploadStrategy", "upload uncompletedSize:" + uncompletedSize);
        updateUncompletedSize(uncompletedSize);
    }

    public SimpleUploadStrategy(BackupDataUploadTask backupDataUploadTask, java.util.function.Consumer backupConfig) {
        super(backupDataUploadTask, backupConfig);
    }

    @Override
    public final String getModule() {
        return "SimpleUploadStrategy";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
