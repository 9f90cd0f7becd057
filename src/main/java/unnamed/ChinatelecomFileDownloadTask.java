/*
 * Downloads one block of a file from OBS object storage into a local cache file, reporting
 * progress and releasing a shared latch when it finishes. run() first checks whether the block is
 * already on disk, fetches credentials through sendRequestConfig when none were supplied, then
 * startDownload fetches the object and downloadToLocalFile streams it to disk. For the gallery app
 * the block is then checked against its ETag, decrypted with AES-GCM using the key from
 * setFekBytes, and written at mSeek into a shared cache file. Block state (1 downloaded, 2
 * decrypted, 3 merged) is saved through CfsDataBase so a later run resumes at the unfinished step.
 * pauseTask and cancelTask set flags that isStop checks inside the copy loops, and both drain the
 * latch so the waiting thread is released.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.obs.services.ObsClient;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ObsObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.MessageDigest;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 中国电信文件下载任务
 */
public class ChinatelecomFileDownloadTask implements Runnable {
    private static final String TAG = "ChinatelecomCloudFileDownloadTask";
    /**
     * Size in bytes of the ByteBuffer used for each channel read while copying object content to
     * disk.
     */
    private static final int CAPACITY = 4096;
    /**
     * Minimum gap in milliseconds between two progress callbacks; the gallery app uses the shorter
     * 500 ms value.
     */
    private static final int COMMON_PROGRESS_UPDATE_DURATION = 1000;
    private static final int GALLERY_PROGRESS_UPDATE_DURATION = 500;
    /**
     * Latch owned by the caller. run() counts it down once on each exit path, and stopTask drains
     * it completely on pause or cancel.
     */
    private final CountDownLatch mCountDownLatch;
    private final Block mBlock;
    private final String mAppName;
    private final String mLocalFilePath;
    private final long mUpdateDuration;
    private TaskInterruptionListener iFileTaskListener;
    private TransferProgressListener mProgressListener;
    private AuthInfo mAuthInfo;
    private String mDownloadFileName;
    private String mLocalId;
    private String mUud;
    private String md5Path;
    /**
     * Byte offset in the merged cache file where this block's decrypted bytes are written during
     * the merge step of isDecryptFail.
     */
    private long mSeek;
    /**
     * Time of the last progress callback. It starts at 0, so the first copied chunk always passes
     * the throttle check.
     */
    private long timeMills = 0;
    /**
     * isPause and isCancel are set by pauseTask and cancelTask and only take effect when isStop is
     * next reached in a loop.
     */
    private boolean isPause;
    private boolean isCancel;
    /**
     * AES key for the block. When CollectionUtils.isNotEmpty rejects it, isDecryptFail skips
     * hashing, decryption and merge, and returns false.
     */
    private byte[] fekBytes;
    /**
     * Instrumentation handle; run() brackets its work with preRunMethod and a sufRunMethod call on
     * each of its four exit paths.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * 构造函数
     *
     * @param appName        应用名字
     * @param localFilePath  本地文件夹路径，包含分隔符
     * @param localId        本地ID
     * @param authInfo       云存储信息
     * @param block          数据块
     * @param countDownLatch 倒计时辅助类
     */
    public ChinatelecomFileDownloadTask(String appName,
            String localFilePath,
            String localId,
            AuthInfo authInfo,
            Block block,
            CountDownLatch countDownLatch) {
        this.mAppName = appName;
        this.mLocalFilePath = localFilePath;
        this.mAuthInfo = authInfo;
        this.mBlock = block;
        this.mCountDownLatch = countDownLatch;
        this.mLocalId = localId;
        // Picks the progress throttle once, at construction: 500 ms for the gallery app and 1000
        // ms otherwise.
        this.mUpdateDuration = FileUtilsCore.isGalleryApp(appName)
                ? GALLERY_PROGRESS_UPDATE_DURATION : COMMON_PROGRESS_UPDATE_DURATION;
    }

    /**
     * Hashes the whole file with MD5 in 2048-byte reads and returns the hex text from
     * ShareCloudTools. Any exception, such as a missing file, is logged and gives an empty string;
     * the stream is closed in every case.
     */
    private String encryptMD5(String path) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] buffer = new byte[2048];
            int len;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while ((len = inputStream.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
            byte[] bytes = md5.digest();
            return ShareCloudTools.toHexString(bytes);
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "encryptMD5 error", e);
            return "";
        } finally {
            if (Objects.nonNull(inputStream)) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.logErrorWithThrowable(TAG, "in close fail", e);
                }
            }
        }
    }

    /**
     * Gallery blocks get their path from CommonUtils2 using md5Path. Other blocks use folder + fid
     * + "_" + objectKey; for example "/cache/" with fid "f1" and key "k9" gives "/cache/f1_k9",
     * which relies on the folder already ending in a separator.
     */
    private String getBlockCachePath() {
        if (FileUtilsCore.isGalleryApp(mAppName)) {
            return CommonUtils2.getBlockFilePath(mLocalFilePath, md5Path, mBlock);
        } else {
            return mLocalFilePath + mBlock.getFid() + "_" + mBlock.getObjectKey();
        }
    }

    /**
     * Returns true on failure, and false on success or when there is no key. The state checks run
     * in sequence, so a block at state 1 is decrypted and then merged in one call, a block at
     * state 2 resumes at the merge, and a block at state 3 does nothing and returns false.
     */
    private boolean isDecryptFail(Block block, String tempPath) {
        if (CollectionUtils.isNotEmpty(fekBytes)) {
            File srcFile = new File(tempPath);
            String path;
            RandomAccessFile randomAccessFile = null;
            FileInputStream decryptInputStream = null;
            try {
                String downloadFileHexSHA256 = encryptMD5(tempPath);
                Logger.logDebug(TAG, "fileAssemble cloudSplit downloadFileHexSHA256 : "
                        + downloadFileHexSHA256
                        + " item.getOrder = " + block.getOrder()
                        + "; item.HexMD5 = " + block.getHexMD5());
                // The hex MD5 of the downloaded ciphertext must match the HexMD5 that
                // downloadToLocalFile or retryDownload copied from the ETag. A mismatch returns
                // true without setting an error code on the block.
                if (!downloadFileHexSHA256.equals(block.getHexMD5())) {
                    return true;
                }
                // 解密后的临时文件路径
                path = FileUtilsCore.getTempFilePath(tempPath);
                Logger.logDebug(TAG, "isDecryptFail block decrypt state: " + mBlock.getState());
                // 执行解密
                if (mBlock.getState() == 1) {
                    // These two streams are not closed here because decryptFile closes both in its
                    // finally block, on success and on failure.
                    InputStream decryptTempPath = new FileInputStream(srcFile);
                    OutputStream decryptFile = new FileOutputStream(path);
                    Logger.logDebug(TAG, "decryptFile tempPath: " + path);
                    boolean isSuccess = decryptFile(decryptTempPath, decryptFile, fekBytes);
                    Logger.logDebug(TAG, "decryptFile isSuccess: " + isSuccess);
                    if (!isSuccess) {
                        Logger.logError(TAG, "decryptFile fail");
                        // On decryption failure this returns true.
                        return true;
                    }
                    // Saving state 2 lets a later run skip decryption and go straight to the merge
                    // using the plaintext temp file.
                    updateBlockState(2);
                }
                // 执行合并
                Logger.logDebug(TAG, "isDecryptFail block merge state: " + mBlock.getState());
                if (mBlock.getState() == 2) {
                    String cachePath = FileUtilsCore.getCachePath(md5Path, mDownloadFileName, mUud);
                    // Mode "rwd" writes file content synchronously to storage. Seeking to mSeek
                    // puts each block at its own offset, whatever the order in which blocks
                    // finish.
                    randomAccessFile = new RandomAccessFile(cachePath, "rwd");
                    randomAccessFile.seek(mSeek);
                    Logger.logDebug(TAG, "decryptFile cachePath: " + cachePath);
                    decryptInputStream = new FileInputStream(path);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = decryptInputStream.read(buffer)) > 0) {
                        // A pause or cancel here throws CException, which the catch below turns
                        // into error 10207. The state stays at 2, so the merge is repeated from
                        // the start next time.
                        isStop();
                        randomAccessFile.write(buffer, 0, len);
                    }
                    updateBlockState(3);
                }
                Logger.logDebug(TAG, "decryptFile merge end");
            } catch (Exception e) {
                Logger.logErrorWithThrowable(TAG, "isDecryptFail error: ", e);
                mBlock.setErrorCode(10207);
                mBlock.setErrorMsg(e.getMessage());
                return true;
            } finally {
                if (Objects.nonNull(randomAccessFile)) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        Logger.logErrorWithThrowable(TAG, "isDecryptFail randomAccessFile.close", e);
                    }
                }
                if (Objects.nonNull(decryptInputStream)) {
                    try {
                        decryptInputStream.close();
                    } catch (IOException e) {
                        Logger.logErrorWithThrowable(TAG, "isDecryptFail decryptInputStream.close", e);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Cancel is checked first, so when both flags are set the thrown CException carries 14011
     * rather than 14001.
     */
    private void isStop() throws CException {
        // 任务被取消
        if (isCancel) {
            throw new CException(14011, "task canceled");
        }
        // 任务被暂停
        if (isPause) {
            throw new CException(14001, "task paused");
        }
    }

    /**
     * Second attempt, used only from the catch in downloadToLocalFile. It builds a fresh OBS
     * client, fetches the object again and overwrites filePath. It returns true when the copy
     * succeeds and, for the gallery app, isDecryptFail reports no failure. It returns false when
     * there is no auth info, the result is null or the copy throws.
     */
    private boolean retryDownload(String filePath) {
        boolean isDecryptFail = false;
        //获取OBS
        if (mAuthInfo != null) {
            ObsClient obsClient = new ObsClient(mAuthInfo.getAccessKey(),
                    mAuthInfo.getSecretKey(),
                    mAuthInfo.getSecurityToken(),
                    mAuthInfo.getEndpoint());
            ObsObject obsResult = obsClient.getObject(
                    new GetObjectRequest(mAuthInfo.getBucket(), mBlock.getObjectKey()));
            if (null == obsResult) {
                Logger.logError(TAG, "retryDownload result is null ");
            } else {
                Logger.logInfo(TAG, "retryDownload result : " + obsResult.toString());
                File file = new File(filePath);
                ObjectMetadata objectMetadata = obsResult.getMetadata();
                if (objectMetadata != null) {
                    String eTag = objectMetadata.getEtag();
                    // An ETag of length 2 or less is ignored. A longer one goes through
                    // LogUtils.formatEtag and becomes the hash that isDecryptFail compares
                    // against.
                    if (!TextUtils.isEmpty(eTag) && (eTag.length() > 2)) {
                        eTag = LogUtils.formatEtag(1, 1, eTag);
                        mBlock.setHexMD5(eTag);
                    }
                }
                ReadableByteChannel rchannel = Channels.newChannel(
                        obsResult.getObjectContent());
                ByteBuffer buff = ByteBuffer.allocate(CAPACITY);
                WritableByteChannel wchannel = null;
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    wchannel = Channels.newChannel(outputStream);
                    int size = 0;
                    while (rchannel.read(buff) != -1) {
                        isStop();
                        buff.flip();
                        size += wchannel.write(buff);
                        // Progress is bytes written over block size; for example 8192 of 16384
                        // bytes gives 0.5.
                        mBlock.setProgress((float) size / mBlock.getSize());
                        if (mProgressListener != null) {
                            long curTimeMills = System.currentTimeMillis();
                            // A callback is sent when more than mUpdateDuration ms have passed or
                            // the last byte has arrived. With 1000 ms and a previous report at
                            // t=5000, a chunk at t=5600 is skipped unless size equals the block
                            // size.
                            if (curTimeMills - timeMills > mUpdateDuration || size
                                    == mBlock.getSize()) {
                                timeMills = curTimeMills;
                                mProgressListener.downloadProgress(mAppName, mLocalId);
                            }
                        }
                        buff.clear();
                    }
                    if (FileUtilsCore.isGalleryApp(mAppName)) {
                        // 更新块为已下载 和 已解密
                        updateBlockState(1);
                        // The result is inverted, so this local variable holds true when
                        // isDecryptFail reported success.
                        isDecryptFail = !isDecryptFail(mBlock, filePath);
                    } else {
                        // Non-gallery apps need no decryption, so a finished copy counts as
                        // success.
                        isDecryptFail = true;
                    }
                } catch (Exception e) {
                    Logger.logErrorWithThrowable(TAG, "retryDownload error", e);
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("serviceName", "obs");
                    params.put("resultCode", "-1");
                    params.put("msg", "obs retryDownload Exception");
                    HiAnalyticsUtil.reportCommonServiceException((LinkedHashMap) params);
                    // The partial file is deleted so a later run does not find a truncated block
                    // on disk and treat it as downloaded.
                    file.delete();
                    mBlock.setErrorCode(10204);
                    mBlock.setErrorMsg(e.getMessage());
                } finally {
                    if (Objects.nonNull(wchannel)) {
                        try {
                            wchannel.close();
                        } catch (IOException e1) {
                            Logger.logErrorWithThrowable(TAG, "wchannel error", e1);
                        }
                    }
                    if (Objects.nonNull(rchannel)) {
                        try {
                            rchannel.close();
                        } catch (IOException e1) {
                            Logger.logErrorWithThrowable(TAG, "rchannel error", e1);
                        }
                    }
                    if (Objects.nonNull(outputStream)) {
                        try {
                            outputStream.close();
                        } catch (IOException e1) {
                            Logger.logErrorWithThrowable(TAG, "outputStream error", e1);
                        }
                    }
                }
            }
            // 关闭obsClient
            try {
                // The client is closed whether or not an object came back.
                obsClient.close();
            } catch (IOException e) {
                Logger.logErrorWithThrowable(TAG, "obsClient close ", e);
            }
        }
        return isDecryptFail;
    }

    /**
     * Asks the server for fresh credentials for this block alone: a GET operation and a one-entry
     * location list holding the block's order. On code 0 it takes the AuthInfo for the block's
     * location id, which stays null if the map lacks that id. On failure it records the error on
     * the block, and run() then skips the download because mAuthInfo is still null.
     */
    private void sendRequestConfig() {
        List<String> operationList = new ArrayList<>();
        operationList.add("GET");
        List<Integer> locations = new ArrayList<>();
        locations.add(mBlock.getOrder());
        ApiCall<BaseResp<BlocksInfo>> apiCall = ApiClient.getInstance()
                .getBlocks(mBlock.getFid(),
                        0, operationList, locations, TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mAppName));
        try {
            ApiResponse<BaseResp<BlocksInfo>> apiResponse = apiCall.execute();
            BaseResp<BlocksInfo> resp = apiResponse.body;
            Response response = apiResponse.raw;
            if (null != resp && 0 == resp.getCode()) {
                BlocksInfo data = resp.getData();
                if (null != data) {
                    Map<Integer, AuthInfo> authInfoMap = data.getAuthInfoMap();
                    if (null != authInfoMap) {
                        this.mAuthInfo = authInfoMap.get(mBlock.getLocationId());
                    }
                }
            } else {
                if (Objects.nonNull(resp)) {
                    Logger.logError(TAG, "sendRequestConfig fail, errorCode : " + resp.getCode()
                            + " ; des :" + resp.getDesc());
                }
                // This branch also runs when the body is null, so the HTTP status code and message
                // from the raw response are used as the block's error.
                HiAnalyticsUtil.reportResult(mAppName, "ServerException",
                        String.valueOf(response.code()), response.message());
                mBlock.setErrorCode(response.code());
                mBlock.setErrorMsg(response.message());
            }
        } catch (Exception e) {
            // Transport or parsing failures are reported with an empty app name and recorded as
            // error 10038.
            HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
            Logger.logErrorWithThrowable(TAG, "sendRequestConfig error", e);
            mBlock.setErrorCode(10038);
            mBlock.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Pause or cancel is checked after the fetch and before anything is written. A null result
     * makes the method call itself again with the same request; otherwise the object is streamed
     * to the block cache path.
     */
    private void startDownload(
            ObsClient obsClient, GetObjectRequest getObjectRequest) throws Exception {
        ObsObject obsResult = obsClient.getObject(getObjectRequest);
        isStop();
        if (null == obsResult) {
            Logger.logError(TAG, "downLoadFile result is null ");
            startDownload(obsClient, getObjectRequest);
        } else {
            Logger.logInfo(TAG, "downLoadFile result : " + obsResult.toString());
            String downloadFilePath = getBlockCachePath();
            downloadToLocalFile(obsResult, downloadFilePath);
        }
    }

    /**
     * Counts the latch all the way down to zero, so a thread waiting on it wakes at once instead
     * of waiting for the remaining blocks to finish.
     */
    private void stopTask() {
        Logger.logInfo(TAG, "stop download task");
        if (mCountDownLatch != null) {
            Logger.logInfo(TAG, "get count down latch :" + mCountDownLatch.getCount());
            if (mCountDownLatch != null && mCountDownLatch.getCount() != 0) {
                long count = mCountDownLatch.getCount();
                for (long i = 0; i < count; i++) {
                    mCountDownLatch.countDown();
                }
            }
        }
    }

    /**
     * Sets the state in memory first, then saves the whole block through CfsDataBase, so the state
     * read at the next run matches the last finished step.
     */
    private void updateBlockState(int state) {
        Logger.logDebug(TAG, "updateBlockState: " + state);
        mBlock.setState(state);
        CfsDataBase.getDatabase(CommonUtils4.context);
        CfsDataBase.updateBlock(mBlock);
    }

    /**
     * 取消任务接口
     */
    public void cancelTask() {
        Logger.logInfo(TAG, "cancelTask");
        // The flag is set before the latch is drained, so the running thread stops at its next
        // isStop check. In downloadToLocalFile's finally block the flag also deletes the block
        // file.
        isCancel = true;
        stopTask();
    }

    /**
     * 数据解密
     *
     * @param input  输入流文件
     * @param output 输出流文件
     * @param key    解密Key
     * @return 是否解密成功
     */
    public boolean decryptFile(InputStream input, OutputStream output, byte[] key) {
        // Expects a stream made of a 12-byte IV followed by ciphertext whose last 16 bytes are the
        // 128-bit GCM tag. doFinal checks the tag and throws on a wrong key or altered data; that
        // exception is recorded as error 10207 and gives false. Both streams are closed in every
        // case.
        try {
            // Security.addProvider does not install the BouncyCastle provider a second time if it
            // is already registered, so calling this on every block is harmless.
            Security.addProvider(new BouncyCastleProvider());
            byte[] iv = new byte[12];
            input.read(iv);
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            Cipher encCipher = Cipher.getInstance("AES/GCM/NoPadding", "BC");
            encCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), spec);
            byte[] buffer = new byte[1024];
            byte[] plainLeft;
            while (true) {
                int len = input.read(buffer);
                if (len > 0) {
                    isStop();
                    // In GCM decryption, update may return null or hold bytes back until it can
                    // tell them apart from the tag, so output is written only when a chunk comes
                    // back.
                    byte[] cipherLeft = encCipher.update(buffer, 0, len);
                    if (Objects.nonNull(cipherLeft)) {
                        output.write(cipherLeft);
                        output.flush();
                    }
                } else {
                    // A read of 0 or -1 ends the loop; doFinal then releases the remaining
                    // plaintext after the tag check.
                    plainLeft = encCipher.doFinal();
                    break;
                }
            }
            if (Objects.nonNull(plainLeft) && plainLeft.length > 0) {
                output.write(plainLeft);
                output.flush();
            }
            return true;
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "decryptFile", e);
            mBlock.setErrorCode(10207);
            mBlock.setErrorMsg(e.getMessage());
            return false;
        } finally {
            if (Objects.nonNull(input)) {
                try {
                    input.close();
                } catch (IOException e) {
                    Logger.logErrorWithThrowable(TAG, "decryptFile is.close", e);
                }
            }
            if (Objects.nonNull(output)) {
                try {
                    output.close();
                } catch (IOException e) {
                    Logger.logErrorWithThrowable(TAG, "decryptFile out.close", e);
                }
            }
        }
    }

    /**
     * 下载文件到本地
     *
     * @param obsResult   OBS 结果对象
     * @param newFilePath 文件下载的位置
     * @throws Exception 异常
     */
    public void downloadToLocalFile(ObsObject obsResult, String newFilePath) throws Exception {
        // Creates the parent folder when needed, streams the object into newFilePath and saves
        // state 1. For the gallery app it then runs the hash, decrypt and merge steps. If the copy
        // throws, it deletes the partial file and makes one attempt through retryDownload. A null
        // parent folder makes the method return without writing anything.
        Logger.logInfo(TAG, "downloadToLocalFile start filePath = " + newFilePath);
        File file = new File(newFilePath);
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            Logger.logInfo(TAG, "downloadToLocalFile parentFile is null");
            return;
        }
        if (!parentFile.exists()) {
            Logger.logInfo(TAG, "downloadToLocalFile parentFile is not exist");
            parentFile.mkdirs();
        }
        ObjectMetadata objectMetadata = obsResult.getMetadata();
        if (objectMetadata != null) {
            String eTag = objectMetadata.getEtag();
            if (!TextUtils.isEmpty(eTag) && (eTag.length() > 2)) {
                eTag = LogUtils.formatEtag(1, 1, eTag);
                mBlock.setHexMD5(eTag);
            }
        }
        ReadableByteChannel readableByteChannel = Channels
                .newChannel(obsResult.getObjectContent());
        ByteBuffer buffer = ByteBuffer.allocate(CAPACITY);
        // The output stream is opened outside the try, so if it cannot be created the exception
        // goes up to run(), which records it on the block.
        FileOutputStream fos = new FileOutputStream(file);
        WritableByteChannel wchannel = null;
        try {
            wchannel = Channels.newChannel(fos);
            int size = 0;
            while (readableByteChannel.read(buffer) != -1) {
                isStop();
                buffer.flip();
                size += wchannel.write(buffer);
                mBlock.setProgress((float) size / mBlock.getSize());
                // setCurrent stores the byte count, while setProgress stores the fraction.
                mBlock.setCurrent(size);
                if (mProgressListener != null) {
                    long curTimeMills = System.currentTimeMillis();
                    if (curTimeMills - timeMills > mUpdateDuration || size
                            == mBlock.getSize()) {
                        timeMills = curTimeMills;
                        mProgressListener.downloadProgress(mAppName, mLocalId);
                    }
                }
                buffer.clear();
            }
            // 更新块为已下载
            updateBlockState(1);
            if (FileUtilsCore.isGalleryApp(mAppName)) {
                // 增加解密校验
                boolean isDecryptFail = isDecryptFail(mBlock, newFilePath);
                Logger.logInfo(TAG, "downloadToLocalFile decryptFail: " + isDecryptFail);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "downloadToLocalFile error", e);
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("serviceName", "obs");
            params.put("resultCode", "-1");
            params.put("msg", "obs downloadToLocalFile Exception");
            HiAnalyticsUtil.reportCommonServiceException((LinkedHashMap) params);
            // The stream is closed here as well as in finally, because retryDownload reopens the
            // same path for writing.
            file.delete();
            fos.close();
            boolean isDecryptFail = retryDownload(newFilePath);
            // The interrupt callback fires only when the retry also fails, and it passes on the
            // error code and message the retry left on the block.
            if (!isDecryptFail && iFileTaskListener != null) {
                // 任务被中断回调
                iFileTaskListener.onTaskInterrupted(mAppName,
                        mBlock.getErrorCode(),
                        mBlock.getErrorMsg());
            }
        } finally {
            FileUtils.closeQuietly(readableByteChannel);
            FileUtils.closeQuietly(wchannel);
            FileUtils.closeQuietly(fos);
            // On cancel the block file is removed whether the copy succeeded or failed, so a
            // resumed run downloads it again.
            if (isCancel) {
                FileUtils.deleteFile(newFilePath);
            }
        }
        LogUtils.logWithPath("downloadToLocalFile end filePath = ",
                newFilePath, TAG);
    }

    /**
     * 获取下载文件名
     *
     * @return 下载文件名
     */
    public String getDownloadFileName() {
        return mDownloadFileName;
    }

    /**
     * 获得Seek标识
     *
     * @return Seek标识
     */
    public long getSeek() {
        return mSeek;
    }

    /**
     * 获得Uud
     *
     * @return Uud
     */
    public String getUud() {
        return mUud;
    }

    /**
     * 暂停任务接口
     */
    public void pauseTask() {
        Logger.logInfo(TAG, "pauseTask");
        isPause = true;
        stopTask();
    }

    /**
     * The latch is counted down exactly once on each exit path: at each early return and in the
     * finally block.
     */
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String blockCachePath = getBlockCachePath();
        File dstFile = new File(blockCachePath);
        // 图库场景需要做特殊处理
        if (FileUtilsCore.isGalleryApp(mAppName)) {
            // A gallery block at state 1 or higher whose file exists only resumes decryption and
            // merge, with no download. Progress is set to 1 only when isDecryptFail reports
            // success.
            if (mBlock.getState() != 0 && dstFile.exists()) {
                boolean isDecryptFail = isDecryptFail(mBlock, blockCachePath);
                if (isDecryptFail) {
                    Logger.logError(TAG, "fileDownload DecryptFail");
                } else {
                    mBlock.setProgress(1);
                }
                mCountDownLatch.countDown();
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
        }
        // 如果块片下载成功，则任务结束
        if (mBlock.getState() == 1 && dstFile.exists()) {
            Logger.logInfo(TAG, "fileDownload success order = " + mBlock.getOrder());
            mBlock.setProgress(1);
            mCountDownLatch.countDown();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        Logger.logInfo(TAG, "run() order :" + mBlock.getOrder());
        // 在没有获取下载信息时，先获取下载信息
        if (mAuthInfo == null) {
            sendRequestConfig();
        } else {
            // Credentials supplied by the caller must name a bucket and an endpoint; otherwise the
            // task stops with error 10201 and never calls the server.
            if (TextUtils.isEmpty(mAuthInfo.getBucket())
                    || TextUtils.isEmpty(mAuthInfo.getEndpoint())) {
                Logger.logError(TAG, "mBucketName is empty or mEndpoint is empty");
                if (iFileTaskListener != null) {
                    iFileTaskListener.onTaskInterrupted(mAppName,
                            10201,
                            "mBucketName is empty or mEndpoint is empty");
                }
                mCountDownLatch.countDown();
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
        }
        ObsClient obsClient = null;
        GetObjectRequest getObjectRequest = null;
        try {
            if (mAuthInfo != null) {
                obsClient = new ObsClient(mAuthInfo.getAccessKey(),
                        mAuthInfo.getSecretKey(),
                        mAuthInfo.getSecurityToken(),
                        mAuthInfo.getEndpoint());
                getObjectRequest = new GetObjectRequest(mAuthInfo.getBucket(),
                        mBlock.getObjectKey());
                // When sendRequestConfig left mAuthInfo null, nothing is downloaded, and the
                // finally block still releases the latch.
                startDownload(obsClient, getObjectRequest);
            }
        } catch (Exception e) {
            Logger.logError(TAG, "downLoadFile Exception " + e.getMessage());
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("serviceName", "obs");
            params.put("resultCode", "-1");
            params.put("msg", "obs downLoadFile Exception");
            HiAnalyticsUtil.reportCommonServiceException((LinkedHashMap) params);
            try {
                if (mAuthInfo != null) {
                    if (obsClient != null) {
                        // One more attempt with the same client and request; getObjectRequest is
                        // always set whenever obsClient is set.
                        startDownload(obsClient, getObjectRequest);
                    }
                }
            } catch (Exception retryException) {
                Logger.logErrorWithThrowable(TAG, "downLoadFile Exception again", e);
            }
            //添加下载出错信息
            if (e instanceof CException) {
                mBlock.setErrorCode(((CException) e).getCode());
                mBlock.setErrorMsg(e.getMessage());
            } else {
                mBlock.setErrorCode(10204);
                mBlock.setErrorMsg(e.getMessage());
            }
        } finally {
            //无论成功失败都需要减1，否则会死锁
            mCountDownLatch.countDown();
            // 关闭obsClient
            if (obsClient != null) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    Log.e(TAG, " obsClient.close() fail", e);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * 设置下载文件名
     *
     * @param downloadFileName 下载文件名
     */
    public void setDownloadFileName(String downloadFileName) {
        // The file name is read, together with md5Path and mUud, when the merge step builds the
        // shared cache path.
        this.mDownloadFileName = downloadFileName;
    }

    /**
     * 设置文件密钥
     *
     * @param fekBytes 文件密钥
     */
    public void setFekBytes(byte[] fekBytes) {
        // AES key used by decryptFile; SecretKeySpec accepts any length, but AES itself needs 16,
        // 24 or 32 bytes, so another length makes decryption fail.
        this.fekBytes = fekBytes;
    }

    /**
     * 文件进度更新回调监听器
     *
     * @param listener 进度更新回调监听器
     */
    public void setFileProgressListener(TransferProgressListener listener) {
        this.mProgressListener = listener;
    }

    /**
     * 文件任务回调监听器
     *
     * @param listener 文件任务回调监听器
     */
    public void setFileTaskListener(TaskInterruptionListener listener) {
        this.iFileTaskListener = listener;
    }

    /**
     * 设置MD5路径
     *
     * @param md5Path MD5路径
     */
    public void setMD5Path(String md5Path) {
        // md5Path is used both for gallery block paths in getBlockCachePath and for the merged
        // cache path.
        this.md5Path = md5Path;
    }

    /**
     * 设置Seek标识
     *
     * @param seek Seek标识
     */
    public void setSeek(long seek) {
        // Offset in the merged file where this block's plaintext starts; it has to be set before
        // run for the merge to land in the right place.
        this.mSeek = seek;
    }

    /**
     * 设置Uud
     *
     * @param uud Uud
     */
    public void setUud(String uud) {
        // mUud is one of the three values passed to FileUtilsCore.getCachePath when the merged
        // file is opened.
        this.mUud = uud;
    }
}
