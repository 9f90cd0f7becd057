/*
 * Downloads one block of a cloud file from COS object storage, checks it against its CRC64, and
 * for gallery apps decrypts it and merges it into a shared cache file, recording progress and
 * errors on the Block. run first tries to reuse a block already on disk. It then gets signing
 * info, fetching it through sendRequestConfig when none was given, builds a CosXmlService and
 * TransferManager, and calls startDownload, which retries fileDownload up to RETRY_COUNT_MAX
 * times. fileDownload blocks on mBlockCountDownLatch until the synchronous getObject ends or a
 * listener, pauseTask or cancelTask releases it. Block state advances to 1 (downloaded), 2
 * (decrypted) and 3 (merged), each saved to CfsDataBase, and the outer latch is counted down on
 * every exit from run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.utils.DigestUtils;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channel;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;

/**
 * One instance handles one Block. run reads the key, md5Path, seek, priority and listener set
 * through the setters, so those setters need to be called before run starts.
 */
public class CosFileDownloadTask extends BaseDownloadTask {
    private static final String TAG = "CosFileDownloadTask";

    /**
     * Caps the passes of the loop in startDownload, not the downloads: a pass only downloads when
     * shouldDownload allows it.
     */
    private static final int RETRY_COUNT_MAX = 5;

    /**
     * Last fraction reported by updateProgress, kept only so a later callback that goes backwards
     * can be logged.
     */
    private float mLastProgress = 0.0F;

    /**
     * Created fresh with a count of 1 for each fileDownload attempt, which waits on it. It is
     * released by the synchronous path, by stopTask, or through getBlockCountDownLatch.
     */
    private CountDownLatch mBlockCountDownLatch;

    /**
     * Cleared before each attempt in startDownload. Another attempt runs only after something sets
     * it true again, such as a CRC mismatch in isDecryptFail or a call to setShouldRetry.
     */
    private boolean mShouldRetry = true;

    private String mUud;

    private String mDownloadFileName;

    /**
     * 1 selects the synchronous getObject path and the small service pool, and, when an
     * authorization is present, the simple signer. 0 selects the TransferManager path.
     */
    private int downloadPriority = 0;

    private final String mLocalFilePath;

    private CloudFileDownloadInfo mfileDownloadInfo;

    private CosXmlService cosXmlService;

    private COSXMLDownloadTask mCosxmlDownloadTask;

    private TransferManager mTransferManager;

    private Context context;

    private String mLocalId;

    private String md5Path;

    /**
     * No TRUNCATE_EXISTING, so opening the merged cache file keeps bytes that other blocks already
     * wrote there. SPARSE lets gaps before later offsets stay unallocated where the file system
     * supports it.
     */
    private static final OpenOption[] options = {
        StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.SPARSE
    };

    /**
     * Byte offset in the merged cache file where this block's decrypted data is written.
     */
    private long mSeek;

    public CosFileDownloadTask(String appName, String cachePath, CloudFileDownloadInfo data, AuthInfo authInfo, Block block, CountDownLatch countDownLatch) {
        mAppName = appName;
        mLocalFilePath = cachePath;
        mfileDownloadInfo = data;
        mAuthInfo = authInfo;
        mBlock = block;
        mCountDownLatch = countDownLatch;
        context = CommonUtils4.context;
        mLocalId = data.localId;
        // Minimum gap in ms between progress notifications: 500 for gallery apps, 1000 otherwise.
        mUpdateDuration = FileUtilsCore.isGalleryApp(appName) ? 500L : 1000L;
        mType = data.type;
        mUud = data.uud;
        mDownloadFileName = data.fileName;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        ShareCloudTools.logInfo("CosFileDownloadTask", "run fileDownload start order: " + mBlock.getOrder() + ", blockState: " + mBlock.getState() + ", fileName: " + CommonUtils.maskMiddle(mDownloadFileName));

        // For gallery apps, a block file already at this path with a non-zero state is resumed
        // instead of downloaded again.
        File localFilePath = new File(getBlockCachePath());
        //如果文件存在并且状态不为0, gallery cloud校验解密

        if (FileUtilsCore.isGalleryApp(mAppName) && mBlock.getState() != 0 && localFilePath.exists()) {
            ShareCloudTools.logWarning("CosFileDownloadTask", "file exists");
            // isDecryptFail returns false at once when there is no key. Otherwise it re-checks the
            // CRC64, then decrypts from state 1 and merges from state 2. False means the block is
            // complete, so the task ends without a download.
            String savedFileName = CommonUtils2.buildBlockName(mBlock, md5Path);
            boolean ret = isDecryptFail(mBlock.getCosCRC64(), mLocalFilePath, savedFileName);
            if (!ret) {
                mBlock.setProgress(1.0F);
                countDownLatch();
                return;
            } else {
                // True falls through to a fresh download. On a CRC mismatch, isDecryptFail has
                // already deleted the block file and set mShouldRetry.
                ShareCloudTools.logWarning("CosFileDownloadTask", "isDecryptFail: " + ret);
            }
        } else if (mBlock.getState() >= 1 && checkFileCRC(mBlock.getCosCRC64(), mLocalFilePath)) {
            // Blocks with state 1 or more are reused when the file named fid_objectKey matches the
            // stored CRC64. This covers non-gallery blocks and gallery blocks with no file at the
            // cache path. A mismatch deletes that file.
            mBlock.setProgress(1.0F);
            mBlock.setCurrent(this.mBlock.getSize());
            // These early returns sit outside the try, so they release the outer latch themselves.
            countDownLatch();
            return;
        }
        try {
            ShareCloudTools.logInfo("CosFileDownloadTask", "run fileDownload start downloading");
            // Without caller-supplied AuthInfo, it is fetched for this block, and the time taken
            // goes into GlobalState.configTimes.
            if (mAuthInfo == null) {
                long currentTimeMillis = System.currentTimeMillis();
                sendRequestConfig();
                GlobalState.configTimes.add(System.currentTimeMillis() - currentTimeMillis);
                currentTimeMillis = System.currentTimeMillis();
            } else {
                AuthInfo authInfo = mAuthInfo;

                if (TextUtils.isEmpty(authInfo.getBucket()) || TextUtils.isEmpty(mAuthInfo.getRegion())) {
                    ShareCloudTools.logError("CosFileDownloadTask", "sBucketName is empty or sRegion is empty");
                    mBlock.setErrorCode(10201);
                    mBlock.setErrorMsg("mBucketName is empty or mEndpoint is empty");
                    // Returning here still runs the finally block, so the outer latch is released
                    // and the run time recorded.
                    return;
                }
            }
            // sendRequestConfig leaves mAuthInfo null when the server call fails or has no entry
            // for this block's location. The error then goes on the file info, and no download
            // starts.
            if (mAuthInfo == null) {
                mfileDownloadInfo.errorCode = 10201;
                mfileDownloadInfo.setErrorMsg("sendRequestConfig mAuthInfo = null");
            } else {
                QCloudSelfSigner sCloudSelfSigner;
                // Priority 1 with a non-empty authorization string uses CosSimpleSigner with that
                // authorization and security token. Drive files use CosDriveSigner with the drive
                // id, and everything else uses SelfSigner. The last two both take the download
                // trace id from TraceIdManagerHolder.
                if (downloadPriority == 1 && !TextUtils.isEmpty(mAuthInfo.getAuthorization())) {
                    ShareCloudTools.logInfo("CosFileDownloadTask", "use CosSimpleSigner");
                    long blockFid = mBlock.getFid();
                    String authorization = mAuthInfo.getAuthorization();
                    String securityToken = mAuthInfo.getSecurityToken();
                    sCloudSelfSigner = new CosSimpleSigner(authorization, blockFid, 0L, securityToken);
                } else {
                    ShareCloudTools.logInfo("CosFileDownloadTask", "use CosSelfSigner");
                    if ("drive".equals(mType)) {
                        String serverUrl = TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mAppName);
                        long blockFid = mBlock.getFid();
                        String objectKey = mBlock.getObjectKey();
                        String bucketName = mAuthInfo.getBucket();
                        int osProviderId = mBlock.getOsProviderId();
                        Long driverId = mfileDownloadInfo.driveId;
                        sCloudSelfSigner = new CosDriveSigner(osProviderId, blockFid, driverId, serverUrl, objectKey, bucketName);
                    } else {
                        String serverUrl = TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mAppName);
                        long blockFid = mBlock.getFid();
                        String objectKey = mBlock.getObjectKey();
                        String bucketName = mAuthInfo.getBucket();
                        sCloudSelfSigner = new SelfSigner(serverUrl, blockFid, objectKey, bucketName);
                    }
                }
                // The custom host is bucket.endpoint when an endpoint is given; otherwise it stays
                // empty.
                String hostName = "";
                if (!TextUtils.isEmpty(mAuthInfo.getEndpoint())) {
                    hostName = mAuthInfo.getBucket() + "." + mAuthInfo.getEndpoint();
                }
                // Gallery apps pick the small or large pool by priority, "sync" files a basic
                // service, and the rest the default service.
                if (FileUtilsCore.isGalleryApp(mAppName)) {
                    if (downloadPriority == 1) {
                        cosXmlService = CosServiceFactory.createSmallPoolService(context, mAuthInfo.getRegion(), hostName, sCloudSelfSigner);
                    } else {
                        cosXmlService = CosServiceFactory.createLargePoolService(context, mAuthInfo.getRegion(), hostName, sCloudSelfSigner);
                    }
                } else if ("sync".equals(mType)) {
                    cosXmlService = CosServiceFactory.createBasicService(context, mAuthInfo.getRegion(), hostName, sCloudSelfSigner);
                } else {
                    cosXmlService = CosServiceFactory.createService(context, mAuthInfo.getRegion(), hostName, sCloudSelfSigner);

                }
                // 创建TransferConfig，这里使用默认配置，如果需要定制，请参考 SDK 接口文档
                TransferConfig transferConfig = new TransferConfig.Builder().build();
                // Only the priority-0 path of fileDownload uses this TransferManager.
                mTransferManager = new TransferManager(cosXmlService, transferConfig);
                startDownload();
            }
        } catch (Exception e) {
            // Any exception above gets one more startDownload call, but only if auth info exists.
            // A second failure records 10203 on the block.
            ShareCloudTools.logError("CosFileDownloadTask", "downLoadFile Exception " + e.getMessage());
            try {
                // 重试一次
                if (mAuthInfo != null) {
                    startDownload();
                }
            } catch (Exception exception) {
                ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "downLoadFile Exception again", exception);
                mBlock.setErrorCode(10203);
                mBlock.setErrorMsg(exception.getMessage());
            }
        } finally {
            // Runs on every exit from the try, including the early return for a missing bucket or
            // region.
            GlobalState.runTimes.add(System.currentTimeMillis() - startTime);
            startTime = System.currentTimeMillis();
            countDownLatch();
        }
    }

    /**
     * Runs up to RETRY_COUNT_MAX passes and stops at the first non-empty ETag. Example: pass 1
     * hits a CRC mismatch, isDecryptFail sets mShouldRetry, fileDownload returns null and the
     * thread sleeps 100 ms; pass 2 then downloads again. If mShouldRetry stays false, the
     * remaining passes do nothing. A non-empty ETag becomes the block's hex MD5 via
     * LogUtil2.formatHexMd5.
     */
    private void startDownload() {
        ShareCloudTools.logInfo("CosFileDownloadTask", "startDownload start");
        boolean isSuccess = true;
        String eTag = null;
        if (mAuthInfo != null) {
            boolean isContinueRetry = true;
            int count = 1;
            while (isContinueRetry && count <= RETRY_COUNT_MAX) {
                if (shouldDownload()) {
                    // Cleared before the attempt, so the next pass only downloads if this attempt
                    // or a listener asks again.
                    mShouldRetry = false;
                    LogUtil2.logTimes(count, "startDownload times: ", "CosFileDownloadTask");
                    // Errors from an earlier pass are cleared, so only the latest attempt's error
                    // stays on the block.
                    mBlock.setErrorCode(0);
                    mBlock.setErrorMsg("");
                    eTag = fileDownload();
                    if (TextUtils.isEmpty(eTag)) {
                        try {
                            // Short pause between a failed attempt and the next pass. An
                            // interruption is logged and otherwise ignored.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            ShareCloudTools.logError("CosFileDownloadTask", "startDownload InterruptedException: " + e.getMessage());
                        }
                    } else {
                        isContinueRetry = false;
                    }
                }
                count++;
            }
            if (TextUtils.isEmpty(eTag)) {
                ShareCloudTools.logError("CosFileDownloadTask", "run fileDownload eTag == null");
                isSuccess = false;
            } else {
                String hexMD5 = LogUtil2.formatHexMd5(1, 1, eTag);
                mBlock.setHexMD5(hexMD5);
            }
        } else {
            isSuccess = false;
            ShareCloudTools.logError("CosFileDownloadTask", "run fileDownload mAuthInfo == null");
        }
        LogUtil2.logResult("startDownload end success: ", "CosFileDownloadTask", isSuccess);
    }


    /**
     * True only while the task is neither cancelled nor paused and a retry is pending.
     */
    private boolean shouldDownload() {
        return !isCancel && !isPause && mShouldRetry;
    }

    /**
     * Asks the server for signing info for this block's order alone, so the order list holds one
     * entry; drive files go through getDriveBlocks with the drive id. A null body or non-zero code
     * stores the HTTP status and message on the block. An exception stores 10038. In both cases
     * mAuthInfo is not assigned.
     */
    private void sendRequestConfig() {
        List<Integer> blockOrders = new ArrayList<>();
        blockOrders.add(mBlock.getOrder());
        ApiCall<BaseResp<BlocksInfo>> makeCall;
        if ("drive".equals(mType)) {
            makeCall = ApiClient.getApi().getDriveBlocks(mBlock.getFid(), mfileDownloadInfo.driveId,
                    "GET", blockOrders, TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mAppName));
        } else {
            List<String> httpMethod = new ArrayList<>();
            httpMethod.add("GET");
            makeCall = ApiClient.getApi().getBlocks(mBlock.getFid(),
                    1,
                    httpMethod, blockOrders, TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mAppName));
        }
        try {
            ApiResponse<BaseResp<BlocksInfo>> response = makeCall.execute();
            BaseResp<BlocksInfo> body = response.body;
            Response httpResponse = response.raw;
            if (body == null || body.getCode() != 0) {
                HiAnalyticsUtil.reportResult(mAppName, "ServerException", String.valueOf(httpResponse.code()), httpResponse.message());
                mBlock.setErrorCode(httpResponse.code());
                mBlock.setErrorMsg(httpResponse.message());
                return;
            }
            BlocksInfo resp = body.getData();
            if (resp != null) {
                Map<Integer, AuthInfo> authInfosMap = resp.getAuthInfoMap();
                if (authInfosMap != null) {
                    // Entries are keyed by location id. When the map lacks this block's id,
                    // Map.get returns null and mAuthInfo becomes null.
                    mAuthInfo = authInfosMap.get(mBlock.getLocationId());
                }
            }
        } catch (Exception e) {
            HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
            ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "sendRequestConfig error", e);
            mBlock.setErrorCode(10038);
            mBlock.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sets the pause flag read by shouldDownload and isStop, pauses any TransferManager download,
     * then releases a thread waiting in fileDownload.
     */
    public void pauseTask() {
        isPause = true;
        if (mCosxmlDownloadTask != null) {
            ShareCloudTools.logInfo("CosFileDownloadTask", "pause download task");
            mCosxmlDownloadTask.pause(true);
        }
        stopTask();
    }

    /**
     * Like pauseTask, but cancels the transfer and drops its reference, so the pause in
     * fileDownload's finally then skips it.
     */
    public void cancelTask() {
        isCancel = true;
        if (mCosxmlDownloadTask != null) {
            ShareCloudTools.logInfo("CosFileDownloadTask", "cancelTask download task");
            mCosxmlDownloadTask.cancel(true);
            mCosxmlDownloadTask = null;
        }
        stopTask();
    }


    /**
     * Counts the per-attempt latch down so a thread waiting in fileDownload returns.
     */
    private void stopTask() {
        ShareCloudTools.logInfo("CosFileDownloadTask", "stop download task");
        if (mBlockCountDownLatch != null) {
            ShareCloudTools.logInfo("CosFileDownloadTask", "get count down latch :" + mBlockCountDownLatch.getCount());
            if (mBlockCountDownLatch != null && mBlockCountDownLatch.getCount() != 0) {
                for (int i = 0; i < mBlockCountDownLatch.getCount(); i++) {
                    mBlockCountDownLatch.countDown();
                }
            }
        }
    }

    /**
     * Runs one download attempt and returns the ETag, or null on failure. The single-element eTag
     * array lets CosDownloadListener write the result from its callback. With priority 1,
     * getObject blocks and the method counts the latch down itself, so await returns at once. With
     * priority 0, await holds until a listener or stopTask counts down. The finally pauses the
     * transfer and drains the latch however the attempt ended.
     */
    private String fileDownload() {
        String[] eTag = {null};
        String savedFileName = getSavedFileName();
        try {
            mBlockCountDownLatch = new CountDownLatch(1);
            String bucketName = mAuthInfo.getBucket();
            String cosPath = mBlock.getObjectKey();
            String localDir = mLocalFilePath;
            // Without the parent directories neither path can write the block file, so the attempt
            // ends with null.
            boolean isDir = FileUtils.makeParentDirs(localDir);
            if (!isDir) {
                ShareCloudTools.logError("CosFileDownloadTask", "downLoadFile makeDirs error");
                return eTag[0];
            }
            if (downloadPriority == 1) {
                ShareCloudTools.logDebug("CosFileDownloadTask", "fileDownload IndependentDownloadFileTask.DOWNLOAD_PRIORITY_FIRST");
                GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, cosPath, localDir, savedFileName);
                DownloadProgressListener progressListener =
                        new DownloadProgressListener(this, savedFileName);
                getObjectRequest.setProgressListener(progressListener);
                ShareCloudTools.logDebug("CosFileDownloadTask", "start getObject: " + mDownloadFileName);
                long currentTimeMillis = System.currentTimeMillis();
                CosXmlResult response = cosXmlService.getObject(getObjectRequest);
                long processTime = System.currentTimeMillis() - currentTimeMillis;
                GlobalState.getObjectTimes.add(processTime);
                currentTimeMillis = System.currentTimeMillis();
                if (response != null) {
                    // The CRC64 from the response header is saved on the block; isDecryptFail and
                    // later runs compare the local file against it.
                    String crc64String = response.getHeader("x-cos-hash-crc64ecma");
                    mBlock.setCosCRC64(crc64String);
                    // 下载完成
                    updateBlockState(1);
                    if (FileUtilsCore.isGalleryApp(mAppName)) {
                        // For gallery apps, a CRC mismatch or a failed decrypt or merge returns
                        // null. startDownload can then try again if mShouldRetry was set.
                        boolean ret = isDecryptFail(crc64String, localDir, savedFileName);
                        if (ret) {
                            ShareCloudTools.logError("CosFileDownloadTask", "downLoadFile DecryptFail");
                            mBlockCountDownLatch.countDown();
                            return eTag[0];
                        }
                    }
                    String eTagTemp = "";
                    Map<String, List<String>> headers = response.headers;
                    // Looks the header up by the exact key "ETag". With no value, the empty string
                    // is returned, which startDownload treats as failure.
                    List<String> tempList = headers.get("ETag");
                    if (tempList != null && tempList.size() > 0) {
                        eTagTemp = tempList.get(0);
                    }
                    ShareCloudTools.logDebug("CosFileDownloadTask", "downLoadFile onSuccess eTag: " + eTagTemp);
                    eTag[0] = eTagTemp;
                }
                mBlockCountDownLatch.countDown();
                ShareCloudTools.logDebug("CosFileDownloadTask", "end getObject: " + mDownloadFileName);
                ShareCloudTools.logDebug("CosFileDownloadTask", "fileDownload cosXmlService.getObjectAsync end: " + Thread.currentThread().getName() + ", savedFileName: " + savedFileName);
            } else {
                ShareCloudTools.logDebug("CosFileDownloadTask", "fileDownload IndependentDownloadFileTask.DOWNLOAD_PRIORITY_NONE");
                // Throws CException when already cancelled or paused, so no transfer starts; the
                // catch below records it as 10203.
                isStop();
                long currentTimeMillis = System.currentTimeMillis();
                // The result arrives through CosDownloadListener, which receives the eTag holder,
                // the start time and the directory.
                mCosxmlDownloadTask = mTransferManager.download(context, bucketName, cosPath, localDir,
                        savedFileName);
                ShareCloudTools.logDebug("CosFileDownloadTask", "fileDownload mTransferManager.download end: " + Thread.currentThread().getName() + ", savedFileName: " + savedFileName);
                //设置下载进度回调
                mCosxmlDownloadTask.setCosXmlProgressListener(new DownloadProgressListener(this,
                        savedFileName));
                //设置返回结果回调
                mCosxmlDownloadTask.setCosXmlResultListener(new CosDownloadListener(this,
                        savedFileName, currentTimeMillis, localDir, eTag));
            }
            // Waits with no timeout, so only a countDown from one of the paths above or from
            // stopTask lets it continue.
            mBlockCountDownLatch.await();
        } catch (Exception exception) {
            ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "fileDownload error", exception);
            mBlock.setErrorCode(10203);
            mBlock.setErrorMsg(exception.getMessage());
        } finally {
            // Also runs after a successful transfer. The pause only acts on a TransferManager
            // task, and stopTask releases any waiter.
            pauseCosXMLDownloadTask();
        }
        return eTag[0];
    }

    private void pauseCosXMLDownloadTask() {
        if (mCosxmlDownloadTask != null) {
            ShareCloudTools.logInfo("CosFileDownloadTask", "pauseCosXMLDownloadTask");
            mCosxmlDownloadTask.pause(true);
        }
        stopTask();
    }

    /**
     * Turns the pause and cancel flags into CException codes, so long loops such as the one in
     * decryptFile can stop part way.
     */
    private void isStop() throws CException {
        if (isCancel) {
            throw new CException(14011, "task canceled");
        }
        if (isPause) {
            throw new CException(14001, "task paused");
        }
    }

    /**
     * The fraction done is current / total as floats; for example, 512 of 2048 bytes gives 0.25.
     * The listener is told when more than mUpdateDuration ms have passed since timeMills, or when
     * current equals total, so the final update passes the throttle. A total of 0 yields NaN or
     * Infinity.
     */
    private void updateProgress(String fileName, long current, long total) {
        float progress = (float) current / total;
        mBlock.setProgress(progress);
        mBlock.setCurrent(current);
        if (progress < mLastProgress) {
            ShareCloudTools.logInfo("CosFileDownloadTask", "fileDownload error progress: " + progress + ", lastProgress : " + mLastProgress + ", thread: " + Thread.currentThread().getName() + ", savedFileName: " + fileName + ", filePath: " + CommonUtils.maskPackageName(mLocalFilePath));
        }
        mLastProgress = progress;
        if (mProgressListener != null) {
            long time = System.currentTimeMillis();
            if (time - timeMills > mUpdateDuration || current == total) {
                timeMills = time;
                mProgressListener.downloadProgress(mAppName, mLocalId);
            }
        }
    }
    //  -------------------解密相关
    public boolean decryptFile(InputStream is, OutputStream out, byte[] fekBytes) {
        try {
            // addProvider returns -1 without change when the provider is already installed, so
            // repeated calls are harmless.
            Security.addProvider(SecurityProviders.provider);
            // 读取iv
            byte[] iv = new byte[12];
            int readLen = is.read(iv);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);

            Cipher localCipher = Cipher.getInstance("AES/GCM/NoPadding", "BC");

            // 解密数据
            SecretKeySpec skek = new SecretKeySpec(fekBytes, "AES");

            localCipher.init(Cipher.DECRYPT_MODE, skek, gcmSpec);
            byte[] blockData = new byte[10240];

            while ((readLen = is.read(blockData)) > 0) {
                isStop();
                byte[] decryptData = localCipher.update(blockData, 0, readLen);
                // update can return null while it buffers input that does not yet give any output,
                // hence the skip.
                if (decryptData == null) {
                    continue;
                }
                out.write(decryptData);
                out.flush();
            }

            // doFinal writes the last buffered bytes only after the tag verifies.
            byte[] finalData = localCipher.doFinal();
            if (finalData != null && finalData.length > 0) {
                out.write(finalData);
                out.flush();
            }

        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "decryptFile", e);
            mBlock.setErrorCode(10207);
            mBlock.setErrorMsg(e.getMessage());
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "decryptFile is.close", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "decryptFile out.close", e);
                }
            }
        }
        return true;
    }

    /**
     * Returns true when the block is unusable and false when it is ready, and returns false at
     * once when CollectionUtils.isNotEmpty rejects fekBytes. Otherwise the block file's CRC64 must
     * equal crc; on a mismatch the block cache file is deleted and a retry is requested. It then
     * continues from the block's state: at 1 it decrypts to a temp file and moves to 2, and at 2
     * it copies that file into the merged cache file at mSeek and moves to 3. Any exception sets
     * 10207 and returns true.
     */
    private boolean isDecryptFail(String crc, String localFilePath, String savedFileName) {
        if (!CollectionUtils.isNotEmpty(fekBytes)) {
            return false;
        }

        String localPath = StringUtils2.joinPath(localFilePath, savedFileName);
        File localFile = new File(localPath);
        InputStream is = null;
        Channel channel = null;
        String cachePath = "";

        //本地已下载文件CRC64校验 & 本地文件解密
        try {
            String crc64String = DigestUtils.getCRC64String(localFile);
            if (!crc64String.equals(crc)) {
                ShareCloudTools.logError("CosFileDownloadTask", "CRC64 is different");
                // 删除文件cos已损坏的blockCache文件
                String blockCachePath = this.getBlockCachePath();
                FileUtils.deleteFile(blockCachePath);
                mShouldRetry = true;
                return true;
            }
            // Decrypted data goes to a temp path derived from the block file path, and the merge
            // step reads it back from there.
            localPath = FileUtilsCore.getTempFilePath(localPath);
            ShareCloudTools.logInfo("CosFileDownloadTask", "isDecryptFail block decrypt state: " + mBlock.getState());
            // Only state 1 decrypts, so a block already at 2 or 3 is not decrypted again.
            if (mBlock.getState() == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                FileInputStream encryptedStream = new FileInputStream(localFile);
                FileOutputStream temp;
                try {
                    temp = new FileOutputStream(localPath);
                } catch (IOException e) {
                    // Closes the input by hand when the temp file cannot be opened, because
                    // decryptFile, which would close it, is never reached.
                    encryptedStream.close();
                    throw e;
                }
                ShareCloudTools.logDebug("CosFileDownloadTask", "decryptFile tempPath: " + localPath);
                boolean isSuccess = decryptFile(encryptedStream, temp, fekBytes);
                ShareCloudTools.logInfo("CosFileDownloadTask", "decryptFile isSuccess: " + isSuccess);
                long processTime = System.currentTimeMillis() - currentTimeMillis;
                GlobalState.decryptTimes.add(processTime);
                currentTimeMillis = System.currentTimeMillis();

                if (!isSuccess) { // 解密失败，则给前一层返回true
                    ShareCloudTools.logError("CosFileDownloadTask", "decryptFile fail");
                    return true;
                }
                // 解密成功
                updateBlockState(2);
            }

            ShareCloudTools.logInfo("CosFileDownloadTask", "isDecryptFail block merge state: " + mBlock.getState());
            // Reached right after decryption, or directly when a previous run stopped at state 2.
            if (mBlock.getState() == 2) {
                long currentTimeMillis = System.currentTimeMillis();
                cachePath = FileUtilsCore.getCachePath(md5Path,
                        mDownloadFileName, mUud);
                ShareCloudTools.logDebug("CosFileDownloadTask",
                        "decryptFile cachePath: " + cachePath);

                is = new FileInputStream(localPath);
                //获取通道，向 output 通道写入，避免全文拷贝
                try (FileChannel inChannel = ((FileInputStream) is).getChannel()) {
                    // This output channel is closed in the finally block through channel; only the
                    // input channel is covered by try-with-resources.
                    SeekableByteChannel outChannel = Files.newByteChannel(Paths.get(cachePath), options);
                    channel = outChannel;
                    outChannel.position(mSeek);
                    // Copies getSize() bytes from the start of the decrypted file to offset mSeek.
                    // For example, size 1048576 with mSeek 2097152 fills bytes 2097152 to 3145727
                    // of the merged file.
                    inChannel.transferTo(0, mBlock.getSize(), outChannel);
                }
                long processTime = System.currentTimeMillis() - currentTimeMillis;
                GlobalState.mergeTimes.add(processTime);
                currentTimeMillis = System.currentTimeMillis();
                //合并成功
                updateBlockState(3);
            }
            ShareCloudTools.logInfo("CosFileDownloadTask", "decryptFile merge end");
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "isDecryptFail error: ", e);
            mBlock.setErrorCode(10207);
            mBlock.setErrorMsg(e.getMessage());
            return true;
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "isDecryptFail randomAccessFile.close", e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable("CosFileDownloadTask", "isDecryptFail decryptInputStream.close", e);
                }
            }
        }
        return false;
    }

    /**
     * Checks the file at filePath plus fid_objectKey against crc and deletes it on a mismatch. A
     * missing file or any exception gives false.
     */
    private boolean checkFileCRC(String crc, String filePath) {
        try {
            String fileLocalPath = filePath + mBlock.getFid() + "_" + mBlock.getObjectKey();
            File localFile = new File(fileLocalPath);
            if (localFile.exists()) {
                String crc64String = DigestUtils.getCRC64String(localFile);
                if (crc64String.equals(crc)) {
                    ShareCloudTools.logDebug("CosFileDownloadTask", "check file crc success");
                    return true;
                }
                boolean isDelete = localFile.delete();
                ShareCloudTools.logError("CosFileDownloadTask", "check file crc fail delete file ret: " + isDelete);
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("check file crc error"), "CosFileDownloadTask");
        }
        return false;
    }

    /**
     * Sets the block's state and stores the block. The database is obtained with context before
     * updateBlock is called.
     */
    private void updateBlockState(int state) {
        ShareCloudTools.logDebug("CosFileDownloadTask", "updateBlockState: " + state);
        mBlock.setState(state);
        CfsDataBase.getDatabase(context);
        CfsDataBase.updateBlock(mBlock);
    }

    /**
     * Gallery block names come from CommonUtils2 with md5Path. Others are fid_objectKey, the same
     * name checkFileCRC builds.
     */
    private String getSavedFileName() {
        if (FileUtilsCore.isGalleryApp(mAppName)) {
            return CommonUtils2.buildBlockName(mBlock, md5Path);
        } else {
            return mBlock.getFid() + "_" + mBlock.getObjectKey();
        }
    }

    /**
     * For non-gallery blocks this is mLocalFilePath joined directly to the name from
     * getSavedFileName.
     */
    private String getBlockCachePath() {
        if (FileUtilsCore.isGalleryApp(mAppName)) {
            return CommonUtils2.getBlockFilePath(mLocalFilePath, md5Path, mBlock);
        } else {
            return mLocalFilePath + mBlock.getFid() + "_" + mBlock.getObjectKey();
        }
    }

    public void setFileProgressListener(TransferProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * The key used by decryptFile. isDecryptFail skips every check when it is empty.
     */
    public void setFekBytes(byte[] fekBytes) {
        this.fekBytes = fekBytes;
    }

    public byte[] getFekBytes() {
        return fekBytes;
    }

    /**
     * Needed before run for gallery apps, because block names and the merged cache path are built
     * from it.
     */
    public void setMD5Path(String localIdPath) {
        this.md5Path = localIdPath;
    }

    /**
     * Offset of this block in the merged file, read only in the state-2 merge step.
     */
    public void setSeek(long seek) {
        this.mSeek = seek;
    }

    /**
     * Any value other than 1 maps to 0.
     */
    public void setDownloadPriority(int priority) {
        if (1 == priority) {
            downloadPriority = 1;
        } else if (0 == priority) {
            downloadPriority = 0;
        } else {
            downloadPriority = 0;
        }
    }

    /**
     * These static accessors give code that holds a task reference, such as the progress and
     * result listeners, access to private state and methods.
     */
    public static void setShouldRetry(CosFileDownloadTask cosFileDownloadTask, boolean shouldRetry) {
        cosFileDownloadTask.mShouldRetry = shouldRetry;
    }

    public static void markBlockDownloaded(CosFileDownloadTask cosFileDownloadTask) {
        cosFileDownloadTask.updateBlockState(1);
    }

    /**
     * Runs the same CRC, decrypt and merge chain that the synchronous path uses.
     */
    public static boolean checkDecryptFail(CosFileDownloadTask cosFileDownloadTask, String crc64String, String mLocalFilePath, String savedFileName) {
        return cosFileDownloadTask.isDecryptFail(crc64String, mLocalFilePath, savedFileName);
    }

    public static String getDownloadFileName(CosFileDownloadTask cosFileDownloadTask) {
        return cosFileDownloadTask.mDownloadFileName;
    }

    public static String getLocalId(CosFileDownloadTask cosFileDownloadTask) {
        return cosFileDownloadTask.mLocalId;
    }

    public static void notifyProgress(CosFileDownloadTask cosFileDownloadTask, String savedFileName, long complete, long target) {
        cosFileDownloadTask.updateProgress(savedFileName, complete, target);
    }

    /**
     * Returns the current attempt's latch. fileDownload replaces it on each call, so read it after
     * that attempt has begun.
     */
    public static CountDownLatch getBlockCountDownLatch(CosFileDownloadTask cosFileDownloadTask) {
        return cosFileDownloadTask.mBlockCountDownLatch;
    }
}
