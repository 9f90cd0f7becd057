/*
 * Encrypts one block of a local file and uploads it to OBS object storage, as a Runnable that
 * counts down a shared latch when it finishes. run skips blocks already marked uploaded (state 1),
 * and otherwise uses the given AuthInfo or, when none was given, fetches one for the block's
 * location through sendRequestConfig. startUpload calls fileUpload, which encrypts the block's
 * byte range into a temporary file, puts it into the bucket and returns the ETag. On success the
 * block is saved with its hex MD5 and state 1. Failures are logged, some are reported to the
 * optional listener, and none are thrown out of run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.obs.services.ObsClient;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;

public class CloudFileUploadTask implements Runnable {
    /**
     * Counted down exactly once per run call on every path, so a waiting thread is released
     * whether this block succeeded or not.
     */
    private final CountDownLatch mCountDownLatch;

    private final String mFilePath;

    private final Block mBlock;

    /**
     * Key bytes handed to CryptoUtils.encryptStream when the block is encrypted.
     */
    private final byte[] fekBytes;

    private final String appName;

    /**
     * Byte offset in mFilePath where this block begins; readStream skips to it before the
     * block-sized read.
     */
    private final long mStartIndex;

    /**
     * Upload credentials, bucket and endpoint; when null at run time, sendRequestConfig tries to
     * fill it from the server.
     */
    private AuthInfo mAuthInfo;

    private ObsClient mObsClient = null;

    private TaskInterruptionListener mListener;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Path of the temporary encrypted copy, built from the block's fid, appName and object key,
     * and deleted after each upload attempt.
     */
    private String mEncryptFilePath = null;

    private static final String TAG = "ChinatelecomCloudFileUploadTask";

    /**
     * Source file handle, opened in fileUpload only when encryption is needed, then closed and
     * reset to null in its finally block.
     */
    private RandomAccessFile accessFile = null;

    /**
     * Block, latch and file path are used without null checks in run and fileUpload, so callers
     * must pass non-null values.
     */
    public CloudFileUploadTask(String appName, byte[] fekBytes, AuthInfo aiInfo, Block block,
        CountDownLatch countDownLatch, Context context, String input, long startIndex) {
        this.appName = appName;
        this.fekBytes = fekBytes;
        this.mAuthInfo = aiInfo;
        this.mBlock = block;
        this.mCountDownLatch = countDownLatch;
        this.mFilePath = input;
        this.mStartIndex = startIndex;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        ShareCloudTools.logInfo(TAG, "run fileUpload start");
        // State 1 is what startUpload stores after a successful put, so an already uploaded block
        // only releases the latch and returns.
        if (mBlock.getState() == 1) {
            ShareCloudTools.logInfo(TAG, "fileUpload success order = " + mBlock.getOrder());
            mCountDownLatch.countDown();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        try {
            try {
                // Without credentials the task first asks the server for them; if none arrive,
                // startUpload logs the missing AuthInfo and notifies the listener.
                if (mAuthInfo == null) {
                    sendRequestConfig();
                    startUpload();
                } else if (TextUtils.isEmpty(mAuthInfo.getBucket()) || TextUtils.isEmpty(
                    mAuthInfo.getEndpoint())) {
                    // Without a bucket or an endpoint the object store cannot be addressed, so the
                    // task aborts; the inner finally still counts the latch down.
                    ShareCloudTools.logError(TAG, "mBucketName is empty or mEndpoint is empty");
                    if (mListener != null) {
                        mListener.onTaskInterrupted(appName, "run fileUpload error");
                    }
                    return;
                } else {
                    startUpload();
                }
            } catch (Exception e) {
                // Exceptions are swallowed here and, unlike the branches above, do not notify the
                // listener.
                ShareCloudTools.logErrorWithThrowable(TAG, "fileUpload error", e);
            } finally {
                mCountDownLatch.countDown();
            }
            ShareCloudTools.logInfo(TAG, "run fileUpload end");
        } finally {
            // The instrumentation post-hook sits in the outer finally, so it runs on the
            // early-return path as well, after the latch countdown.
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Turns one fileUpload result into a stored block state, or into a listener notification when
     * credentials or the ETag are missing.
     */
    private void startUpload() {
        ShareCloudTools.logInfo(TAG, "startUpload start order = " + mBlock.getOrder());
        if (mAuthInfo != null) {
            String eTag = fileUpload(true);
            if (!TextUtils.isEmpty(eTag)) {
                // md5
                String fileHexMD5 = eTag.substring(1, eTag.length() - 1);
                mBlock.setHexMD5(fileHexMD5);
                mBlock.setState(1);
                // The database is obtained before updateBlock persists the state-1 block, so a
                // later run of the same block takes the early-return path.
                CfsDataBase.getDatabase(CommonUtils4.context);
                CfsDataBase.updateBlock(mBlock);
                ShareCloudTools.logInfo(TAG, "startUpload end");
                return;
            }
            ShareCloudTools.logError(TAG, "run fileUpload eTag == null");
        } else {
            ShareCloudTools.logError(TAG, "run fileUpload mAuthInfo == null");
        }
        // Reached when credentials are missing or the put gave no ETag; the block keeps its old
        // state in the database.
        if (mListener != null) {
            mListener.onTaskInterrupted(appName, "run fileUpload error");
        }
        ShareCloudTools.logInfo(TAG, "startUpload end");
    }

    // 加密后上传到obs，返回etag
    private String fileUpload(boolean isRetry) {
        LogUtil2.appendAndLog(new StringBuilder("run fileUpload start order = ").append(mBlock.getOrder())
            .append("; isRetry = ").append(isRetry).append("; fileName = "), mFilePath, TAG);
        File encryptFile = null;
        try {
            mObsClient = getObsClient();
            // 加密文件
            mEncryptFilePath = CryptoUtils.buildFileName(mBlock.getFid(), appName,
                mBlock.getObjectKey());
            encryptFile = new File(mEncryptFilePath);
            // An encrypted copy already on disk at this path is uploaded as is instead of being
            // encrypted again.
            if (!encryptFile.exists()) {
                accessFile = new RandomAccessFile(mFilePath, "r");
                InputStream localInputStream = readStream();
                CryptoUtils.encryptStream(localInputStream, this.fekBytes, mEncryptFilePath,
                    true);
                closeStream(localInputStream);
            }
            ObjectMetadata metadata = new ObjectMetadata();
            // Declared length is the plaintext block size plus 28 bytes, for example 4096 becomes
            // 4124.
            metadata.setContentLength(mBlock.getSize() + 28L);
            PutObjectRequest request = new PutObjectRequest(mAuthInfo.getBucket(),
                mBlock.getObjectKey(), encryptFile);
            request.setMetadata(metadata);
            final PutObjectResult result = mObsClient.putObject(request);
            // A null result yields null, which startUpload treats as a failed upload.
            if (result != null) {
                return result.getEtag();
            }
            return null;
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "uploadFile error", e);
            // 上传失败
            LinkedHashMap<String, String> values = new LinkedHashMap<>();
            values.put("serviceName", "obs");
            values.put("resultCode", "-1");
            values.put("msg", "obs uploadFile Exception");
            HiAnalyticsUtil.reportCommonServiceException(values);

            // Repeats the same put once with the same client; if it fails again, the failure is
            // reported and the method falls through to return null.
            if (encryptFile != null) {
                try {
                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentLength(mBlock.getSize() + 28L);
                    PutObjectRequest request = new PutObjectRequest(mAuthInfo.getBucket(),
                        mBlock.getObjectKey(), encryptFile);
                    request.setMetadata(metadata);
                    final PutObjectResult result = mObsClient.putObject(request);
                    String eTag = null;
                    if (result != null) {
                        eTag = result.getEtag();
                    }
                    return eTag;
                } catch (Exception e1) {
                    ShareCloudTools.logErrorWithThrowable(TAG, " mObsClient.close() fail", e1);
                    values.put("msg", "obs retry uploadFile Exception");
                    HiAnalyticsUtil.reportCommonServiceException(values);
                }
            }
        } finally {
            // Runs after the first attempt and after any retry: the source file is closed, then
            // the client, and the temporary encrypted file is deleted whether or not the upload
            // succeeded.
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, " accessFile.close() fail", e);
                }
                accessFile = null;
            }
            if (mObsClient != null) {
                try {
                    mObsClient.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, " mObsClient.close() fail", e);
                }
            }
            FileUtils.deleteFile(mEncryptFilePath);
        }
        return null;
    }

    /**
     * Creates the client lazily from mAuthInfo, which must be non-null here; later calls return
     * the same instance.
     */
    private ObsClient getObsClient() {
        if (mObsClient == null) {
            mObsClient = new ObsClient(mAuthInfo.getAccessKey(), mAuthInfo.getSecretKey(),
                mAuthInfo.getSecurityToken(), mAuthInfo.getEndpoint());
        }
        return mObsClient;
    }

    /**
     * Wraps accessFile, skips to mStartIndex and limits reading to the block size with
     * BlockInputStream; returns null if building the streams throws.
     */
    private InputStream readStream() {
        SourceInputStream sourceInputStream = null;
        InputStream blockStream = null;
        try {
            sourceInputStream = new SourceInputStream(accessFile);
            sourceInputStream.skip(mStartIndex);
            blockStream = new BlockInputStream(sourceInputStream, mBlock.getSize(), true);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "readStream error", e);
        } finally {
            if (sourceInputStream != null) {
                try {
                    sourceInputStream.close();
                } catch (IOException ef) {
                    ExceptionLogger.logWithPrefix(ef, new StringBuilder("close block stream fail : "), TAG);
                }
            }
        }
        return blockStream;
    }

    private void closeStream(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "inputStream close error ", e);
        }
    }

    /**
     * Requests PUT authorization for this single block order of the file's fid, then takes the
     * AuthInfo keyed by the block's location id. A null body or a non-zero code logs the error and
     * reports the HTTP status as a server exception; exceptions are only logged. In any failure,
     * including a map without that location, mAuthInfo stays null.
     */
    private void sendRequestConfig() {
        final ArrayList<String> requestTypes = new ArrayList<>();
        requestTypes.add("PUT");
        ArrayList<Integer> blockOrders = new ArrayList<>();
        blockOrders.add(mBlock.getOrder());
        ApiResponse<BaseResp<BlocksInfo>> apiResponse = null;
        final ApiCall<BaseResp<BlocksInfo>> call = ApiClient.getInstance().getBlocks(
            mBlock.getFid(), 0, requestTypes, blockOrders,
            TraceIdManagerHolder.traceIdManager.getUploadTraceId(appName));
        try {
            apiResponse = call.execute();
            BaseResp<BlocksInfo> data = apiResponse.body;
            Response rawResponse = apiResponse.rawResponse;
            if (data != null && data.getCode() == 0) {
                BlocksInfo blocksInfo = data.getData();
                Map<Integer, AuthInfo> authInfoMap = null;
                if (blocksInfo != null) {
                    authInfoMap = blocksInfo.getAuthInfoMap();
                }
                if (authInfoMap != null) {
                    mAuthInfo = authInfoMap.get(mBlock.getLocationId());
                }
            } else {
                if (data != null) {
                    ShareCloudTools.logError(TAG,
                        "sendRequestConfig fail, errorCode : " + data.getCode() + " ; des :" + data.getDesc());
                }
                // 服务端异常
                HiAnalyticsUtil.reportResult(appName, "ServerException",
                    String.valueOf(rawResponse.code()), rawResponse.message());
            }

        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sendRequestConfig error", e);
        }
    }

    /**
     * Optional; when it is unset, failures are only logged.
     */
    public void setFileTaskListener(TaskInterruptionListener fileTaskListener) {
        mListener = fileTaskListener;
    }
}
