/*
 * Base for backup upload work tasks. doWork copies the app's ids out of the snapshot parameters
 * into fields, then hands control to the subclass's startUpload. Static helpers turn upload detail
 * records into file upload requests, check the per-file upload results, and fold the confirm
 * response into a BatchUploadResult. markCompleted and updateUncompletedSize write through the
 * backup repository using the backupId and appId set by doWork, so they need doWork to have run
 * first.
 */
package unnamed;

import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.bean.OperateFileResult;
import com.hihonor.hncloud.backup.net.RespWithErrorData;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BackupUploadStrategy extends AbstractWorkTask {

    public final java.util.function.Consumer repo;
    public String taskKey;
    public BackupAppInfo appInfo;
    public int retryCount;
    public String backupId;
    public String appId;
    public String pkgName;

    public BackupUploadStrategy(BackupDataUploadTask owner, java.util.function.Consumer repo) {
        super(owner);
        this.repo = repo;
    }

    @Override
    public final Object doWork(Object input) {
        SnapshotHandlerParams params = (SnapshotHandlerParams) input;
        this.appInfo = params.appInfo;
        this.appId = appInfo.getAppId();
        this.backupId = appInfo.getBackupId();
        this.pkgName = appInfo.getPkgName();
        // The key is the plain concatenation "backup" + backupId + appId; for example, backupId
        // "b1" and appId "a2" give "backupb1a2".
        this.taskKey = "backup" + backupId + appId;
        startUpload(params);
        return null;
    }

    public abstract void startUpload(SnapshotHandlerParams params);

    /**
     * Builds the result of confirming uploaded files: the response code, a mapped result code, a
     * description with the failed id lists, and the successful ids minus any the server reported
     * as failed.
     */
    public static BatchUploadResult buildSureFilesResult(
            RespWithErrorData<com.hihonor.hncloud.base.bean.BaseResult, OperateFileResult> response,
            ArrayList<FileUploadInfo> requests,
            List<String> successfulIds) {
        StringBuilder sb = new StringBuilder();
        // 11033 stays as the result code when the response code is 11033 or 22035, and is also
        // returned when there is no response at all.
        int resultCode = 11033;
        int failCode = 0;
        if (response != null) {
            // Works on a copy, so the caller's successfulIds list is not changed by the removals
            // below.
            ArrayList<String> successFids = new ArrayList<>(successfulIds);
            int code = response.getCode();
            sb.append(response.getDesc());
            OperateFileResult result = response.getErrorData();
            List<String> spaceFailedIds;
            List<String> fileFailedIds;
            // Missing error data is treated as empty failure lists, so every successful id is
            // kept.
            if (result != null) {
                spaceFailedIds = result.getSpaceFailedFids();
                fileFailedIds = result.getFileFailedFids();
            } else {
                spaceFailedIds = new ArrayList<>();
                fileFailedIds = new ArrayList<>();
            }
            sb.append(" spaceFailedFids:").append(spaceFailedIds)
                    .append(" fileFailedFids:").append(fileFailedIds);
            successFids.removeAll(spaceFailedIds);
            successFids.removeAll(fileFailedIds);
            // Fids are compared as decimal strings against the failure lists. A later matching
            // request overwrites failCode, so the last failing request in list order decides it.
            for (FileUploadInfo fileUploadInfo : requests) {
                long fid = fileUploadInfo.getFid();
                fileUploadInfo.getLocId();
                // A request with fid 0 is reported by its cloud name and sets failCode to 11033
                // even when the response code is 0.
                if (fid == 0) {
                    sb.append(" fail:").append(fileUploadInfo.getCloudName());
                    failCode = 11033;
                    continue;
                }
                // With a zero response code the failure lists are not consulted, so if every fid
                // is non-zero, failCode stays 0 and the result code is 0.
                if (code == 0) {
                    continue;
                }
                if (!spaceFailedIds.isEmpty() && spaceFailedIds.contains(fid + "")) {
                    failCode = 11020;
                } else if (!fileFailedIds.isEmpty() && fileFailedIds.contains(fid + "")) {
                    failCode = 11033;
                }
            }
            // Maps response code 22008 to 11020 and 22009 to 11018. Any other code besides 11033
            // and 22035 takes failCode. For example, code 500 with fid 7 in the space-failed list
            // gives result code 11020.
            if (code == 22008) {
                resultCode = 11020;
            } else if (code == 22009) {
                resultCode = 11018;
            } else if (code != 11033 && code != 22035) {
                resultCode = failCode;
            }
            return new BatchUploadResult(code, resultCode, sb.toString(), successFids);
        }
        sb.append("upload sureFilesByIds no response");
        // Without a response, the response code is 0, the result code is 11033, and the success
        // list is empty.
        return new BatchUploadResult(0, 11033, sb.toString(), new ArrayList<>());
    }

    /**
     * Produces one request per detail, in the same order. Details that have a local source file
     * send the file path. The others send the stored cloud size and the cloud hash decoded from
     * hex into the sha256 bytes.
     */
    public static ArrayList toUploadInfos(String pkgName,
            ArrayList<BackupAppDataUploadDetail> details) {
        ArrayList<FileUploadInfo> result = new ArrayList<>();
        for (BackupAppDataUploadDetail detail : details) {
            FileUploadInfo info = new FileUploadInfo();
            info.setLocId(detail.getUuid());
            info.setAppPackageName(pkgName);
            info.setCloudName(detail.getCloudName());
            if (detail.isHasLocalSourceFile()) {
                info.setSourceFilePath(detail.getFilePath());
            } else {
                info.setSize(detail.getCloudSize());
                info.setSha256(ShareCloudTools.hexToBytes(detail.getCloudHash()));
            }
            info.setHash(detail.getCloudHash());
            info.setCloudPath(detail.getCloudPath());
            info.setType("backup");
            info.setHasLocalSourceFile(detail.isHasLocalSourceFile());
            result.add(info);
        }
        return result;
    }

    // results are matched to details by index
    public static Pair<ArrayList<String>, HashMap<String, BackupAppDataUploadDetail>> checkUploadResults(
            ArrayList<BackupAppDataUploadDetail> details,
            ArrayList<FileUploadInfo> results) throws CException {
        // Stops at the first non-zero result code by throwing. Details before that point have
        // already received their cloud fid. details must be at least as long as results, or get(i)
        // fails.
        ArrayList<String> fids = new ArrayList<>(results.size());
        HashMap<String, BackupAppDataUploadDetail> fileIdDetails = new HashMap<>(results.size());
        for (int i = 0; i < results.size(); i++) {
            FileUploadInfo info = results.get(i);
            if (info.getCode() != 0) {
                // Code 14024, or a size for which hasSpaceForFiles is false, gives 11021. Every
                // other failure code gives 11018.
                if (DeviceUtils.hasSpaceForFiles(info.getSize())
                        && info.getCode() != 14024) {
                    // upload fail
                    throw new CException(11018,
                            "upload fail,error code:" + info.getCode());
                }
                // upload local space not enough
                throw new CException(11021,
                        "upload fail,local space is not enough.");
            }
            BackupAppDataUploadDetail detail = details.get(i);
            String value = info.getFid() + "";
            fids.add(value);
            // Fids are keyed as decimal strings, matching the string form used when comparing
            // against failed ids in buildSureFilesResult.
            fileIdDetails.put(value, detail);
            detail.setCloudFid(info.getFid());
        }
        return new Pair<>(fids, fileIdDetails);
    }

    // moves the app to stage 20 once the upload is complete
    public final void markCompleted() throws CException {
        com.hihonor.hncloud.backup.backup.db.BackupRepository repository = com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance();
        String backupId = this.backupId;
        String appId = this.appId;
        LogUtils.logAppend(new StringBuilder("updateBackupAppStage stage:").append(SpUtils.stageName(20))
                .append(" backupId:").append(backupId).append(" appId:"), appId, "BackupRepository");
        boolean ok = repository.updateBackupAppStage(20, backupId, appId) > 0;
        LogUtils.logBoolean("completeUpload dbResult:", "AbsUploadStrategy", ok);
        // A zero row count throws before appInfo is touched, so the in-memory stage never moves
        // ahead of the database.
        if (!ok) {
            throw new CException(12001,
                    "completeUpload fail",
                    "b_upload");
        }
        // Set only after the database update succeeded, keeping appInfo in step with the stored
        // row.
        appInfo.setStage(20);
    }

    public final void updateUncompletedSize(long uncompletedSize) throws CException {
        com.hihonor.hncloud.backup.backup.db.BackupRepository repository = com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance();
        String backupId = this.backupId;
        String appId = this.appId;
        ShareCloudTools.logInfo("BackupRepository", "updateUncompletedSize uncompletedSize:" + uncompletedSize);
        // A result of zero or fewer rows means no row matched this backupId and appId, and it is
        // reported as error 12001.
        boolean ok = repository.updateUncompletedSize(uncompletedSize, backupId, appId) > 0;
        LogUtils.logBoolean("updateUncompletedSize dbResult:", "AbsUploadStrategy", ok);
        if (!ok) {
            throw new CException(12001,
                    "updateUncompletedSize fail",
                    "b_upload");
        }
        appInfo.setUncompletedSize(uncompletedSize);
    }
}
