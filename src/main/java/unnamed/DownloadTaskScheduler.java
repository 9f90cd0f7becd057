/*
 * Tracks download tasks in a running list and a waiting queue, guarded by one lock, and lets
 * callers pause, cancel or stop them by file local id. pause and cancel look for each file among
 * running tasks first, asking a matching task to pause or cancel itself. Only when none matches do
 * they search the waiting queue, where removeWaitingTask drops the task, removes its key from
 * downloadingKeys and reports it through IndependentDownloadManager.notifyDownloadRecord. stop
 * applies the same treatment to every task in both lists. Entries with an empty local id are
 * reported at once with an error code and never touch the lists.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadTaskScheduler {
    public final AtomicInteger counter = new AtomicInteger(0);
    public final ArrayList downloadingList = new ArrayList();
    public volatile HashSet downloadingKeys = new HashSet();
    public final int limit;
    public final Object lock = new Object();

    public final int maxSize;
    public final Object ownerKey;
    public volatile boolean paused = false;

    public boolean started = false;
    /**
     * True only while stop runs; it is set outside the lock, and volatile makes the change visible
     * to other threads without locking.
     */
    public volatile boolean stopping = false;
    /**
     * Holds the code of the most recent stop call; -1 until stop is first called.
     */
    public int stopCode = -1;
    public final LinkedList waitingList = new LinkedList();
    public volatile HashSet waitingKeys = new HashSet();

    public DownloadTaskScheduler(Object key, int maxSize, int limit) {
        ownerKey = key;
        this.maxSize = maxSize;
        this.limit = limit;
    }

    /**
     * Cancels each listed file with code 14022. A running task is cancelled directly; a waiting
     * one is removed by removeWaitingTask and reported with 14011, because useGivenCode is false.
     * Only when neither list held the file is its attachment cache deleted; gallery ids also get
     * the file deleted whenever the local id is non-empty.
     */
    public final void cancel(String backupOrRecoveryId, ArrayList downloadInfos) {
        String localId;
        boolean isDownloading;
        boolean isWaiting;
        ShareCloudTools.logInfo("IndependentDownloadFileTask", "cancel download code: 14022");
        Iterator it = downloadInfos.iterator();
        while (it.hasNext()) {
            CloudFileDownloadInfo fileDownloadInfo = (CloudFileDownloadInfo) it.next();
            localId = fileDownloadInfo.localId;
            if (TextUtils.isEmpty(localId)) {
                ShareCloudTools.logWarning("IndependentDownloadFileTask", "cancel download task localId is empty");
                fileDownloadInfo.errorCode = 14013;
                IndependentDownloadManager.notifyDownloadRecord(fileDownloadInfo, backupOrRecoveryId, false);
            } else {
                // The lock is held per file and released before the deletes below, so they run
                // without holding it.
                synchronized (lock) {
                    ShareCloudTools.logInfo("IndependentDownloadFileTask", "cancel download task");
                    isDownloading = false;
                    Iterator it2 = downloadingList.iterator();
                    while (it2.hasNext()) {
                        FileDownloadTask fileDownloadTask = (FileDownloadTask) it2.next();
                        if (TextUtils.equals(localId, fileDownloadTask.getFileDownloadInfo().localId)) {
                            fileDownloadTask.cancelDownload(14022);
                            isDownloading = true;
                            break;
                        }
                    }
                    isWaiting = false;
                    if (!isDownloading) {
                        // removeWaitingTask takes the same lock again, which Java allows because
                        // monitors are reentrant.
                        isWaiting = removeWaitingTask(14022, localId, false);
                    }
                }
                if (!isDownloading && !isWaiting) {
                    CommonUtils2.deleteAttachmentCache(fileDownloadInfo, backupOrRecoveryId);
                }
                if (FileUtilsCore.isGalleryApp(backupOrRecoveryId)) {
                    FileUtilsCore.deleteFile(fileDownloadInfo);
                }
            }
        }
    }

    /**
     * Returns a copy taken under the lock, so later changes to the scheduler's set do not show in
     * the returned one.
     */
    public final HashSet getDownloadingKeys() {
        synchronized (lock) {
            HashSet hashSet = new HashSet();
            hashSet.addAll(downloadingKeys);
            return hashSet;
        }
    }

    public final HashSet getWaitingKeys() {
        synchronized (lock) {
            HashSet hashSet = new HashSet();
            hashSet.addAll(waitingKeys);
            return hashSet;
        }
    }

    /**
     * Unlike cancel, the whole loop runs under one lock hold. A waiting task is reported with the
     * given 14001, since useGivenCode is true, and nothing is deleted.
     */
    public final void pause(String backupOrRecoveryId, ArrayList downloadInfos) {
        synchronized (lock) {
            ShareCloudTools.logInfo("IndependentDownloadFileTask", "pause download file");
            Iterator it = downloadInfos.iterator();
            while (it.hasNext()) {
                CloudFileDownloadInfo fileDownloadInfo = (CloudFileDownloadInfo) it.next();
                String localId = fileDownloadInfo.localId;
                if (TextUtils.isEmpty(localId)) {
                    ShareCloudTools.logWarning("IndependentDownloadFileTask", "pause download task localId is empty");
                    fileDownloadInfo.errorCode = 14003;
                    IndependentDownloadManager.notifyDownloadRecord(fileDownloadInfo, backupOrRecoveryId, false);
                } else {
                    ShareCloudTools.logInfo("IndependentDownloadFileTask", "pause download task");
                    boolean isDownloading = false;
                    Iterator it2 = downloadingList.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            FileDownloadTask fileDownloadTask = (FileDownloadTask) it2.next();
                            if (TextUtils.equals(localId, fileDownloadTask.getFileDownloadInfo().localId)) {
                                fileDownloadTask.pauseDownload(14001);
                                isDownloading = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!isDownloading) {
                        removeWaitingTask(14001, localId, true);
                    }
                }
            }
        }
    }

    /**
     * Removes the first waiting task whose local id matches and returns true, or returns false if
     * none matches. Example: errorCode 14001 with useGivenCode true reports 14001; with
     * useGivenCode false the reported code is 14011 whatever errorCode is.
     */
    public final boolean removeWaitingTask(int errorCode, String localId, boolean useGivenCode) {
        synchronized (lock) {
            ShareCloudTools.logInfo("IndependentDownloadFileTask", "remove linked task");
            Iterator it = waitingList.iterator();
            while (it.hasNext()) {
                FileDownloadTask fileDownloadTask = (FileDownloadTask) it.next();
                CloudFileDownloadInfo fileDownloadInfo = fileDownloadTask.getFileDownloadInfo();
                if (TextUtils.equals(localId, fileDownloadInfo.localId)) {
                    // Removal goes through the iterator, which lets the list change during
                    // iteration without ConcurrentModificationException.
                    it.remove();
                    downloadingKeys.remove(IndependentDownloadManager.buildTaskKey(fileDownloadInfo));
                    if (useGivenCode) {
                        fileDownloadInfo.errorCode = errorCode;
                    } else {
                        fileDownloadInfo.errorCode = 14011;
                    }
                    IndependentDownloadManager.notifyDownloadRecord(fileDownloadInfo, fileDownloadTask.getKey(), false);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Pauses or cancels every running task with code, depending on pause, then empties the waiting
     * queue and reports each removed task with that same code. Running tasks stay in
     * downloadingList here.
     */
    public final void stop(int code, boolean pause) {
        LogUtil2.logCode(code, "stopDownloadAll, code: ", "IndependentDownloadFileTask");
        stopping = true;
        stopCode = code;
        synchronized (lock) {
            ShareCloudTools.logInfo("IndependentDownloadFileTask", "removeAllDownloadingTask, mDownloadingList.size = " + downloadingList.size());
            Iterator it = downloadingList.iterator();
            while (it.hasNext()) {
                FileDownloadTask fileDownloadTask = (FileDownloadTask) it.next();
                if (pause) {
                    fileDownloadTask.pauseDownload(code);
                } else {
                    fileDownloadTask.cancelDownload(code);
                }
            }
        }
        // The lock is released and taken again between the two phases, so another thread can act
        // on the lists in between.
        synchronized (lock) {
            ShareCloudTools.logInfo("IndependentDownloadFileTask", "removeAllWaitingTask, mDownloadWaitingList.size =" + waitingList.size());
            Iterator it2 = waitingList.iterator();
            while (it2.hasNext()) {
                FileDownloadTask fileDownloadTask2 = (FileDownloadTask) it2.next();
                CloudFileDownloadInfo fileDownloadInfo = fileDownloadTask2.getFileDownloadInfo();
                downloadingKeys.remove(IndependentDownloadManager.buildTaskKey(fileDownloadInfo));
                fileDownloadInfo.errorCode = code;
                IndependentDownloadManager.notifyDownloadRecord(fileDownloadInfo, fileDownloadTask2.getKey(), false);
                it2.remove();
            }
        }
        // Cleared only after both lists have been handled.
        stopping = false;
    }
}
