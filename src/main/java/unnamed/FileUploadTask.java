/*
 * Uploads one file to cloud storage and reports the result. run() calls startUpload. For "sync"
 * uploads, startUpload first copies the file out of the owning app's content provider while
 * hashing it; for "backup" and "drive" it validates the local file. It then calls
 * createFilePreRequest. That method either resumes from a stored transfer record and its stored
 * blocks, or asks the server to prepare the file. The block list is then optionally encrypted,
 * handed to per-block upload tasks, awaited through mFileUploadLatch and confirmed with block
 * requests before the record is updated. Block tasks call back into uploadProgress and
 * onTaskInterrupted, while stopTask and cancelTask release the latch and shut the workers down.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.exception.FlowLimitException;
import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.bean.DriveFilePrePareRes;
import com.hihonor.hncloud.cfs.bean.FilePrePareRes;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件上传任务
 */
public class FileUploadTask implements Runnable, TaskInterruptionListener, TransferProgressListener {
    private static final String TAG = "FileUploadTask";

    /**
     * Caller's latch. startUpload counts it down exactly once, in its finally block, whether the
     * upload succeeded, failed or threw.
     */
    private final CountDownLatch mCountDownLatch;

    /**
     * Copied from the upload info in the constructor. The sync branch of startUpload runs once per
     * entry, and notifyUploadFinish sends one finish record per entry, so an empty list means no
     * sync attempt and no finish notice.
     */
    private List<String> mPackageNames = new ArrayList<>();

    /**
     * Passed as cloudId for trace ids in the prepare and confirm requests, used as appName in
     * progress and finish records, and checked by the gallery-app test.
     */
    private String mKey;
    private String mUuid;
    /**
     * Metrics key built from the session key, uuid and cloud name. It stays null unless all of
     * these are non-empty, and then every metrics update guarded by ConfigMonitor.isNotEmpty is
     * skipped.
     */
    private String mUniqueKey;

    private FileUploadInfo mFileUploadInfo = null;

    private CfsDataBase mCfsDataBase;

    /**
     * Sixteen-thread pool created only for types other than "backup". Backup blocks go through
     * AccountUtil.schedule instead, so this stays null for backup and every use of it sits behind
     * the same type check.
     */
    private ExecutorService mThreadPool;

    /**
     * Counts the outstanding block uploads of the current file. It is replaced on each slice call
     * and awaited there. stopTask or a failed block setup drains it to zero so the waiting thread
     * wakes.
     */
    private CountDownLatch mFileUploadLatch = null;

    private TaskInterruptionListener mListener;

    /**
     * Set by the first onTaskInterrupted. The prepare-response handlers read it to return 10035,
     * and sureFileRequest reads it to return null, so work is abandoned before the next network
     * step.
     */
    private volatile boolean mStopFlag = false;

    /**
     * Set by cancelTask. Besides aborting like mStopFlag, it suppresses the listener notice in
     * onTaskInterrupted and makes the sync branch of startUpload record 10301.
     */
    private volatile boolean mCancelFlag = false;

    /**
     * Holds only CosFileUploadTask instances and is guarded by synchronizing on the list itself;
     * stopTask pauses each entry. CloudFileUploadTask instances are never added, so they are
     * reached only through the latch drain and shutdownUploadTasks.
     */
    private final List<CosFileUploadTask> mUploadTaskList = new ArrayList<>();

    /**
     * Futures of backup-mode block tasks, kept so shutdownUploadTasks can cancel them with
     * interruption. Access is guarded by synchronizing on the list.
     */
    private final List<Future<?>> mUploadFutures = new ArrayList<>();

    /**
     * Created lazily for the first block whose provider id isn't 1, and started and stopped only
     * for "sync" uploads.
     */
    private FileRenewalTask mFileRenewalTask = null;

    /**
     * Block list of the file currently being uploaded. uploadProgress sums it for bytes sent and
     * averages it for progress.
     */
    private List<Block> mBlockList;

    public static long time = 50L;

    /**
     * Working key cached by getWorkingKey after its first fetch.
     */
    private byte[] keyBytes;

    /**
     * App package name and key joined with "_". It stays null when either is empty, and it is the
     * session key given to the upload monitor.
     */
    private String mSessionKey;

    private String mDataCategory;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Derives the session, uuid and unique keys only when both the app package name and the key
     * are non-empty. Sync uploads take the uuid from getUud, and all other types take it from
     * getLocId.
     */
    public FileUploadTask(String key, FileUploadInfo fileUploadInfo, CountDownLatch countDownLatch) {
        this.mKey = key;
        this.mDataCategory = fileUploadInfo.getDataCategory();
        this.mCountDownLatch = countDownLatch;
        if (!CollectionUtils.isEmpty(fileUploadInfo.getPackageNames())) {
            mPackageNames.addAll(fileUploadInfo.getPackageNames());
        }
        this.mFileUploadInfo = fileUploadInfo;
        mCfsDataBase = CfsDataBase.getDatabase(CommonUtils4.context);
        if (!"backup".equals(mFileUploadInfo.getType())) {
            mThreadPool = Executors.newFixedThreadPool(16);
        }

        if (!TextUtils.isEmpty(fileUploadInfo.getAppPackageName()) && !TextUtils.isEmpty(key)) {
            mSessionKey = StringUtils2.join(fileUploadInfo.getAppPackageName(), "_", key);

            if ("sync".equals(mFileUploadInfo.getType())) {
                mUuid = fileUploadInfo.getUud();
            } else {
                mUuid = fileUploadInfo.getLocId();
            }

            if (!TextUtils.isEmpty(mUuid) && !TextUtils.isEmpty(fileUploadInfo.getCloudName())) {
                mUniqueKey = ExceptionLogger.buildUniqueKey(mSessionKey, "_", mUuid, "_",
                        fileUploadInfo.getCloudName());
            }
        }
    }


    /**
     * Builds the record for a drive file in state 1, stamped with the current time. Unlike
     * getAttachment it leaves effectiveTime unset; createFilePreRequest resumes drive records
     * without checking expiry anyway.
     */
    private TransferRecord getDriveAttachment(DriveFilePrePareRes filePrePareRes, String newPath, int blockSize,
            String hexSHA256) {
        TransferRecord attachment = new TransferRecord();
        attachment.fid = filePrePareRes.getFid();
        attachment.size = mFileUploadInfo.getSize();
        attachment.cloudPath = newPath;
        attachment.blockCount = blockSize;
        attachment.hexSHA256 = hexSHA256;
        attachment.moduleType = mFileUploadInfo.getType();
        attachment.state = 1;
        attachment.createTime = System.currentTimeMillis();
        return attachment;
    }

    /**
     * Same record as getDriveAttachment plus effectiveTime from the server's expiry.
     * createFilePreRequest treats effectiveTime * 1000 + createTime as the instant after which a
     * sync record can no longer be resumed.
     */
    private TransferRecord getAttachment(FilePrePareRes filePrePareRes, String newPath, int blockSize,
            String hexSHA256) {
        TransferRecord attachment = new TransferRecord();
        attachment.fid = filePrePareRes.getFid();
        attachment.size = mFileUploadInfo.getSize();
        attachment.cloudPath = newPath;
        attachment.blockCount = blockSize;
        attachment.hexSHA256 = hexSHA256;
        attachment.effectiveTime = filePrePareRes.getExpiredTime();
        attachment.moduleType = mFileUploadInfo.getType();
        attachment.state = 1;
        attachment.createTime = System.currentTimeMillis();
        return attachment;
    }

    /**
     * Backup blocks go to AccountUtil.schedule, with an extra argument of 1 when
     * ProcessorInfo.aiCoreNum is at least 4, and their futures are kept for cancellation. Every
     * other type runs on mThreadPool, whose tasks are stopped only by shutdownNow.
     */
    private void submitUploadTask(Runnable task) {
        if ("backup".equals(mFileUploadInfo.getType())) {
            Future<?> future;
            if (ProcessorInfo.aiCoreNum >= 4) {
                future = AccountUtil.schedule(task, 1);
            } else {
                future = AccountUtil.schedule(task);
            }
            synchronized (mUploadFutures) {
                mUploadFutures.add(future);
            }
        } else {
            mThreadPool.execute(task);
        }
    }

    /**
     * Raises the cancel flag before stopTask, so interruption callbacks fired by the stopping
     * block tasks aren't forwarded to mListener and startUpload records the cancelled code. The
     * two arguments are only logged.
     */
    public void cancelTask(String appId, String localId) {
        ShareCloudTools.logWarning(TAG, "cancelTask appName :" + appId + ", reason :" + localId);
        mCancelFlag = true;
        stopTask();
    }

    /**
     * 单个文件的预上传流程：查询续传记录，续传或新建上传
     *
     * @return 结果码
     */
    private int createFilePreRequest(String cloudId, FileUploadInfo fileUploadInfo) {
        String tag = CommonUtils.formatPair(TAG, "createFilePreRequest");
        String path = fileUploadInfo.getSourceFilePath();
        String name = fileUploadInfo.getCloudName();
        int returnCode;
        try {
            // The space check comes first. The finally block still runs on this early return, so a
            // sync copy is deleted even here.
            if (!DeviceUtils.hasSpaceForFiles(fileUploadInfo.getSize())) {
                mFileUploadInfo.setErrorMsg("phone local space not enough" + tag);
                return 14024;
            }

            String newPath;
            // Backup and drive keep the caller's cloud path. Other types build
            // /sync/<cloudId>/<uud>/<name> and write it back, so later confirm and renewal calls
            // use the same path. Example: cloudId "a", uud "u" and name "f.jpg" give
            // "/sync/a/u/f.jpg".
            if ("backup".equals(fileUploadInfo.getType())
                    || "drive".equals(fileUploadInfo.getType())) {
                newPath = fileUploadInfo.getCloudPath();
            } else {
                newPath = "/sync/" + cloudId + "/" + fileUploadInfo.getUud() + "/" + name;
                fileUploadInfo.setCloudPath(newPath);
            }

            ShareCloudTools.logInfo(TAG, "createFilePreRequest start cloudName: " + name
                    + ", newPath: " + CommonUtils.maskPackageName(newPath)
                    + ", localPath = " + CommonUtils.maskPackageName(path));

            boolean hasAttachment = false;
            // Looks up a record in state 1, the state new records are written with, for this cloud
            // path. Finding one makes this attempt a resume candidate.
            AttachmentDao attachmentDao = CfsDataBase.getAttachmentDao();
            TransferRecord attachmentEntity = null;
            if (attachmentDao != null) {
                attachmentEntity = attachmentDao.queryAttachment(1, newPath);
            }
            List<Block> blockDaoList = null;
            long currentTime = System.currentTimeMillis();
            SyncProcessMonitor2 blockDao;
            // Resuming needs the record, a local source file and a block DAO. Backup and drive
            // reuse stored blocks without an expiry check; other types reuse them only while the
            // record is unexpired. Example: effectiveTime 3600 and createTime T keep it usable
            // until T + 3,600,000 ms.
            if (attachmentEntity != null && fileUploadInfo.isHasLocalSourceFile()
                    && ((blockDao = CfsDataBase.getBlockDao()) != null)) {
                if ("backup".equals(fileUploadInfo.getType())
                        || "drive".equals(fileUploadInfo.getType())) {
                    blockDaoList = blockDao.queryStoredData(attachmentEntity.fid);
                } else if (attachmentEntity.effectiveTime * 1000L + attachmentEntity.createTime > currentTime) {
                    blockDaoList = blockDao.queryStoredData(attachmentEntity.fid);
                }
            }

            // An empty stored list counts as no record. The file is then prepared afresh, and
            // handleCreateFile clears the old record's data.
            if (blockDaoList != null && !blockDaoList.isEmpty()) {
                hasAttachment = true;
            }
            // Starts the monitor entry before branching, so both the resume and the fresh path are
            // timed under the same keys.
            UploadMonitor.monitor.startFileUpload(mSessionKey,
                    mKey, fileUploadInfo.getDataCategory(), mUuid,
                    name, newPath, fileUploadInfo.getSize(), hasAttachment);
            ShareCloudTools.logInfo(TAG, "attachment hasAttachment: " + hasAttachment + ", name: " + name);
            if (hasAttachment) {
                return handleContinueUploadFile(attachmentEntity, blockDaoList);
            } else {
                return handleCreateFile(attachmentEntity, newPath);
            }
        } catch (Exception e) {
            // Any exception from the space check, the DAOs, the network or the upload helpers
            // lands here. Flow limiting maps to 10039 and everything else to 10010, and only this
            // path reaches the end log and the final return below.
            HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
            ShareCloudTools.logErrorWithThrowable(TAG, "createFilePreRequest exception:", e);
            if (e instanceof FlowLimitException) {
                returnCode = 10039;
            } else {
                returnCode = 10010;
            }
            mFileUploadInfo.setErrorMsg("createFilePreRequest exception: " + e.getMessage() + tag);
        } finally {
            // Runs on every exit. For sync uploads from non-gallery apps the source file is the
            // copy that readFileStream wrote, so it is deleted once the attempt ends, whatever the
            // outcome.
            if ("sync".equals(mFileUploadInfo.getType())
                    && !FileUtilsCore.isGalleryApp(mKey)) {
                File file = new File(fileUploadInfo.getSourceFilePath());
                boolean delete = file.delete();
                ShareCloudTools.logInfo(TAG, "createFilePreRequest file delete = " + delete);
            }
        }
        ShareCloudTools
                .logInfo(TAG,
                        "createFilePreRequest end localPath : " + CommonUtils.maskPackageName(path)
                                + ",returnCode:" + returnCode);
        return returnCode;
    }

    /**
     * Prepares a fresh upload. It derives a per-file key from the file digest, encrypts that key
     * under the user key (drive) or the working key (other types), sends the prepare request and
     * passes the answer to the matching handler. A leftover record for the same path is first
     * cleared through CfsDataBase.clearExpired, so its stale blocks aren't reused.
     */
    private int handleCreateFile(TransferRecord attachmentEntity, String newPath) throws Exception {

        if (attachmentEntity != null) {
            CfsDataBase.clearExpired(attachmentEntity.fid);
        }
        byte[] sha256 = mFileUploadInfo.getSha256();
        byte[] mac = ShareCloudTools.hmacSha256(sha256);
        // 随机数补足，拼接后总长度为64个字节
        int randomLength = 64 - mac.length;
        // Pads the first digest to 64 bytes with random bytes. For example, a 32-byte digest is
        // followed by 32 random bytes.
        byte[] randomBytes;
        if (randomLength < 0) {
            randomBytes = new byte[0];
        } else {
            randomBytes = new byte[randomLength];
            try {
                SecureRandom.getInstanceStrong().nextBytes(randomBytes);
            } catch (NoSuchAlgorithmException e) {
                ShareCloudTools.logErrorWithThrowable("RandomUtil getSRandom", "randomNumber error : ", e);
            }
        }

        // 原文拼接随机数
        byte[] plainText = new byte[64];
        // The digest fills the front and the random bytes the rest, so the second digest below
        // depends on fresh random bytes as well as on the file digest.
        System.arraycopy(mac, 0, plainText, 0, mac.length);
        System.arraycopy(randomBytes, 0, plainText, mac.length, randomBytes.length);
        // 对拼接好的字节数组再次计算摘要
        mac = ShareCloudTools.hmacSha256(plainText);
        // hexSHA256 goes into the body and the stored record. The derived key itself is never put
        // in the body; only its encrypted hex form is.
        String hexSHA256 = ShareCloudTools.toHexString(sha256);
        String hexEncryptedKey;
        if ("drive".equals(mFileUploadInfo.getType())) {
            byte[] encryptedKey = AppUtils.aesGcmEncrypt(mac, mFileUploadInfo.getUserKey());
            hexEncryptedKey = ShareCloudTools.toHexString(encryptedKey);
        } else {
            byte[] encryptedKey = AppUtils.aesGcmEncrypt(mac, getWorkingKey());
            hexEncryptedKey = ShareCloudTools.toHexString(encryptedKey);
        }
        CopyOnWriteArrayList<?> listeners = GlobalState.listeners;
        Map<String, Object> postBody = new HashMap<>();
        Map<String, Object> metaData = new HashMap<>();
        metaData.put("shared", mFileUploadInfo.isShared());
        // MIME comes from the local file name when a source file exists, otherwise from the cloud
        // name. guessContentTypeFromName returns null for an unknown extension, and that null is
        // put into the map.
        if (mFileUploadInfo.isHasLocalSourceFile()) {
            metaData.put("MIME",
                    URLConnection.guessContentTypeFromName(new File(mFileUploadInfo.getSourceFilePath()).getName()));
        } else {
            metaData.put("MIME", URLConnection.guessContentTypeFromName(
                    mFileUploadInfo.getCloudName()));
        }
        postBody.put("path", newPath);
        postBody.put("size", mFileUploadInfo.getSize());
        postBody.put("metaData", metaData);
        postBody.put("hexSHA256", hexSHA256);
        postBody.put("hexEncryptedKey", hexEncryptedKey);
        // Times the prepare round trip, including any 10-second retry waits. The result is stored
        // as preRequestConsumeTime in the monitor's per-file metrics map when one exists for
        // mUniqueKey.
        long createPreTime = System.currentTimeMillis();
        if ("drive".equals(mFileUploadInfo.getType())) {
            // Drive uploads merge the caller's metadata after MIME and shared, so caller entries
            // override those two. Because metaData is already inside postBody, the merged entries
            // are sent as well.
            if (CollectionUtils.isNotEmpty(mFileUploadInfo.getMetaData())) {
                metaData.putAll(mFileUploadInfo.getMetaData());
            }
            BaseResp<DriveFilePrePareRes> baseResponse = sendCreateDriveFilePreRequest(mKey, postBody, 0);
            ConfigMonitor monitor = UploadMonitor.monitor;
            long preRequestConsumeTime = System.currentTimeMillis() - createPreTime;
            if (ConfigMonitor.isNotEmpty(mUniqueKey)) {
                Map metrics = (Map) ((ConcurrentHashMap) monitor.target).get(mUniqueKey);
                if (metrics != null) {
                    metrics.put("preRequestConsumeTime", String.valueOf(preRequestConsumeTime));
                }
            }
            return handleCreateDriveFilePreResponse(baseResponse, mFileUploadInfo, hexSHA256, mKey, newPath);
        } else {
            BaseResp<FilePrePareRes> baseResponse = sendCreateFilePreRequest(mKey, mDataCategory, newPath, postBody, 0);
            ConfigMonitor monitor = UploadMonitor.monitor;
            long preRequestConsumeTime = System.currentTimeMillis() - createPreTime;
            if (ConfigMonitor.isNotEmpty(mUniqueKey)) {
                Map metrics = (Map) ((ConcurrentHashMap) monitor.target).get(mUniqueKey);
                if (metrics != null) {
                    metrics.put("preRequestConsumeTime", String.valueOf(preRequestConsumeTime));
                }
            }
            return handleCreateFilePreResponse(baseResponse, mFileUploadInfo, hexSHA256, mKey, newPath);
        }
    }

    /**
     * Sends the prepare request and retries after a 10-second sleep each time the server answers
     * 20918. The count starts at 0 and is incremented before each send, so calls with counts 0 to
     * 3 send and a call with 4 returns null. That allows at most four sends, and four 20918
     * answers in a row end in null.
     */
    private BaseResp<FilePrePareRes> sendCreateFilePreRequest(String cloudId, String dataCategory, String newPath,
            Map<String, Object> postBody, int sendRequestCount) throws Exception {
        LogUtil2.logCount(sendRequestCount, "sendCreateFilePreRequest start sendRequestCount : ",
                FileUploadTask.TAG);
        // 最多重试三次
        if (sendRequestCount > 3) {
            return null;
        }
        sendRequestCount++;
        ApiCall<BaseResp<FilePrePareRes>> call = ApiClient.getInstance().prepareFile(
                newPath, dataCategory, 1, postBody,
                TraceIdManagerHolder.traceIdManager.getUploadTraceId(cloudId));
        ApiResponse response = call.execute();
        BaseResp<FilePrePareRes> baseResponse = (BaseResp<FilePrePareRes>) response.data;
        Response rawResponse = response.rawResponse;
        // No parsed body: the HTTP status is reported and the error body text is kept as the error
        // message. The handler then gets null, folds this message into its own and returns 10010.
        if (baseResponse == null) {
            ShareCloudTools.logError(TAG, "data == null");
            HiAnalyticsUtil.reportResult(cloudId, "ServerException", String.valueOf(rawResponse.code()),
                    rawResponse.message());
            // try-with-resources closes the error body even if reading it fails.
            try (ResponseBody errorBody = response.errorBody) {
                if (errorBody != null) {
                    String errorBodyStr = errorBody.string();
                    mFileUploadInfo.setErrorMsg(errorBodyStr);
                    ShareCloudTools.logError(TAG, "createFilePreRequest error: " + errorBodyStr);
                }
            } catch (Exception e) {
                mFileUploadInfo.setErrorMsg(e.getMessage());
                ExceptionLogger.logExceptionWarning(e, new StringBuilder("createFilePreRequest error: "), TAG);
            }
        } else {
            // Any code other than 20918 is returned as is, for the handler to interpret.
            int retCode = baseResponse.getCode();
            if (retCode == 20918) {
                // 等待后重新发送请求
                LogUtil2.logCount(retCode, "sendCreateFilePreRequest retCode : ",
                        FileUploadTask.TAG);
                // An interrupted sleep is only logged, and the retry still goes ahead.
                try {
                    // 等待一段时间
                    Thread.sleep(10000L);
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "Thread.sleep error : ", e);
                }
                ShareCloudTools.logInfo(FileUploadTask.TAG, "sendCreateFilePreRequest sendRequest start");
                baseResponse = sendCreateFilePreRequest(cloudId, dataCategory, newPath, postBody, sendRequestCount);
            }
        }
        LogUtil2.logCount(sendRequestCount, "sendCreateFilePreRequest end sendRequestCount : ",
                FileUploadTask.TAG);
        return baseResponse;
    }

    /**
     * Drive counterpart of sendCreateFilePreRequest with the same retry rules: a 10-second wait
     * per 20918 answer and null once four sends are used. Only the body and the trace id are sent.
     */
    private BaseResp<DriveFilePrePareRes> sendCreateDriveFilePreRequest(String cloudId, Map<String, Object> postBody,
            int sendRequestCount) throws Exception {
        LogUtil2.logCount(sendRequestCount, "sendCreateDriveFilePreRequest start sendRequestCount : ",
                FileUploadTask.TAG);
        // 最多重试三次
        if (sendRequestCount > 3) {
            return null;
        }
        sendRequestCount++;
        ApiCall<BaseResp<DriveFilePrePareRes>> call = ApiClient.getInstance().prepareDriveFile(postBody,
                TraceIdManagerHolder.traceIdManager.getUploadTraceId(cloudId));
        ApiResponse response = call.execute();
        BaseResp<DriveFilePrePareRes> baseResponse = (BaseResp<DriveFilePrePareRes>) response.data;
        Response rawResponse = response.rawResponse;
        if (baseResponse == null) {
            ShareCloudTools.logError(TAG, "data == null");
            HiAnalyticsUtil.reportResult(cloudId, "ServerException", String.valueOf(rawResponse.code()),
                    rawResponse.message());
            try (ResponseBody errorBody = response.errorBody) {
                if (errorBody != null) {
                    String errorBodyStr = errorBody.string();
                    mFileUploadInfo.setErrorMsg(errorBodyStr);
                    ShareCloudTools.logError(TAG, "createFilePreRequest error: " + errorBodyStr);
                }
            } catch (Exception e) {
                mFileUploadInfo.setErrorMsg(e.getMessage());
                ExceptionLogger.logExceptionWarning(e, new StringBuilder("createFilePreRequest error: "), TAG);
            }
        } else {
            int retCode = baseResponse.getCode();
            if (retCode == 20918) {
                // 等待后重新发送请求
                LogUtil2.logCount(retCode, "sendCreateFilePreRequest retCode : ",
                        FileUploadTask.TAG);
                try {
                    // 等待一段时间
                    Thread.sleep(10000L);
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "Thread.sleep error : ", e);
                }
                ShareCloudTools.logInfo(FileUploadTask.TAG, "sendCreateFilePreRequest sendRequest start");
                baseResponse = sendCreateDriveFilePreRequest(cloudId, postBody, sendRequestCount);
            }
        }
        LogUtil2.logCount(sendRequestCount, "sendCreateFilePreRequest end sendRequestCount : ",
                FileUploadTask.TAG);
        return baseResponse;
    }

    /**
     * Acts on the non-drive prepare answer. Code 0 with no blocks means nothing needs sending, so
     * progress is set to full and listeners are told. Code 0 with blocks needs a local source file
     * (else 20937); the method saves a record, decrypts the server's file key, uploads and
     * confirms the blocks and updates the record. 20910 counts as success, other codes are
     * returned with the server's description as message, and a null answer gives 10010.
     */
    private int handleCreateFilePreResponse(BaseResp<FilePrePareRes> baseResponse,
            FileUploadInfo fileUploadInfo, String hexSHA256, String cloudId, String newPath) throws Exception {
        String tag = CommonUtils.formatPair(TAG, "handleCreateFilePreResponse");
        // Checked after the possibly long prepare request, so a stop or cancel during it doesn't
        // start block uploads.
        if (mStopFlag || mCancelFlag) {
            ShareCloudTools.logError(TAG, "handleCreateFilePreResponse exit due to stop flag");
            mFileUploadInfo.setErrorMsg("handleCreateFilePreResponse mStopFlag: "
                    + mStopFlag
                    + ", mCancelFlag: "
                    + mCancelFlag);
            return 10035;
        }
        ShareCloudTools.logInfo(TAG, "handleCreateFilePreResponse");
        FilePrePareRes filePrePareRes;
        if (baseResponse != null) {
            ShareCloudTools.logInfo(TAG, "handleCreateFilePreResponse data != null");
            int retCode = baseResponse.getCode();
            if (retCode == 0) {
                filePrePareRes = baseResponse.getData();
                // If data or blocksInfo is null, the method falls through and returns code 0
                // without uploading anything.
                if (filePrePareRes != null && filePrePareRes.getBlocksInfo() != null) {
                    mFileUploadInfo.setFid(filePrePareRes.getFid());
                    mFileUploadInfo.setShardId(filePrePareRes.getShardId());
                    List<Block> backupPrepareBlocks = filePrePareRes.getBlocksInfo().getBlocks();
                    // Backup notifies through the value-based progress call keyed by cloudId.
                    // Other types send a full record from getUploadInfo.
                    if (backupPrepareBlocks == null || backupPrepareBlocks.isEmpty()) {
                        ShareCloudTools.logDebug(TAG, "file is already on the cloud, will not upload repeat.");
                        mFileUploadInfo.setProgress(1.0f);
                        mFileUploadInfo.setCurrent(mFileUploadInfo.getSize());
                        if ("backup".equals(mFileUploadInfo.getType())) {
                            KvSqliteHandler.getListenerHolder().notifyUploadProgressValue(cloudId);
                        } else {
                            TransferStatsRecord uploadInfoStats = getUploadInfo();
                            KvSqliteHandler.getListenerHolder().notifyUploadProgress(uploadInfoStats);
                        }
                        ShareCloudTools.logInfo(TAG, fileUploadInfo.getCloudName()
                                + " createFilePreRequest filePrePareRes blocks is null or 0");
                    } else {
                        int blockSize = backupPrepareBlocks.size();
                        ShareCloudTools.logInfo(TAG, fileUploadInfo.getCloudName() + " handleCreateFilePreResponse blockSize: " + blockSize
                                + ", hasLocalFile:" + fileUploadInfo.isHasLocalSourceFile());
                        if (!fileUploadInfo.isHasLocalSourceFile()) {
                            mFileUploadInfo.setErrorMsg("file local tar not exist");
                            return 20937;
                        }
                        TransferRecord attachment = getAttachment(filePrePareRes, newPath, blockSize, hexSHA256);
                        String encryptedKey = filePrePareRes.getHexEncryptedKey();
                        byte[] key = null;
                        // Only when the server returns an encrypted key is the working key stored
                        // with the record and the file key decrypted. Otherwise key stays null,
                        // which also skips encryptBlocks in the slice step.
                        if (CollectionUtils.isNotEmpty(encryptedKey)) {
                            byte[] bytes = getWorkingKey();
                            attachment.workingKey = bytes;
                            byte[] encryptedKeyBytes = ShareCloudTools.hexToBytes(encryptedKey);
                            key = AppUtils.aesGcmDecrypt(encryptedKeyBytes, bytes);
                            attachment.hexEncryptedKey = encryptedKey;
                        }
                        attachment.perBlockSize = filePrePareRes.getPerBlockSize();
                        // The record is inserted before uploading, so createFilePreRequest can
                        // find and resume an interrupted attempt.
                        CfsDataBase.getAttachmentDao().insertAttachment(attachment);
                        List<Block> sureList = sliceFileByBlocksAndUpload(filePrePareRes, cloudId, key, false,
                                attachment);
                        // An empty list means a block came back without an MD5. The result is then
                        // the code that the upload tasks left in the upload info.
                        if (sureList.isEmpty()) {
                            ShareCloudTools.logError(TAG, "handleCreateFilePreResponse sureList is empty");
                            return mFileUploadInfo.getCode();
                        } else {
                            FilePrePareRes ckFilePrePareRes;
                            // Backup confirms in batches of five with the shard id. Sync sends all
                            // blocks in one request without it.
                            if ("backup".equals(fileUploadInfo.getType())) {
                                ckFilePrePareRes = batchSureFileRequest(cloudId, newPath, sureList,
                                        filePrePareRes.getShardId());
                            } else {
                                ckFilePrePareRes = sureFileRequest(cloudId, newPath, sureList, null);
                            }
                            if (ckFilePrePareRes == null) {
                                ShareCloudTools
                                        .logError(TAG, "handleCreateFilePreResponse sureFileRequest ret is null");
                                return mFileUploadInfo.getCode();
                            }
                        }

                        // 上传完成，更新数据库状态
                        CfsDataBase.getAttachmentDao().updateAttachment(attachment);
                        // updateAttachment and countRecords run only after the confirm succeeded.
                        // On the earlier returns, the state-1 record and its saved blocks stay in
                        // place for a later resume.
                        CfsDataBase.getBlockDao().countRecords(attachment.fid);
                    }
                }
            } else if (retCode == 20910) {
                // 20910 is treated as success: the fid from the error data is kept if present, and
                // 0 is returned.
                ShareCloudTools.logInfo(TAG,
                        fileUploadInfo.getCloudName() + " createFilePreRequest file existed retCode: " + retCode);
                filePrePareRes = baseResponse.getErrorData();
                if (filePrePareRes != null) {
                    mFileUploadInfo.setFid(filePrePareRes.getFid());
                }
                return 0;
            } else {
                // Other codes: the server's description becomes the error message, and the code
                // itself is returned below.
                mFileUploadInfo.setErrorMsg("createFilePreRequest exception: " + baseResponse.getDesc() + tag);
            }
            return retCode;
        } else {
            mFileUploadInfo.setErrorMsg("createFilePreRequest exception: " + fileUploadInfo.getErrorMsg() + tag);
            return 10010;
        }
    }

    /**
     * Builds a progress record with an empty local id in which current is the whole file size, not
     * the bytes sent. It is used when the server reports nothing left to upload.
     */
    private TransferStatsRecord getUploadInfo() {
        TransferStatsRecord entity = new TransferStatsRecord();
        entity.appName = mKey;
        entity.localId = "";
        entity.name = mFileUploadInfo.getCloudName();
        entity.packageName = mFileUploadInfo.getAppPackageName();
        mFileUploadInfo.getSize();
        entity.progress = mFileUploadInfo.getProgress();
        entity.current = mFileUploadInfo.getSize();
        return entity;
    }

    /**
     * Drive counterpart of handleCreateFilePreResponse. It reads blocks directly from the
     * response, tags the record with the shard id and picks the user key for drive (the working
     * key otherwise). It returns 10044 when the file key can't be decrypted, always confirms in
     * batches, and sends a finish notice both when no blocks are needed and on 20910. It doesn't
     * require a local source file.
     */
    private int handleCreateDriveFilePreResponse(BaseResp<DriveFilePrePareRes> baseResponse,
            FileUploadInfo fileUploadInfo, String hexSHA256, String cloudId, String newPath) throws Exception {
        String tag = CommonUtils.formatPair(TAG, "handleCreateDriveFilePreResponse start");
        if (mStopFlag || mCancelFlag) {
            ShareCloudTools.logError(TAG, "handleCreateDriveFilePreResponse exit due to stop flag");
            mFileUploadInfo.setErrorMsg("handleCreateDriveFilePreResponse mStopFlag: "
                    + mStopFlag
                    + ", mCancelFlag: "
                    + mCancelFlag);
            return 10035;
        }
        DriveFilePrePareRes driveFilePrePareRes;
        if (baseResponse != null) {
            ShareCloudTools.logInfo(TAG, "handleCreateDriveFilePreResponse data != null");
            int retCode = baseResponse.getCode();
            if (retCode == 0) {
                driveFilePrePareRes = baseResponse.getData();
                if (driveFilePrePareRes != null) {
                    mFileUploadInfo.setFid(driveFilePrePareRes.getFid());
                    mFileUploadInfo.setShardId(driveFilePrePareRes.getShardId());
                    List<Block> backupPrepareBlocks = driveFilePrePareRes.getBlocks();
                    // No blocks to send: progress is set to 1, a finish record goes out, and 0 is
                    // returned below.
                    if (backupPrepareBlocks == null || backupPrepareBlocks.isEmpty()) {
                        ShareCloudTools.logDebug(TAG, "file is already on the cloud, will not upload repeat.");
                        mFileUploadInfo.setProgress(1.0f);
                        TransferStatsRecord uploadInfoStats = getUploadInfo();
                        KvSqliteHandler.getListenerHolder().notifyUploadFinish(uploadInfoStats);
                        ShareCloudTools.logInfo(TAG, fileUploadInfo.getCloudName()
                                + " handleCreateDriveFilePreResponse filePrePareRes blocks is null or 0");
                    } else {
                        int blockSize = backupPrepareBlocks.size();
                        ShareCloudTools.logInfo(TAG, fileUploadInfo.getCloudName() + " handleCreateDriveFilePreResponse blockSize: " + blockSize);
                        TransferRecord attachment = getDriveAttachment(driveFilePrePareRes, newPath, blockSize,
                                hexSHA256);
                        attachment.shardId = driveFilePrePareRes.getShardId();
                        String encryptedKey = driveFilePrePareRes.getHexEncryptedKey();
                        byte[] key = null;
                        if (CollectionUtils.isNotEmpty(encryptedKey)) {
                            byte[] bytes;
                            if ("drive".equals(fileUploadInfo.getType())) {
                                bytes = mFileUploadInfo.getUserKey();
                            } else {
                                bytes = getWorkingKey();
                            }
                            attachment.workingKey = bytes;
                            byte[] encryptedKeyBytes = ShareCloudTools.hexToBytes(encryptedKey);
                            key = AppUtils.aesGcmDecrypt(encryptedKeyBytes, bytes);
                            // A null decryption result returns 10044 before the record is inserted
                            // or any block is touched.
                            if (key == null) {
                                ShareCloudTools.logError(TAG,
                                        "handleCreateDriveFilePreResponse decrypt hexEncryptedKey is null");
                                return 10044;
                            } else {
                                attachment.hexEncryptedKey = encryptedKey;
                            }
                        }
                        attachment.perBlockSize = driveFilePrePareRes.getPerBlockSize();
                        CfsDataBase.getAttachmentDao().insertAttachment(attachment);
                        List<Block> sureList = sliceDriveFileByBlocksAndUpload(driveFilePrePareRes, cloudId, key, false,
                                attachment);
                        if (sureList.isEmpty()) {
                            ShareCloudTools.logError(TAG, "handleCreateDriveFilePreResponse sureList is empty");
                            return mFileUploadInfo.getCode();
                        } else {
                            FilePrePareRes ckFilePrePareRes = batchSureFileRequest(cloudId, newPath, sureList,
                                    driveFilePrePareRes.getShardId());
                            if (ckFilePrePareRes == null) {
                                ShareCloudTools.logError(TAG, "handleCreateDriveFilePreResponse sureFileRequest ret is null");
                                return mFileUploadInfo.getCode();
                            }
                        }

                        // 上传完成，更新数据库状态
                        CfsDataBase.getAttachmentDao().updateAttachment(attachment);
                        CfsDataBase.getBlockDao().countRecords(attachment.fid);
                    }
                }
            } else if (retCode == 20910) {
                ShareCloudTools.logInfo(TAG,
                        fileUploadInfo.getCloudName() + " handleCreateDriveFilePreResponse file existed retCode: "
                                + retCode);
                // On 20910 the progress and finish notice are sent only when error data carrying a
                // fid is present. 0 is returned either way.
                driveFilePrePareRes = baseResponse.getErrorData();
                if (driveFilePrePareRes != null) {
                    mFileUploadInfo.setFid(driveFilePrePareRes.getFid());
                    mFileUploadInfo.setProgress(1.0f);
                    TransferStatsRecord uploadInfoStats = getUploadInfo();
                    KvSqliteHandler.getListenerHolder().notifyUploadFinish(uploadInfoStats);
                }
                return 0;
            } else {
                mFileUploadInfo.setErrorMsg("handleCreateDriveFilePreResponse exception: " + baseResponse.getDesc()
                        + tag);
            }
            return retCode;
        } else {
            mFileUploadInfo.setErrorMsg("handleCreateDriveFilePreResponse exception: " + fileUploadInfo.getErrorMsg()
                    + tag);
            return 10010;
        }
    }

    /**
     * Resumes from a stored record. It restores fid and shard id, decrypts the stored file key
     * with the user key (drive) or the working key, rebuilds a prepare response from the record
     * and the stored blocks, and uploads with isContinueUploadFile true so the blocks aren't saved
     * twice. Backup and drive confirm in batches of five with the shard id, and sync in one
     * request. It returns 0 once the confirm succeeds, otherwise the code left in the upload info.
     */
    private int handleContinueUploadFile(TransferRecord attachmentEntity,
            List<Block> blocks) {
        ShareCloudTools.logInfo(TAG, "handleContinueUploadFile start");
        String path = attachmentEntity.cloudPath;
        mFileUploadInfo.setFid(attachmentEntity.fid);
        mFileUploadInfo.setShardId(attachmentEntity.shardId);

        byte[] key = null;
        String encryptedKey = attachmentEntity.hexEncryptedKey;
        if (CollectionUtils.isNotEmpty(encryptedKey)) {
            byte[] bytes;
            if ("drive".equals(mFileUploadInfo.getType())) {
                bytes = mFileUploadInfo.getUserKey();
            } else {
                bytes = getWorkingKey();
            }
            attachmentEntity.workingKey = bytes;
            byte[] encryptedKeyBytes = ShareCloudTools.hexToBytes(encryptedKey);
            // A null result is passed on unchecked; the slice methods then skip encryptBlocks.
            key = AppUtils.aesGcmDecrypt(encryptedKeyBytes, bytes);
        }

        List<Block> sureList;
        if ("drive".equals(mFileUploadInfo.getType())) {
            // Only fid, blocks and per-block size are restored; nothing else from the original
            // prepare response is set.
            DriveFilePrePareRes driveFilePrePareRes = new DriveFilePrePareRes();
            driveFilePrePareRes.setFid(attachmentEntity.fid);
            driveFilePrePareRes.setBlocks(blocks);
            driveFilePrePareRes.setPerBlockSize(attachmentEntity.perBlockSize);
            sureList = sliceDriveFileByBlocksAndUpload(driveFilePrePareRes, mKey, key, true, attachmentEntity);
        } else {
            BlocksInfo blocksInfo = new BlocksInfo();
            blocksInfo.setBlocks(blocks);
            FilePrePareRes storedFilePrePareRes = new FilePrePareRes();
            storedFilePrePareRes.setFid(attachmentEntity.fid);
            storedFilePrePareRes.setBlocksInfo(blocksInfo);
            storedFilePrePareRes.setPerBlockSize(attachmentEntity.perBlockSize);

            sureList = sliceFileByBlocksAndUpload(storedFilePrePareRes, mKey, key, true, attachmentEntity);
        }

        if (sureList != null && !sureList.isEmpty()) {
            FilePrePareRes ckFilePrePareRes;
            if ("backup".equals(mFileUploadInfo.getType())
                    || "drive".equals(mFileUploadInfo.getType())) {
                ckFilePrePareRes = batchSureFileRequest(mKey, path, sureList, mFileUploadInfo.getShardId());
            } else {
                ckFilePrePareRes = sureFileRequest(mKey, path, sureList, null);
            }
            if (ckFilePrePareRes == null) {
                ShareCloudTools.logError(TAG, "handleContinueUploadFile attachment is not null sureFileRequest ret is null");
                return mFileUploadInfo.getCode();
            } else {
                // 上传完成，更新数据库状态
                CfsDataBase.getAttachmentDao().updateAttachment(attachmentEntity);
                CfsDataBase.getBlockDao().countRecords(attachmentEntity.fid);
                ShareCloudTools.logInfo(TAG, "handleContinueUploadFile end");
                return 0;
            }
        } else {
            ShareCloudTools.logInfo(TAG, "handleContinueUploadFile attachment is not null sureList is empty");
            return mFileUploadInfo.getCode();
        }
    }

    /**
     * Confirms blocks five at a time and stops at the first failed batch. Example: 12 blocks go as
     * [0,5), [5,10) and [10,12). The result is the last batch's response, so null means a batch
     * failed, with its code and message left by sureFileRequest, or the list was empty.
     */
    private FilePrePareRes batchSureFileRequest(String cloudId, String newPath, List<Block> totalBlocks,
            Long shardId) {
        ShareCloudTools.logInfo(TAG, "batchSureFileRequest start newPath: " + newPath);

        if (CollectionUtils.isEmpty(totalBlocks)) {
            ShareCloudTools.logWarning(TAG, "batchSureFileRequest: sureList is empty");
            return null;
        }

        FilePrePareRes filePrePareRes = null;
        int batchSize = 5;

        for (int i = 0; i < totalBlocks.size(); i += batchSize) {
            int endBatch = i + batchSize;
            endBatch = Math.min(endBatch, totalBlocks.size());
            // subList is a view of totalBlocks, so the list must not change while the batches are
            // sent.
            List<Block> batchBlocks = totalBlocks.subList(i, endBatch);
            ShareCloudTools.logDebug(TAG, "batchSureFileRequest Processing batch ["
                    + i + " / " + endBatch + "]");
            filePrePareRes = sureFileRequest(cloudId, newPath, batchBlocks, shardId);
            if (filePrePareRes == null) {
                break;
            }
        }
        LogUtil2.logMessage("batchSureFileRequest end newPath: ", newPath, TAG);
        return filePrePareRes;
    }

    /**
     * Sends one confirm request for the given blocks and returns the server data on code 0.
     * Failures never throw: a nonzero code, a missing body (10010) or an exception (10039 for flow
     * limiting, else 10010) is written into the upload info as code and message, and null is
     * returned. Drive requests add the shard id and fid to the body.
     */
    private FilePrePareRes sureFileRequest(String cloudId, String newPath, List<Block> sureList,
            Long shardId) {
        // Returns null without setting a code, so callers then report whatever code the upload
        // info already holds.
        if (mStopFlag || mCancelFlag) {
            ShareCloudTools.logError(TAG, "sureFileRequest exit due to stop flag");
            return null;
        }

        ShareCloudTools.logInfo(TAG, "CFS sureFileRequest start newPath: " + newPath);
        FilePrePareRes filePrePareRes = null;
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("blocks", sureList);
        String tag = CommonUtils.formatPair(TAG, "sureFileRequest");
        ApiCall<BaseResp<FilePrePareRes>> call;
        if ("drive".equals(mFileUploadInfo.getType())) {
            postBody.put("shardId", shardId);
            postBody.put("fid", mFileUploadInfo.getFid());
            call = ApiClient.getInstance().prepareDriveBlocks(newPath, postBody,
                    TraceIdManagerHolder.traceIdManager.getUploadTraceId(cloudId));
        } else {
            call = ApiClient.getInstance().prepareBlocks(newPath, postBody,
                    TraceIdManagerHolder.traceIdManager.getUploadTraceId(cloudId));
        }
        try {
            ApiResponse response = call.execute();
            BaseResp<FilePrePareRes> baseResponse = (BaseResp<FilePrePareRes>) response.data;
            if (baseResponse != null) {
                int retCode = baseResponse.getCode();
                if (retCode == 0) {
                    ShareCloudTools.logInfo(TAG, "get data normal");
                    filePrePareRes = baseResponse.getData();
                } else {
                    mFileUploadInfo.setCode(retCode);
                    mFileUploadInfo.setErrorMsg("sureFileRequest error: " + baseResponse.getDesc() + tag);
                }
            } else {
                ShareCloudTools.logError(TAG, "get data error");
                mFileUploadInfo.setCode(10010);
                mFileUploadInfo.setErrorMsg("sureFileRequest server exception: " + response.rawResponse.message() + tag);
                HiAnalyticsUtil.reportResult(cloudId, "ServerException",
                        String.valueOf(response.rawResponse.code()), response.rawResponse.message());
            }
        } catch (Exception e) {
            HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
            int returnCode;
            ShareCloudTools.logErrorWithThrowable(TAG, "sureFileRequest exception", e);
            if (e instanceof FlowLimitException) {
                returnCode = 10039;
            } else {
                returnCode = 10010;
            }
            mFileUploadInfo.setCode(returnCode);
            mFileUploadInfo.setErrorMsg("sureFileRequest exception: " + e.getMessage() + tag);
        }
        LogUtil2.logMessage("CFS sureFileRequest end newPath: ", newPath, TAG);
        return filePrePareRes;
    }

    /**
     * Uploads every block of a non-drive file and waits for all of them. Backup blocks are
     * encrypted first when a file key exists. Each block, in order, is tagged with the fid and
     * provider id and handed to a CloudFileUploadTask (provider 1) or a CosFileUploadTask with its
     * byte offset. Fresh uploads also save the block list. After the latch opens the method
     * records metrics and returns the blocks, or an empty list if any block lacks an MD5.
     */
    public List<Block> sliceFileByBlocksAndUpload(FilePrePareRes filePrePareRes,
            String key, byte[] hexEncryptedKey, boolean isContinueUploadFile, TransferRecord attachmentEntity) {
        List<Block> blockList = filePrePareRes.getBlocksInfo().getBlocks();
        // Published so that uploadProgress, called from the block tasks, sums this list. It has to
        // be set before any task is submitted.
        mBlockList = blockList;
        List<Block> nonEmptyBlocks = new ArrayList<>();
        ShareCloudTools.logInfo(TAG, "sliceFileByBlocksAndUpload blocksize: " + blockList.size()
                + ", name: " + mFileUploadInfo.getCloudName()
                + ", fid: " + mFileUploadInfo.getFid());
        if ("backup".equals(mFileUploadInfo.getType())
                && hexEncryptedKey != null && blockList.size() > 0) {
            encryptBlocks(blockList, key, filePrePareRes.getFid(), hexEncryptedKey);
        }
        // One count per block. The latch is handed to every task, and the await below returns once
        // it reaches zero.
        mFileUploadLatch = new CountDownLatch(blockList.size());
        Map<Integer, AuthInfo> authInfoMap = filePrePareRes.getBlocksInfo().getAuthInfoMap();

        // Running byte offset. Blocks are walked in order, and each gets the total size of the
        // blocks before it. Example: sizes 4 MB, 4 MB and 1 MB give offsets 0, 4 MB and 8 MB.
        AtomicLong readPer = new AtomicLong();
        long mThreadPoolStart = System.currentTimeMillis();

        // 打上block数量
        ConfigMonitor monitor = UploadMonitor.monitor;
        if (ConfigMonitor.isNotEmpty(mUniqueKey)) {
            Map metrics = (Map) ((ConcurrentHashMap) monitor.target).get(mUniqueKey);
            if (metrics != null) {
                metrics.put("blockNum", String.valueOf(blockList.size()));
            }
        }
        AtomicLong totalRead = new AtomicLong();
        // Holding the list's lock while submitting makes stopTask wait until every task is
        // submitted and the block list is saved, so it never pauses or clears a half-built list.
        synchronized (mUploadTaskList) {
            blockList.stream()
                    .sorted(Comparator.comparingInt(Block::getOrder))
                    .forEach(block -> {
                        try {
                            ShareCloudTools.logDebug(TAG, "block size = " + block.getSize());
                            block.setFid(filePrePareRes.getFid());
                            AuthInfo authInfo = null;
                            if (authInfoMap != null) {
                                authInfo = authInfoMap.get(block.getLocationId());
                            }
                            if (authInfo != null) {
                                block.setOsProviderId(authInfo.getOsProviderId());
                            }

                            // For provider 1, only a block with order 0 or less receives the auth
                            // info; later blocks get null.
                            if (block.getOsProviderId() == 1) {
                                ShareCloudTools.logInfo(TAG, "block.getOsProviderId() == 1");
                                CloudFileUploadTask uploadTask = new CloudFileUploadTask(key, hexEncryptedKey,
                                        block.getOrder() > 0 ? null : authInfo, block,
                                        mFileUploadLatch, CommonUtils4.context, mFileUploadInfo.getSourceFilePath(),
                                        readPer.get());
                                uploadTask.setFileTaskListener(this);
                                submitUploadTask(uploadTask);
                            } else {
                                ShareCloudTools.logInfo(TAG, "block.getOsProviderId() != 1");
                                // One renewal task is shared by all non-provider-1 blocks of this
                                // file. It is built from the cloud path and fid with "PUT" and is
                                // started below only for sync uploads.
                                if (mFileRenewalTask == null) {
                                    mFileRenewalTask = new FileRenewalTask(
                                            TraceIdManagerHolder.traceIdManager.getUploadTraceId(key),
                                            mFileUploadInfo.getCloudPath(), mFileUploadInfo.getFid(),
                                            "PUT");
                                }
                                CosFileUploadTask uploadTask = new CosFileUploadTask(mUniqueKey, key, hexEncryptedKey,
                                        authInfo, block, mFileUploadLatch, mFileUploadInfo.getSourceFilePath(),
                                        readPer.get(), mFileUploadInfo.getType(), filePrePareRes.getPerBlockSize());
                                uploadTask.setFileTaskListener(this);
                                uploadTask.setFileProgressListener(this);
                                uploadTask.setFileUploadInfo(mFileUploadInfo);
                                mUploadTaskList.add(uploadTask);
                                submitUploadTask(uploadTask);
                            }
                            readPer.addAndGet(block.getSize());
                            totalRead.addAndGet(block.getSize());
                        }  catch (Exception e) {
                            // A setup failure drains the latch, so the await below can't hang on a
                            // block that was never submitted.
                            while (mFileUploadLatch.getCount() > 0) {
                                mFileUploadLatch.countDown();
                            }
                            ShareCloudTools.logErrorWithThrowable(TAG, "sliceFileByBlocksAndUpload uploadBlock error:", e);
                        }
                    });

            // Fresh uploads save the server's block list through DBUtil.performBlocking, so a
            // later attempt can resume it. Resumed uploads already have their blocks stored.
            if (!isContinueUploadFile) {
                SyncProcessMonitor2 blockDao = CfsDataBase.getBlockDao();
                DBUtil.performBlocking((RoomDatabase) blockDao.database, false, true,
                        new BlocksSaveCall(blockDao, blockList, 1));
            }
        }
        // Sync uploads start renewal after half the server's expiry plus 60 seconds. Example: an
        // expiry of 3600 gives (1800 + 60) * 1000 = 1,860,000 ms; integer division makes 3601 give
        // the same.
        if (mFileRenewalTask != null && "sync".equals(mFileUploadInfo.getType())) {
            // 有效期过半后续期
            long time = (filePrePareRes.getExpiredTime() / 2 + 60)
                    * 1000L;
            ShareCloudTools.logInfo(TAG, "start FileRenewalTask, fid:" + mFileUploadInfo.getFid()
                    + ", delay: " + time);
            mFileRenewalTask.start(time);
        }
        try {
            // Blocks until every block task has counted down or the latch was drained. An
            // exception here shuts the workers down.
            mFileUploadLatch.await();
            String tokenStr = "";
            // The metrics receive byte-string forms of the stored encrypted key and the working
            // key, or empty strings when either is absent.
            if (CollectionUtils.isNotEmpty(attachmentEntity.hexEncryptedKey)) {
                byte[] token = attachmentEntity.hexEncryptedKey.getBytes(Charset.defaultCharset());
                tokenStr = ByteConverter.byteToStr(token, true, false);
            }
            String userKeyStr = "";
            if (CollectionUtils.isNotEmpty(attachmentEntity.workingKey)) {
                userKeyStr = ByteConverter.byteToStr(attachmentEntity.workingKey, true,
                        false);
            }
            monitor.updateSliceMetrics(
                    System.currentTimeMillis() - mThreadPoolStart,
                    mUniqueKey,
                    tokenStr,
                    userKeyStr);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "ExecutorService error msg : ", e);
            shutdownUploadTasks();
        } finally {
            // The list is cleared on every exit, so a later stopTask doesn't pause tasks that have
            // already finished.
            if (CollectionUtils.isNotEmpty(mUploadTaskList)) {
                synchronized (mUploadTaskList) {
                    mUploadTaskList.clear();
                }
            }
        }
        if (mFileRenewalTask != null && "sync".equals(mFileUploadInfo.getType())) {
            ShareCloudTools.logInfo(TAG, "remove FileRenewalTask, fid:" + mFileUploadInfo.getFid());
            mFileRenewalTask.stop();
            mFileRenewalTask = null;
        }
        ShareCloudTools.logInfo(TAG, "sliceFileByBlocksAndUpload mThreadPool finished, timeCost:"
                + (System.currentTimeMillis() - mThreadPoolStart) + ", name: " + mFileUploadInfo.getCloudName());

        // A block still lacking an MD5 after its task is taken as a failed upload. Returning an
        // empty list makes the caller skip the confirm request and return the stored code.
        boolean hasEmptyHexMd5 = false;
        for (Block block : blockList) {

            if (TextUtils.isEmpty(block.getHexMD5())) {
                // 校验出错，上传失败
                hasEmptyHexMd5 = true;
                break;
            }
        }
        if (hasEmptyHexMd5) {
            return nonEmptyBlocks;
        }

        nonEmptyBlocks.addAll(blockList);
        return nonEmptyBlocks;
    }

    /**
     * Drive counterpart of sliceFileByBlocksAndUpload. Blocks are encrypted whenever a file key
     * exists, whatever the type; every block goes to a CosFileUploadTask; and no renewal task is
     * used. Only fresh uploads save the block list, and the return rule on missing MD5s is the
     * same.
     */
    public List<Block> sliceDriveFileByBlocksAndUpload(DriveFilePrePareRes filePrePareRes,
            String key, byte[] hexEncryptedKey, boolean isContinueUploadFile, TransferRecord attachmentEntity) {
        List<Block> blockList = filePrePareRes.getBlocks();
        mBlockList = blockList;
        List<Block> nonEmptyBlocks = new ArrayList<>();
        ShareCloudTools.logInfo(TAG, "sliceDriveFileByBlocksAndUpload blocksize: " + blockList.size()
                + ", name: " + mFileUploadInfo.getCloudName()
                + ", fid: " + mFileUploadInfo.getFid());
        if (hexEncryptedKey != null && blockList.size() > 0) {
            ShareCloudTools.logInfo(TAG, "sliceDriveFileByBlocksAndUpload encryptBlocks start");
            encryptBlocks(blockList, key, filePrePareRes.getFid(), hexEncryptedKey);
            ShareCloudTools.logInfo(TAG, "sliceDriveFileByBlocksAndUpload encryptBlocks end");
        }
        mFileUploadLatch = new CountDownLatch(blockList.size());

        Map<Integer, AuthInfo> authInfoMap = filePrePareRes.getAuthInfoMap();

        AtomicLong readPer = new AtomicLong();
        long mThreadPoolStart = System.currentTimeMillis();

        // 打上block数量
        ConfigMonitor monitor = UploadMonitor.monitor;
        if (ConfigMonitor.isNotEmpty(mUniqueKey)) {
            Map metrics = (Map) ((ConcurrentHashMap) monitor.target).get(mUniqueKey);
            if (metrics != null) {
                metrics.put("blockNum", String.valueOf(blockList.size()));
            }
        }
        AtomicLong totalRead = new AtomicLong();
        synchronized (mUploadTaskList) {
            blockList.stream().sorted(Comparator.comparingInt(Block::getOrder))
                    .forEach(block -> {
                        try {
                            block.setFid(filePrePareRes.getFid());
                            AuthInfo authInfo = null;
                            if (authInfoMap != null) {
                                authInfo = authInfoMap.get(block.getLocationId());
                            }
                            if (authInfo != null) {
                                block.setOsProviderId(authInfo.getOsProviderId());
                            }
                            CosFileUploadTask uploadTask = new CosFileUploadTask(mUniqueKey, key, hexEncryptedKey,
                                    authInfo, block, mFileUploadLatch, mFileUploadInfo.getSourceFilePath(),
                                    readPer.get(), mFileUploadInfo.getType(), filePrePareRes.getPerBlockSize());
                            uploadTask.setFileTaskListener(this);
                            uploadTask.setFileProgressListener(this);
                            uploadTask.setFileUploadInfo(mFileUploadInfo);
                            mUploadTaskList.add(uploadTask);
                            submitUploadTask(uploadTask);
                            readPer.addAndGet(block.getSize());
                            totalRead.addAndGet(block.getSize());
                        } catch (Exception e) {
                            while (mFileUploadLatch.getCount() > 0) {
                                mFileUploadLatch.countDown();
                            }
                            ShareCloudTools.logErrorWithThrowable(TAG, "sliceDriveFileByBlocksAndUpload uploadBlock error:", e);
                        }
                    });

            if (!isContinueUploadFile) {
                SyncProcessMonitor2 blockDao = CfsDataBase.getBlockDao();
                DBUtil.performBlocking((RoomDatabase) blockDao.database, false, true,
                        new BlocksSaveCall(blockDao, blockList, 1));
            }
        }
        try {
            mFileUploadLatch.await();
            // After all tasks finish, any block carrying error code 61011 makes this call clear
            // the stored data for the fid through CfsDataBase.clearExpired.
            boolean ret = blockList.stream().anyMatch(block -> block.getErrorCode() == 61011);
            ShareCloudTools.logInfo(TAG, "sliceDriveFileByBlocksAndUpload ret = " + ret);
            if (ret) {
                CfsDataBase.clearExpired(mFileUploadInfo.getFid());
            }
            String tokenStr = "";
            if (CollectionUtils.isNotEmpty(attachmentEntity.hexEncryptedKey)) {
                byte[] token = attachmentEntity.hexEncryptedKey.getBytes(Charset.defaultCharset());
                tokenStr = ByteConverter.byteToStr(token, true, false);
            }
            String userKeyStr = "";
            if (CollectionUtils.isNotEmpty(attachmentEntity.workingKey)) {
                userKeyStr = ByteConverter.byteToStr(attachmentEntity.workingKey, true,
                        false);
            }
            monitor.updateSliceMetrics(
                    System.currentTimeMillis() - mThreadPoolStart,
                    mUniqueKey,
                    tokenStr,
                    userKeyStr);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sliceDriveFileByBlocksAndUpload ExecutorService error msg : ", e);
            shutdownUploadTasks();
        } finally {
            if (CollectionUtils.isNotEmpty(mUploadTaskList)) {
                synchronized (mUploadTaskList) {
                    mUploadTaskList.clear();
                }
            }
        }
        ShareCloudTools.logInfo(TAG, "sliceDriveFileByBlocksAndUpload mThreadPool finished, timeCost:"
                + (System.currentTimeMillis() - mThreadPoolStart) + ", name: " + mFileUploadInfo.getCloudName());

        boolean hasEmptyHexMd5 = false;
        for (Block block : blockList) {
            if (TextUtils.isEmpty(block.getHexMD5())) {
                // 校验出错，上传失败
                hasEmptyHexMd5 = true;
                break;
            }
        }
        if (hasEmptyHexMd5) {
            return nonEmptyBlocks;
        }

        nonEmptyBlocks.addAll(blockList);
        return nonEmptyBlocks;
    }

    /**
     * Chooses the strategy from the first block's size. At 10,485,760 bytes (10 MiB) or more,
     * per-block tasks run on a pool; smaller blocks are encrypted one by one on the calling
     * thread. An empty list does nothing.
     */
    private void encryptBlocks(List<Block> blockList, String key, long fid, byte[] hexEncryptedKey) {
        if (blockList.isEmpty()) {
            return;
        }
        if (blockList.get(0).getSize() >= 10485760L) {
            encryptBlocksUseBC(blockList, key, fid, hexEncryptedKey);
        } else {
            encryptBlocksNotUseBC(blockList, key, fid, hexEncryptedKey);
        }
    }

    /**
     * Encrypts blocks one after another in order and skips those in state 1. The byte offset still
     * advances past skipped blocks, so later offsets stay aligned with the source file.
     */
    private void encryptBlocksNotUseBC(List<Block> blockList, String key, long fid, byte[] hexEncryptedKey) {
        ShareCloudTools.logInfo(TAG, "encryptBlocksNotUseBC fileName = " + mFileUploadInfo.getCloudName());
        long encryptStartTime = System.currentTimeMillis();
        AtomicLong readPer = new AtomicLong();
        blockList.stream()
                .sorted(Comparator.comparingInt(Block::getOrder))
                .forEach(block -> {
                    long readPos = readPer.get();
                    if (block.getState() != 1) {
                        BlockEncryptTask task = new BlockEncryptTask(block, key, fid, hexEncryptedKey,
                                mFileUploadInfo.getSourceFilePath(), readPos, false, null);
                        task.run();
                    }
                    readPer.addAndGet(block.getSize());
                    // After each block whose order is a non-zero multiple of ten it sleeps 50 ms.
                    // An interrupt during the sleep only ends this lambda call, because return
                    // inside forEach doesn't stop the stream.
                    if (block.getOrder() != 0 && (block.getOrder() % 10 == 0)) {
                        ShareCloudTools.logDebug(TAG, "encryptBlocksNotUseBC sleep, order: " + block.getOrder());
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                });
        long encryptEndTime = System.currentTimeMillis();
        ShareCloudTools.logInfo(TAG, "encryptBlocksNotUseBC, timecost:"
                + (encryptEndTime - encryptStartTime) + ", fileName = " + mFileUploadInfo.getCloudName());
    }

    /**
     * Runs one BlockEncryptTask per block, each with its source-file offset, and waits on a latch
     * sized to the block count. The pool has one thread when ProcessorInfo.aiCoreNum is at least
     * 4, otherwise min(blocks, 8). Unlike the sequential path, blocks in state 1 are not skipped,
     * and the pool is shut down with shutdownNow however the wait ends.
     */
    private void encryptBlocksUseBC(List<Block> blockList, String key, long fid, byte[] hexEncryptedKey) {
        ShareCloudTools.logInfo(TAG, "encryptBlocksUseBC fileName = " + mFileUploadInfo.getCloudName());
        long encryptStartTime = System.currentTimeMillis();
        CountDownLatch countDownLatch = new CountDownLatch(blockList.size());
        AtomicLong readPer = new AtomicLong();
        ExecutorService executorService;
        if (ProcessorInfo.aiCoreNum >= 4) {
            executorService = Executors.newFixedThreadPool(Math.min(blockList.size(),
                    1));
        } else {
            executorService = Executors.newFixedThreadPool(Math.min(blockList.size(),
                    8));
        }

        blockList.stream()
                .sorted(Comparator.comparingInt(Block::getOrder))
                .forEach(block -> {
                    long readPos = readPer.get();
                    BlockEncryptTask task = new BlockEncryptTask(block, key, fid, hexEncryptedKey,
                            mFileUploadInfo.getSourceFilePath(), readPos, true, countDownLatch);
                    executorService.execute(task);
                    readPer.addAndGet(block.getSize());
                });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "encryptBlocksUseBC InterruptedException error, "
                    + "fileName = " + mFileUploadInfo.getCloudName(), e);
        } finally {
            executorService.shutdownNow();
        }
        long encryptEndTime = System.currentTimeMillis();
        ShareCloudTools.logInfo(TAG, "encryptBlocksUseBC, timecost:"
                + (encryptEndTime - encryptStartTime) + ", fileName = " + mFileUploadInfo.getCloudName());
    }

    /**
     * Called by block tasks. It stores the summed bytes of all blocks as current. Backup then
     * sends a value-based notice keyed by appName, and other types send a record with the average
     * block progress. Nothing happens until mBlockList holds at least one block.
     */
    @Override
    public void uploadProgress(String appName, String uploadId) {
        if (CollectionUtils.isNotEmpty(mBlockList)) {
            long current = getTotalCurrent();
            ShareCloudTools.logDebug(TAG, "uploadProgress current: "
                    + current + ", name: " + mFileUploadInfo.getCloudName());
            mFileUploadInfo.setCurrent(current);

            if ("backup".equals(mFileUploadInfo.getType())) {
                KvSqliteHandler.getListenerHolder().notifyUploadProgressValue(appName);
            } else {
                float progress = getTotalProgress();
                TransferStatsRecord entity = new TransferStatsRecord();
                entity.appName = appName;
                entity.localId = uploadId;
                entity.name = mFileUploadInfo.getCloudName();
                entity.type = mFileUploadInfo.getFileType();
                entity.packageName = mFileUploadInfo.getAppPackageName();
                mFileUploadInfo.getSize();
                entity.progress = progress;
                entity.current = current;
                KvSqliteHandler.getListenerHolder().notifyUploadProgress(entity);
            }
        }
    }

    /**
     * Sum of every block's current byte count. Example: blocks at 4 MB, 2 MB and 0 give 6 MB.
     */
    private long getTotalCurrent() {
        long sum = 0;
        for (Block block : mBlockList) {
            sum += block.getCurrent();
        }
        return sum;
    }

    /**
     * Unweighted average of block progress, so a small last block counts as much as a full one.
     * Example: 1.0, 0.5 and 0 give 0.5. The divisor is the list size, which uploadProgress has
     * already checked is non-zero.
     */
    private float getTotalProgress() {
        float sum = 0f;
        for (Block block : mBlockList) {
            sum += block.getProgress();
        }
        return (sum / mBlockList.size());
    }

    @Override
    public void downloadProgress(String appName, String uri) {

    }

    /**
     * Handles a block task's failure. The synchronized test-and-set lets only the first report
     * stop all work and forward its message to mListener, under this task's mKey rather than the
     * given appName. A cancelled task forwards nothing, and later reports are only logged.
     */
    @Override
    public void onTaskInterrupted(String appName, String errorMsg) {
        ShareCloudTools.logError(TAG, "onTaskInterrupted appName :" + appName + ", reason :" + errorMsg);
        boolean firstStop;
        synchronized (this) {
            firstStop = !mStopFlag;
            mStopFlag = true;
        }
        if (firstStop) {
            stopTask();
            if (!mCancelFlag && mListener != null) {
                mListener.onTaskInterrupted(mKey, errorMsg);
            }
        }
    }

    /**
     * This overload ignores its code and message: it neither stops the task nor notifies
     * mListener.
     */
    @Override
    public void onTaskInterrupted(String appName, int errorCode, String errorMsg) {

    }

    /**
     * 设置任务中断监听
     *
     * @param listener 任务中断监听
     */
    public void setFileTaskListener(TaskInterruptionListener listener) {
        this.mListener = listener;
    }

    public FileUploadInfo getFileUploadInfo() {
        return mFileUploadInfo;
    }

    /**
     * 按包名通知上传结束
     *
     * @param code 结果码
     */
    public void notifyUploadFinish(int code) {
        // Sends one finish record per package name, each with the same fields, so an empty list
        // sends none. startUpload passes the final code stored in the upload info.
        for (String packageName : mPackageNames) {
            TransferStatsRecord entity = new TransferStatsRecord();
            entity.appName = mKey;
            entity.localId = mFileUploadInfo.getLocId();
            entity.packageName = mFileUploadInfo.getAppPackageName();
            entity.name = mFileUploadInfo.getCloudName();
            entity.code = code;
            KvSqliteHandler.getListenerHolder().notifyUploadFinish(entity);
        }
    }

    /**
     * 停止任务
     */
    public void stopTask() {
        // Pauses the tracked Cos tasks and counts the latch down to zero so the thread waiting in
        // a slice method wakes, then clears the list and shuts the workers down. Locking the list
        // makes this wait for any submission loop in progress. Afterwards mThreadPool is shut down
        // for good, so this instance can't run further non-backup blocks.
        synchronized (mUploadTaskList) {
            try {
                for (CosFileUploadTask task : mUploadTaskList) {
                    task.pauseUploadTask();
                }
                if (mFileUploadLatch != null) {
                    long count = mFileUploadLatch.getCount();
                    for (int i = 0; i < count; i++) {
                        mFileUploadLatch.countDown();
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "stopTask mUploadTaskList e", e);
            } finally {
                mUploadTaskList.clear();
                shutdownUploadTasks();
            }
        }
    }

    @Override
    public void run() {
        // startUpload catches its own exceptions, so the post-run hook normally runs right after
        // it.
        NBSRunnableInstrumentation.preRunMethod(this);
        startUpload();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Picks the flow by type and records the result in the upload info. For sync, each package
     * name triggers a copy-and-hash of the app's file, or for the gallery app a check of the
     * supplied digest and size, followed by the prepare step. For backup and drive the local file
     * is validated first when one exists. Other types do nothing beyond the finally block.
     */
    private void startUpload() {
        long uploadStartTime = System.currentTimeMillis();
        try {
            if ("sync".equals(mFileUploadInfo.getType())) {
                for (String packageName : mPackageNames) {
                    System.currentTimeMillis();
                    int returnCode;
                    // Gallery files with a digest and a non-zero size are accepted as given.
                    // Otherwise the file is validated, and any failure becomes 10031.
                    if (FileUtilsCore.isGalleryApp(mKey)) {
                        if (!CollectionUtils.isEmpty(mFileUploadInfo.getSha256())
                                && mFileUploadInfo.getSize() != 0) {
                            returnCode = 0;
                        } else {
                            returnCode = SpUtils.validateLocalFile(mFileUploadInfo);
                            if (returnCode != 0) {
                                returnCode = 10031;
                            }
                        }
                    } else {
                        // Other apps' files are copied from their content provider, with the
                        // package name used as the provider authority.
                        returnCode = readFileStream(packageName);
                    }
                    System.currentTimeMillis();
                    CopyOnWriteArrayList<?> listeners = GlobalState.listeners;
                    // Only a clean read reaches the prepare request; read failures keep their own
                    // code.
                    if (returnCode == 0) {
                        returnCode = createFilePreRequest(mKey, mFileUploadInfo);
                    }
                    // 打上code
                    mFileUploadInfo.setCode(returnCode);
                    // Cancellation overrides whatever code was set. Otherwise any failure is
                    // forwarded to mListener, once per package name.
                    if (mCancelFlag) {
                        // 任务已取消
                        mFileUploadInfo.setCode(10301);
                    } else if (returnCode != 0 && mListener != null) {
                        mListener.onTaskInterrupted(mKey, "file upload error");
                    }
                }
            } else if ("backup".equals(mFileUploadInfo.getType())
                    || "drive".equals(mFileUploadInfo.getType())) {
                int code;
                // Without a local source file, validation is skipped; the non-drive prepare
                // handler then returns 20937 if blocks still need sending.
                if (mFileUploadInfo.isHasLocalSourceFile()) {
                    code = SpUtils.validateLocalFile(mFileUploadInfo);
                } else {
                    code = 0;
                }
                if (code == 0) {
                    code = createFilePreRequest(mKey, mFileUploadInfo);
                    mFileUploadInfo.setCode(code);
                } else {
                    ShareCloudTools.logInfo(TAG, "code !=0 : " + code);
                    mFileUploadInfo.setCode(10031);
                }
                // 20937 is not reported as an interruption, but the code stays in the upload info
                // and reaches the finish notice and the monitor.
                if (code != 0 && mListener != null
                        && code != 20937) {
                    mListener.onTaskInterrupted(mKey, mFileUploadInfo.getErrorMsg());
                }
            }
        } catch (Exception e) {
            // Unexpected exceptions, such as the CException from getFileStream (which has already
            // set 10031), are forwarded with their message. The stored code is left as it was.
            ShareCloudTools.logErrorWithThrowable(TAG, "uploadFiles error ", e);
            if (mListener != null) {
                mListener.onTaskInterrupted(mKey, e.getMessage());
            }
        } finally {
            // Cleanup on every path: finish notices, the caller's latch, worker shutdown and the
            // final monitor report, all using the code stored in the upload info.
            if (CollectionUtils.isNotEmpty(mPackageNames)) {
                notifyUploadFinish(mFileUploadInfo.getCode());
            }

            mCountDownLatch.countDown();
            shutdownUploadTasks();
            UploadMonitor.monitor.reportFileUploadResult(
                    mSessionKey,
                    mFileUploadInfo.getCode(),
                    System.currentTimeMillis() - uploadStartTime,
                    mUniqueKey);
        }
    }

    /**
     * Backup cancels every stored future with interruption and forgets them. Other types call
     * shutdownNow once on a pool that isn't already shut down, so repeated calls find nothing left
     * to do.
     */
    private void shutdownUploadTasks() {
        if ("backup".equals(mFileUploadInfo.getType())) {
            synchronized (mUploadFutures) {
                for (Future<?> future : mUploadFutures) {
                    future.cancel(true);
                }
                mUploadFutures.clear();
            }
        } else {
            try {
                if (mThreadPool != null && !mThreadPool.isShutdown()) {
                    ShareCloudTools.logDebug(TAG, "shutdown thread, "
                            + "fileName:" + mFileUploadInfo.getSourceFilePath());
                    mThreadPool.shutdownNow();
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "taskStop error", e);
            }
        }
    }

    /**
     * Fetches the working key on first use while holding the lock of the CfsManager instance, and
     * returns the cached bytes after that.
     */
    private byte[] getWorkingKey() {
        if (keyBytes == null) {
            synchronized (CfsManager.getInstance(CommonUtils4.context)) {
                keyBytes = SecretKeyManager.INSTANCE.getWorkingKey();
            }
        }
        return keyBytes;
    }

    /**
     * Copies the app's file from its provider to getSourceFilePath while feeding the same bytes to
     * an HMAC-SHA256, then stores the digest as sha256 and the byte count as size. Returns 0 when
     * the hex digest equals getHash(), 10302 on a mismatch and 10031 for any read or write
     * failure. A missing provider stream throws from getFileStream instead.
     */
    private int readFileStream(String mCloudId) throws Exception {
        String tag = CommonUtils.formatPair(TAG, "readFileStream");
        InputStream inputStream = getFileStream(mCloudId, mFileUploadInfo);

        int code;
        if (inputStream == null) {
            mFileUploadInfo.setErrorMsg("fileInputStream is null");
            code = -1;
        } else {
            // 写入本地文件的同时计算摘要
            FileOutputStream fileOutputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                // The MAC key is the fixed UTF-8 string below, so the digest can equal getHash()
                // only if the expected hash was computed with the same key.
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec("HMAC_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8),
                        mac.getAlgorithm()));
                File file = new File(mFileUploadInfo.getSourceFilePath());
                // An existing file is overwritten from the start. A file that neither exists nor
                // can be created gives -1, which is mapped to 10031 below.
                if (!file.exists() && !file.createNewFile()) {
                    code = -1;
                } else {
                    fileOutputStream = new FileOutputStream(file);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // Copies in 1,024,000-byte chunks. Each chunk is hashed and written before the
                    // next read, so total ends as the exact byte count.
                    byte[] buffer = new byte[1024000];
                    long total = 0L;
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        mac.update(buffer, 0, read);
                        bufferedOutputStream.write(buffer, 0, read);
                        total += read;
                    }
                    byte[] digest = mac.doFinal();
                    bufferedOutputStream.flush();
                    mFileUploadInfo.setSha256(digest);
                    mFileUploadInfo.setSize(total);
                    code = 0;
                }
            } catch (Exception e) {
                String errorMsg = "processStream fail : " + e.getMessage();
                ShareCloudTools.logError("FileStreamUtil", errorMsg);
                mFileUploadInfo.setErrorMsg(errorMsg);
                code = -1;
            } finally {
                // Each stream is closed in its own try, so one close failure doesn't skip the
                // others.
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        ExceptionLogger.logException(e, new StringBuilder("processStream close bos fail: "),
                                "FileStreamUtil");
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        ExceptionLogger.logException(e,
                                new StringBuilder("processStream close fos fail(IOException):"), "FileStreamUtil");
                    }
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ExceptionLogger.logException(e, new StringBuilder("processStream close fos fail: "),
                            "FileStreamUtil");
                }
            }
        }
        // String.equals compares exactly, so the hex digest must match the expected hash character
        // for character, including letter case.
        if (code == 0) {
            if (!ShareCloudTools.toHexString(mFileUploadInfo.getSha256())
                    .equals(mFileUploadInfo.getHash())) {
                String errorMsg = "readFileStream sha256 signature verification failed" + tag;
                ShareCloudTools.logError(TAG, errorMsg);
                mFileUploadInfo.setErrorMsg(errorMsg);
                code = 10302;
            }
        } else {
            code = 10031;
        }
        return code;
    }

    private InputStream getFileStream(String appName, FileUploadInfo fileUploadInfo) throws CException {
        InputStream inputStream = null;
        String tag = CommonUtils.formatPair(TAG, "getFileStream");
        try {
            String uriStr = "content://" + appName
                    + ".cloudSync/file/upstream"
                    + "?localId=" + fileUploadInfo.getLocId()
                    + "&name=" + fileUploadInfo.getCloudName()
                    + "&dataCategory=" + fileUploadInfo.getDataCategory();
            ShareCloudTools.logInfo(TAG, "getFileStream uriStr : " + uriStr);
            inputStream = CommonUtils4.context.getContentResolver().openInputStream(Uri.parse(uriStr));
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "getFileStream fail e:", e);
        }

        if (inputStream == null) {
            // 打开失败，上报并抛出异常
            ShareCloudTools.logError(TAG, "getFileStream inputStream is null");
            LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
            eventMap.put("serviceName", "thirdapp");
            eventMap.put("resultCode", "10031");
            eventMap.put("msg", "file read error");
            HiAnalyticsUtil.reportCommonServiceException(eventMap);
            fileUploadInfo.setCode(10031);
            throw new CException(10031, "file read error" + tag);
        } else {
            ShareCloudTools.logInfo(TAG, "getFileStream end");
            return inputStream;
        }
    }
}
