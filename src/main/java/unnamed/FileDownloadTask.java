/*
 * Downloads one cloud file for a key as a Runnable whose run goes through startDownload. It either
 * resumes from a stored transfer record and block list or asks the server to prepare the file. It
 * then hands each block to a CosFileDownloadTask or ChinatelecomFileDownloadTask worker and waits
 * for all of them. Finally it assembles the blocks into the target file, decrypting them with the
 * record's file key when one is present. The shared mDownloadState moves from -1 to 0 when
 * started, 1 on pause, 2 on cancel and 3 when startDownload ends, and it gates error-code updates,
 * assembly and cleanup. Results and failures travel in the shared CloudFileDownloadInfo, and the
 * caller's latch is counted down when the attempt ends.
 */
package unnamed;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.bean.DriveFilePrePareRes;
import com.hihonor.hncloud.cfs.bean.FilePrePareRes;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cos.xml.utils.DigestUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

/**
 * Each instance handles one file. Pause, cancel and stop arrive from other threads and coordinate
 * with the submitting thread through the lock on mDownLoadTaskList and through mDownLoadState.
 * Workers registered with this task call back into downloadProgress and onTaskInterrupted.
 */
public class FileDownloadTask implements Runnable, TaskInterruptionListener, TransferProgressListener {
    private static final String BACKUP_DECRYPT_FILE_TMP_DIR = "/.backupdownload/cache";

    private static final String TAG = "FileDownloadTask";
    /**
     * Wrapping key shared by every instance in the process. getWorkingKey fetches it from
     * SecretKeyManager when it is still null, and it is then used to decrypt each non-drive
     * record's hexEncryptedKey.
     */
    private static byte[] keyBytes;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Caller-supplied latch, may be null. It is counted down in the finally block of startDownload
     * whatever the outcome, so a caller waiting on a batch of tasks is released even after a
     * failure.
     */
    private final CountDownLatch mCountDownLatch;
    private List<String> mPackageNames = new ArrayList<>();
    private CloudFileDownloadInfo mFileDownloadInfo = null;
    /**
     * Created in fileDownload with one count per block and handed to every worker. fileDownload
     * waits on it, and stopDownloadThread drains it to release that wait early.
     */
    private CountDownLatch mFileDownLatch = null;
    /**
     * Created lazily by getThreadPool for non-backup downloads and shut down with shutdownNow
     * after the latch wait or on stop. Backup blocks go through AccountUtil.submitBackupTask
     * instead.
     */
    private ExecutorService mThreadPool = null;
    /**
     * Set by the first onTaskInterrupted(String, int, String) call so that stopping and forwarding
     * to mListener happen only once per instance.
     */
    private boolean mStopFlag = false;
    /**
     * Workers started by fileDownload. The list also serves as the lock that keeps task
     * submission, pause, cancel and stop from interleaving, so a stop cannot hit a half-submitted
     * batch.
     */
    private List<Runnable> mDownLoadTaskList = new ArrayList<>();
    private ExecutorService decryptExecutorService = null;
    /**
     * Set by pause and cancel under the list lock. fileDownload checks it under the same lock
     * before submitting, so a stop that lands first prevents any worker from starting.
     */
    private boolean mIsStopDownload = false;
    /**
     * Last progress reported for gallery-app downloads, used to drop reports that would move the
     * progress backwards.
     */
    private volatile float mLastProgress = 0f;
    /**
     * Cache directory for block files. startDownload sets it from the independent or sync download
     * dir, then getCloudPath replaces it with the info's localPath for backup and drive types.
     * cancelDownload may delete this directory.
     */
    private String mLocalFilePathDir;
    /**
     * When false, startDownload skips notifyDownloadFinish. It is written from other threads
     * through setNeedNotifyDownloadFinish, hence volatile.
     */
    private volatile boolean mNeedNotifyDownloadFinish = true;
    /**
     * Chooses the download dir and enables progress and finish notifications. It is also the only
     * case in which hasDownloadSize counts bytes already downloaded.
     */
    private boolean mIndependentDownload = false;
    /**
     * Only ever 0 or 1, as forced by setDownloadPriority. With 1, COS blocks after the first get
     * no AuthInfo and a missing auth map is logged.
     */
    private int downloadPriority = 0;
    private CfsDataBase mCfsDataBase;
    /**
     * Blocks of the current attempt, set by fileDownload. Progress, success and decrypt checks
     * read their state, progress, current size and error fields.
     */
    private List<Block> mBlockList;
    private TaskInterruptionListener mListener;
    private String mKey;
    /**
     * Download state: -1 when constructed, 0 once startDownload runs, 1 after pauseDownload, 2
     * after cancelDownload, 3 when startDownload finishes. updateCodeWhenDownloadEnd records codes
     * only while it is 0, and interceptDownload and cloudSplit branch on 1 and 2.
     */
    private AtomicInteger mDownloadState;
    private String mTraceId;
    /**
     * Description of the block that hasBlockError flagged, copied into the error message by
     * fileAssemble.
     */
    private String errorBlockDesc;
    /**
     * Target file that backup and drive decryption writes into, at each block's offset. createFile
     * recreates it empty for each assembly.
     */
    private File backupDecryptFile;

    /**
     * Same as the four-argument constructor with independentDownload false, so the sync download
     * dir is used.
     */
    public FileDownloadTask(String key, CloudFileDownloadInfo fileUploadConfigInfo, CountDownLatch countDownLatch) {
        this(key,fileUploadConfigInfo,countDownLatch,false);
    }
    /**
     * Copies the package names into the task's own list. A null or empty list leaves mPackageNames
     * empty, which later stops startDownload from calling notifyDownloadFinish.
     */
    public FileDownloadTask(String key, CloudFileDownloadInfo fileUploadConfigInfo, CountDownLatch countDownLatch,boolean independentDownload) {
        mKey = key;
        mCountDownLatch = countDownLatch;
        if (!CollectionUtils.isEmpty(fileUploadConfigInfo.packageNames)) {
            mPackageNames.addAll(fileUploadConfigInfo.packageNames);
        }
        mFileDownloadInfo = fileUploadConfigInfo;

        mCfsDataBase = CfsDataBase.getDatabase(CommonUtils4.context);
        mDownloadState = new AtomicInteger(-1);
        mIndependentDownload = independentDownload;
    }

    /**
     * Returns the process-wide working key. The first time it is needed, it is fetched from
     * SecretKeyManager under the CfsManager instance lock; later calls reuse the cached array.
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
     * Used for unencrypted backup and drive assembly. The first block with a non-zero error code
     * copies its code and message into the download info and returns false; an empty list returns
     * true.
     */
    private boolean checkBlocksDownloaded(List<Block> blocks) {
        for (Block block : blocks) {
            int errorCode = block.getErrorCode();
            if (errorCode != 0) {
                String errorMsg = block.getErrorMsg();
                mFileDownloadInfo.errorCode = errorCode;
                mFileDownloadInfo.setErrorMsg(errorMsg);
                return false;
            }
        }
        return true;
    }

    /**
     * Verifies and decrypts one block of a cloud-split file into os. The block file sits at
     * cachePath + fid + "_" + objectKey, so cache/ with fid 42 and object key obj1 gives
     * cache/42_obj1. Provider 1 blocks are checked by MD5 hex against getHexMD5 and others by
     * CRC64 against getCosCRC64; only a match is decrypted.
     */
    private boolean cloudSplit(String cachePath, String appName, Block block, OutputStream os, byte[] fekBytes) throws Exception {
        String errorString = CommonUtils.formatPair(TAG, "cloudSplit");
        String filePath = StringUtils2.newBuilder(cachePath)
                .append(block.getFid())
                .append("_")
                .append(block.getObjectKey())
                .toString();
        File localFile = new File(filePath);
        if (!localFile.exists()) {
            // setFileAssembleError replaces the code only when it is currently 14020 or 14021, so
            // an earlier, different code is kept.
            setFileAssembleError(10210, "fileAssemble file not exists" + errorString);
            ShareCloudTools.logError("FileDownloadTask", "cloudSplit local File not exists");
            return false;
        }


        boolean isLocalFileHaveEqualHash = false;
        if (block.getOsProviderId() == 1) {
            // Despite the variable name, encryptMD5 returns the MD5 hex digest, or an empty string
            // if reading fails.
            String downloadFileHexSHA256 = encryptMD5(filePath);
            ShareCloudTools.logDebug(TAG, StringUtils2.concatToBuilder("fileAssemble cloudSplit downloadFileHexSHA256 : ", downloadFileHexSHA256, " item.getOrder = ").append(block.getOrder())
                    .append("; item.HexMD5 = ").append(block.getHexMD5()).toString());
            isLocalFileHaveEqualHash = downloadFileHexSHA256.equals(block.getHexMD5());
        } else {
            String localFileCrc64 = DigestUtils.getCRC64String(localFile);
            ShareCloudTools.logDebug(TAG, StringUtils2.concatToBuilder("fileAssemble cloudSplit localFileCrc64 : ", localFileCrc64, "; item.crc64String = ").append(block.getCosCRC64()).toString());
            isLocalFileHaveEqualHash = localFileCrc64.equals(block.getCosCRC64());
        }

        if (isLocalFileHaveEqualHash) {
            ShareCloudTools.logInfo("FileDownloadTask", "same file information");
            // The stream opened here goes to CryptoUtils.decryptStream with the file key, and that
            // call's boolean becomes this block's result.
            boolean success = CryptoUtils.decryptStream(new FileInputStream(filePath), os, fekBytes);
            if (isNeedNotifyByUri()) {
                Uri uri = Uri.parse(StringUtils2.concatToBuilder("content://", appName, ".cloudSync/file/downstream?name=")
                        .append(mFileDownloadInfo.fileName)
                        .append("&status=0")
                        .toString());
                CommonUtils4.context.getContentResolver().update(uri, new ContentValues(), null, null);
            }
            return success;
        }

        // While paused (state 1), a mismatching file is left on disk, matching interceptDownload,
        // which keeps block states for a resume. In every other state the file is deleted, the
        // error recorded and the app told with status=-1.
        if (mDownloadState.get() != 1) {
            FileUtils.deleteFile(filePath);
            ShareCloudTools.logError(TAG, "fileAssemble cloudSplit error : item.getOrder = " + block.getOrder() + ", filePath = " + filePath);
            setFileAssembleError(10211, "fileAssemble file mismatch" + errorString);
            if (isNeedNotifyByUri()) {
                Uri uri = Uri.parse(StringUtils2.concatToBuilder("content://", appName, ".cloudSync/file/downstream?name=")
                        .append(mFileDownloadInfo.fileName)
                        .append("&status=-1")
                        .toString());
                CommonUtils4.context.getContentResolver().update(uri, new ContentValues(), null, null);
            }
        }
        return false;
    }

    /**
     * Non-cloud-split counterpart of cloudSplit. It checks only CRC64 against getCosCRC64 and
     * decrypts into os on a match. On failure it neither sets an error code nor notifies the app,
     * and fileAssemble stops at the first false.
     */
    private boolean cosSplit(String cachePath, Block block, OutputStream os, byte[] fekBytes) throws Exception {
        String filePath = StringUtils2.newBuilder(cachePath)
                .append(block.getFid())
                .append("_")
                .append(block.getObjectKey())
                .toString();
        File localFile = new File(filePath);
        if (!localFile.exists()) {
            ShareCloudTools.logError("FileDownloadTask", "cosSplit local File not exists");
            return false;
        }

        String localFileCrc64 = DigestUtils.getCRC64String(localFile);
        ShareCloudTools.logDebug(TAG, StringUtils2.concatToBuilder("fileAssemble cosSplit localFileCrc64 : ", localFileCrc64, "; item.crc64String = ").append(block.getCosCRC64()).toString());
        if (localFileCrc64.equals(block.getCosCRC64())) {
            ShareCloudTools.logInfo("FileDownloadTask", "local data equals server data, item.getOrder = " + block.getOrder());
            return CryptoUtils.decryptStream(new FileInputStream(filePath), os, fekBytes);
        }
        ShareCloudTools.logError("FileDownloadTask", "localFileCrc64 != block.getCosCRC64(), item.getOrder = " + block.getOrder());
        return false;
    }

    /**
     * Ensures an empty file exists at path. An existing file is deleted first and missing parent
     * directories are created.
     */
    private File createFile(String path) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        File parentDir = file.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
        file.createNewFile();
        return file;
    }

    /**
     * Removes each block's cache file at cacheFilePathDir + fid + "_" + objectKey. For gallery
     * apps, blocks also live in a folder derived by CommonUtils2.getSha256 from the local file
     * path, so that copy and its temp file are deleted too.
     */
    private void deleteBlockFiles(String localFilePath, String cacheFilePathDir, List<Block> blockList) {
        for (Block block : blockList) {
            String filePath = StringUtils2.newBuilder(cacheFilePathDir)
                    .append(block.getFid())
                    .append("_")
                    .append(block.getObjectKey())
                    .toString();
            ShareCloudTools.logDebug("FileDownloadTask", "deleteBlockFiles filePath=" + filePath + " ret=" + FileUtils.deleteFile(filePath));
            if (FileUtilsCore.isGalleryApp(mKey)) {
                String folder = CommonUtils2.getSha256(localFilePath);
                StringBuilderHelper.logConcat("deleteBlockFiles: ", folder, "FileDownloadTask");
                String path = CommonUtils2.getBlockFilePath(cacheFilePathDir, folder, block);
                FileUtils.deleteFile(path);
                FileUtils.deleteFile(FileUtilsCore.getTempFilePath(path));
            }
        }
    }

    /**
     * Streams the file through MD5 in 2048-byte chunks and returns the hex digest. Any exception
     * is logged and an empty string returned; the stream is closed in every case.
     */
    private String encryptMD5(String file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            return ShareCloudTools.toHexString(digest.digest());
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "encryptMD5 error", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "in close fail", e);
                }
            }
        }
        return "";
    }

    /**
     * Builds the cloud path used both for the server request and as the key for stored transfer
     * records. The default is /sync/<key>/<uud>/<fileName>, so key k, uud u and file a.jpg give
     * /sync/k/u/a.jpg. Backup and drive use the info's cloudPath, and a non-empty cloudDir gives
     * cloudDir + fileName.
     */
    private String getCloudPath() {
        String uud = mFileDownloadInfo.uud;
        String fileName = mFileDownloadInfo.fileName;
        StringBuilder builder = new StringBuilder("/sync/");
        StringBuilderHelper.appendAll(builder, mKey, "/", uud, "/");
        String filePath = builder.append(fileName).toString();
        if ("backup".equals(mFileDownloadInfo.type) || "drive".equals(mFileDownloadInfo.type)) {
            // For backup and drive, this side effect replaces the cache dir chosen in
            // startDownload with localPath, so block files land in the same directory as the final
            // file. startDownload must call this after setting mLocalFilePathDir, or the override
            // is lost.
            filePath = mFileDownloadInfo.cloudPath;
            mLocalFilePathDir = mFileDownloadInfo.localPath;
        } else if (!TextUtils.isEmpty(mFileDownloadInfo.cloudDir)) {
            // Returns at once, skipping the /sync/ default. cloudDir is joined to fileName with no
            // separator added.
            return StringUtils2.appendAndBuild(new StringBuilder(), mFileDownloadInfo.cloudDir, fileName);
        }
        return filePath;
    }

    /**
     * One pool per task, sized to the block count clamped to 1..6: 10 blocks give min(10,6)=6
     * threads, 3 give 3 and 0 gives 1. Later calls return the same pool whatever taskSize is.
     */
    private ExecutorService getThreadPool(int taskSize) {
        if (mThreadPool == null) {
            mThreadPool = Executors.newFixedThreadPool(Math.max(Math.min(taskSize, 6), 1));
        }
        return mThreadPool;
    }

    /**
     * Sum of bytes downloaded so far across all blocks, taken from each block's current field.
     */
    private long getTotalCurrent() {
        long current = 0;
        for (Block block : mBlockList) {
            current += block.getCurrent();
        }
        return current;
    }

    /**
     * Plain average of per-block progress, not weighted by size: blocks at 1.0 and 0.0 give 0.5
     * even when their sizes differ. Callers use it only when mBlockList is non-empty.
     */
    private float getTotalProgress() {
        float progress = 0;
        for (Block block : mBlockList) {
            progress = progress + block.getProgress();
        }
        return progress / mBlockList.size();
    }

    @NonNull
    private String getUriString(CloudFileDownloadInfo downloadInfo, String aliasFileName, String appName) {
        String uri = LogUtil2.concatBuilder("content://", appName, ".cloudSync/file/%s?name=", aliasFileName, "&localId=")
                .append(downloadInfo.localId)
                .append("&dataCategory=")
                .append(downloadInfo.dataCategory)
                .toString();
        return TextUtils.isEmpty(mFileDownloadInfo.cloudDir) ? String.format(uri, "downstream") : String.format(uri, "downstreamV2");
    }

    /**
     * Runs after the block downloads return and before assembly, to honour a stop that happened
     * meanwhile. It returns true for cancelled (2) or paused (1), which makes processDownload skip
     * assembly, and false otherwise.
     */
    private boolean interceptDownload(TransferRecord record, BlocksInfo blocksInfo, String cachePath, String localFilePath) {
        ShareCloudTools.logDebug("FileDownloadTask", "interceptDownload mDownloadState is :" + mDownloadState.get() + ", filePath = " + localFilePath);
        // Cancelled: block files are deleted, the transfer record is removed through the
        // attachment DAO, and the block DAO's countRecords is called for its fid.
        if (mDownloadState.get() == 2) {
            List<Block> blocks = blocksInfo.getBlocks();
            deleteBlockFiles(localFilePath, cachePath, blocks);
            CfsDataBase.getAttachmentDao().deleteRecord(record);
            CfsDataBase.getBlockDao().countRecords(record.fid);
            return true;
        } else if (mDownloadState.get() == 1) {
            // paused: keep the block states so the download can resume later
            SyncProcessMonitor2 blockDao = mCfsDataBase.blockDao();
            List<Block> blocks = blocksInfo.getBlocks();
            // The block list is written through BlocksSaveCall via DBUtil.performBlocking on the
            // block DAO's Room database. startDownload can later find these rows with
            // queryStoredData and resume with needLoadSize true.
            DBUtil.performBlocking((RoomDatabase) blockDao.database, false, true, new BlocksSaveCall(blockDao, blocks, 0));
            return true;
        }
        return false;
    }

    /**
     * True only when every block has state 3. The first other block copies its error code and
     * message into the info; the code goes through updateCodeWhenDownloadEnd, so it is written
     * only while the state is 0. A null list gives false with no code set.
     */
    private boolean isAllBlockSuccess() {
        if (this.mBlockList != null) {
            for (Block block : this.mBlockList) {
                if (block.getState() != 3) {
                    updateCodeWhenDownloadEnd(block.getErrorCode());
                    mFileDownloadInfo.setErrorMsg(block.getErrorMsg());
                    ShareCloudTools.logError(TAG, "isAllBlockSuccess block state error: " + block.getState() + ", order: " + block.getOrder() + ",name: " + mFileDownloadInfo.fileName);
                    return false;
                }
            }
            ShareCloudTools.logInfo("FileDownloadTask", "isAllBlockSuccess");
            return true;
        }
        return false;
    }

    /**
     * A null or empty path counts as missing. Otherwise the result is true only for an existing
     * regular file, so a directory at that path also counts as missing.
     */
    private boolean isFileExist(String filePath) {
        boolean isExist = !TextUtils.isEmpty(filePath);
        if (!isExist) {
            ShareCloudTools.logError(TAG, "isFileExist filePath isEmpty");
            return isExist;
        }

        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * Appends the message of each block with error 10041, 10042 or 10043 to sb, each followed by
     * ';'. Returns true when at least one block has 10041, which fileAssemble turns into code
     * 10307 and otherwise -1.
     */
    private boolean isHasDecryptFail(StringBuilder sb) {
        boolean disEqualHash = false;
        for (Block block : this.mBlockList) {
            if (block.getErrorCode() == 10041 || block.getErrorCode() == 10043 || block.getErrorCode() == 10042) {
                sb.append(block.getErrorMsg());
                sb.append(";");
            }
            if (block.getErrorCode() == 10041) {
                disEqualHash = true;
            }
        }
        return disEqualHash;
    }

    /**
     * Provider status updates are sent only for sync downloads without a cloudDir, the same case
     * in which getUriString uses the downstream path.
     */
    private boolean isNeedNotifyByUri() {
        return "sync".equals(mFileDownloadInfo.type) && TextUtils.isEmpty(mFileDownloadInfo.cloudDir);
    }

    /**
     * Pre-decryption check for backup and drive. A block is faulty if its state is 0 or its
     * encrypted file at localPath + fid + "_" + objectKey is missing or empty; localPath equals
     * the cache dir for these types (see getCloudPath). anyMatch stops at the first true, so
     * errorBlockDesc describes the first faulty block.
     */
    private boolean hasBlockError(CloudFileDownloadInfo mFileDownloadInfo, Block it) {
        String encryptFilePath = mFileDownloadInfo.localPath + it.getFid() + "_" + it.getObjectKey();
        File file = new File(encryptFilePath);
        boolean result = !(it.getState() != 0 && file.exists() && file.length() != 0);
        if (result) {
            errorBlockDesc = "block state = " + it.getState() + ", block order = " + it.getOrder()
                    + ", fid = " + it.getFid() + ", encryptFile exist = " + file.exists() + ", encryptFile length = " + file.length();
        }
        return result;
    }

    /**
     * Used as a method reference in fileAssemble; every state other than 3 counts as incomplete.
     */
    static boolean isBlockIncomplete(Block it) {
        return it.getState() != 3;
    }

    /**
     * On resume (needLoadProgress true), seeds the block's current byte count from the length of
     * its partial file, so totals include bytes already on disk. A missing file leaves current
     * untouched.
     */
    private void loadBlockFileSize(String cacheFilePathDir, Block block, boolean needLoadProgress) {
        if (needLoadProgress) {
            String filePath = StringUtils2.newBuilder(cacheFilePathDir)
                    .append(block.getFid())
                    .append("_")
                    .append(block.getObjectKey())
                    .toString();
            File file = new File(filePath);
            if (file.exists()) {
                block.setCurrent(file.length());
            }
        }
    }

    /**
     * Only independent and backup downloads publish a finish event. The holder copies identity,
     * target path and the final error code, so it must run after the code is settled, as it does
     * in startDownload's finally.
     */
    private void notifyDownloadFinish() {
        if (mIndependentDownload || "backup".equals(mFileDownloadInfo.type)) {
            FileInfoHolder fileInfoHolder = new FileInfoHolder();
            fileInfoHolder.appName = mKey;
            fileInfoHolder.localId = mFileDownloadInfo.localId;
            fileInfoHolder.appPackageName = mFileDownloadInfo.appPackageName;
            fileInfoHolder.fileName = mFileDownloadInfo.fileName;
            fileInfoHolder.errorCode = mFileDownloadInfo.errorCode;
            fileInfoHolder.localPath = mFileDownloadInfo.localPath;
            fileInfoHolder.cloudDir = mFileDownloadInfo.cloudDir;
            KvSqliteHandler.getListenerHolder().notifyDownloadFinish(fileInfoHolder);
        }
    }

    /**
     * Runs one attempt from a known record and block list: gallery path lock, free-space check,
     * file-key decryption, block download, pause/cancel interception, assembly, then cleanup.
     * Returns true only when assembly succeeds or, for gallery apps, the target file already
     * exists. Errors land in mFileDownloadInfo.
     */
    private boolean processDownload(
            TransferRecord record,
            int expiredTime,
            BlocksInfo blocksInfo,
            String cachePath,
            boolean needLoadSize) {
        ShareCloudTools.logInfo("FileDownloadTask", "processDownload begin");
        boolean result = false;
        PathLock fileLock = null;
        String filePath = null;
        boolean isSyncKey = FileUtilsCore.isGalleryApp(mKey);
        // For gallery apps the target path also serves as the lock key in PathLock.LOCKED_PATHS; a
        // second task for the same path fails with 14031.
        if (isSyncKey) {
            filePath = mFileDownloadInfo.localPath;
            if (TextUtils.isEmpty(filePath)) {
                ShareCloudTools.logWarning(TAG, "processDownload filePath is empty");
                return result;
            }
            fileLock = PathLock.INSTANCE;
            ArrayList lockedPaths = PathLock.LOCKED_PATHS;
            boolean lockResult;
            // only one task at a time may download to the same local path
            synchronized (lockedPaths) {
                if (lockedPaths.contains(filePath)) {
                    lockResult = false;
                } else {
                    lockedPaths.add(filePath);
                    lockResult = true;
                }
            }
            LogUtil2.logBoolean("processDownload locked: ", TAG, lockResult);
            // A duplicate path returns before the try, so the finally never releases a lock this
            // task does not hold.
            if (!lockResult) {
                ShareCloudTools.logError(TAG, "download file [" + filePath + "] path repeat.");
                mFileDownloadInfo.errorCode = 14031;
                return result;
            }
        }
        try {
            boolean downloadSuccess = true;
            File downloadDir = CommonUtils4.context.getFilesDir();
            String storagePath = downloadDir.getCanonicalPath();
            long availableSize = DeviceUtils.getAvailableSize(storagePath);
            // Needs room for twice the file size minus what is already downloaded. 500 bytes free,
            // a 200-byte file and 50 bytes done give 500 - (400 - 50) = 150, which passes.
            // hasDownloadSize is 0 unless the download is independent.
            availableSize -= (record.size * 2L - hasDownloadSize(blocksInfo));
            if (availableSize <= 0L) {
                downloadSuccess = false;
                ShareCloudTools.logError("FileDownloadTask", "do not have enough storage");
                mFileDownloadInfo.errorCode = 14024;
                mFileDownloadInfo.setErrorMsg("do not have enough storage");
            }

            if (downloadSuccess) {
                byte[] fekBytes;
                // With an encrypted key, the wrapping key is the drive key for drive downloads and
                // the shared working key otherwise, and it is stored on the record. It and the
                // decoded hex key go to AppUtils.aesGcmDecrypt, whose output becomes fekBytes and
                // is stored in blocksInfo for the workers. Without a key, fekBytes stays null and
                // blocks are copied as plain data.
                if (CollectionUtils.isNotEmpty(record.hexEncryptedKey)) {
                    long start = System.currentTimeMillis();
                    if ("drive".equals(mFileDownloadInfo.type)) {
                        fekBytes = mFileDownloadInfo.driveKey;
                    } else {
                        fekBytes = getWorkingKey();
                    }
                    record.workingKey = fekBytes;
                    byte[] tmp = ShareCloudTools.hexToBytes(record.hexEncryptedKey);
                    fekBytes = AppUtils.aesGcmDecrypt(tmp, fekBytes);
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    GlobalState.aesTimeList.add(cost);
                    System.currentTimeMillis();
                    blocksInfo.setFekBytes(fekBytes);
                } else {
                    fekBytes = null;
                }

                if (FileUtilsCore.isGalleryApp(mKey)) {
                    // A gallery target already on disk counts as done: code 0 and true, with no
                    // download. The finally still releases the path lock.
                    if (isFileExist(filePath)) {
                        ShareCloudTools.logInfo("FileDownloadTask", "processDownload file exist: " + filePath);
                        mFileDownloadInfo.errorCode = 0;
                        return true;
                    }
                    // Creates the parent folder so that fileAssemble can later move the assembled
                    // cache file into this path.
                    if (filePath != null) {
                        File file = new File(filePath);
                        if (!file.exists()) {
                            File parent = file.getParentFile();
                            if (parent != null && !parent.exists()) {
                                parent.mkdirs();
                            }
                        }
                    }
                }
                long start = System.currentTimeMillis();
                // Blocks until every block worker finishes or a stop releases the wait. It returns
                // early without downloading when the state is not 0 or a stop came first.
                fileDownload(record, expiredTime, blocksInfo, cachePath, needLoadSize);
                TimeCostRecorder.end();
                // The hex key and working key are turned into strings only for the CacheRegistry
                // record; an absent value is recorded as an empty string.
                String fekData = CollectionUtils.isNotEmpty(record.hexEncryptedKey) ? ByteConverter.byteToStr(record.hexEncryptedKey.getBytes(Charset.defaultCharset()), true, false) : "";
                String workingKeyHash = CollectionUtils.isNotEmpty(record.workingKey) ? ByteConverter.byteToStr(record.workingKey, true, false) : "";
                long finish = System.currentTimeMillis();
                long downloadTime = finish - start;
                CacheRegistry.registry.recordDownloadFile(mKey, mFileDownloadInfo.appPackageName, mFileDownloadInfo.uud, mFileDownloadInfo.fileName, fekData, downloadTime, workingKeyHash);

                // Checked between download and assembly, so a pause keeps partial blocks for a
                // resume and a cancel cleans up instead of assembling incomplete blocks; result is
                // still false when this returns.
                if (interceptDownload(record, blocksInfo, cachePath, mFileDownloadInfo.localPath)) {
                    return result;
                }
                start = System.currentTimeMillis();
                result = fileAssemble(mPackageNames, blocksInfo.getBlocks(), cachePath, mFileDownloadInfo, fekBytes, record);
                finish = System.currentTimeMillis();
                long fileAssembleTime = finish - start;
                CacheRegistry.registry.recordCopyTime(mKey, fileAssembleTime, mFileDownloadInfo.appPackageName, mFileDownloadInfo.uud, mFileDownloadInfo.fileName);
                ShareCloudTools.logInfo("FileDownloadTask", "file download and assemble time cost: "
                        + fileAssembleTime + ", name:" + mFileDownloadInfo.fileName + ", fid: " + record.fid + " ret:" + result);
                // On success, the block files, record and block rows are removed and the fid is
                // stored on the info. Backup and drive failures with 10307 get the same cleanup,
                // so the next startDownload finds no record and requests the file afresh.
                if (result) {
                    mFileDownloadInfo.errorCode = 0;
                    mFileDownloadInfo.setErrorMsg("");
                    mFileDownloadInfo.fid = record.fid;
                    deleteBlockFiles(filePath, cachePath, blocksInfo.getBlocks());
                    CfsDataBase.getAttachmentDao().deleteRecord(record);
                    CfsDataBase.getBlockDao().countRecords(record.fid);
                } else {
                    if ("backup".equals(mFileDownloadInfo.type) || "drive".equals(mFileDownloadInfo.type)) {
                        if (mFileDownloadInfo.errorCode == 10307) {
                            mFileDownloadInfo.fid = record.fid;
                            deleteBlockFiles(filePath, cachePath, blocksInfo.getBlocks());
                            CfsDataBase.getAttachmentDao().deleteRecord(record);
                            CfsDataBase.getBlockDao().countRecords(record.fid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception only replaces the message; the error code keeps whatever value earlier
            // steps left.
            ShareCloudTools.logErrorWithThrowable(TAG, "processDownload error e: ", e);
            mFileDownloadInfo.setErrorMsg(e.getMessage());
        } finally {
            // The lock is released on every exit from the try, including the early returns for an
            // existing file or an interception.
            if (FileUtilsCore.isGalleryApp(mKey)) {
                ShareCloudTools.logInfo(TAG, "processDownload lock.release");
                if (fileLock != null) {
                    PathLock.release(filePath);
                }
            }
        }
        ShareCloudTools.logInfo("FileDownloadTask", "processDownload end");
        return result;
    }

    /**
     * Sends one file_download_end analytics event. downloadStatus is 0 when the info's code is 0
     * and 1 otherwise, and errorCode is included only on failure; fileSize is 0 when no transfer
     * record was obtained.
     */
    private void reportOptFileDownloadEnd(CloudFileDownloadInfo mFileDownloadInfo, long timeCost) {
        if (mFileDownloadInfo != null) {
            TransferRecord record = mFileDownloadInfo.transferRecord;
            long fileSize = (record != null ? record.size : 0);
            String appPackageName = mFileDownloadInfo.appPackageName;
            String uud = mFileDownloadInfo.uud;
            String fileName = mFileDownloadInfo.fileName;
            String localId = mFileDownloadInfo.localId;
            String localPath = mFileDownloadInfo.localPath;
            float progress = mFileDownloadInfo.progress;
            int errorCode = mFileDownloadInfo.errorCode;
            String errorMsg = mFileDownloadInfo.errorMsg;
            LinkedHashMap<String, String> kvMap = StringBuilderHelper.newMap("eventName", "file_download_end", "appPackageName", appPackageName);
            kvMap.put("uud", uud);
            kvMap.put("fileName", fileName);
            kvMap.put("localId", localId);
            kvMap.put("localPath", localPath);
            kvMap.put("fileSize", String.valueOf(fileSize));
            kvMap.put("progress", String.valueOf(progress));
            if (errorCode == 0) {
                kvMap.put("downloadStatus", "0");
            } else {
                kvMap.put("downloadStatus", "1");
                kvMap.put("errorCode", String.valueOf(errorCode));
            }
            kvMap.put("consumeTime", String.valueOf(timeCost));
            kvMap.put("errorMsg", errorMsg);
            HiAnalyticsUtil.sendOmEventWithId("880703110008", "900000412", kvMap);
        }
    }

    /**
     * Backup-only progress push used after workers are started on a resume, so the restored byte
     * total is published before new bytes arrive.
     */
    private void sendDownloadProcess(boolean needLoadSize) {
        if (needLoadSize) {
            if ("backup".equals(mFileDownloadInfo.type)) {
                long currentSize = getTotalCurrent();
                mFileDownloadInfo.currentSize = currentSize;
                KvSqliteHandler.getListenerHolder().notifyDownloadProgressKey(mKey);
            }
        }
    }

    /**
     * Drive counterpart of sendRequestFile: asks for the file by fid, path and driveId, stores a
     * new type-2 transfer record, then downloads with an expiry argument of 3000. The code is
     * first set to -1, so a success body without blocks still ends as a failure.
     */
    private void sendRequestDriveFile(String cloudPath, String cachePath, CloudFileDownloadInfo downloadInfo) {
        long start = System.currentTimeMillis();
        ApiCall<BaseResp<DriveFilePrePareRes>> call = ApiClient.getInstance().getDriveFile(downloadInfo.fid, cloudPath, 1, mFileDownloadInfo.driveId, TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mKey));
        updateCodeWhenDownloadEnd(-1);
        try {
            ApiResponse<BaseResp<DriveFilePrePareRes>> response = call.execute();
            BaseResp<DriveFilePrePareRes> body = response.body;
            Response raw = response.raw;
            if (body != null && body.getCode() == 0) {
                DriveFilePrePareRes prepareRes = body.getData();
                mFileDownloadInfo.metaData = prepareRes.getMetaData();
                // Success with no blocks returns with the -1 set above; processDownload sets 0
                // only when assembly succeeds.
                if (prepareRes.getBlocks() != null) {
                    String encFek = prepareRes.getHexEncryptedKey();
                    long fileSize = prepareRes.getSize();
                    int blockSize = prepareRes.getBlocks().size();
                    ShareCloudTools.logInfo("FileDownloadTask", "readFileRequest fileSize = " + fileSize + ", blockSize = " + blockSize);
                    TransferRecord record = new TransferRecord();
                    record.driveId = mFileDownloadInfo.driveId;
                    record.fid = prepareRes.getFid();
                    record.cloudPath = cloudPath;
                    record.size = fileSize;
                    record.hexEncryptedKey = encFek;
                    record.blockCount = blockSize;
                    record.hexSHA256 = prepareRes.getHexSHA256();
                    record.cloudSplit = prepareRes.isCloudSplit();
                    record.type = 2;
                    CfsDataBase.getAttachmentDao().insertRecord(record);
                    mFileDownloadInfo.transferRecord = record;
                    DownloadStats.monitor.addDownloadSize(mKey, fileSize);
                    long finish = System.currentTimeMillis();
                    CacheRegistry.registry.recordBlockInfo(mKey, downloadInfo.appPackageName, blockSize, downloadInfo.uud, fileSize, finish-start, downloadInfo.fileName);
                    BlocksInfo blocksInfo = new BlocksInfo();
                    // Blocks and per-location auth come from separate response fields here,
                    // whereas sendRequestFile receives them already grouped in one BlocksInfo.
                    blocksInfo.setBlocks(prepareRes.getBlocks());
                    blocksInfo.setAuthInfoMap(prepareRes.getAuthInfoMap());
                    processDownload(record, 3000, blocksInfo, cachePath, false);
                }
                return;
            }

            // With no body, the raw HTTP status code and message are recorded as the error
            // instead.
            if (body == null) {
                HiAnalyticsUtil.reportResult(mKey, "ServerException", String.valueOf(raw.code()), raw.message());
                ShareCloudTools.logError(TAG, "readFileRequest resp data null, " + raw.code());
                updateCodeWhenDownloadEnd(raw.code());
                mFileDownloadInfo.setErrorMsg(raw.message());
                return;
            }
            updateCodeWhenDownloadEnd(body.getCode());
            mFileDownloadInfo.setErrorMsg(body.getDesc());
            ShareCloudTools.logError("FileDownloadTask", "readFileRequest resp: " + body.getCode() + ", " + body.getDesc());
        } catch (Exception e) {
            // Any exception from the call is recorded as 10038, which updateCodeWhenDownloadEnd
            // turns into 14027 when no network is available.
            HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
            ShareCloudTools.logErrorWithThrowable(TAG, "readFileRequest failed: " + e.getMessage(), e);
            mFileDownloadInfo.setErrorMsg(e.getMessage());
            updateCodeWhenDownloadEnd(10038);
        }
    }

    /**
     * Asks the server to prepare the file at cloudPath and records the returned fid, size, key,
     * hash and block count as a type-2 transfer record; startDownload can later find it by path.
     * Then calls processDownload with the server's expiry time and needLoadSize false, so each
     * block is stored as it is submitted. The initial -1 remains if the response has no block
     * info.
     */
    private void sendRequestFile(String cloudPath, String cachePath, CloudFileDownloadInfo downloadInfo) {
        long start = System.currentTimeMillis();
        ApiCall<BaseResp<FilePrePareRes>> call = ApiClient.getInstance().getFile(cloudPath, 1, TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mKey));
        updateCodeWhenDownloadEnd(-1);
        try {
            ApiResponse<BaseResp<FilePrePareRes>> response = call.execute();
            BaseResp<FilePrePareRes> body = response.body;
            Response raw = response.raw;
            if (body != null && body.getCode() == 0) {
                FilePrePareRes prepareRes = body.getData();
                if (prepareRes != null && prepareRes.getBlocksInfo() != null) {
                    String encFek = prepareRes.getHexEncryptedKey();
                    long fileSize = prepareRes.getSize();
                    int blockSize = prepareRes.getBlocksInfo().getBlocks().size();
                    ShareCloudTools.logInfo("FileDownloadTask", "readFileRequest fileSize = " + fileSize + ", blockSize = " + blockSize);
                    TransferRecord record = new TransferRecord();
                    record.fid = prepareRes.getFid();
                    record.cloudPath = cloudPath;
                    record.size = fileSize;
                    record.hexEncryptedKey = encFek;
                    record.blockCount = blockSize;
                    record.hexSHA256 = prepareRes.getHexSHA256();
                    record.cloudSplit = prepareRes.isCloudSplit();
                    record.type = 2;
                    CfsDataBase.getAttachmentDao().insertRecord(record);
                    mFileDownloadInfo.transferRecord = record;
                    DownloadStats.monitor.addDownloadSize(mKey, fileSize);
                    long finish = System.currentTimeMillis();
                    CacheRegistry.registry.recordBlockInfo(mKey, downloadInfo.appPackageName, blockSize, downloadInfo.uud, fileSize, finish-start, downloadInfo.fileName);
                    processDownload(record, prepareRes.getExpiredTime(), prepareRes.getBlocksInfo(), cachePath, false);
                }
                return;
            }

            // With no body, the raw HTTP status code and message are recorded as the error
            // instead.
            if (body == null) {
                HiAnalyticsUtil.reportResult(mKey, "ServerException", String.valueOf(raw.code()), raw.message());
                ShareCloudTools.logError(TAG, "readFileRequest resp data null, " + raw.code());
                updateCodeWhenDownloadEnd(raw.code());
                mFileDownloadInfo.setErrorMsg(raw.message());
                return;
            }
            updateCodeWhenDownloadEnd(body.getCode());
            mFileDownloadInfo.setErrorMsg(body.getDesc());
            ShareCloudTools.logError("FileDownloadTask", "readFileRequest resp: " + body.getCode() + ", " + body.getDesc());
        } catch (Exception e) {
            HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
            ShareCloudTools.logErrorWithThrowable(TAG, "readFileRequest failed: " + e.getMessage(), e);
            mFileDownloadInfo.setErrorMsg(e.getMessage());
            updateCodeWhenDownloadEnd(10038);
        }
    }

    /**
     * Replaces the code only if it is 14020 or 14021, so an assembly error does not overwrite
     * another recorded cause. The current code is logged either way.
     */
    private void setFileAssembleError(int nextErrorCode, String errorMsg) {
        LogUtil2.logBuilderInt(new StringBuilder("set fileAssemble error code :"), mFileDownloadInfo.errorCode, TAG);
        if (mFileDownloadInfo.errorCode == 14020 || mFileDownloadInfo.errorCode == 14021) {
            mFileDownloadInfo.errorCode = nextErrorCode;
            mFileDownloadInfo.setErrorMsg(errorMsg);
        }
    }

    /**
     * shutdownNow interrupts running block workers; a pool that was never created or is already
     * shut down is left alone.
     */
    private void shutdownThreadPool() {
        if (mThreadPool != null && !mThreadPool.isShutdown()) {
            mThreadPool.shutdownNow();
        }
    }

    /**
     * Entry point for run; decides between resuming and a fresh request. Blocks from the info or
     * from stored rows resume with needLoadSize true, and no record or no stored blocks triggers
     * readFileRequest. The finally reports the outcome, sets state 3 and counts down the caller's
     * latch.
     */
    private void startDownload() {
        long downloadStartTime = System.currentTimeMillis();
        try {
            CacheRegistry.registry.startFileDownload(mKey, mFileDownloadInfo.appPackageName, mFileDownloadInfo.uud, mFileDownloadInfo.fileName, mFileDownloadInfo.localId, mFileDownloadInfo.localPath);
            // Only a fresh task moves to running. A task paused or cancelled before run keeps that
            // state, so fileDownload skips the download and updateCodeWhenDownloadEnd leaves the
            // code alone.
            if (mDownloadState.get() == -1) {
                mDownloadState.set(0);
            }
            if (mIndependentDownload) {
                mLocalFilePathDir = FileUtils.getDownloadDir(mKey);
            } else {
                mLocalFilePathDir = FileUtils.getSyncDownloadDir(mKey);
            }
            // Called after mLocalFilePathDir is set, because getCloudPath may replace it for
            // backup and drive types.
            String path = getCloudPath();
            ShareCloudTools.logInfo("FileDownloadTask", "startDownload path : " + CommonUtils.maskMiddle(path));
            TransferRecord record = mFileDownloadInfo.transferRecord;
            if (record == null) {
                AttachmentDao attachmentDao = CfsDataBase.getAttachmentDao();
                if (attachmentDao != null) {
                    // Looks up a stored type-2 record by cloud path; this is how a download
                    // interrupted earlier gets resumed.
                    record = attachmentDao.queryRecord(2, path);
                    if (record != null) {
                        mFileDownloadInfo.transferRecord = record;
                    }
                }
            }
            if (record != null) {
                SyncProcessMonitor2 blockDao = CfsDataBase.getBlockDao();
                if (mFileDownloadInfo.blocksInfo != null) {
                    processDownload(record, 0, mFileDownloadInfo.blocksInfo, mLocalFilePathDir, true);
                } else if (blockDao != null) {
                    List<Block> blocks = blockDao.queryStoredData(record.fid);
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        BlocksInfo blocksInfo = new BlocksInfo();
                        blocksInfo.setBlocks(blocks);
                        processDownload(record, 0, blocksInfo, mLocalFilePathDir, true);
                    } else {
                        readFileRequest(path, mLocalFilePathDir, mFileDownloadInfo);
                    }
                } else {
                    readFileRequest(path, mLocalFilePathDir, mFileDownloadInfo);
                }
            } else {
                readFileRequest(path, mLocalFilePathDir, mFileDownloadInfo);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "FileDownInfo code = " + mFileDownloadInfo.errorCode + "startDownload e : ", e);
            updateCodeWhenDownloadEnd(-1);
            mFileDownloadInfo.setErrorMsg(e.getMessage());
        } finally {
            // The finish notification needs both the flag and at least one package name; the end
            // event and the latch are handled regardless.
            if (mNeedNotifyDownloadFinish && CollectionUtils.isNotEmpty(mPackageNames)) {
                notifyDownloadFinish();
            }
            long downloadFinishTime = System.currentTimeMillis();
            long downloadTimeCost = downloadFinishTime - downloadStartTime;
            CacheRegistry.registry.endFileDownload(mKey, mFileDownloadInfo.appPackageName, mFileDownloadInfo.uud, mFileDownloadInfo.fileName, mFileDownloadInfo.errorCode, mFileDownloadInfo.errorMsg, downloadTimeCost);
            reportOptFileDownloadEnd(mFileDownloadInfo, downloadTimeCost);
            // pauseDownload checks for state 3 so it can ignore pauses of a download that already
            // finished with code 0.
            mDownloadState.set(3);
            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
            }
        }
    }

    /**
     * Error codes are written only while the state is 0, so a code set by pauseDownload or
     * cancelDownload survives later failures. 10038 becomes 14027 when no network is available, so
     * a failed request offline reports 14027 and online 10038.
     */
    private void updateCodeWhenDownloadEnd(int errorCode) {
        if (mDownloadState.get() == 0) {
            if (errorCode == 10038 && !NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                mFileDownloadInfo.errorCode = 14027;
            } else {
                mFileDownloadInfo.errorCode = errorCode;
            }
        }
    }

    /**
     * Plain copy for unencrypted blocks. It needs a non-empty CRC64 on the block, an existing file
     * and a matching CRC64, then copies the file into os through writeFile. Anything missing
     * returns false, which stops assembly.
     */
    private boolean writeNotEncryptFile(String filePath, Block block, OutputStream os) {
        boolean crc64MatchFlag = false;
        if (!TextUtils.isEmpty(block.getCosCRC64())) {
            File localFile = new File(filePath);
            if (localFile.exists()) {
                String localFileCrc64 = DigestUtils.getCRC64String(localFile);
                ShareCloudTools.logDebug("FileDownloadTask", StringUtils2.concatToBuilder("writeNotEncryptFile localFileCrc64 : ", localFileCrc64, "; item.crc64String = ").append(block.getCosCRC64()).toString());
                if (localFileCrc64.equals(block.getCosCRC64())) {
                    ShareCloudTools.logInfo("FileDownloadTask", "writeNotEncryptFile: local data equals server data, item.getOrder = " + block.getOrder());
                    crc64MatchFlag = writeFile(filePath, os);
                } else {
                    ShareCloudTools.logError("FileDownloadTask", StringUtils2.concatToBuilder("writeNotEncryptFile localFileCrc64 != block.getCosCRC64() localFileCrc64 : ", localFileCrc64, "; item.crc64String = ").append(block.getCosCRC64()).toString());
                }
            } else {
                ShareCloudTools.logError("FileDownloadTask", "writeNotEncryptFile cosSplit local File not exists");
            }
        }
        return crc64MatchFlag;
    }

    /**
     * Sets state 2 and the caller's code first, so running steps see the cancellation:
     * interceptDownload cleans up and updateCodeWhenDownloadEnd stops writing codes. Under the
     * task-list lock it cancels each worker, releases fileDownload's wait via stopThread, and
     * deletes the cache directory if it is missing or empty. An exception replaces the code with
     * 14014.
     */
    public void cancelDownload(int errorCode) {
        mDownloadState.set(2);
        mFileDownloadInfo.errorCode = errorCode;
        synchronized (mDownLoadTaskList) {
            try {
                mIsStopDownload = true;
                for (Runnable task : mDownLoadTaskList) {
                    if (task instanceof CosFileDownloadTask) {
                        ((CosFileDownloadTask) task).cancelTask();
                    } else if (task instanceof ChinatelecomFileDownloadTask) {
                        ((ChinatelecomFileDownloadTask) task).cancelTask();
                    }
                }
                // stopThread locks mDownLoadTaskList again; Java monitors are reentrant, so this
                // does not block. It also clears the list.
                stopThread();
                ShareCloudTools.logDebug("FileDownloadTask", "current cache path is :" + mLocalFilePathDir);
                // Only an empty or missing cache directory is removed, so other files in that
                // directory are kept.
                if (!TextUtils.isEmpty(mLocalFilePathDir)) {
                    String rootPath = mLocalFilePathDir;
                    String fileName = FileUtils.downloadDirName;
                    File file = new File(rootPath);
                    if (file.exists()) {
                        String[] files = file.list();
                        if (files == null || files.length <= 0) {
                            FileUtils.deleteDirectoryTree(mLocalFilePathDir);
                        }
                    } else {
                        FileUtils.deleteDirectoryTree(mLocalFilePathDir);
                    }
                }
            } catch (Exception e) {
                mFileDownloadInfo.errorCode = 14014;
                ShareCloudTools.logError("FileDownloadTask", "cancel download task error:" + e.getMessage());
            }
        }
    }

    /**
     * Progress callback from block workers. Backup downloads publish only the byte total. Other
     * types compute the averaged progress, skip a report of exactly 1.0 for independent downloads,
     * keep gallery progress from going backwards, and notify listeners only for independent or
     * drive downloads.
     */
    @Override
    public void downloadProgress(String packageName, String localId) {
        if (CollectionUtils.isNotEmpty(mBlockList)) {
            long currentSize = getTotalCurrent();
            mFileDownloadInfo.currentSize = currentSize;
            if ("backup".equals(mFileDownloadInfo.type)) {
                KvSqliteHandler.getListenerHolder().notifyDownloadProgressKey(packageName);
            } else {
                float progress = getTotalProgress();
                // progress is a float compared with the double 1.0, so only an exact 1.0 is
                // skipped; downloadProgressComplete sends the final value for these downloads.
                if ((mIndependentDownload) && progress == 1.0) {
                    return;
                }
                mFileDownloadInfo.progress = progress;
                if (FileUtilsCore.isGalleryApp(mKey)) {
                    // A value below the last reported one returns early.
                    // mFileDownloadInfo.progress was already set above, so only mLastProgress and
                    // the listeners stay monotonic.
                    if (progress < mLastProgress) {
                        ShareCloudTools.logInfo("FileDownloadTask", "downloadProgress error progress ：" + progress + ", lastProgress: " + mLastProgress + ", localId: " + localId);
                        return;
                    } else {
                        mLastProgress = progress;
                    }
                }
                if (mIndependentDownload || "drive".equals(mFileDownloadInfo.type)) {
                    ShareCloudTools.logInfo("FileDownloadTask", "downloadProgress error progress ：" + progress + ", lastProgress: " + mLastProgress + ", localId: " + localId);
                    FileInfoHolder fileInfoHolder = new FileInfoHolder();
                    fileInfoHolder.appName = packageName;
                    fileInfoHolder.localId = localId;
                    fileInfoHolder.appPackageName = mFileDownloadInfo.appPackageName;
                    fileInfoHolder.progress = progress;
                    fileInfoHolder.currentSize = currentSize;
                    fileInfoHolder.fileName = mFileDownloadInfo.fileName;
                    fileInfoHolder.localPath = mFileDownloadInfo.localPath;
                    KvSqliteHandler.getListenerHolder().notifyDownloadProgress(fileInfoHolder);
                }
            }
        }
    }

    /**
     * Download-only task; upload progress is ignored.
     */
    @Override
    public void uploadProgress(String appName, String localId) {

    }

    /**
     * Publishes the final averaged progress and byte total after a successful assembly. The info
     * is updated whenever blocks exist, but listeners are notified only for independent or backup
     * downloads.
     */
    public void downloadProgressComplete(String appName, String localId) {
        if (CollectionUtils.isNotEmpty(mBlockList)) {
            float totalProgress = getTotalProgress();
            // currentSize receives the bytes downloaded across all blocks.
            long totalCurrent = getTotalCurrent();
            ShareCloudTools.logWarning("FileDownloadTask", "downloadProgress progress: " + totalProgress + " current:" + totalCurrent);
            mFileDownloadInfo.progress = totalProgress;
            mFileDownloadInfo.currentSize = totalCurrent;
            if ((mIndependentDownload) || "backup".equals(mFileDownloadInfo.type)) {
                FileInfoHolder fileInfoHolder = new FileInfoHolder();
                fileInfoHolder.appName = appName;
                fileInfoHolder.localId = localId;
                fileInfoHolder.appPackageName = mFileDownloadInfo.appPackageName;
                fileInfoHolder.progress = totalProgress;
                fileInfoHolder.fileName = mFileDownloadInfo.fileName;
                fileInfoHolder.localPath = mFileDownloadInfo.localPath;
                KvSqliteHandler.getListenerHolder().notifyDownloadProgress(fileInfoHolder);
            }
        }
    }

    /**
     * Turns block files into the final file and returns true on success. Sync gallery apps move an
     * assembled cache file into place, and other sync apps write through the app's provider.
     * Backup and drive decrypt each block into the target at its offset when a file key exists,
     * and otherwise copy checked blocks into a new file. Streamed cases write blocks in list order
     * and stop at the first failure; a null or empty list returns false.
     */
    public boolean fileAssemble(
            List<String> packageNames,
            List<Block> blocks,
            String cachePath,
            CloudFileDownloadInfo downloadInfo,
            byte[] fekBytes,
            TransferRecord record) throws IOException {
        ShareCloudTools.logInfo("FileDownloadTask", "fileAssemble start =============");
        boolean result = false;
        if (blocks != null) {
            if (!blocks.isEmpty()) {
                OutputStream os = null;
                AssetFileDescriptor assetFileDescriptor = null;
                String aliasFileName = downloadInfo.fileName;
                String appName = "";
                if ("sync".equals(downloadInfo.type)) {
                    if (packageNames.size() > 0) {
                        appName = packageNames.get(0);
                    }
                    if (FileUtilsCore.isGalleryApp(mKey)) {
                        // Gallery assembly requires every block to have state 3. The cache file
                        // path is derived from the local path, file name and uud.
                        if (!isAllBlockSuccess()) {
                            ShareCloudTools.logInfo("FileDownloadTask", "isAllBlockSuccess return false ");
                            return false;
                        }
                        String realPath = downloadInfo.localPath;
                        ShareCloudTools.logInfo("FileDownloadTask", "fileAssemble file exists: " + new File(realPath).exists());
                        String hexSHA256 = CommonUtils2.getSha256(realPath);
                        String cacheFilePath = FileUtilsCore.getCachePath(hexSHA256, downloadInfo.fileName, downloadInfo.uud);
                        // A cache path that fails LogUtil2.isPathValid gives 10208. Further down,
                        // a failed move gives 10209 and a successful one publishes final progress.
                        if (!LogUtil2.isPathValid(cacheFilePath)) {
                            mFileDownloadInfo.errorCode = 10208;
                            mFileDownloadInfo.setErrorMsg("fileAssemble cacheFile not exist");
                            ShareCloudTools.logError("FileDownloadTask", "fileAssemble cacheFile not exist");
                            return false;
                        }
                        ShareCloudTools.logDebug("FileDownloadTask", "fileAssemble file cachePath: " + cacheFilePath);
                        ShareCloudTools.logDebug("FileDownloadTask", "fileAssemble file realPath: " + realPath);
                        // move the assembled cache file to its real location
                        if (cacheFilePath != null && realPath != null) {
                            File realFile = new File(realPath);
                            File cacheFile = new File(cacheFilePath);
                            if (cacheFile.exists()) {
                                result = FileUtils.moveFile(cacheFile, realFile);
                                if (!result) {
                                    ShareCloudTools.logError("GalleryUtils", "moveFile from " + cacheFile + " to " + realPath + " fail.");
                                }
                            } else {
                                ShareCloudTools.logError("GalleryUtils", "renameFileName oldFile is not exist.");
                            }
                        } else {
                            ShareCloudTools.logError("GalleryUtils", "renameFileName path is not available.");
                        }
                        if (result) {
                            downloadProgressComplete(mKey, downloadInfo.localId);
                        } else {
                            mFileDownloadInfo.errorCode = 10209;
                            mFileDownloadInfo.setErrorMsg("fileAssemble file rename fail");
                        }
                        LogUtil2.logBoolean("fileAssemble file renameSuccess: ", TAG, result);
                        return result;
                    }
                    String uriString = getUriString(downloadInfo, aliasFileName, appName);
                    ShareCloudTools.logDebug("FileDownloadTask", "fileAssemble file uri: " + uriString);
                    Uri uri = Uri.parse(uriString);
                    // Opens the provider file in mode rwxrwxrwx. A null descriptor leaves os null,
                    // so the block loop is skipped and result stays false.
                    assetFileDescriptor = CommonUtils4.context.getContentResolver().openAssetFileDescriptor(uri, "rwxrwxrwx");
                    if (assetFileDescriptor != null) {
                        FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
                        FileOutputStream outputStream = new FileOutputStream(fileDescriptor);
                        os = outputStream;
                    } else {
                        ShareCloudTools.logError("FileDownloadTask", "fileAssemble assetFileDescriptor == null");
                    }
                } else if ("backup".equals(downloadInfo.type) || "drive".equals(downloadInfo.type)) {
                    String filePath = downloadInfo.localPath + downloadInfo.fileName;
                    boolean useBouncyCastle;
                    if (fekBytes != null) {
                        // Every block is checked before the target is touched; a single flagged
                        // block aborts with code -1 and that block's description.
                        boolean noBlockError = !mBlockList.stream().anyMatch(block -> hasBlockError(downloadInfo, block));
                        if (!noBlockError) {
                            ShareCloudTools.logError("FileDownloadTask", "download file error, block error");
                            mFileDownloadInfo.errorCode = -1;
                            mFileDownloadInfo.setErrorMsg("Check before decryption, download file error, block error, error msg = " + errorBlockDesc);
                            return result;
                        }
                        // blocks of 10 MB or more are decrypted in parallel
                        useBouncyCastle = blocks.size() > 0 && blocks.get(0).getSize() >= 10485760;
                        // The target is recreated empty before any block is written, so output
                        // from an earlier attempt is discarded.
                        backupDecryptFile = createFile(filePath);
                        if (useBouncyCastle) {
                            ShareCloudTools.logInfo("FileDownloadTask", StringUtils2.concatToBuilder("decrypt file use bc, file: ", filePath, ", block size: ").append(mBlockList.size()).toString());
                            if ((decryptExecutorService == null) || decryptExecutorService.isShutdown()) {
                                // Pool sized to min(blocks, 8), so 3 blocks give 3 threads and 20
                                // give 8. Each task gets the running offset, the sum of earlier
                                // block sizes: sizes 4, 4 and 2 give offsets 0, 4 and 8.
                                decryptExecutorService = Executors.newFixedThreadPool(Math.min(mBlockList.size(), 8));
                            }
                            try {
                                long offset = 0;
                                CountDownLatch countDownLatch = new CountDownLatch(mBlockList.size());
                                for (Block block : mBlockList) {
                                    CosFileDecryptTask cosFileDecryptTask = new CosFileDecryptTask(block, downloadInfo.localPath, backupDecryptFile, offset, fekBytes, true, countDownLatch);
                                    decryptExecutorService.submit(cosFileDecryptTask);
                                    offset += block.getSize();
                                }
                                // Waits until the latch shared by every decrypt task reaches zero.
                                // An interrupt ends the wait early, and the pool is shut down
                                // either way.
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                ShareCloudTools.logError("FileDownloadTask", "download file error, CosFileDecryptTask InterruptedException");
                            } finally {
                                if(decryptExecutorService != null) {
                                    decryptExecutorService.shutdownNow();
                                }
                            }
                        } else {
                            ShareCloudTools.logInfo("FileDownloadTask", "decrypt file not use bc, file: " + CommonUtils.maskPackageName(filePath) + ", block size: " + mBlockList.size());
                            long startTime = System.currentTimeMillis();
                            // Sequential path: each block is decrypted on this thread, with a 50
                            // ms sleep after the blocks at index 10, 20 and so on (the 11th,
                            // 21st...). A failing block is logged, and the offset still advances
                            // so later blocks land at their positions.
                            long offset = 0;
                            int index = 0;
                            for (Block block : mBlockList) {
                                CosFileDecryptTask cosFileDecryptTask = new CosFileDecryptTask(block, downloadInfo.localPath, backupDecryptFile, offset, fekBytes, false, null);
                                try {
                                    cosFileDecryptTask.call();
                                    if (index != 0 && index % 10 == 0) {
                                        ShareCloudTools.logInfo("FileDownloadTask", "decrypt file not use bc sleep, order: " + index);
                                        Thread.sleep(50);
                                    }
                                    index++;
                                } catch (Exception e) {
                                    ShareCloudTools.logErrorWithThrowable("FileDownloadTask", "decryptTask file error", e);
                                }
                                offset += block.getSize();
                            }
                            long costTime = System.currentTimeMillis() - startTime;
                            ShareCloudTools.logDebug("FileDownloadTask", "decrypt file end, timecost:" + costTime + " file: " + filePath);
                        }
                        // Success is read from block states after decryption, not from task
                        // results. Any block not at state 3 fails the merge, with 10307 when a
                        // 10041 is among the errors and -1 otherwise.
                        boolean successFlag = !mBlockList.stream().anyMatch(FileDownloadTask::isBlockIncomplete);
                        if (!successFlag) {
                            StringBuilder sb = new StringBuilder();
                            boolean disEqualHash = isHasDecryptFail(sb);
                            mFileDownloadInfo.errorCode = disEqualHash ? 10307 : -1;
                            mFileDownloadInfo.setErrorMsg("file merge failed, errorCode:" + mFileDownloadInfo.errorCode + ", " + sb);
                            ShareCloudTools.logError("FileDownloadTask", "download file error, mergeFail");
                            return result;
                        } else {
                            ShareCloudTools.logInfo("FileDownloadTask", "download success, mergeFile success");
                            return true;
                        }
                    }
                    // Unencrypted backup or drive: any block error code stops assembly before the
                    // target is created.
                    if (!checkBlocksDownloaded(blocks)) {
                        return result;
                    }
                    File mergedFile = createFile(filePath);
                    os = new FileOutputStream(mergedFile);
                }
                // Shared write loop for the sync provider stream and the unencrypted merged file.
                // Blocks go into one stream in list order, so the list order is the byte order of
                // the result.
                if (os != null) {
                    try {
                        for (Block block : blocks) {
                            String filePath = cachePath + block.getFid() + "_" + block.getObjectKey();
                            if (fekBytes != null) {
                                // record.cloudSplit picks the check: cloudSplit uses MD5 for
                                // provider 1 blocks, while cosSplit always uses CRC64.
                                if (record.cloudSplit) {
                                    result = cloudSplit(cachePath, appName, block, os, fekBytes);
                                } else {
                                    result = cosSplit(cachePath, block, os, fekBytes);
                                }
                                if (!result) {
                                    break;
                                }
                            } else {
                                result = writeNotEncryptFile(filePath, block, os);
                                if (!result) {
                                    ShareCloudTools.logError("FileDownloadTask", "fileAssemble error writeFile item.getOrder = " + block.getOrder() + ", filePath = " + filePath);
                                    break;
                                }
                            }
                        }
                        // Only independent downloads push final progress here; gallery apps do it
                        // after their move above.
                        if (result && mIndependentDownload) {
                            downloadProgressComplete(this.mKey, downloadInfo.localId);
                        }
                    } catch (Exception e) {
                        // An exception while writing fails the assembly with 10205 and tells the
                        // app with status=-1 when the provider path is in use. The finally still
                        // closes the stream and descriptor.
                        if (isNeedNotifyByUri()) {
                            Uri uri = Uri.parse("content://" + appName + ".cloudSync/file/downstream?name=" + aliasFileName + "&status=-1");
                            CommonUtils4.context.getContentResolver().update(uri, new ContentValues(), null, null);
                        }
                        mFileDownloadInfo.errorCode = 10205;
                        mFileDownloadInfo.setErrorMsg(e.getMessage());
                        ShareCloudTools.logErrorWithThrowable("FileDownloadTask", "fileAssemble Exception =============", e);
                        return false;
                    } finally {
                        // os is closed before the descriptor it was created from in the provider
                        // case.
                        os.close();
                        if (assetFileDescriptor != null) {
                            try {
                                assetFileDescriptor.close();
                            } catch (IOException e) {
                                ShareCloudTools.logErrorWithThrowable(TAG, "assetFileDescriptor close fail", e);
                            }
                        }
                    }
                }
                ShareCloudTools.logInfo("FileDownloadTask", "fileAssemble end =============");
            }
        }
        return result;
    }

    /**
     * Starts one worker per block and waits for all of them. Each block gets the record's fid and
     * a provider id, taken from its location's AuthInfo when present and otherwise its own. It
     * also gets its byte offset and, for gallery apps, progress recomputed from its partial file.
     * Provider 1 uses ChinatelecomFileDownloadTask and others CosFileDownloadTask; backup runs on
     * AccountUtil's executor and others on this task's pool.
     */
    public void fileDownload(
            TransferRecord record,
            int expires,
            BlocksInfo blocksInfo,
            String cachePath,
            boolean needLoadProgress) throws Exception {
        // mBlockList is set before the state check, so progress and assembly checks see the list
        // even when the download is skipped.
        mBlockList = blocksInfo.getBlocks();
        int blockSize = mBlockList.size();
        LogUtil2.logCount(blockSize, "fileDownload start blockCount: ", TAG);
        if (mDownloadState.get() != 0) {
            ShareCloudTools.logInfo("FileDownloadTask", "the current download state is " + mDownloadState.get());
            return;
        }
        // The latch is created before any worker is submitted, so all of them count down the same
        // instance; stopDownloadThread relies on this field to release the wait.
        mFileDownLatch = new CountDownLatch(blockSize);
        // Gallery apps keep blocks in a per-file folder derived from the local path; other apps
        // pass an empty folder name.
        String folder = FileUtilsCore.isGalleryApp(mKey) ? CommonUtils2.getSha256(mFileDownloadInfo.localPath):"";
        FileRenewalTask renewalTask = null;
        long offset = 0;
        synchronized (mDownLoadTaskList) {
            if (mIsStopDownload) {
                ShareCloudTools.logInfo("FileDownloadTask", "download task is stop");
                return;
            }
            for (Block block : mBlockList) {
                block.setFid(record.fid);
                Map<Integer, AuthInfo> authInfoMap = blocksInfo.getAuthInfoMap();
                int providerId = block.getOsProviderId();
                AuthInfo authInfo = null;
                // AuthInfo is looked up by the block's location id and overrides the block's
                // provider id. A missing entry keeps the block's own provider and passes no
                // credentials.
                if (authInfoMap != null) {
                    authInfo = authInfoMap.get(block.getLocationId());
                    if (authInfo != null) {
                        providerId = authInfo.getOsProviderId();
                    } else {
                        ShareCloudTools.logError(TAG, "fileDownload authInfo == null");
                    }
                } else {
                    if (1 == downloadPriority) {
                        ShareCloudTools.logError(TAG, "fileDownload authInfoMap == null");
                    }
                }
                if (authInfo != null) {
                    CacheRegistry.registry.setBucketInfo(mKey, mFileDownloadInfo.appPackageName, mFileDownloadInfo.uud, mFileDownloadInfo.fileName, authInfo.getBucket(), authInfo.getRegion(), authInfo.getEndpoint());
                }
                if (FileUtilsCore.isGalleryApp(mKey)) {
                    String blockPath = CommonUtils2.getBlockFilePath(cachePath, folder, block);
                    File blockFile = new File(blockPath);
                    if (!blockFile.exists() && block.getProgress() > 0) {
                        ShareCloudTools.logInfo("FileDownloadTask", "reset block progress");
                        block.setProgress(0);
                    }
                    if (blockFile.exists()) {
                        // encrypted block files carry 28 extra bytes
                        float progress = (float)blockFile.length() / (block.getSize() + 28L);
                        if (Float.compare(progress, block.getProgress()) != 0) {
                            block.setProgress(progress);
                        }
                    }
                } else {
                    loadBlockFileSize(cachePath, block, needLoadProgress);
                }

                block.setOsProviderId(providerId);
                // Provider 1 blocks after the first (order > 0) never get AuthInfo, while COS
                // blocks lose it only with priority 1.
                if (providerId == 1) {
                    if(block.getOrder() > 0){
                    authInfo = null;
                    }
                    ChinatelecomFileDownloadTask task = new ChinatelecomFileDownloadTask(mKey, cachePath, mFileDownloadInfo.localId, authInfo, block, mFileDownLatch);
                    task.setFileTaskListener(this);
                    task.setFekBytes(blocksInfo.getFekBytes());
                    task.setUud(mFileDownloadInfo.uud);
                    task.setDownloadFileName(mFileDownloadInfo.fileName);
                    task.setSeek(offset);
                    task.setMD5Path(folder);
                    task.setFileProgressListener(this);
                    mDownLoadTaskList.add(task);
                    if ("backup".equals(mFileDownloadInfo.type)) {
                        AccountUtil.submitBackupTask(task);
                    } else {
                        ExecutorService threadPool = getThreadPool(blockSize);
                        threadPool.execute(task);
                    }
                } else {
                    // At most one renewal task per file, and only for sync downloads; it uses this
                    // request's cloud path and fid.
                    if (renewalTask == null && "sync".equals(mFileDownloadInfo.type)) {
                        renewalTask = new FileRenewalTask(TraceIdManagerHolder.traceIdManager.getDownloadTraceId(mKey), getCloudPath(), record.fid, "GET");
                    }
                    if (block.getOrder() > 0 && (1 == downloadPriority)) {
                        authInfo = null;
                    }
                    CosFileDownloadTask task = new CosFileDownloadTask(mKey, cachePath, mFileDownloadInfo, authInfo, block, mFileDownLatch);
                    task.setFekBytes(blocksInfo.getFekBytes());
                    task.setFileProgressListener(this);
                    task.setSeek(offset);
                    task.setMD5Path(folder);
                    task.setDownloadPriority(downloadPriority);
                    mDownLoadTaskList.add(task);
                    if ("backup".equals(mFileDownloadInfo.type)) {
                        AccountUtil.submitBackupTask(task);
                    } else {
                        ExecutorService threadPool = getThreadPool(blockSize);
                        threadPool.execute(task);
                    }
                }

                // offset accumulates block sizes in list order, so each worker's seek position is
                // the sum of the blocks before it.
                offset += block.getSize();
                // Blocks from a fresh server response (needLoadProgress false) are written to the
                // database as they are submitted; startDownload later reads these rows with
                // queryStoredData to resume. Resumed blocks are not written again, and a closed
                // database only logs a warning.
                if (!needLoadProgress) {
                    if (CfsDataBase.INSTANCE != null && CfsDataBase.INSTANCE.isOpen()) {
                        SyncProcessMonitor2 blockDao = CfsDataBase.INSTANCE.blockDao();
                        DBUtil.performBlocking((RoomDatabase) blockDao.database, false, true, new BlockDaoAction(blockDao, block, 1));
                    } else {
                        ShareCloudTools.logWarning("CfsDataBase", "insertBlock cfs database closed");
                    }
                }
                CacheRegistry.registry.recordOsProvider(providerId, block.getSize(), mKey, mFileDownloadInfo.appPackageName, mFileDownloadInfo.uud, mFileDownloadInfo.fileName);
            }
        }

        sendDownloadProcess(needLoadProgress);
        if (renewalTask != null && "sync".equals(mFileDownloadInfo.type)) {
            // Delay is half the expiry plus 60, times 1000: 3000 gives (1500 + 60) × 1000 =
            // 1,560,000. Integer division rounds an odd expiry down, so 301 gives (150 + 60) ×
            // 1000.
            long timeStamp = (expires / 2 + 60) * 1000L;
            StringBuilderHelper.logLongValue(timeStamp, "start FileRenewalTask, delay: ", TAG);
            renewalTask.start(timeStamp);
        }

        try {
            // Returns when every worker has counted down or stopDownloadThread has drained the
            // latch; an exception is rethrown after the finally.
            mFileDownLatch.await();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "ExecutorService error msg : ", e);
            throw e;
        } finally {
            // However the wait ends, renewal stops, the pool shuts down and the task list is
            // cleared, so later pause or cancel calls find no workers.
            if (renewalTask != null && "sync".equals(mFileDownloadInfo.type)) {
                ShareCloudTools.logInfo("FileDownloadTask", "remove FileRenewalTask, fid:" + record.fid);
                renewalTask.stop();
            }
            try {
                shutdownThreadPool();
                if (CollectionUtils.isNotEmpty(mDownLoadTaskList)) {
                    List<Runnable> taskList = mDownLoadTaskList;
                    synchronized (taskList) {
                        mDownLoadTaskList.clear();
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "fileDownload shutdownNow error ", e);
            }
        }
        ShareCloudTools.logInfo("FileDownloadTask", "fileDownload end =============");
    }

    public int getDownloadState() {
        return mDownloadState.get();
    }

    public CloudFileDownloadInfo getFileDownloadInfo() {
        return mFileDownloadInfo;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Estimated bytes already downloaded, used by the free-space check, and 0 whenever the
     * download is not independent. Each block adds size × progress, truncated to long, so a
     * 1000-byte block at 0.5 adds 500. A null info, list or block adds nothing.
     */
    public long hasDownloadSize(BlocksInfo blocksInfo) {
        if(!mIndependentDownload){
            return 0L;
        }
        long downloadSize = 0L;
        if (blocksInfo == null) {
            ShareCloudTools.logInfo(TAG, "hasDownloadSize blocksInfo is null");
            return downloadSize;
        }

        List<Block> blocks = blocksInfo.getBlocks();
        if (blocks == null) {
            ShareCloudTools.logInfo(TAG, "hasDownloadSize blocks is null");
            return downloadSize;
        }

        for (Block block : blocks) {
            if (block == null) {
                continue;
            }
            downloadSize += (block.getSize() * block.getProgress());
        }
        StringBuilderHelper.logLongValue(downloadSize, "hasDownloadSize: ", TAG);
        return downloadSize;
    }

    /**
     * Ignored once the download has finished with code 0. Otherwise it sets state 1 and the
     * caller's code, marks the stop so fileDownload submits nothing more, pauses each worker and
     * releases the wait. interceptDownload then saves block states instead of assembling. An
     * exception replaces the code with 14004.
     */
    public void pauseDownload(int errorCode) {
        if (mDownloadState.get() == 3 && mFileDownloadInfo.errorCode == 0){
            ShareCloudTools.logWarning(TAG, "pauseDownload: download success, return");
            return;
        }
        mDownloadState.set(1);
        mFileDownloadInfo.errorCode = errorCode;
        synchronized (mDownLoadTaskList) {
            try {
                mIsStopDownload = true;
                for (Runnable task : mDownLoadTaskList) {
                    if (task instanceof CosFileDownloadTask) {
                        ((CosFileDownloadTask) task).pauseTask();
                    } else if (task instanceof ChinatelecomFileDownloadTask) {
                        ((ChinatelecomFileDownloadTask) task).pauseTask();
                    }
                }
                stopThread();
            } catch (Exception e) {
                mFileDownloadInfo.errorCode = 14004;
                ShareCloudTools.logError("FileDownloadTask", "pause download task error:" + e.getMessage());
            }
        }
    }

    /**
     * Chooses the drive or the general prepare request by the task's own info type. The parameter
     * of the same name shadows the field, and only the field's type is checked.
     */
    public void readFileRequest(String cloudPath, String cachePath, CloudFileDownloadInfo mFileDownloadInfo) {
        ShareCloudTools.logInfo("FileDownloadTask", "readFileRequest path : " + CommonUtils.maskMiddle(cloudPath));
        if ("drive".equals(this.mFileDownloadInfo.type)) {
            sendRequestDriveFile(cloudPath, cachePath, mFileDownloadInfo);
        } else {
            sendRequestFile(cloudPath, cachePath, mFileDownloadInfo);
        }

        ShareCloudTools.logInfo("FileDownloadTask", "readFileRequest end, path : " + CommonUtils.maskMiddle(cloudPath));
    }

    @Override
    public void onTaskInterrupted(String key, String reason) {

    }

    /**
     * Records the reported error on the info. The first call also stops the workers and forwards
     * to mListener with mKey; later calls only update the code and message.
     */
    @Override
    public void onTaskInterrupted(String appName, int errorCode, String errorMsg) {
        ShareCloudTools.logError(TAG, StringUtils2.concatWithInt("onTaskInterrupted appName :", errorCode, appName, ", errorCode :", ", errorMsg :").append(errorMsg).toString());
        if (mFileDownloadInfo != null) {
            mFileDownloadInfo.errorCode = errorCode;
            mFileDownloadInfo.setErrorMsg(errorMsg);
        }
        if (!mStopFlag) {
            mStopFlag = true;
            try {
                stopThread();
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "taskStop error", e);
            } finally {
                if (mListener != null) {
                    mListener.onTaskInterrupted(mKey, "file upload error");
                }
            }
        }
    }

    /**
     * The instrumentation calls bracket startDownload, which catches its own exceptions.
     */
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        startDownload();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Sends status=1 to each package's provider; a failure for one package is logged and the loop
     * continues with the next.
     */
    public void setDownloadFileFinish(List<String> mPackageNames) {
        for (String appName : mPackageNames) {
            try {
                Uri appUri = Uri.parse("content://" + appName + ".cloudSync/file/downstream?status=1");
                CommonUtils4.context.getContentResolver().update(appUri, new ContentValues(), null, null);
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "setDownloadZipToApp failed msg : ", e);
            }
        }
    }

    /**
     * Any value other than 1 becomes 0.
     */
    public void setDownloadPriority(int priority) {
        if (1 == priority) {
            downloadPriority = 1;
        } else if (priority == 0) {
            downloadPriority = 0;
        } else {
            downloadPriority = 0;
        }
    }

    /**
     * Listener that onTaskInterrupted(String, int, String) notifies once, on the first
     * interruption.
     */
    public void setFileTaskListener(TaskInterruptionListener listener) {
        mListener = listener;
    }

    public void setNeedNotifyDownloadFinish(boolean needFlag) {
        mNeedNotifyDownloadFinish = needFlag;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    /**
     * Counts the latch down to zero, so fileDownload's await returns before the workers finish,
     * then shuts the pool down. The count is read once; if workers count down at the same time,
     * the extra countDown calls on a zero latch have no effect.
     */
    public void stopDownloadThread() {
        if (null != mFileDownLatch) {
            long count = mFileDownLatch.getCount();
            StringBuilderHelper.logLongValue(count, "file down latch start count :", TAG);
            for (int i = 0; i < count; i++) {
                mFileDownLatch.countDown();
            }
            StringBuilderHelper.logLongValue(mFileDownLatch.getCount(), "file down latch end count :", TAG);
        }
        shutdownThreadPool();
        StringBuilder sb = new StringBuilder();
        sb.append("mThreadPool shutdownNow isTerminated:");
        LogUtil2.logBuilderBoolean(sb, null != mThreadPool && mThreadPool.isTerminated(), TAG);
    }

    /**
     * Like stopThread, but also pauses each CosFileDownloadTask before the list is cleared; the
     * list is cleared even if pausing throws.
     */
    public void stopTask() {
        synchronized (mDownLoadTaskList) {
            stopDownloadThread();
            if (mDownLoadTaskList != null) {
                try {
                    for (Runnable task : mDownLoadTaskList) {
                        if (task instanceof CosFileDownloadTask) {
                            ((CosFileDownloadTask) task).pauseTask();
                        }
                    }
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable("FileDownloadTask", "stopTask mUploadTaskList e", e);
                } finally {
                    mDownLoadTaskList.clear();
                }
            }
        }
    }

    /**
     * Releases fileDownload's wait and shuts the pool down under the task-list lock, then clears
     * the list so later stops skip finished workers. The lock is reentrant for callers that
     * already hold it.
     */
    public void stopThread() {
        synchronized (mDownLoadTaskList) {
            try {
                stopDownloadThread();
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "stopThread error:", e);
            } finally {
                mDownLoadTaskList.clear();
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("stopThread shutdownNow isTerminated:");
        LogUtil2.logBuilderBoolean(sb, null != mThreadPool && mThreadPool.isTerminated(), TAG);
    }

    /**
     * Copies the file into os in 1024-byte chunks and closes only the input, leaving os open for
     * the next block. Returns false if opening, reading or writing throws.
     */
    public boolean writeFile(String filePath, OutputStream os) {
        FileInputStream is = null;
        boolean success = true;
        try {
            is = new FileInputStream(filePath);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            success = false;
            ShareCloudTools.logErrorWithThrowable("FileDownloadTask", "writeFile", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable("FileDownloadTask", "writeFile is.close", e);
                }
            }
        }
        return success;
    }
}
