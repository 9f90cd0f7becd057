/*
 * Measures WeChat record folders for the main user and the twin user, and records every file it
 * finds in local tables. Each record directory is walked in parallel by a fork/join pool of
 * FileSizeTask instances, which count files and bytes. Each file path goes into the media cache,
 * except .nomedia files, which go into the no-media table. startLoadWeChatRecord runs the whole
 * walk on the caller's thread and returns the totals. stopLoadWeChatRecord sets a flag that
 * running tasks check between entries. waitLoadWeChatRecordFinish polls until the walk is done or
 * stopped.
 */
package com.hihonor.android.backup.common.mediafile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.common.utils.MediaInfoDBUtils;
import com.hihonor.android.backup.common.utils.WechatHelper;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;
import java.util.concurrent.RecursiveTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class WeChatLoadManager {
    private static final String TAG = "WeChatLoadManager";

    private static final String NO_MEDIA_FILE = ".nomedia";

    /**
     * The constructor keeps only the application context, not the context passed to getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    private static WeChatLoadManager instance;

    private static final int SLEEP_TIME = 1000;

    private Context context;

    /**
     * Reset at the start of each load and set only after both walks finish and the helpers are
     * closed; waitLoadWeChatRecordFinish polls it.
     */
    private AtomicBoolean isWeChatLoadDone = new AtomicBoolean(false);

    /**
     * Byte size of the main user's external data directory from the last walk. If no listed
     * directory matches, the value from an earlier walk remains.
     */
    private long externalDataSize = 0L;

    private long twinExternalDataSize = 0L;

    /**
     * Created anew for each walk and closed when it ends. Every FileSizeTask writes through it
     * from pool worker threads.
     */
    private MediaCacheUtil mediaCacheUtil;

    private MediaInfoDBUtils mediaInfoDBUtils;

    /**
     * Volatile so that pool threads see a stop requested from another thread.
     */
    private volatile boolean isStop = false;

    /**
     * Mutable accumulator: size holds bytes and num holds the file count, both starting at zero.
     */
    public static class FileSizeInfo {
        private long size;

        private int num;

        public int getNum() {
            return num;
        }

        public long getSize() {
            return size;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    @TargetApi(21)
    public class FileSizeTask extends RecursiveTask<FileSizeInfo> {
        private static final long serialVersionUID = 5629091041311939548L;

        private File file;

        private int depth;

        public FileSizeTask(File file, int depth) {
            this.file = file;
            this.depth = depth;
        }

        @Override
        public FileSizeInfo compute() {
            FileSizeInfo result = new FileSizeInfo();
            if (isStop) {
                return result;
            }

            // listFiles returns null for an unreadable path or a non-directory, which yields an
            // empty result.
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return result;
            }

            List<ForkJoinTask<FileSizeInfo>> tasks = new ArrayList<>();
            for (File member : fileList) {
                // Breaking here still joins the tasks already forked, so partial totals are
                // returned.
                if (isStop) {
                    LogUtil.i(TAG, "stop load data");
                    break;
                }
                if (member.isFile()) {
                    processFile(result, member);
                } else {
                    processDir(tasks, member);
                }
            }

            // Joining only after every child is forked lets sibling directories run concurrently.
            for (ForkJoinTask<FileSizeInfo> task : tasks) {
                FileSizeInfo taskSize = task.join();
                if (taskSize != null) {
                    result.size += taskSize.size;
                    result.num += taskSize.num;
                }
            }
            return result;
        }

        /**
         * A .nomedia file adds nothing to size or num; its path is only stored in the no-media
         * table.
         */
        private void processFile(FileSizeInfo result, File member) {
            boolean isNoMediaFile = checkIsNoMediaFile(member);
            if (!isNoMediaFile) {
                result.size += member.length();
                result.num += 1;
                mediaCacheUtil.insertOneRow(member.getPath(), member.length());
            } else {
                mediaInfoDBUtils.insertNoMediaFile(member.getPath());
            }
        }

        /**
         * The block list applies only at depth 0, to direct children of the root. A matching
         * folder deeper down is still walked.
         */
        private void processDir(List<ForkJoinTask<FileSizeInfo>> tasks, File member) {
            if (depth == 0 && WechatHelper.isBlockFolder(member.getPath())) {
                // blocked top-level folders are skipped
                return;
            }
            ForkJoinTask<FileSizeInfo> task = new FileSizeTask(member, depth + 1);
            tasks.add(task);
            task.fork();
        }
    }

    public static class WeChatRecordSize {
        private FileSizeInfo mainSize;

        private FileSizeInfo twinSize;

        public WeChatRecordSize(@NonNull FileSizeInfo mainSize, @NonNull FileSizeInfo twinSize) {
            this.mainSize = mainSize;
            this.twinSize = twinSize;
        }

        public FileSizeInfo getMainSize() {
            return mainSize;
        }

        public FileSizeInfo getTwinSize() {
            return twinSize;
        }
    }

    private WeChatLoadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized WeChatLoadManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new WeChatLoadManager(context);
        }
        return instance;
    }

    public long getExternalDataSize() {
        return externalDataSize;
    }

    public long getTwinExternalDataSize() {
        return twinExternalDataSize;
    }

    /**
     * Blocks until both walks finish. Because the stop flag is cleared here, a stop requested
     * before this call has no effect.
     */
    public WeChatRecordSize startLoadWeChatRecord() {
        LogUtil.i(TAG, "startLoadWeChatRecord");
        isStop = false;
        isWeChatLoadDone.set(false);
        WeChatRecordSize recordSize = getWeChatRecordSizeByTraverseFolder();
        return recordSize;
    }

    public void stopLoadWeChatRecord() {
        LogUtil.i(TAG, "stopLoadWeChatRecord");
        isStop = true;
    }

    /**
     * Returns once loading is done or stop is set, checking every 1000 ms. An interrupt ends the
     * wait early.
     */
    public void waitLoadWeChatRecordFinish() {
        while ((!isWeChatLoadDone.get()) && (!isStop)) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private boolean checkIsNoMediaFile(File file) {
        return NO_MEDIA_FILE.equals(file.getName());
    }

    @TargetApi(21)
    private FileSizeInfo getFileSizeByForkJoinPool(String dirPath) {
        long recordStartTime = System.currentTimeMillis();
        FileSizeInfo totalInfo;
        ForkJoinPool forkJoinPool = new ForkJoinPool();
        totalInfo = forkJoinPool.invoke(new FileSizeTask(new File(dirPath), 0));
        if (totalInfo == null) {
            return new FileSizeInfo();
        }
        LogUtil.i(TAG, "getFileSizeByForkJoinPool Total Size: ", totalInfo.size, ", num ",
            totalInfo.num, ". time cost: ", System.currentTimeMillis() - recordStartTime);
        forkJoinPool.shutdown();
        return totalInfo;
    }

    /**
     * The main user's directories are walked before the twin's. Both helpers are closed before the
     * done flag is set, so waiters never resume while the tables are still open.
     */
    private WeChatRecordSize getWeChatRecordSizeByTraverseFolder() {
        LogUtil.i(TAG, "getWeChatRecordSizeByTraverseFolder begin");
        mediaCacheUtil = new MediaCacheUtil(context, "wechat_record", true);
        mediaInfoDBUtils = new MediaInfoDBUtils(context, "wechat_record");
        FileSizeInfo totalInfo = getAllWeChatFiles(true);
        FileSizeInfo twinInfo = getAllWeChatFiles(false);
        WeChatRecordSize recordSize = new WeChatRecordSize(totalInfo, twinInfo);
        mediaCacheUtil.close();
        mediaInfoDBUtils.close();
        isWeChatLoadDone.set(true);
        LogUtil.i(TAG, "getWeChatRecordSizeByTraverseFolder end");
        return recordSize;
    }

    /**
     * Sums every record directory for the user. The external data directory's own size is also
     * stored in the matching field. Example: directories of 100 and 300 bytes, where the 300-byte
     * one is external data, return 400 and set the field to 300.
     */
    private FileSizeInfo getAllWeChatFiles(boolean isMainUser) {
        List<String> weChatSizeDirs = WechatHelper.getWechatRecorderDirs(context, isMainUser);
        FileSizeInfo allWeChatInfo = new FileSizeInfo();
        for (String dirStr : weChatSizeDirs) {
            FileSizeInfo dirSize = getFileSizeByForkJoinPool(dirStr);
            allWeChatInfo.num += dirSize.num;
            allWeChatInfo.size += dirSize.size;
            if (WechatHelper.isWeChatExternalDataDir(dirStr)) {
                if (isMainUser) {
                    externalDataSize = dirSize.size;
                } else {
                    twinExternalDataSize = dirSize.size;
                }
                LogUtil.i(TAG, "externalDataSize is ", dirSize.size, ", isMain ", isMainUser);
            }
        }
        return allWeChatInfo;
    }

    /**
     * A single-threaded recursive walk. Unlike FileSizeTask, it counts .nomedia files in num and
     * size and has no block-folder check. A root that is itself a file is counted but not
     * inserted. It relies on the helpers created by getWeChatRecordSizeByTraverseFolder.
     */
    private FileSizeInfo getCloneAllFileAndSizeInfo(File file) {
        FileSizeInfo info = new FileSizeInfo();
        if (file == null || !file.exists() || isStop) {
            return info;
        }
        if (file.isFile()) {
            info.num = 1;
            info.size = file.length();
            return info;
        }
        File[] allChildren = file.listFiles();
        if (allChildren == null) {
            return info;
        }
        for (File eachFile : allChildren) {
            if (isStop) {
                LogUtil.w(TAG, "stop load data");
                return info;
            }
            if (eachFile.isDirectory()) {
                FileSizeInfo childInfo = getCloneAllFileAndSizeInfo(eachFile);
                info.num += childInfo.num;
                info.size += childInfo.size;
            } else {
                info.num += 1;
                info.size += eachFile.length();
                insertFileToDb(eachFile);
            }
        }
        return info;
    }

    /**
     * Sends the path to the same table as processFile does: the cache with its length, or the
     * no-media table for a .nomedia file.
     */
    private void insertFileToDb(File file) {
        if (!checkIsNoMediaFile(file)) {
            mediaCacheUtil.insertOneRow(file.getPath(), file.length());
        } else {
            mediaInfoDBUtils.insertNoMediaFile(file.getPath());
        }
    }
}
