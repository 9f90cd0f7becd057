/*
 * Turns the small_file rows of one module's media cache table into bounded tar jobs on a
 * background thread. startSplit runs addTarTask on a ProducerThread. That method reads rows in
 * batches of 500 and groups their paths until a group reaches 100 MiB or 400 files, or, for
 * certain modules, the paths move off internal storage. Each group is put as a TarFileInfo on a
 * queue that holds at most 100 entries. Consumers poll getTask and use isSplitDone as the end
 * signal, which needs both the done flag and an empty queue. release sets a stop flag that the
 * loops check and interrupts a producer blocked on a full queue.
 */
package com.hihonor.android.backup.service.tarhelp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.common.mediafile.MediaCacheUtil;
import com.hihonor.android.backup.common.utils.ValidateUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TarTaskProducer 有界阻塞队列，tar任务生产者 <br>
 * <br>
 *
 */
public class TarTaskProducer {
    private static final String TAG = "TarTaskProducer";

    /**
     * Queue capacity; once 100 jobs are waiting, put blocks the producer until a consumer polls
     * one.
     */
    private static final int MAX_TASK_NUM = 100;

    // 内部存储根路径
    private static final String DEFAULT_STORAGE_ROOT_PATH = "/storage/emulated/0";

    private String moduleName;

    private int moduleType;

    // 任务拆分是否结束标识，true表示已结束，false表示未结束
    private AtomicBoolean isSplitTaskDone = new AtomicBoolean(false);

    // 任务队列
    private LinkedBlockingQueue<TarFileInfo> dftpTarTaskQueue = new LinkedBlockingQueue<>(MAX_TASK_NUM);

    // 任务ID
    private AtomicInteger taskId = new AtomicInteger(0);

    private MediaCacheUtil cacheUtil;

    private ProducerThread producerThread = null;

    // 用户取消标识,cancel 操作会调用release方法
    private AtomicBoolean isStop = new AtomicBoolean(false);

    /**
     * TarTaskProducer 构造方法 <br>
     *
     */
    public TarTaskProducer(@NonNull Context context, @NonNull String moduleName, int moduleType) {
        this.moduleName = moduleName;
        this.moduleType = moduleType;
        // 传入moduleName,获取media对应的media_cache表
        cacheUtil = new MediaCacheUtil(context, moduleName, false);
    }

    /**
     * 生产tar任务 <br>
     *
     */
    private void addTarTask() {
        // The row count drives the offset loop and is narrowed to int; with zero rows the loop is
        // skipped, so only the done flag is set and the cache closed.
        int totalCount = (int) cacheUtil.getTotalSize("small_file");
        LogUtil.i(TAG, "moduleName ", moduleName, ", small_file totalCount is ", totalCount);

        // Counts files in the current group; it is reset together with tarSize and fileList
        // whenever a group is pushed.
        long processCount = 0;
        // 当前tar文件需要tar的文件
        List<String> fileList = new ArrayList<>();

        // 任务是否成功放入队列，放入失败时停止生产
        boolean isPushed = true;
        // 当前tar包的文件总大小
        long tarSize = 0;
        // 上一批次的最后一条记录
        DBFileInfo lastInfo = null;
        // 循环读取 small_file 数据库，并满足tar包的逻辑条件时，生产tar任务
        for (int offset = 0; offset < totalCount && isPushed && !isStop.get(); ) {
            // 控制每次查询列表大小，最多一次查询500条
            List<DBFileInfo> dbFileInfoList =
                cacheUtil.getBatchLocalPathAndSize(offset, 500L, "small_file");
            // A batch may hold fewer than 500 rows, or none; the inner loop and the lastInfo
            // update use this real size.
            int size = dbFileInfoList.size();

            // Batch boundary: isFileRootPathChange only compares neighbours inside one list, so
            // the last row of the previous batch and the first row of this one are paired here at
            // index 0. If the root changes between them, the pending group is pushed before any
            // file of the new batch joins it.
            if (lastInfo != null && size > 0 && !ValidateUtils.isEmptyCollection(fileList)
                && isFileRootPathChange(Arrays.asList(lastInfo, dbFileInfoList.get(0)), 0)) {
                isPushed = pushToTaskList(fileList, tarSize);
                fileList = new ArrayList<>();
                tarSize = 0;
                processCount = 0;
            }

            // Stops mid-batch if a push was interrupted or release was called; the outer loop
            // checks the same two conditions.
            for (int i = 0; i < size && isPushed && !isStop.get(); i++) {
                String path = dbFileInfoList.get(i).getFilePath();
                long pathSize = dbFileInfoList.get(i).getFileSize();
                fileList.add(path);
                processCount += 1;
                tarSize += pathSize;

                // 满足以下任一条件即完成当前tar任务，达到tar文件上限，暂定文件上限为400个
                // 文件在手机存储发生切换
                if (isNeedCloseTar(tarSize, processCount) || isFileRootPathChange(dbFileInfoList, i)) {
                    // The file that triggered the close is already in fileList, so a group holds
                    // at most 400 files but may pass 100 MiB by its last file. For example, 99 MiB
                    // of files plus one of 5 MiB closes a group of 104 MiB.
                    isPushed = pushToTaskList(fileList, tarSize);

                    // 使用新的空列表初始化fileList,不清空，旧列表对象会被发送出去引起并发修改异常
                    fileList = new ArrayList<>();
                    tarSize = 0;
                    processCount = 0;
                }
            }

            // The last row is kept for the next boundary check; an empty batch leaves the previous
            // lastInfo in place.
            if (size > 0) {
                lastInfo = dbFileInfoList.get(size - 1);
            }
            // The offset advances by the requested batch size, whatever number of rows came back.
            offset += 500;
        }

        // Files left below both limits form the final group; it is skipped if production was
        // stopped or a push failed.
        if (!ValidateUtils.isEmptyCollection(fileList) && isPushed && !isStop.get()) {
            // 添加处理尾部数据
            pushToTaskList(fileList, tarSize);
        }

        // 标记任务拆分已完成
        isSplitTaskDone.set(true);

        // 数据库关闭
        cacheUtil.close();
    }

    /**
     * 检查文件是否在手机存储上发生切换，目前只有微信和通话录音会有
     *
     */
    private boolean isFileRootPathChange(List<DBFileInfo> dbFileInfoList, int index) {
        // Only neighbours inside the given list are compared; the caller checks batch boundaries
        // separately. Only a move from internal storage to another root counts, not the
        // reverse.
        if ("wechat_record".equals(moduleName) || BackupObject.isRecordModule(moduleName)
            || moduleType == 507) {
            // 当前文件是否在内部存储，下一个文件是否在外部存储
            if (index < dbFileInfoList.size() - 1 && dbFileInfoList.get(index).getFilePath().startsWith(
                DEFAULT_STORAGE_ROOT_PATH) && !dbFileInfoList.get(index + 1).getFilePath().startsWith(
                DEFAULT_STORAGE_ROOT_PATH)) {
                // Only a move away from internal storage splits: a path under /storage/emulated/0
                // followed by one elsewhere returns true, and the reverse order returns false.
                return true;
            }
        }
        return false;
    }

    /**
     * 根据传入的参数来判断是否应该完成当前tar包,是说需要创建一个新的 <br>
     *
     * @return boolean 如果需要完成，就返回true，不需要就返回false. <br>
     */
    private boolean isNeedCloseTar(long tarSize, long tarCount) {
        // 104857600 bytes is 100 MiB; reaching or passing either limit closes the group.
        if (tarSize >= 104857600L || tarCount >= 400L) {
            return true;
        }
        return false;
    }

    /**
     * 放入到并发任务队列执行tar任务 <br>
     *
     */
    private boolean pushToTaskList(List<String> list, long tarSize) {
        boolean isSDCard = false;
        boolean isExternalStorage = false;

        // 判断是微信记录还是通话录音
        if ("wechat_record".equals(moduleName) || moduleType == 507) {
            // The first path alone decides the flag for the whole group.
            isSDCard = !list.get(0).startsWith(DEFAULT_STORAGE_ROOT_PATH);
        } else {
            if (BackupObject.isRecordModule(moduleName)) {
                isExternalStorage = !list.get(0).startsWith(DEFAULT_STORAGE_ROOT_PATH);
            } else {
                LogUtil.d(TAG, "do not process it.");
            }
        }

        // The id is taken before the put, so ids start at 1 and an interrupted put still uses one
        // up.
        TarTaskInfo task = new TarTaskInfo(taskId.incrementAndGet(), moduleName, list, isSDCard, isExternalStorage);
        // The tar name is computed from the task built above, so the module name, the id and both
        // storage flags are available to it.
        String targetFile = TarUtils.getTarFileName(task);
        TarFileInfo tarFileInfo = new TarFileInfo(targetFile, list.size(), tarSize, list);
        try {
            // Blocks while 100 jobs wait; an interrupt from release lands here, returns false and
            // stops both loops.
            dftpTarTaskQueue.put(tarFileInfo);
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "tarTask queue put fail, InterruptedException");
            return false;
        }
        return true;
    }

    /**
     * Runs the whole split on its own thread; only startSplit creates one.
     */
    public class ProducerThread extends Thread {
        private ProducerThread() {
        }

        @Override
        public void run() {
            addTarTask();
        }
    }

    /**
     * 获取任务队列中的下一个任务,<br>
     *
     * @return TarFileInfo-下一个任务或NULL <br>
     */
    public TarFileInfo getTask() {
        // Non-blocking: it returns null both while the producer is still working and after all
        // work is done, so callers pair it with isSplitDone.
        return dftpTarTaskQueue.poll();
    }

    /**
     * 判断任务拆分是否结束 <br>
     *
     * @return true: 结束，false:未结束
     */
    public boolean isSplitDone() {
        // True only after the producer finished and every queued job was taken, so a consumer
        // seeing true can stop polling.
        return isSplitTaskDone.get() && dftpTarTaskQueue.isEmpty();
    }

    /**
     * 停止任务并关闭生产者线程
     */
    public void release() {
        // Set first, so the loops exit at their next check even when the thread is not blocked.
        isStop.set(true);
        // No interrupt is sent once splitting has finished; a thread blocked in put is woken, and
        // its push returns false.
        if (producerThread != null && !isSplitTaskDone.get()) {
            producerThread.interrupt();
        }
    }

    /**
     * 启动任务拆分线程
     */
    public void startSplit() {
        // Each call starts a new thread on the same cache and queue; release interrupts only the
        // latest one.
        producerThread = new ProducerThread();
        producerThread.start();
    }
}
