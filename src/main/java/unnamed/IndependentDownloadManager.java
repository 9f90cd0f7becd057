/*
 * Queues cloud file downloads on two lazily created schedulers, one for priority 0 and one for
 * every other priority, and reports queue state to registered transfer listeners. A call to
 * downloadFiles either becomes the owning run or joins a run already in progress. The owning run
 * enqueues every file, then blocks until the scheduler's worker counter falls to zero. A joining
 * call merges its files into the live queue and returns at once. For priority 1 with more than
 * eight files, block and auth information for all files is first fetched in one pack request and
 * attached to each file before it is queued. An interruption pauses both schedulers.
 */
package unnamed;

import android.util.Log;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.cfs.bean.AuthInfo;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.bean.FileAuthInfos;
import com.hihonor.hncloud.cfs.bean.FilePrepareResItem;
import com.hihonor.hncloud.cfs.bean.FilePrepareResList;
import com.hihonor.hncloud.cfs.bean.PackFiles;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.hihonor.hncloud.report.sync.download.bean.FileDownloadMonitorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public final class IndependentDownloadManager implements TaskInterruptionListener {
    /**
     * Set on the first interruption. Nothing in this class resets it, so later interruptions are
     * only logged.
     */
    public volatile boolean interrupted;
    /**
     * Counts callers that are inside the owning branch of runDownload; isIdle is true only when
     * this is zero.
     */
    public AtomicInteger activeCount = new AtomicInteger();

    /**
     * Created together with normalTaskQueue and passed to its constructor; runDownload waits on it
     * until the worker counter reaches zero.
     */
    public Object normalLock;

    /**
     * Plays the same role as normalLock, for packTaskQueue.
     */
    public Object packLock;

    /**
     * Built lazily under the DownloadTaskScheduler class lock. It is volatile so that a thread
     * reading it outside the lock sees a fully built object.
     */
    public volatile DownloadTaskScheduler normalTaskQueue;

    /**
     * Scheduler for every nonzero priority, and the only one that getDownloadIds queries.
     */
    public volatile DownloadTaskScheduler packTaskQueue;

    /**
     * Tells listeners about one task's current state, first through notifyDownloadFinish with a
     * copy of the file fields, then through each listener's downloadRecord. The record type is 0
     * for pack downloads and 1 otherwise; callers pass downloadPriority != 0, so priority 0 gives
     * type 1.
     */
    public static void notifyDownloadRecord(CloudFileDownloadInfo fileDownloadInfo, String taskKey,
                                            boolean isPackDownload) {
        FileInfoHolder build = new FileInfoHolder();
        build.name = taskKey;
        build.hash = fileDownloadInfo.hash;
        build.path = fileDownloadInfo.path;
        build.mimeType = fileDownloadInfo.fileName;
        build.state = fileDownloadInfo.state;
        build.remoteId = fileDownloadInfo.remoteId;
        build.parentId = fileDownloadInfo.parentId;
        // 复制文件类型和文件状态信息，放入 build 中，供监听器使用
        KvSqliteHandler.getListenerHolder().notifyDownloadFinish(build);
        KvSqliteHandler listenerHolder = KvSqliteHandler.getListenerHolder();
        String appName = fileDownloadInfo.appName;
        String fileId = String.valueOf(fileDownloadInfo.fileId);
        int recordType = isPackDownload ? 0 : 1;
        // The size is read once and every listener is called while KvSqliteHandler.lock is held, so a
        // slow listener delays every other holder of that lock.
        synchronized (KvSqliteHandler.lock) {
            ArrayList listeners = (ArrayList) listenerHolder.target;
            int size = listeners.size();
            int index = 0;
            // Null entries in the listener list are skipped instead of ending the loop.
            while (index < size) {
                TransferListener listener = (TransferListener) listeners.get(index);
                index++;
                if (listener != null) {
                    listener.downloadRecord(build, appName, fileId, 0, recordType);
                }
            }
        }
    }

    /**
     * Wraps one file in a FileDownloadTask with finish notification turned off, queues it on the
     * scheduler and announces it. It may then start one more dispatch thread.
     */
    public static void executeTask(String userId,
            DownloadTaskScheduler taskScheduler, CloudFileDownloadInfo fileDownloadInfo,
            int downloadPriority) {
        FileDownloadTask task = new FileDownloadTask(userId, fileDownloadInfo, null, true);
        task.setNeedNotifyDownloadFinish(false);
        task.setDownloadPriority(downloadPriority);

        CloudFileDownloadInfo taskInfo = task.getFileDownloadInfo();
        // A stopping scheduler takes no new work: the file is reported with the scheduler's stop
        // code as its state and is never queued.
        if (taskScheduler.stopping) {
            ShareCloudTools.logWarning("IndependentDownloadFileTask",
                    "executeTask: task is stopping, code: " + taskScheduler.stopCode);
            taskInfo.state = taskScheduler.stopCode;
            notifyDownloadRecord(taskInfo, task.getKey(), downloadPriority != 0);
            return;
        }
        // The queue insert and the waitingKeys entry are made together under the scheduler's lock.
        // The key follows buildTaskKey.
        synchronized (taskScheduler.lock) {
            // FIFO schedulers queue new tasks at the tail, the others at the head
            if (taskScheduler.limit == 1) {
                taskScheduler.waitingList.addLast(task);
            } else {
                taskScheduler.waitingList.addFirst(task);
            }
            taskScheduler.waitingKeys.add(buildTaskKey(task.getFileDownloadInfo()));
            // The queued state is set before the notification below, so listeners see it instead
            // of the previous state.
            taskInfo.state = 14021;
        }
        notifyDownloadRecord(taskInfo, task.getKey(), downloadPriority != 0);
        // Each queued file can add one dispatch thread while the counter is below maxSize; with
        // maxSize 8, no workers and 3 files, three threads start. The counter is raised before the
        // thread starts, so runDownload's wait loop already sees a nonzero count.
        if (taskScheduler.counter.get() < taskScheduler.maxSize && !taskScheduler.stopping) {
            taskScheduler.counter.getAndIncrement();
            Thread thread = new Thread(new DispatchRunnable5(taskScheduler, 3));
            taskScheduler.paused = false;
            thread.start();
        }
        // Clears the flag runDownload sets before the batch request. Because this runs after the
        // first file is queued, the flag only covers the window before any worker is counted.
        taskScheduler.started = false;
    }

    /**
     * Passes a final error code and download count to every non-null listener, holding
     * KvSqliteHandler.lock for the whole loop.
     */
    public static void notifyDownloadComplete(int errorCode, int downloadCount, String userId,
                                              String appName) {
        KvSqliteHandler listenerHolder = KvSqliteHandler.getListenerHolder();
        synchronized (KvSqliteHandler.lock) {
            ArrayList listeners = (ArrayList) listenerHolder.target;
            int size = listeners.size();
            int index = 0;
            while (index < size) {
                TransferListener listener = (TransferListener) listeners.get(index);
                index++;
                if (listener != null) {
                    listener.downloadComplete(userId, appName, errorCode, downloadCount);
                }
            }
        }
    }

    /**
     * Builds the key added to waitingKeys and matched against the scheduler's key sets in
     * runDownload; fileId 42 with fileName "a1b2" gives "42_a1b2".
     */
    public static String buildTaskKey(CloudFileDownloadInfo fileDownloadInfo) {
        return fileDownloadInfo.fileId + "_" + fileDownloadInfo.fileName;
    }

    /**
     * Fetches block and auth information for a whole list in one pack request and attaches it to
     * each matching CloudFileDownloadInfo, then records the request time in the download monitor.
     * Lists of eight or fewer files return before any request, so no timing is recorded for them.
     */
    public static void requestBatchFileInfo(String userId,
                                            ArrayList<CloudFileDownloadInfo> fileDownloadInfoList) {
        if (fileDownloadInfoList.size() == 0) {
            ShareCloudTools.logError("IndependentDownloadFileTask", "getFileRequestList   fileList.size() == 0");
            return;
        }

        if (fileDownloadInfoList.size() <= 8) {
            ShareCloudTools.logDebug("IndependentDownloadFileTask", "getFileRequestList   fileList.size() <= 8, no need pack download");
            return;
        }
        long beginFileList = System.currentTimeMillis();
        ArrayList<String> filePaths = new ArrayList<>();
        HashMap<String, CloudFileDownloadInfo> fileDownloadInfoMap = new HashMap<>();
        for (CloudFileDownloadInfo fileDownloadInfo : fileDownloadInfoList) {
            String fileId = String.valueOf(fileDownloadInfo.fileId);
            String fileMd5 = fileDownloadInfo.fileName;
            // Request paths have the form /sync/<userId>/<fileId>/<fileName>, or the file's
            // backupPath for backup files; user u1, fileId 7 and fileName f give /sync/u1/7/f. The
            // same path is the map key used later to match response items.
            String filePath = new StringBuilder("/sync/").append(userId).append("/").append(fileId).append("/").append(fileMd5).toString();
            if ("backup".equals(fileDownloadInfo.type)) {
                filePath = fileDownloadInfo.backupPath;
            }
            filePaths.add(filePath);
            fileDownloadInfoMap.put(filePath, fileDownloadInfo);
        }

        PackFiles packFiles = new PackFiles();
        packFiles.setFiles(filePaths);

        ShareCloudTools.logInfo("IndependentDownloadFileTask", "readFileListRequest begin");

        ApiCall<BaseResp<FileAuthInfos>> apiCall = ApiClient.getInstance().queryGalleryDownstream("file", packFiles);
        // An empty result list skips the end log but still records the monitor timing below
        readRequest:
        {
            try {
                ApiResponse<BaseResp<FileAuthInfos>> apiResponse = apiCall.execute();
                BaseResp<FileAuthInfos> baseResp = apiResponse.body;
                Response response = apiResponse.raw;
                // A missing body is reported together with the HTTP status, while a nonzero
                // business code is only logged. In both cases no file gets block information.
                if (baseResp == null || baseResp.getCode() != 0) {
                    if (baseResp == null) {
                        HiAnalyticsUtil.reportResult(userId, "ServerException",
                                String.valueOf(response.code()), response.message());
                        ShareCloudTools.logError("IndependentDownloadFileTask",
                                "readFileListRequest resp data null, " + response.code());
                    } else {
                        ShareCloudTools.logError("IndependentDownloadFileTask",
                                "readFileListRequest resp: " + baseResp.getCode() + ", "
                                        + baseResp.getDesc());
                    }
                } else {
                    FileAuthInfos fileAuthInfos = baseResp.getData();
                    if (fileAuthInfos != null) {
                        List<FilePrepareResList> filePrepareResListList = fileAuthInfos.getFileAuthInfos();
                        if (filePrepareResListList == null) {
                            ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest   null == filePrepareResListList");
                            break readRequest;
                        }
                        if (filePrepareResListList.size() == 0) {
                            ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest   filePrepareResListList.size() == 0");
                            break readRequest;
                        }
                        for (FilePrepareResList filePrepareResList : filePrepareResListList) {
                            if (filePrepareResList == null || filePrepareResList.getFiles() == null) {
                                continue;
                            }

                            List<FilePrepareResItem> filePrepareResItems = filePrepareResList.getFiles();
                            if (filePrepareResItems == null) {
                                ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest   null == filePrepareResItems");
                                break readRequest;
                            }
                            // An empty item list abandons all remaining lists, not just this one.
                            if (filePrepareResItems.size() == 0) {
                                ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest   filePrepareResItems.size() == 0");
                                break readRequest;
                            }

                            Map<Integer, AuthInfo> authInfoMap = filePrepareResList.getAuthInfoMap();
                            for (FilePrepareResItem filePrepareResItem : filePrepareResItems) {
                                // Every item's size counts toward the user's download statistics,
                                // even when its blocks are missing or its path has no match.
                                long totalSize = filePrepareResItem.getSize();
                                DownloadStats.monitor.addDownloadSize(userId, totalSize);
                                List<Block> blocks = filePrepareResItem.getBlocks();
                                if (blocks != null) {
                                    int blockSize = filePrepareResItem.getBlocks().size();
                                    // The record packs item data into TransferRecord fields: the
                                    // block count into state, the encrypted key hex into
                                    // packageName and the cloud-split flag into paused, with
                                    // progress fixed at 2.
                                    TransferRecord record = new TransferRecord();
                                    record.taskId = filePrepareResItem.getFid();
                                    record.url = filePrepareResItem.getFilename();
                                    record.size = totalSize;
                                    record.packageName = filePrepareResItem.getHexEncryptedKey();
                                    record.state = blockSize;
                                    record.md5 = filePrepareResItem.getHexSHA256();
                                    record.paused = filePrepareResItem.isCloudSplit();
                                    record.progress = 2;
                                    for (Block block : blocks) {
                                        block.setFid(filePrepareResItem.getFid());
                                        // Each block's provider id comes from the auth entry for
                                        // its location id when one exists; otherwise the block
                                        // keeps its own value.
                                        int osId = block.getOsProviderId();
                                        if (authInfoMap != null) {
                                            AuthInfo authInfo = authInfoMap.get(block.getLocationId());
                                            if (authInfo != null) {
                                                osId = authInfo.getOsProviderId();
                                            } else {
                                                ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest authInfo == null: ");
                                            }
                                        } else {
                                            ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest authInfoMap == null: ");
                                        }
                                        block.setOsProviderId(osId);
                                    }
                                    // This lookup expects the item's filename to equal one of the
                                    // request paths built above. Items with no match are logged
                                    // and get nothing attached.
                                    CloudFileDownloadInfo fileDownloadInfo2 = fileDownloadInfoMap.get(filePrepareResItem.getFilename());
                                    if (fileDownloadInfo2 != null) {
                                        BlocksInfo blocksInfo = new BlocksInfo();
                                        blocksInfo.setBlocks(blocks);
                                        blocksInfo.setAuthInfoMap(authInfoMap);
                                        fileDownloadInfo2.blocksInfo = blocksInfo;
                                        fileDownloadInfo2.transferRecord = record;
                                        CacheRegistry.registry.setBlockSize(blockSize, totalSize, userId, fileDownloadInfo2.path,
                                                String.valueOf(fileDownloadInfo2.fileId), fileDownloadInfo2.fileName);
                                    } else {
                                        ShareCloudTools.logError("IndependentDownloadFileTask",
                                                "readFileListRequest fileDownloadInfo == null: ");
                                    }
                                } else {
                                    ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest blocks == null: ");
                                }

                            }
                        }

                    } else {
                        ShareCloudTools.logError("IndependentDownloadFileTask", "readFileListRequest null == fileAuthInfos");
                    }
                }
            } catch (Exception e) {
                // Any exception, including a network failure, is reported and swallowed, so the
                // caller goes on to queue every file.
                HiAnalyticsUtil.reportResult("", "NetworkException",
                        "", e.getMessage());
                ShareCloudTools.logErrorWithThrowable("IndependentDownloadFileTask", "readFileListRequest failed" + e.getMessage(), e);
            }

            ShareCloudTools.logInfo("IndependentDownloadFileTask", "readFileListRequest end");
        }

        // The elapsed time covers the request and response handling. It is stored only for files
        // whose monitor already holds both a bean and report parameters.
        long time = System.currentTimeMillis() - beginFileList;
        CopyOnWriteArrayList allListTmp = GlobalState.sharedList;
        for (CloudFileDownloadInfo fileDownloadInfo2 : fileDownloadInfoList) {
            FileDownloadMonitor monitor = CacheRegistry.registry;
            String path = fileDownloadInfo2.path;
            String fileId = String.valueOf(fileDownloadInfo2.fileId);
            String fileName = fileDownloadInfo2.fileName;
            // 针对相册回调，记录单次请求的耗时时间
            if (FileDownloadMonitor.isParamsValid(userId, path, fileId, fileName)) {
                ShareCloudTools.logDebug("FileDownloadMonitor", "endBatchRequestBlockInfo for gallery.");
                String monitorKey = FileDownloadMonitor.buildFileKey(path, userId, fileId, fileName);
                FileDownloadMonitorBean bean = (FileDownloadMonitorBean) monitor.fileBeans.get(monitorKey);
                Map reportParams = (Map) monitor.fileParams.get(monitorKey);
                if (bean != null && reportParams != null) {
                    bean.batchRequestBlockInfoTime = time;
                    reportParams.put("batchRequestBlockInfoTime", String.valueOf(time));
                }
            }
        }
    }

    /**
     * 根据传入的List去执行下载动作
     *
     * @param fileList         下载列表
     * @param downloadPriority 下载优先级
     */
    public final boolean downloadFiles(ArrayList<CloudFileDownloadInfo> fileList, int downloadPriority, String userId)
            throws CException {
        // Priority 0 uses the normal scheduler and any other value uses the pack scheduler; each
        // is created on first use.
        if (downloadPriority == 0) {
            if (normalTaskQueue == null) {
                // The second null test under the class lock stops two first callers from each
                // building a scheduler. The lock object is assigned before the volatile scheduler
                // write, so a reader that sees the scheduler also sees its lock.
                synchronized (DownloadTaskScheduler.class) {
                    if (normalTaskQueue == null) {
                        normalLock = new Object();
                        normalTaskQueue = new DownloadTaskScheduler(normalLock, 8, 1);
                    }
                }
            }

            return runDownload(normalTaskQueue, fileList, userId, normalLock, downloadPriority);
        }

        if (packTaskQueue == null) {
            synchronized (DownloadTaskScheduler.class) {
                if (packTaskQueue == null) {
                    packLock = new Object();
                    packTaskQueue = new DownloadTaskScheduler(packLock, 12, 2);
                }
            }
        }

        return runDownload(packTaskQueue, fileList, userId, packLock, downloadPriority);
    }

    /**
     * Returns keys from the pack scheduler only: type 0 gives its downloading keys, type 1 its
     * waiting keys, and any other value both merged into a new set. Before the pack scheduler
     * exists it returns an empty set.
     */
    public final HashSet getDownloadIds(int taskType) {
        HashSet<String> keys = new HashSet<>();
        if (packTaskQueue == null) {
            Log.w("IndependentDownloadFileTask", "getLIFODownloadIds: not start download");
            return keys;
        }

        if (taskType == 0) {
            return packTaskQueue.getDownloadingKeys();
        }
        if (taskType == 1) {
            return packTaskQueue.getWaitingKeys();
        }

        keys.addAll(packTaskQueue.getDownloadingKeys());
        keys.addAll(packTaskQueue.getWaitingKeys());

        return keys;
    }

    public final boolean isIdle() {
        return activeCount.get() == 0;
    }

    /**
     * Returns true after an owning run has queued every file and seen the worker counter reach
     * zero. Returns false at once when the files were merged into a run already in progress.
     * Failures in the owning run surface as CException 10037.
     */
    public final boolean runDownload(DownloadTaskScheduler taskScheduler,
                                     ArrayList<CloudFileDownloadInfo> fileList, String userId,
                                     Object object, int downloadPriority) throws CException {
        // Taken only when no worker is counted and no start is in progress. The caller then blocks
        // until no worker is counted, which the last worker to end notifies on the lock object.
        if (taskScheduler.counter.get() == 0 && !taskScheduler.started) {
            try {
                ShareCloudTools.logInfo("IndependentDownloadFileTask",
                        "downloadFiles  start fileList.size: " + fileList.size()
                                + ", downloadPriority = " + downloadPriority);
                // Raised before any work and lowered in finally, so isIdle stays false for the
                // whole owning run, including the wait.
                activeCount.getAndIncrement();

                if (downloadPriority == 1) {
                    // Keeps a concurrent caller out of this branch while the batch request runs,
                    // since no worker is counted yet.
                    taskScheduler.started = true;
                    requestBatchFileInfo(userId, fileList);
                }

                for (CloudFileDownloadInfo fileDownloadInfo : fileList) {
                    executeTask(userId, taskScheduler, fileDownloadInfo, downloadPriority);
                }

                synchronized (object) {
                    try {
                        while (taskScheduler.counter.get() != 0) {
                            object.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is logged and the interrupt flag is restored.
                        ShareCloudTools.logErrorWithThrowable("IndependentDownloadFileTask", " downloadFiles wait InterruptedException ", e);
                        Thread.currentThread().interrupt();
                    }
                }
            } catch (Exception e2) {
                ShareCloudTools.logErrorWithThrowable("IndependentDownloadFileTask", "downloadFiles error ", e2);
                // The cause is only logged; callers see just the fixed code and message.
                throw new CException(10037, "download error");
            } finally {
                activeCount.getAndDecrement();
                ShareCloudTools.logInfo("IndependentDownloadFileTask", "downloadFiles end and key: " + userId);
            }

            return true;
        } else {
            ShareCloudTools.logInfo("IndependentDownloadFileTask",
                    "downloadFiles,file size: " + fileList.size()
                            + ", isDownloading = true,downloadPriority: "
                            + downloadPriority);

            // A scheduler with limit 1 takes every file again without duplicate checks. Other
            // schedulers compare each file against snapshot key sets from the pack scheduler.
            boolean isFIFO = taskScheduler.limit == 1;
            HashSet<String> downloadingSet;
            HashSet<String> waitingSet;
            if (!isFIFO) {
                downloadingSet = getDownloadIds(0);
                waitingSet = getDownloadIds(1);
            } else {
                downloadingSet = new HashSet<>();
                waitingSet = new HashSet<>();
            }

            // Batch info is fetched here without setting started, because this branch does not own
            // the run.
            if (downloadPriority == 1) {
                requestBatchFileInfo(userId, fileList);
            }

            for (CloudFileDownloadInfo fileDownloadInfo : fileList) {
                if (isFIFO) {
                    executeTask(userId, taskScheduler, fileDownloadInfo, downloadPriority);
                } else if (downloadingSet.size() != 0 || waitingSet.size() != 0) {
                    // A file already downloading has its waiting entry for the same hash removed
                    // with code 14011 and is queued again. A file that is only waiting is skipped,
                    // and any other file is queued.
                    if (downloadingSet.contains(buildTaskKey(fileDownloadInfo))) {
                        String hash = fileDownloadInfo.hash;
                        if (packTaskQueue != null) {
                            packTaskQueue.removeWaitingTask(14011, hash, false);
                        }
                        executeTask(userId, taskScheduler, fileDownloadInfo, downloadPriority);
                    } else if (!waitingSet.contains(buildTaskKey(fileDownloadInfo))) {
                        executeTask(userId, taskScheduler, fileDownloadInfo, downloadPriority);
                    }
                } else {
                    ShareCloudTools.logInfo("IndependentDownloadFileTask", "there are currently no tasks in progress");
                    executeTask(userId, taskScheduler, fileDownloadInfo, downloadPriority);
                }
            }

            // The owning caller's wait loop checks the same counter, so it also waits for workers
            // started here.
            return false;
        }
    }

    /**
     * Pauses whichever schedulers exist, on the first interruption only; executeTask clears paused
     * again whenever it starts a dispatch thread.
     */
    @Override
    public final void onTaskInterrupted(String context, String reason) {
        ShareCloudTools.logError("IndependentDownloadFileTask", "onTaskInterrupted appName :" + context + ", reason :" + reason);
        if (!interrupted) {
            interrupted = true;
            if (normalTaskQueue != null) {
                normalTaskQueue.paused = true;
            }
            if (packTaskQueue != null) {
                packTaskQueue.paused = true;
            }
        }
    }
}
