/*
 * Runs a batch of cloud file downloads or uploads as pool tasks and blocks the caller on a
 * CountDownLatch that holds one count per file. downloadFiles queues one FileDownloadTask per
 * entry and waits for them. It then sends an "unset" request listing the file ids and deletes the
 * sync directory. uploadFiles splits its list into distinct files and files matching an earlier
 * one by hash or cloud name. It uploads the first group in parallel and the second one at a time,
 * checks each result code, and returns the ids it cancelled or filtered. taskStop and
 * onTaskInterrupted stop the running tasks and drain the latch so that a waiting caller returns.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Response;

public final class FileTransferTask implements TaskInterruptionListener {
    /**
     * Replaced at the start of each batch; stopAllTasks counts it down to zero and sets it to
     * null.
     */
    public CountDownLatch mCountDownLatch = null;
    /**
     * Set by the first onTaskInterrupted call so that one interruption triggers stopAllTasks;
     * later calls only log.
     */
    public volatile boolean mStopped = false;
    public final ArrayList mDownloadList = new ArrayList();
    public final ArrayList mUploadList = new ArrayList();
    public final ArrayList mSameFileUploadList = new ArrayList();
    public final ArrayList mUploadTaskList = new ArrayList();
    /**
     * Path substrings: a file whose source path contains any of them is cancelled with code 10301.
     */
    public final ArrayList mSkipFiles = new ArrayList();
    /**
     * locIds of cancelled files, returned by uploadFiles under key 10301.
     */
    public final HashSet mCancelIdList = new HashSet();
    /**
     * locIds whose on-disk length differs from the recorded transfer size, returned under key
     * 10043.
     */
    public final HashSet mFilterIdList = new HashSet();
    public final ArrayList mDownloadTaskList = new ArrayList();
    /**
     * Shared by every pass. downloadFiles and uploadFiles both call shutdownNow at their end, and
     * a ThreadPoolExecutor rejects new tasks after that, so one instance serves one transfer call.
     */
    public final ThreadPoolExecutor mThreadPool = PayloadEncoder.createThreadPool(5, 5);

    public FileTransferTask() {
        Logger.logInfo("FileTask", "construct " + hashCode());
    }

    /**
     * Stops each tracked task and empties the list under its lock; an exception is only logged, so
     * stopAllTasks goes on.
     */
    public void cancelDownloadTasks() {
        synchronized (this.mDownloadTaskList) {
            try {
                if (this.mDownloadTaskList != null) {
                    Iterator it = this.mDownloadTaskList.iterator();
                    while (it.hasNext()) {
                        ((FileDownloadTask) it.next()).stopTask();
                    }
                    this.mDownloadTaskList.clear();
                }
            } catch (Exception e) {
                Logger.logErrorWithThrowable("FileTask", "cancelDownloadFiles mDownloadTaskList e", e);
            }
        }
    }

    public void cancelUploadTasks() {
        synchronized (this.mUploadTaskList) {
            try {
                if (this.mUploadTaskList != null) {
                    Iterator it = this.mUploadTaskList.iterator();
                    while (it.hasNext()) {
                        ((FileUploadTask) it.next()).stopTask();
                    }
                    this.mUploadTaskList.clear();
                }
            } catch (Exception e) {
                Logger.logErrorWithThrowable("FileTask", "cancelUploadFiles mUploadTaskList e", e);
            }
        }
    }

    /**
     * Only a failure while queuing throws, with code 10037. An interrupt, a failed unset request
     * or a failed directory delete is logged, and the method still runs to its end.
     */
    public void downloadFiles(String key, List list) throws CException {
        Logger.logInfo("FileTask", "downloadFiles  start fileList.size: " + list.size());
        this.mDownloadList.clear();
        this.mDownloadList.addAll(list);
        ArrayList fileIds = new ArrayList();
        try {
            // An empty list gives a zero-count latch, so await returns at once and no unset
            // request is sent.
            this.mCountDownLatch = new CountDownLatch(this.mDownloadList.size());
            synchronized (this.mDownloadTaskList) {
                Iterator it = this.mDownloadList.iterator();
                while (it.hasNext()) {
                    CloudFileDownloadInfo downloadInfo = (CloudFileDownloadInfo) it.next();
                    FileDownloadTask fileDownloadTask = new FileDownloadTask(key, downloadInfo, this.mCountDownLatch);
                    this.mDownloadTaskList.add(fileDownloadTask);
                    this.mThreadPool.execute(fileDownloadTask);
                }
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("FileTask", "uploadFiles error ", e);
            throw new CException(10037, LogUtils.formatErrorMessage(e, new StringBuilder("file download error, msg = ")));
        }
        try {
            CountDownLatch countDownLatch = this.mCountDownLatch;
            if (countDownLatch != null) {
                countDownLatch.await();
            }
        } catch (InterruptedException e) {
            Logger.logErrorWithThrowable("FileTask", "ExecutorService error msg : ", e);
        } finally {
            this.mThreadPool.shutdownNow();
        }
        // Ids come from the input entries, not from task results, so every non-null fileId is sent
        // whether or not its download succeeded.
        Iterator iterator = this.mDownloadList.iterator();
        while (iterator.hasNext()) {
            Long fileId = ((CloudFileDownloadInfo) iterator.next()).fileId;
            if (fileId != null) {
                fileIds.add(fileId);
            }
        }
        Logger.logInfo("FileTask", "downloadFiles  mDownloadList.size " + this.mDownloadList.size());
        String resolveUrl = TraceIdManagerHolder.traceIdManager.getDownloadTraceId(key);
        LogUtils.logWithCount(fileIds.size(), "CFS unFileRequest fids.size: ", "FileTask");
        if (fileIds.size() != 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("fids", fileIds);
            ApiCall<BaseResp<Integer>> request = ApiClient.getInstance().operate(2, "unset", hashMap, resolveUrl);
            try {
                ApiResponse response = request.execute();
                BaseResult body = (BaseResp) response.body;
                Response httpResponse = response.httpResponse;
                // A missing body is reported as a server error with the HTTP status, and a thrown
                // exception as a network error; neither stops the method.
                if (body != null) {
                    Logger.logInfo("FileTask", "unFileRequest code: " + body.getCode());
                } else {
                    HiAnalyticsUtil.reportResult(key, "ServerException", String.valueOf(httpResponse.code()), httpResponse.message());
                }
            } catch (Exception e) {
                HiAnalyticsUtil.reportResult("", "NetworkException", "", e.getMessage());
                Logger.logErrorWithThrowable("FileTask", "unFileRequest exception", e);
            }
        }
        try {
            FileUtils.deleteDirectory(FileUtils.getSyncDir(key));
        } catch (IOException e) {
            Logger.logWarningWithError(e, "FileTask", " mThreadPool.shutdownNow() error ");
        }
        LogUtils.logFormatted("downloadFiles  end and key: ", key, "FileTask");
    }

    /**
     * Flags a file only when its recorded size is non-zero, the file exists and the lengths
     * differ. For example, a recorded 2048 with 1024 bytes on disk adds the locId, while a
     * recorded 0 or a missing file adds nothing.
     */
    public void markLengthMismatch(List<FileUploadInfo> list) {
        for (FileUploadInfo fileUploadInfo : list) {
            File file = new File(fileUploadInfo.getSourceFilePath());
            if (0 != fileUploadInfo.getTransferFileSize() && file.exists() && file.length() != fileUploadInfo.getTransferFileSize()) {
                Logger.logInfo("FileTask", " path = " + fileUploadInfo.getSourceFilePath() + " getTransferFileSize " + fileUploadInfo.getTransferFileSize() + " sourceLength = " + file.length());
                this.mFilterIdList.add(fileUploadInfo.getLocId());
            }
        }
    }

    // Files whose hash or cloud name matches an earlier file go to the same-name list
    public void splitSameFiles(List<FileUploadInfo> list) {
        boolean contains;
        this.mUploadList.clear();
        this.mSameFileUploadList.clear();
        // Each entry is compared only with entries already kept, so the first of each group stays
        // in mUploadList. For example, A (hash h1, name x), B (h2, x) and C (h1, y) give
        // mUploadList [A] and mSameFileUploadList [B, C]. Kept entries need a non-null hash and
        // cloud name, since equals is called on them.
        for (FileUploadInfo fileUploadInfo : list) {
            Iterator it = this.mUploadList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    contains = false;
                    break;
                }
                FileUploadInfo existingInfo = (FileUploadInfo) it.next();
                if (existingInfo.getHash().equals(fileUploadInfo.getHash())) {
                    Logger.logInfo("FileTask", "fileListContains hash same");
                } else if (!existingInfo.getCloudName().equals(fileUploadInfo.getCloudName())) {
                    continue;
                } else {
                    Logger.logInfo("FileTask", "fileListContains fileName same");
                }
                contains = true;
                break;
            }
            if (contains) {
                this.mSameFileUploadList.add(fileUploadInfo);
            } else {
                this.mUploadList.add(fileUploadInfo);
            }
        }
    }

    /**
     * Returns true when the source path contains any mSkipFiles entry, recording its locId, or
     * when that locId was recorded earlier.
     */
    public boolean shouldCancel(FileUploadInfo fileUploadInfo) {
        boolean matched;
        Iterator it = this.mSkipFiles.iterator();
        while (true) {
            matched = false;
            if (!it.hasNext()) {
                break;
            } else if (fileUploadInfo.getSourceFilePath().contains((String) it.next())) {
                this.mCancelIdList.add(fileUploadInfo.getLocId());
                matched = true;
                break;
            }
        }
        return !matched ? this.mCancelIdList.contains(fileUploadInfo.getLocId()) : matched;
    }

    /**
     * Runs one upload pass and blocks until the latch reaches zero. Any exception while queuing
     * becomes CException 10035; an interrupt during the wait is logged and the method returns.
     */
    public void startThreadPool(String key, ArrayList<FileUploadInfo> list) throws CException {
        boolean filtered;
        Logger.logInfo("FileTask", "start startThreadPool fileUploadInfoList.size : " + list.size());
        try {
            // Sized to the whole list, including files that will never run, so their counts are
            // taken by hand below.
            this.mCountDownLatch = new CountDownLatch(list.size());
            synchronized (this.mUploadTaskList) {
                boolean isGalleryApp = FileUtilsCore.isGalleryApp(key);
                if (isGalleryApp) {
                    markLengthMismatch(list);
                }
                Iterator<FileUploadInfo> it = list.iterator();
                while (it.hasNext()) {
                    FileUploadInfo next = it.next();
                    // Called for every file before the filter check. A file that is both cancelled
                    // and length-mismatched therefore finishes with 10301, yet its locId stays in
                    // mFilterIdList too.
                    boolean shouldCancel = shouldCancel(next);
                    if (!isGalleryApp || !this.mFilterIdList.contains(next.getLocId())) {
                        filtered = false;
                    } else {
                        Logger.logInfo("FileTask", "filter by set " + next.getLocId());
                        filtered = true;
                    }
                    FileUploadTask fileUploadTask = new FileUploadTask(key, next, this.mCountDownLatch);
                    // Cancelled and filtered files get their code here and never reach the pool,
                    // so their count must be taken now or await would block forever.
                    if (shouldCancel) {
                        fileUploadTask.notifyUploadFinish(10301);
                        Logger.logInfo("FileTask", "startThreadPool: cancel by user");
                        this.mCountDownLatch.countDown();
                    } else if (filtered) {
                        fileUploadTask.notifyUploadFinish(10043);
                        Logger.logInfo("FileTask", "startThreadPool: cancel by error file length");
                        this.mCountDownLatch.countDown();
                    } else {
                        // Lets the running task report an interruption through onTaskInterrupted.
                        fileUploadTask.setFileTaskListener(this);
                        this.mThreadPool.execute(fileUploadTask);
                        this.mUploadTaskList.add(fileUploadTask);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("FileTask", "startThreadPool error ", e);
            throw new CException(10035, "startThreadPool error, throws in FileTask.startThreadPool.");
        }
        try {
            CountDownLatch countDownLatch = this.mCountDownLatch;
            if (countDownLatch != null) {
                countDownLatch.await();
            }
        } catch (InterruptedException e) {
            Logger.logErrorWithThrowable("FileTask", "ExecutorService error msg : ", e);
        } finally {
            ArrayList uploadTaskList = this.mUploadTaskList;
            if (uploadTaskList != null) {
                uploadTaskList.clear();
            }
        }
        Logger.logInfo("FileTask", "end startThreadPool ");
    }

    /**
     * Counting the latch down to zero releases a thread awaiting in startThreadPool or
     * downloadFiles, because both wait on the latch object they read from this field.
     */
    public synchronized void stopAllTasks() {
        cancelUploadTasks();
        // Release every thread still waiting on the latch
        if (this.mCountDownLatch != null) {
            long count = this.mCountDownLatch.getCount();
            for (int i = 0; i < count; i++) {
                this.mCountDownLatch.countDown();
            }
            this.mCountDownLatch = null;
        }
        ThreadPoolExecutor threadPoolExecutor = this.mThreadPool;
        if (threadPoolExecutor != null) {
            try {
                threadPoolExecutor.shutdownNow();
            } catch (Exception e) {
                Logger.logErrorWithThrowable("FileTask", "taskStop error", e);
            }
        }
        cancelDownloadTasks();
    }

    /**
     * Clears the pending lists before stopping. If uploadFiles is running, its final size checks
     * then see changed lists and throw 10306.
     */
    public void taskStop() {
        Logger.logInfo("FileTask", "taskStop " + hashCode());
        this.mDownloadList.clear();
        this.mUploadList.clear();
        this.mSameFileUploadList.clear();
        try {
            stopAllTasks();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("FileTask", "taskStop stopThread e", e);
        }
    }

    /**
     * Returns a map from 10301 to cancelled locIds and from 10043 to length-filtered locIds; the
     * map is empty when neither occurred. The first file with a code that is not accepted throws a
     * CException carrying that code.
     */
    public HashMap uploadFiles(String key, List list) throws CException {
        // Aliases of the field lists, so the refills done by splitSameFiles and any clear done by
        // taskStop are both seen here.
        ArrayList sameFileList = this.mSameFileUploadList;
        ArrayList uploadList = this.mUploadList;
        Logger.logInfo("FileTask", "uploadFiles key:" + key);
        String formatPair = CommonUtils.formatPair("FileTask", "uploadFiles");
        try {
            splitSameFiles(list);
            int size = uploadList.size();
            Logger.logInfo("FileTask", "uploadFiles mUploadList.size : " + size);
            if (uploadList.size() > 0) {
                startThreadPool(key, uploadList);
            }
            Iterator it = uploadList.iterator();
            while (it.hasNext()) {
                FileUploadInfo fileUploadInfo = (FileUploadInfo) it.next();
                int code = fileUploadInfo.getCode();
                // The accepted codes here are 0, -1, 10301 and 20937; the same-file pass below
                // does not accept 20937.
                if (code != 0 && code != -1 && code != 10301 && code != 20937) {
                    throw new CException(code, "Files with different name upload error: " + fileUploadInfo.getErrorMsg() + ". filePath: " + CommonUtils.maskPackageName(fileUploadInfo.getSourceFilePath()));
                }
            }
            int size2 = sameFileList.size();
            Logger.logInfo("FileTask", "uploadFiles mSameFileUploadList.size : " + size2);
            int size3 = sameFileList.size();
            ThreadPoolExecutor threadPoolExecutor = this.mThreadPool;
            // Files with the same name are uploaded one at a time
            if (size3 > 0) {
                // Core size is lowered before the maximum because ThreadPoolExecutor rejects a
                // maximum below the current core size.
                threadPoolExecutor.setCorePoolSize(1);
                threadPoolExecutor.setMaximumPoolSize(1);
                startThreadPool(key, sameFileList);
            }
            try {
                threadPoolExecutor.shutdownNow();
            } catch (Exception e) {
                Logger.logErrorWithThrowable("FileTask", " mThreadPool.shutdownNow() error ", e);
            }
            Iterator sameIterator = sameFileList.iterator();
            while (sameIterator.hasNext()) {
                FileUploadInfo sameFileInfo = (FileUploadInfo) sameIterator.next();
                if (sameFileInfo.getCode() != 0 && sameFileInfo.getCode() != -1 && sameFileInfo.getCode() != 10301) {
                    throw new CException(sameFileInfo.getCode(), "Files with the same name upload error: " + sameFileInfo.getErrorMsg() + ". filePath: " + CommonUtils.maskPackageName(sameFileInfo.getSourceFilePath()));
                }
            }
            Logger.logInfo("FileTask", "mUploadList.size = " + uploadList.size() + " mSameFileUploadList.size = " + sameFileList.size() + " mUploadDiff = " + size + " mSameFileUploadSize = " + size2);
            // For example, 4 distinct files before the pass and 0 after a taskStop cleared the
            // list throw 10306; a pass that started empty is not checked.
            if (size != 0 && size != uploadList.size()) {
                throw new CException(10306, "The number of files before and after uploading is inconsistent." + formatPair);
            }
            if (size2 != 0 && size2 != sameFileList.size()) {
                throw new CException(10306, "The number of files before and after uploading is inconsistent." + formatPair);
            }
        } catch (CException e) {
            throw new CException(e.getCode(), e.getMessage());
        } finally {
            // Runs on success and on any throw. Gallery apps remove only the sync upload
            // directory, and other apps remove the whole sync directory.
            try {
                if (FileUtilsCore.isGalleryApp(key)) {
                    FileUtils.deleteDirectory(FileUtils.getSyncUploadDir(key));
                } else {
                    FileUtils.deleteDirectory(FileUtils.getSyncDir(key));
                }
            } catch (IOException e) {
                Logger.logWarningWithError(e, "FileTask", " mThreadPool.shutdownNow() error ");
            }
        }
        HashMap hashMap = new HashMap();
        if (!this.mCancelIdList.isEmpty()) {
            hashMap.put(10301, new ArrayList(this.mCancelIdList));
        }
        if (!this.mFilterIdList.isEmpty()) {
            hashMap.put(10043, new ArrayList(this.mFilterIdList));
        }
        Logger.logInfo("FileTask", "mThreadPool finished");
        return hashMap;
    }

    @Override
    public void onTaskInterrupted(String appName, String reason) {
        Logger.logError("FileTask", "onTaskInterrupted appName :" + appName + ", reason :" + reason);
        // Only the first interruption, while mStopped is still unset, stops the tasks.
        if (!this.mStopped) {
            this.mStopped = true;
            stopAllTasks();
        }
    }
}
