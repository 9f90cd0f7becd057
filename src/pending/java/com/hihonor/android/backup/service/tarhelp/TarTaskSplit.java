/*
 * Splits the small_file rows of a module's media cache table into tar tasks on the caller's
 * thread, using the producer's grouping: batches of 500 rows, groups closed at 100 MiB or 400
 * files, and for certain modules at a move off internal storage. Each group goes into a per-module
 * map of TarFileInfo lists when ProcessTarManager reports DFTP tar, or otherwise into an unbounded
 * shared queue of TarTaskInfo read by getNextTarTask. The queue and map are static and shared, so
 * tasks of successive modules accumulate until clear empties the map. Each pushed group increments
 * ProcessTarManager's task count, and the last id is reported as the module total.
 */
package com.hihonor.android.backup.service.tarhelp;

import android.content.Context;

import com.hihonor.android.backup.common.mediafile.MediaCacheUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * TarTaskSplit 有界阻塞队列 生产者 <br>
 * <br>
 *
 */
public final class TarTaskSplit {
    private static final String TAG = "TarTaskSplit";

    private static final String DEFAULT_STORAGE_ROOT_PATH = "/storage/emulated/0";
    /**
     * Unbounded, so put never waits for space, while getNextTarTask waits on take until a task
     * arrives.
     */
    private static LinkedBlockingQueue<TarTaskInfo> tarTaskQueue = new LinkedBlockingQueue<>();

    /** 保存模块名和任务列表的map */
    private static Map<String, List<TarFileInfo>> dftpTarTaskMap = new HashMap<>();

    /**
     * Created eagerly; newInstance always returns this one object, whose fields are reused across
     * modules.
     */
    private static TarTaskSplit tarTaskSplit = new TarTaskSplit();

    private MediaCacheUtil cacheUtil;

    /**
     * Reset to -1 at the start of every addTarTaskList call and compared with 507 in the grouping
     * and flag checks.
     */
    private int moduleType = -1;

    private TarTaskSplit() {
    }

    /**
     * newInstance <br>
     *
     * @return TarTaskSplit单例
     */
    public static TarTaskSplit newInstance() {
        return tarTaskSplit;
    }

    /**
     * getQueue <br>
     *
     * @return tarTaskQueue
     */
    public static LinkedBlockingQueue<TarTaskInfo> getQueue() {
        return tarTaskQueue;
    }

    /**
     * 清空保存tar任务的map <br>
     *
     */
    public static void clear() {
        dftpTarTaskMap.clear();
    }

    /**
     * addTarTaskList <br>
     *
     */
    public void addTarTaskList(Context context, String moduleName) {
        LogUtil.i(TAG, "addTarTaskList begin ", moduleName);
        moduleType = -1;

        // 初始化数据库对象
        initCacheUtil(new WeakReference<>(context), moduleName);

        // 写入tarTask到队列
        addTarTask(context, moduleName);

        LogUtil.i(TAG, "addTarTaskList end");
    }

    /**
     * 初始化数据库对象 <br>
     *
     */
    private void initCacheUtil(WeakReference<Context> ctxRef, String moduleName) {
        // Without a context the method returns without assigning, so cacheUtil keeps whatever
        // value it held before.
        if (ctxRef == null) {
            LogUtil.i(TAG, "ctxRef is null");
            return;
        }
        Context context = ctxRef.get();
        if (context == null) {
            LogUtil.i(TAG, "ctx is null");
            return;
        }
        // 传入moduleName,获取media对应的media_cache表
        cacheUtil = new MediaCacheUtil(context, moduleName, false);
    }

    /**
     * 生产tar任务 <br>
     *
     */
    private void addTarTask(Context context, String moduleName) {
        // 当前tar文件需要tar的文件
        List<String> fileList = new ArrayList<>();

        // 循环读取 small_file 数据库，并满足tar包的逻辑条件时，生产tar任务
        int taskId = 0;
        int size;

        int totalCount = (int) cacheUtil.getTotalSize("small_file");
        LogUtil.i(TAG, "moduleName ", moduleName, " ,small_file totalCount is ", totalCount);
        // With no rows the over flag is saved at once; the loop then does nothing and the total
        // reported at the end is 0.
        if (totalCount <= 0) {
            TarUtils.saveMediaTarOverFlag(context, moduleName);
        }

        // 当前tar包的文件总大小
        long tarSize = 0;

        // 当前tar文件的文件数目
        long tarCount = 0;
        // 上一批次的最后一条记录
        DBFileInfo lastInfo = null;
        for (int offset = 0; offset < totalCount; ) {
            // 控制每次查询列表大小，最多一次查询500条
            List<DBFileInfo> dbFileInfoList =
                cacheUtil.getBatchLocalPathAndSize(offset, 500L, "small_file");
            size = dbFileInfoList.size();
            // The pair of rows across the batch boundary is checked here, because
            // isFileRootPathChange only looks inside one list.
            if (lastInfo != null && size > 0 && !fileList.isEmpty()
                && isFileRootPathChange(moduleName, Arrays.asList(lastInfo, dbFileInfoList.get(0)), 0)) {
                // taskId is passed through pushToTaskList, which returns it one higher for each
                // group.
                taskId = pushToTaskList(moduleName, taskId, fileList, tarSize);
                // The manager's count rises once per pushed group, at the same points where the id
                // rises.
                ProcessTarManager.newInstance(context).tarTaskCountInc(moduleName);
                // A fresh list is used because the pushed list is now held by the task or the map
                // entry.
                fileList = new ArrayList<>(size);
                tarSize = 0;
                tarCount = 0;
            }
            for (int i = 0; i < size; i++) {
                String path = dbFileInfoList.get(i).getFilePath();
                int pathSize = dbFileInfoList.get(i).getFileSize();
                fileList.add(path);
                tarSize += pathSize;
                tarCount++;

                // 满足以下任一条件即完成当前tar任务
                if (isNeedCloseTar(tarSize, tarCount) || isFileRootPathChange(moduleName, dbFileInfoList, i)) {
                    taskId = pushToTaskList(moduleName, taskId, fileList, tarSize);

                    ProcessTarManager.newInstance(context).tarTaskCountInc(moduleName);

                    // 使用新的空列表初始化fileList,不清空，旧列表对象会被发送出去引起并发修改异常
                    fileList = new ArrayList<>(size);
                    tarSize = 0;
                    tarCount = 0;
                }
            }

            if (size > 0) {
                lastInfo = dbFileInfoList.get(size - 1);
            }
            // The offset advances by 500 whatever the batch returned.
            offset += 500;
        }

        // The remainder below both limits becomes the last task of the module.
        if (!fileList.isEmpty()) {
            // 添加处理尾部数据
            taskId = pushToTaskList(moduleName, taskId, fileList, tarSize);
            LogUtil.d(TAG, moduleName + " is last tarTask , size is " + tarSize + " count is " + fileList.size()
                + " taskId is " + taskId);
            ProcessTarManager.newInstance(context).tarTaskCountInc(moduleName);
        }

        // taskId now equals the number of groups pushed. For example, 950 small files give groups
        // of 400, 400 and 150, so the total is 3.
        ProcessTarManager.newInstance(context).setModuleTaskTotalCount(moduleName, taskId);
    }

    private boolean isFileRootPathChange(String moduleName, List<DBFileInfo> dbFileInfoList, int index) {
        if ("wechat_record".equals(moduleName) || BackupObject.isRecordModule(moduleName)
            || moduleType == 507) {
            // This follows the same rule as the producer: only neighbours inside the given list are
            // compared (the caller checks batch boundaries), and only a move off internal storage
            // counts.
            if (index < dbFileInfoList.size() - 1 && dbFileInfoList.get(index).getFilePath().startsWith(
                DEFAULT_STORAGE_ROOT_PATH) && !dbFileInfoList.get(index + 1).getFilePath().
                startsWith(DEFAULT_STORAGE_ROOT_PATH)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据传入的参数来判断是否应该完成当前tar包,是说需要创建一个新的 <br>
     *
     */
    private boolean isNeedCloseTar(long tarSize, long tarCount) {
        if (tarSize >= 104857600L || tarCount >= 400L) {
            return true;
        }
        return false;
    }

    /**
     * Builds the task with the next id and stores it in one of two places; it returns that id even
     * if the put is interrupted.
     */
    private int pushToTaskList(String moduleName, int taskIdInput, List<String> list, long tarSize) {
        int taskIdOutput = taskIdInput;
        try {
            boolean isSDCard = false;
            boolean isExternalStorage = false;

            // 判断是微信记录还是通话录音
            if ("wechat_record".equals(moduleName) || moduleType == 507) {
                isSDCard = !list.get(0).startsWith(DEFAULT_STORAGE_ROOT_PATH);
            } else {
                if (BackupObject.isRecordModule(moduleName)) {
                    isExternalStorage = !list.get(0).startsWith(DEFAULT_STORAGE_ROOT_PATH);
                } else {
                    LogUtil.d(TAG, "do not process it.");
                }
            }

            // Pre-increment, so the first task of a module gets id 1.
            TarTaskInfo task = new TarTaskInfo(++taskIdOutput, moduleName, list, isSDCard, isExternalStorage);

            // 使用DFTP tar时添加到DFTP传输map对象，否则添加到公共队列
            if (ProcessTarManager.isUseDftpTar()) {
                String targetFile = TarUtils.getTarFileName(task);
                TarFileInfo tarFileInfo = new TarFileInfo(targetFile, list.size(), tarSize, list);
                // The first task of a module creates its list; later tasks are appended in id
                // order.
                if (dftpTarTaskMap.get(moduleName) == null) {
                    dftpTarTaskMap.put(moduleName, new ArrayList<>());
                }
                dftpTarTaskMap.get(moduleName).add(tarFileInfo);
            } else {
                // The queue is unbounded, so this only throws if the thread is interrupted.
                tarTaskQueue.put(task);
            }
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "tarTask queue put fail, InterruptedException");
        }
        return taskIdOutput;
    }

    /**
     * 从队列获取一个tar任务
     *
     * @return TarTaskInfo
     */
    public TarTaskInfo getNextTarTask() {
        try {
            // Blocks until a task is queued; an interrupt ends the wait and null is returned.
            return tarTaskQueue.take();
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "tarTask queue take exception,exception info is " + e.getLocalizedMessage());
            return null;
        }
    }
}
