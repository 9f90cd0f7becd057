/*
 * Uploads one block of a local file to Tencent COS as a runnable task, encrypting it first when a
 * file key is present. run fetches auth info for the block from the server if none was supplied,
 * picks a request signer, builds the COS service and calls startUpload. startUpload chooses the
 * encrypted or plain path, stores the returned ETag as the block's hex MD5, persists the block and
 * files per-block stats. Each upload path blocks on a one-count latch until it is released from
 * outside or by pauseUploadTask. setFileUploadInfo must be called before run, and the caller's
 * latch is counted down on every exit from run.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;

public class CosFileUploadTask extends BaseDownloadTask {

    private static final long NORMAL_DIVISION = 5 * 1024 * 1024;
    /**
     * 1 GiB, 1024 * 1024 * 1024 = 1073741824 bytes, which still fits in int arithmetic before it
     * widens to long.
     */
    private static final long BIG_DIVISION = 1024 * 1024 * 1024;

    private static final String TAG = "CosFileUploadTask";
    /**
     * Byte offset of this block within the local file; readStream skips to it before reading.
     */
    private final long mStartIndex;
    /**
     * Part size for self-signed multipart uploads and the slice size given to the COS service; run
     * falls back to the block's own size when it is zero or negative.
     */
    private final long mPerBlockSize;
    private final long mDivision;
    /**
     * Set only by the second constructor; startUpload files this block's stats under it.
     */
    private String mUniqueKey;
    /**
     * Path of the encrypted copy of this block; encryptFileUpload deletes it in its finally block.
     */
    private String mEncryptFilePath = null;
    private FileUploadInfo mFileUploadInfo;


    /**
     * Opened read-only by an upload path just before readStream reads from it, then closed and
     * nulled in that path's finally block.
     */
    private RandomAccessFile accessFile = null;
    /**
     * Built in run and cleared by pauseUploadTask or calUploadTask; both upload methods do nothing
     * while it is null.
     */
    private CosFileServiceImpl cosFileServiceImpl = null;

    /**
     * A fresh one-count latch per upload call; the uploading thread waits on it until
     * getBlockCountDownLatch users or stopTask release it.
     */
    private CountDownLatch mBlockCountDownLatch;

    public CosFileUploadTask(String appName, byte[] fekBytes, AuthInfo authInfo, Block block,
                             CountDownLatch countDownLatch, String filePath, long startIndex, String type,
                             long perBlockSize) {
        this.mAppName = appName;
        this.fekBytes = fekBytes;
        this.mAuthInfo = authInfo;
        this.mBlock = block;
        this.mCountDownLatch = countDownLatch;
        this.mLocalFilePath = filePath;
        this.mStartIndex = startIndex;
        this.mPerBlockSize = perBlockSize;
        this.mType = type;
        mDivision = NORMAL_DIVISION;
        // Progress update interval in milliseconds: 500 for the gallery app, 1000 otherwise.
        mUpdateDuration = FileUtilsCore.isGalleryApp(mAppName) ? 500L : 1000L;
    }

    /**
     * Exposes the latch that encryptFileUpload and fileUpload wait on, so code holding the task
     * can release it.
     */
    public static CountDownLatch getBlockCountDownLatch(CosFileUploadTask task) {
        return task.mBlockCountDownLatch;
    }

    public CosFileUploadTask(String uniqueKey, String appName, byte[] fekBytes, AuthInfo authInfo, Block block,
                             CountDownLatch countDownLatch, String filePath, long startIndex, String type,
                             long perBlockSize) {
        // Runs all shared setup, then adds the key that groups this block's upload stats.
        this(appName, fekBytes, authInfo, block, countDownLatch, filePath, startIndex, type, perBlockSize);
        this.mUniqueKey = uniqueKey;
    }


    public void setFileTaskListener(TaskInterruptionListener listener) {
        this.mListener = listener;
    }

    public void setFileProgressListener(TransferProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    /**
     * Must be set before run: run reads its type, sendRequestConfig reads its shard id, and
     * failures write their code and message into it.
     */
    public void setFileUploadInfo(FileUploadInfo fileUploadInfo) {
        mFileUploadInfo = fileUploadInfo;
    }


    /**
     * Nulls the field after closing, so a second call does nothing; close failures are only
     * logged.
     */
    private void closeRandomAccessFile() {
        if (accessFile != null) {
            try {
                accessFile.close();
            } catch (IOException exception) {
                CloudLog.exception(TAG, "closeRandomAccessFile accessFile.close() error", exception);
            }
            accessFile = null;
        }
    }

    private void closeStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                CloudLog.exception(TAG, "inputStream close error ", e);
            }
        }
    }

    /**
     * Encrypts this block into a file named from fid, app name and object key, reusing that file
     * if it already exists, then uploads it and waits on the latch. Returns the ETag written into
     * eTag[0], or null on failure, pause or a missing service. The upload size is the block size
     * plus 28 bytes, so a 5242880-byte block is sent as 5242908 bytes.
     */
    private String encryptFileUpload(boolean isRetry) {
        CloudLog.info(TAG, "run encryptFileUpload start order = " + mBlock.getOrder() + "; isRetry = "
            + isRetry + "; fileName = " + CommonUtils.maskPackageName(mLocalFilePath));
        String methodPair = CommonUtils.formatPair(TAG, "encryptFileUpload");
        // A one-element array, so the callback can store the ETag where this method reads it after
        // the wait.
        final String[] eTag = {null};
        try {
            if (cosFileServiceImpl != null) {
                mEncryptFilePath = CryptoUtils.buildFileName(mBlock.getFid(), mAppName, mBlock.getObjectKey());
                final File encryptFile = new File(mEncryptFilePath);
                if (!encryptFile.exists()) {
                    accessFile = new RandomAccessFile(mLocalFilePath, "r");
                    final InputStream inputStream = readStream();
                    CryptoUtils.encryptStream(inputStream, fekBytes, mEncryptFilePath, true);
                } else {
                    CloudLog.info(TAG, "not need encryptFileUpload order = " + mBlock.getOrder()
                        + "; fileName = " + CommonUtils.maskPackageName(mLocalFilePath));
                }
                // If a pause arrived while encrypting, the upload is skipped; the encrypted file
                // is still deleted below.
                if (!isPause) {
                    // Created before uploadFile so the callback has a latch to release; await
                    // returns once it is counted down.
                    mBlockCountDownLatch = new CountDownLatch(1);
                    String srcPath = encryptFile.toString();
                    String key = mBlock.getUploadId();
                    cosFileServiceImpl.uploadFile(new CosUploadCallback(this, eTag, methodPair, 0), srcPath,
                        mBlock.getSize() + 28, key);
                    mBlockCountDownLatch.await();
                } else {
                    CloudLog.info(TAG, "Paused, no need to upload, fileName = "
                        + CommonUtils.maskPackageName(mLocalFilePath) + ", order = " + mBlock.getOrder());
                }
            }
        } catch (Exception e) {
            CloudLog.debug(TAG, "exception fileName = " + mLocalFilePath);
            CloudLog.exception(TAG, "encryptFileUpload error", e);
            // 10305 marks an upload failure; startUpload copies it into the FileUploadInfo.
            mErrorCode = 10305;
            mErrorMessage = "encryptFileUpload error: " + e.getMessage() + Arrays.toString(e.getStackTrace())
                + methodPair;
        } finally {
            // Always runs: it sets isPause, pauses any live COS task, drops the service and
            // releases the latch, so run must rebuild the service before this task can upload
            // again.
            pauseUploadTask();
            closeRandomAccessFile();
            // Removes the encrypted copy even when it was reused from an earlier attempt.
            FileUtils.deleteFile(mEncryptFilePath);
        }
        return eTag[0];
    }

    /**
     * Uploads the block without encryption and returns its ETag or null. If the file is larger
     * than the block, for example a 20 MB file cut into 5 MB blocks, only this block's bytes from
     * mStartIndex are copied to a temp file, which is uploaded and then deleted. A file no larger
     * than the block is uploaded directly.
     */
    private String fileUpload(boolean isRetry) {
        CloudLog.info(TAG, "run fileUpload start order = " + mBlock.getOrder() + "; isRetry = " + isRetry
            + "; fileName = " + CommonUtils.maskPackageName(mLocalFilePath));
        String methodPair = CommonUtils.formatPair(TAG, "fileUpload");
        final String[] eTag = {null};
        String tempFilePath = mLocalFilePath;
        boolean needDeleteTempFile = false;
        try {
            if (cosFileServiceImpl != null) {
                File srcFile = new File(tempFilePath);
                if (!srcFile.exists()) {
                    // The finally block still runs on this return, so the task is paused and the
                    // service dropped here too.
                    return eTag[0];
                }
                String key = mBlock.getUploadId();
                // 文件比 block 的 size 大时，先把本分片的内容写到临时文件，再上传临时文件
                if (mBlock.getSize() < srcFile.length()) {
                    String blockFilePath = FileUtils.getSyncUploadDir(mAppName) + mBlock.getFid() + "_"
                        + mBlock.getObjectKey();
                    File tempFile = new File(blockFilePath);
                    // tempFile 已经存在时直接用它上传
                    if (!tempFile.exists()) {
                        accessFile = new RandomAccessFile(mLocalFilePath, "r");
                        InputStream inputStream = readStream();

                        // 这里写到自己的目录
                        CryptoUtils.writeStreamToFile(inputStream, blockFilePath);
                    }
                    // 这里 tempFilePath 是改了之后的路径，供后面上传用
                    tempFilePath = blockFilePath;
                    // Only the per-block temp copy is ever deleted afterwards, never the caller's
                    // own file.
                    needDeleteTempFile = true;
                }

                mBlockCountDownLatch = new CountDownLatch(1);
                cosFileServiceImpl.uploadFile(new CosUploadCallback(this, eTag, methodPair, 1),
                    tempFilePath, mBlock.getSize(), key);
                mBlockCountDownLatch.await();
            }
        } catch (Exception e) {
            CloudLog.exception(TAG, "fileUpload error", e);
            mErrorCode = 10305;
            mErrorMessage = "fileUpload error: " + e.getMessage() + methodPair;
        } finally {
            pauseUploadTask();
            closeRandomAccessFile();
            if (needDeleteTempFile) {
                FileUtils.deleteFile(tempFilePath);
            }
        }
        return eTag[0];
    }

    /**
     * Builds the signer for self-signed multipart uploads. It sizes the parts so that there are at
     * most 10000 of them, counting the 28 bytes of encryption overhead when a file key is set.
     */
    private SelfSigner initCosSelfSigner() {
        SelfSigner selfSigner = new SelfSigner(TraceIdManagerHolder.traceIdManager.getUploadTraceId(mAppName), mBlock.getFid(),
            mBlock.getObjectKey(), mAuthInfo.getBucket());
        long blockSize = mBlock.getSize();
        // 不加密的大小，有加密则+28
        double fileSize = (fekBytes != null) ? blockSize + 28 : blockSize;

        // Example: a 100 MiB encrypted block is 104857628 bytes; divided by 5 MiB parts (5242880)
        // that is about 20.000005, so the ceiling gives 21 parts.
        long partCount = (long) Math.ceil(fileSize / mPerBlockSize);
        long partSize;
        // Caps the count at 10000. With 20 GiB unencrypted (21474836480 bytes) and 1 MiB parts the
        // count would be 20480, so partSize becomes ceil(21474836480 / 10000) = 2147484 and
        // partCount recomputes to 10000. A zero mPerBlockSize makes the double division infinite,
        // which casts to Long.MAX_VALUE and also lands here.
        if (partCount > 10000) {
            partSize = (long) Math.ceil(fileSize / 10000.0);
            partCount = (long) Math.ceil(fileSize / partSize);
        } else {
            partSize = mPerBlockSize;
        }
        selfSigner.partSize = partSize;
        selfSigner.partCount = partCount;
        selfSigner.enabled = true;
        return selfSigner;
    }

    /**
     * Positions a stream over the shared accessFile at mStartIndex and bounds it to this block's
     * size. The caller must open accessFile first. Any failure is logged and null is returned.
     */
    private InputStream readStream() {
        SourceInputStream fileStream = null;
        InputStream inputStream = null;
        try {
            fileStream = new SourceInputStream(accessFile);
            fileStream.skip(mStartIndex);
            inputStream = new BlockInputStream(fileStream, mBlock.getSize(), true);
        } catch (Exception e) {
            CloudLog.exception(TAG, "readStream error", e);
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "close block stream fail : ", e);
                }
            }
        }
        return inputStream;
    }

    /**
     * Asks the server for the auth info of this block's order and fills mAuthInfo. It reports
     * problems through mFileUploadInfo or the block instead of throwing.
     */
    private void sendRequestConfig() {
        String methodPair = CommonUtils.formatPair(TAG, "sendRequestConfig");
        ApiCall<BaseResp<BlocksInfo>> blocksCall;
        ArrayList<Integer> orders = new ArrayList<>();
        orders.add(mBlock.getOrder());
        // Drive uploads query by shard id; other types query by PUT method with a fixed count of
        // 1.
        if ("drive".equals(mType)) {
            blocksCall = ApiClient.getInstance().getDriveBlocks(mBlock.getFid(),
                mFileUploadInfo.getShardId(), "PUT",
                orders, TraceIdManagerHolder.traceIdManager.getUploadTraceId(mAppName));
        } else {
            ArrayList<String> methods = new ArrayList<>();
            methods.add("PUT");
            blocksCall = ApiClient.getInstance().getBlocks(mBlock.getFid(), 1, methods,
                orders, TraceIdManagerHolder.traceIdManager.getUploadTraceId(mAppName));
        }
        try {
            ApiResponse<BaseResp<BlocksInfo>> apiResponse = blocksCall.execute();
            BaseResp<BlocksInfo> blockResp = apiResponse.body;
            Response rawResponse = apiResponse.rawResponse;
            if (blockResp != null) {
                int code = blockResp.getCode();
                if (code == 0) {
                    BlocksInfo blocksInfo = blockResp.getData();
                    if (blocksInfo != null) {
                        Map<Integer, AuthInfo> authInfoMap = blocksInfo.getAuthInfoMap();
                        if (authInfoMap != null) {
                            // Auth is picked by the block's location id; if the map lacks that id,
                            // mAuthInfo stays null, 10303 is recorded and run stops.
                            mAuthInfo = authInfoMap.get(mBlock.getLocationId());
                            if (mAuthInfo == null) {
                                mFileUploadInfo.setCode(10303);
                                mFileUploadInfo.setErrorMsg(
                                    "getFileOrderConfig exception: mAuthInfo is null".concat(methodPair));
                            }
                        }
                    }
                } else if (code == 61011) {
                    CloudLog.warn(TAG, "sendRequestConfig CFS Drive file is not in pre-created state, "
                        + "clean the upload cache, fid = " + mBlock.getFid());
                    mBlock.setErrorCode(code);
                }
            } else {
                // A null body counts as a server error: the HTTP status is reported to analytics
                // and 10010 is recorded.
                HiAnalyticsUtil.reportResult(mAppName, "ServerException", String.valueOf(rawResponse.code()),
                    rawResponse.message());
                mFileUploadInfo.setCode(10010);
                mFileUploadInfo.setErrorMsg("getFileOrderConfig server exception" + rawResponse.message() + methodPair);
            }
        } catch (Exception e) {
            CloudLog.exception(TAG, "sendRequestConfig error", e);
            mFileUploadInfo.setCode(10010);
            mFileUploadInfo.setErrorMsg("getFileOrderConfig exception: " + e.getMessage() + methodPair);
        }
    }

    /**
     * Runs the upload once, marks the block state 1 on a non-empty ETag, and saves the block and
     * its stats whatever the outcome.
     */
    private void startUpload() {
        CloudLog.info(TAG, "startUpload start order = " + mBlock.getOrder());
        boolean isSuccess = false;
        long startTime = System.currentTimeMillis();
        // The default failure code for paths that set none, such as missing auth or an empty ETag
        // without an exception.
        mErrorCode = 10035;

        if (mAuthInfo != null) {
            String eTag;
            // A non-null file encryption key selects the encrypted path.
            if (fekBytes != null) {
                eTag = encryptFileUpload(true);
            } else {
                eTag = fileUpload(true);
            }
            if (!TextUtils.isEmpty(eTag)) {
                isSuccess = true;
                mBlock.setHexMD5(eTag);
            } else {
                CloudLog.error(TAG, "run fileUpload eTag == null");
            }
        } else {
            CloudLog.error(TAG, "run fileUpload mAuthInfo == null");
        }
        if (!isSuccess) {
            // The failure is written into FileUploadInfo and signalled only when a listener is
            // attached.
            if (mListener != null) {
                CloudLog.error(TAG, "startUpload fail");
                if (mFileUploadInfo != null) {
                    mFileUploadInfo.setCode(mErrorCode);
                    mFileUploadInfo.setErrorMsg(mErrorMessage);
                }
                mListener.onTaskInterrupted(mAppName, mErrorMessage);
            }
        } else {
            mBlock.setState(1);
        }

        // The block row is written on success and failure alike, so state 1 and the hex MD5 are
        // persisted.
        CfsDataBase.getDatabase(CommonUtils4.context);
        CfsDataBase.updateBlock(mBlock);

        ConfigMonitor uploadMonitor = UploadMonitor.monitor;
        String uniqueKey = mUniqueKey;
        int order = mBlock.getOrder();
        long blockSize = mBlock.getSize();
        String hexMD5 = mBlock.getHexMD5();
        long blockUploadDuration = System.currentTimeMillis() - startTime;

        // 按 uniqueKey 记录每个分片的上传结果
        try {
            // Records are grouped per uniqueKey and keyed by block order, so a retry of the same
            // order replaces its earlier record.
            if (ConfigMonitor.isNotEmpty(uniqueKey)) {
                if (!((ConcurrentHashMap) uploadMonitor.holder).containsKey(uniqueKey)) {
                    synchronized (uploadMonitor) {
                        // Checked again under the monitor lock, so concurrent tasks for one key
                        // create only one record map.
                        if (!((ConcurrentHashMap) uploadMonitor.holder).containsKey(uniqueKey)) {
                            ConcurrentHashMap blockRecords = new ConcurrentHashMap<>();
                            ((ConcurrentHashMap) uploadMonitor.holder).put(uniqueKey, blockRecords);
                        }
                    }
                }
                Map blockRecords = (Map) ((ConcurrentHashMap) uploadMonitor.holder).get(uniqueKey);
                if (blockRecords != null) {
                    BlockUploadRecord record = new BlockUploadRecord();
                    record.size = blockSize;
                    record.duration = blockUploadDuration;
                    record.success = isSuccess;
                    record.hexMD5 = hexMD5;
                    blockRecords.put(order, record);
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("FileUploadMonitor", "endCosFileUpload error : ", e);
        }
        CloudLog.info(TAG, "startUpload end");
    }

    /**
     * Both upload paths create the latch with count 1, so one countDown in this loop releases the
     * waiting thread.
     */
    private void stopTask() {
        if (mBlockCountDownLatch != null) {
            for (int i = 0; i < mBlockCountDownLatch.getCount(); i++) {
                mBlockCountDownLatch.countDown();
            }
            CloudLog.debug(TAG, "stop cos upload task, fileName = " + mLocalFilePath + ", count = "
                + mBlockCountDownLatch.getCount());
        }
    }

    /**
     * Cancels the running COS task and drops the service; unlike pauseUploadTask it neither sets
     * isPause nor releases the per-upload latch.
     */
    public void calUploadTask() {
        CloudLog.info(TAG, "canlUploadTask start");
        CosFileServiceImpl serviceImpl = cosFileServiceImpl;
        if (serviceImpl != null) {
            COSXMLTask uploadTask = serviceImpl.uploadTask;
            if (uploadTask != null) {
                uploadTask.cancel(true);
                serviceImpl.uploadTask = null;
            }
            cosFileServiceImpl = null;
        }
        CloudLog.info(TAG, "canlUploadTask end");
    }

    /**
     * Pauses the live COS task, drops the service and releases any thread waiting on the
     * per-upload latch. The upload paths also call it from their finally blocks.
     */
    public void pauseUploadTask() {
        CloudLog.info(TAG, "pauseUploadTask start");
        isPause = true;
        CosFileServiceImpl serviceImpl = cosFileServiceImpl;
        if (serviceImpl != null) {
            COSXMLUploadTask uploadTask = serviceImpl.uploadTask;
            if (uploadTask != null) {
                boolean pauseResult = uploadTask.pauseSafely(true);
                LogUtil2.logResult("pauseUploadTask pauseSuccess: ", "CosFileServiceImpl", pauseResult);
                serviceImpl.uploadTask = null;
            }
            cosFileServiceImpl = null;
        }
        stopTask();
        CloudLog.info(TAG, "pauseUploadTask end");
    }

    @Override
    public void run() {
        String methodPair = CommonUtils.formatPair(TAG, "run");
        CloudLog.info(TAG, "run fileUpload start block state = " + mBlock.getState());
        // State 1 marks a block uploaded earlier: its progress is set to the full size and the
        // caller's latch is released without any network call.
        if (mBlock.getState() == 1) {
            CloudLog.info(TAG, "fileUpload success order = " + mBlock.getOrder());
            mBlock.setCurrent(mBlock.getSize());
            countDownLatch();
            return;
        }
        try {
            // Auth is fetched only when none was passed in; the fetch time is added to
            // GlobalState.configTimes.
            if (mAuthInfo == null) {
                long configStart = System.currentTimeMillis();
                sendRequestConfig();
                long configEnd = System.currentTimeMillis();
                GlobalState.configTimes.add(configEnd - configStart);
            }

            // Still null here means the fetch failed or found no auth; the finally below still
            // releases the caller's latch.
            if (mAuthInfo == null) {
                CloudLog.error(TAG, "run fileUpload mAuthInfo is null");
                return;
            }

            String tempBucket = mAuthInfo.getBucket();
            String tempRegion = mAuthInfo.getRegion();

            if (TextUtils.isEmpty(tempBucket) || TextUtils.isEmpty(tempRegion)) {
                CloudLog.error(TAG, "sBucketName is empty or sRegion is empty");
                mFileUploadInfo.setCode(10303);
                mFileUploadInfo.setErrorMsg("sBucketName is empty or sRegion is empty".concat(methodPair));
                return;
            }
            long blockSize = mPerBlockSize > 0 ? mPerBlockSize : mBlock.getSize();

            QCloudSelfSigner qCloudSelfSigner;
            // The division value is the slice size plus 29 with encryption or plus 1 without, for
            // example 5242880 + 29 = 5242909 for 5 MiB encrypted slices.
            long perSizeAdd = fekBytes != null ? 29 : 1;
            long blockSizeWithHeader = blockSize + perSizeAdd;
            // Block 0 with a server-provided authorization uses it directly, with the block size
            // plus 28. Drive uploads use the drive signer, and all others compute part sizes in
            // initCosSelfSigner.
            if (mBlock.getOrder() == 0
                && !TextUtils.isEmpty(mAuthInfo.getAuthorization())) {
                qCloudSelfSigner = new CosSimpleSigner(mAuthInfo.getAuthorization(), mBlock.getFid(),
                    mBlock.getSize() + 28, mAuthInfo.getSecurityToken());
            } else if ("drive".equals(mFileUploadInfo.getType())) {
                qCloudSelfSigner = new CosDriveSigner(mBlock.getOsProviderId(), mBlock.getFid(),
                        mFileUploadInfo.getShardId(), TraceIdManagerHolder.traceIdManager.getUploadTraceId(mAppName),
                        mBlock.getObjectKey(), mAuthInfo.getBucket());
            } else {
                qCloudSelfSigner = initCosSelfSigner();
            }

            CosServiceConfig serviceBuilder = new CosServiceConfig();
            serviceBuilder.context = CommonUtils4.context;
            serviceBuilder.region = mAuthInfo.getRegion();
            serviceBuilder.bucket = mAuthInfo.getBucket();
            serviceBuilder.cosPath = mBlock.getObjectKey();
            serviceBuilder.divisionForUpload = blockSizeWithHeader;
            serviceBuilder.sliceSizeForUpload = blockSize;
            serviceBuilder.cloudSelfSigner = qCloudSelfSigner;
            serviceBuilder.serviceType = mType;
            serviceBuilder.urlSuffix = mAuthInfo.getEndpoint();
            // Must be built before startUpload, since the upload methods do nothing without a
            // service.
            cosFileServiceImpl = serviceBuilder.build();
            startUpload();
        } catch (Exception e) {
            CloudLog.exception(TAG, "run fileUpload exception ", e);
        } finally {
            // Runs on every exit from the try, including the early returns, so a caller waiting on
            // all blocks is always released.
            countDownLatch();
        }
        CloudLog.info(TAG, "run fileUpload end");
    }
}
