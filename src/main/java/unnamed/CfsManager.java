/*
 * Runs file transfer tasks and schedules background work through five untyped slots whose contents
 * depend on the constructor used. The Context constructor fills every slot with a name-to-task map
 * and sets up SDK file logging. Its upload and download methods register a FileTransferTask under
 * a name, call it synchronously and remove it afterwards, so a second call with a busy name fails
 * with code 10101. The no-argument constructor leaves the slots null. The scheduling methods then
 * lazily create a delayed-task map, a main-thread Handler and single-thread executors there, and
 * innerAddTask picks among them by type name. Each slot must hold the type its getter casts to.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.obs.services.LogConfigurator;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CfsManager {

    private static final String CLASS_NAME = "CfsManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor's writes are visible to other threads.
     */
    public static volatile CfsManager instance;

    // Depending on the constructor used, these slots hold the file task maps,
    // or the delayed tasks, main handler and executors of the task thread manager.
    public Object syncTasksOrDelayedTasks;

    /**
     * Backup task map, or the lazily created main-thread Handler.
     */
    public Object backupTasksOrMainHandler;

    /**
     * Drive download task map, or the lazily created Data executor.
     */
    public Object driveDownloadTasksOrDataExecutor;

    /**
     * Drive upload task map, or the lazily created Net executor.
     */
    public Object driveUploadTasksOrNetExecutor;

    /**
     * Extra task map, or the lazily created Daemon executor.
     */
    public Object extraTasksOrDaemonExecutor;

    /***
     * 删除数据库block为指定状态的数据
     * @param transferState 传输状态
     */
    public static void deleteBlocks(int transferState) {
        // Returns without touching anything when the shared database is absent or closed.
        if (CfsDataBase.INSTANCE == null
                || !CfsDataBase.INSTANCE.isOpen()) {
            ShareCloudTools.logWarning("CfsDataBase", "insertBlock cfs database closed");
            return;
        }
        AttachmentDao attachmentDao = CfsDataBase.INSTANCE.attachmentDao();
        if (attachmentDao != null) {
            // First pass: Room's performBlocking takes isReadOnly and inTransaction, so this is a
            // read-only, non-transactional query using statement mode 1. It collects the records
            // in the given transfer state.
            List<TransferRecord> list = (List<TransferRecord>) DBUtil.performBlocking(
                    attachmentDao.db, true, false,
                    new TransferStateStatement(transferState, 1));
            if (CollectionUtils.isNotEmpty(list)) {
                // Each matched record's taskId goes to the block DAO before the second pass runs.
                // If blockDao is null, this step is skipped but the second pass still runs.
                SyncProcessMonitor2 blockDao = CfsDataBase.INSTANCE.blockDao();
                if (blockDao != null) {
                    for (TransferRecord record : list) {
                        blockDao.countRecords(record.taskId);
                    }
                }
                // Second pass: mode 0 of the same statement, run writable inside a transaction. It
                // only runs when the first pass found at least one record.
                DBUtil.performBlocking(attachmentDao.db, false, true,
                        new TransferStateStatement(transferState, 0));
            }
        }
    }

    /**
     * 任务停止,并从任务队列中删除
     *
     * @param map 任务队列
     */
    public static void stopAllTasks(Map<String, FileTransferTask> map) {
        // A taskStop that throws ends the loop, but the finally still clears the whole map. For
        // example, with three tasks where the second throws, the third is never stopped here, yet
        // it is still dropped from the map.
        try {
            ShareCloudTools.logInfo(CLASS_NAME, "stopTask" + " task.size = " + map.size());
            for (FileTransferTask task : map.values()) {
                if (task != null) {
                    task.taskStop();
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, CLASS_NAME, "stopTask" + " e:");
        } finally {
            map.clear();
        }
    }

    /**
     * stop task by key
     *
     * @param key key
     * @param map 任务map
     */
    public static void stopTaskByKey(String key, Map<String, FileTransferTask> map) {
        ShareCloudTools.logInfo(CLASS_NAME, "stopTaskByKey key = " + key);
        FileTransferTask task = map.get(key);
        if (task != null) {
            try {
                task.taskStop();
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "stopTaskByKey" + " error : ", e);
            } finally {
                // The entry is removed even when taskStop throws, so a failed stop still frees the
                // key for a new task.
                map.remove(key);
            }
        }
    }

    /**
     * Leaves every slot null so the lazy getters below create the scheduling objects on first use.
     */
    public CfsManager() {
    }

    /**
     * Stores the five values in the slots in the given order. Nothing checks them until a getter
     * casts one.
     */
    public CfsManager(Object root, Object firstLink, Object firstNode,
                      Object secondNode, Object secondLink) {
        syncTasksOrDelayedTasks = root;
        backupTasksOrMainHandler = firstLink;
        driveDownloadTasksOrDataExecutor = firstNode;
        driveUploadTasksOrNetExecutor = secondNode;
        extraTasksOrDaemonExecutor = secondLink;
    }

    /**
     * get CfsManager's instance 单例模式
     *
     * @param context context
     * @return CfsManager
     */
    public static CfsManager getInstance(Context context) {
        // The unlocked read is cheap once the instance is set, and the second check under the
        // class lock stops two racing first calls from building two instances. Only the call that
        // creates the instance uses its context; contexts passed later are ignored.
        if (instance == null) {
            synchronized (CfsManager.class) {
                if (instance == null) {
                    instance = new CfsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * CfsManager
     *
     * @param context context
     */
    public CfsManager(Context context) {
        // Filling the slots with maps makes this instance a file-transfer manager. The executor
        // and Handler getters would throw ClassCastException on it.
        syncTasksOrDelayedTasks = new ConcurrentHashMap<>();
        backupTasksOrMainHandler = new ConcurrentHashMap<>();
        driveDownloadTasksOrDataExecutor = new ConcurrentHashMap<>();
        driveUploadTasksOrNetExecutor = new ConcurrentHashMap<>();
        extraTasksOrDaemonExecutor = new ConcurrentHashMap<>();
        context.getApplicationContext();

        String logPath = null;
        try {
            // apk专属目录: /storage/emulated/0/Android/data/包名/files
            File fileDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable. logPath then
            // stays null and SDK logging is never enabled.
            if (fileDir != null) {
                // storage/emulated/0/Android/data/包名/files/obs
                String fileDirPath = fileDir.getCanonicalPath() + File.separator + "obs/";
                // 检查是否有该路径存在
                File fileDirCheck = new File(fileDirPath);
                if (!fileDirCheck.exists()) {
                    fileDirCheck.mkdirs();
                }
                logPath = fileDirPath;
            }
        } catch (IOException e) {
            // getCanonicalPath can throw IOException. logPath then stays null and logging is
            // skipped.
            ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "getLogPath error", e);
        }

        ShareCloudTools.logInfo(CLASS_NAME,
                "obs logDir : " + CommonUtils.maskPackageName(logPath));
        // The SDK file log is configured only when a directory path was obtained: INFO level, and
        // 5 rollover files of 10 * 1024 * 1024 = 10,485,760 bytes each.
        if (!TextUtils.isEmpty(logPath)) {
            LogConfigurator.setLogLevel(LogConfigurator.INFO);
            LogConfigurator.setLogFileRolloverCount(5);
            LogConfigurator.setLogFileSize(10 * 1024 * 1024);
            LogConfigurator.setLogFileDir(logPath);
            LogConfigurator.enableLog();
        }
    }

    /**
     * 添加上传任务
     *
     * @param fileUploadInfoList fileUploadInfoList
     * @param taskName           taskName
     * @throws CException exception
     */
    public HashMap uploadFiles(String taskName, List fileUploadInfoList)
            throws CException {
        // Logging reads fileUploadInfoList.size(), so a null list throws NullPointerException
        // before any task is registered.
        ShareCloudTools.logInfo(CLASS_NAME,
                "uploadFiles start key: " + taskName
                        + ", fileUploadInfoList.size: " + fileUploadInfoList.size());
        // Shares the sync map with downloadFiles, so an upload and a download under the same name
        // exclude each other. A null name throws NullPointerException from
        // ConcurrentHashMap.putIfAbsent.
        ConcurrentHashMap<String, FileTransferTask> map =
                (ConcurrentHashMap<String, FileTransferTask>) syncTasksOrDelayedTasks;
        FileTransferTask ftt = new FileTransferTask();
        // putIfAbsent makes the check and the insert one atomic step. A non-null result means
        // another upload or download already owns the name. The throw comes before the try, so the
        // owner's entry is left in place.
        FileTransferTask task = map.putIfAbsent(taskName, ftt);
        if (task != null) {
            throw new CException(10101, "uploadFiles running");
        }
        try {
            // Returns the task's result map; a failure is not swallowed here.
            return ftt.uploadFiles(taskName, fileUploadInfoList);
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "uploadFiles error", e);
            // Rethrows as a new CException with the same code and message. Other exception types
            // propagate unchanged, and the finally frees the name in every case.
            throw new CException(e.getCode(), e.getMessage());
        } finally {
            // 任务完成，从tasks中删除
            map.remove(taskName);
        }
    }

    /**
     * 主动查询文件下载
     *
     * @param taskName           taskName
     * @param inputFileInfos 下载的文件
     * @throws CException exception
     */
    public void downloadFiles(String taskName, ArrayList inputFileInfos)
            throws CException {
        LogUtils.logWithValue("downloadFiles  start and key: ", taskName, CLASS_NAME);
        ConcurrentHashMap<String, FileTransferTask> map =
                (ConcurrentHashMap<String, FileTransferTask>) syncTasksOrDelayedTasks;
        FileTransferTask ftt = new FileTransferTask();
        // Uses the same atomic claim on the shared sync map as uploadFiles.
        FileTransferTask task = map.putIfAbsent(taskName, ftt);
        if (task != null) {
            ShareCloudTools.logError(CLASS_NAME, "downloadFile task is running");
            throw new CException(10101, "downloadFiles running");
        }
        try {
            ftt.downloadFiles(taskName, inputFileInfos);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "downloadFiles error", e);
        } finally {
            // 任务完成，从tasks中删除
            map.remove(taskName);
        }
    }

    /**
     * 删除过期的下载记录
     *
     * @param cloudPath cloudPath
     */
    public static void deleteExpiredDownload(String cloudPath) {
        CfsDataBase.getDatabase(CommonUtils4.context);
        AttachmentDao dao = CfsDataBase.getAttachmentDao();
        ShareCloudTools.logDebug(CLASS_NAME, "delete expired download blocks file: " + dao);
        if (dao != null) {
            LogUtils.logWithValue("delete expired download cloudPath: ", cloudPath, CLASS_NAME);
            // Queries with the fixed first argument 2 and the cloud path; only the single record
            // returned is handled.
            TransferRecord record = dao.queryRecord(2, cloudPath);
            ShareCloudTools.logDebug(CLASS_NAME, "delete expired download blocks file: " + record);
            if (record != null) {
                // The record is deleted before the block DAO call, so if that call throws, the
                // record is already gone.
                CfsDataBase.getAttachmentDao().deleteRecord(record);
                CfsDataBase.getBlockDao().countRecords(record.taskId);
            }
        }
    }

    public void stopAllBackupTasks() {
        // Works like stopAllTasks over the backup map: the first taskStop failure ends the loop,
        // and the map is cleared regardless.
        ConcurrentHashMap<String, FileTransferTask> backupTasks =
                (ConcurrentHashMap<String, FileTransferTask>) this.backupTasksOrMainHandler;
        try {
            ShareCloudTools.logInfo(CLASS_NAME,
                    "backupFileTaskStopAll task.size = " + backupTasks.size());
            for (FileTransferTask task : backupTasks.values()) {
                if (task != null) {
                    task.taskStop();
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, CLASS_NAME, "backupFileTaskStopAll e:");
        } finally {
            if (backupTasks != null) {
                backupTasks.clear();
            }
        }
    }

    /**
     * 中止同步任务
     *
     * @param taskName 任务名称
     */
    public void fileTaskStop(String taskName) {
        LogUtils.logWithValue("fileTaskStop key = ", taskName, CLASS_NAME);
        ConcurrentHashMap<String, FileTransferTask> syncTasks =
                (ConcurrentHashMap<String, FileTransferTask>) this.syncTasksOrDelayedTasks;
        // Stops only the sync task with this name. The entry is removed even if taskStop throws.
        FileTransferTask task = syncTasks.get(taskName);
        if (task != null) {
            try {
                task.taskStop();
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "fileTaskStop" + " error : ", e);
            } finally {
                syncTasks.remove(taskName);
            }
        }
    }

    /**
     * 任务停止,并从任务队列中删除
     */
    public void syncFileTaskStopAll() {
        // Clearing the sync map also frees names that uploadFiles and downloadFiles would
        // otherwise reject as running.
        ConcurrentHashMap<String, FileTransferTask> syncTasks =
                (ConcurrentHashMap<String, FileTransferTask>) this.syncTasksOrDelayedTasks;
        try {
            ShareCloudTools.logInfo(CLASS_NAME,
                    "syncFileTaskStopAll task.size = " + syncTasks.size());
            for (FileTransferTask task : syncTasks.values()) {
                if (task != null) {
                    task.taskStop();
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, CLASS_NAME, "syncFileTaskStopAll e:");
        } finally {
            if (syncTasks != null) {
                syncTasks.clear();
            }
        }
    }

    /**
     * 添加上传任务
     *
     * @param taskName           taskName
     * @param fileUploadInfoList 上传的文件
     * @throws CException exception
     */
    public void uploadBackupFiles(String taskName,
                                  List fileUploadInfoList) throws CException {
        ShareCloudTools.logInfo(CLASS_NAME, "uploadBackupFiles start key: " + taskName
                + ", fileUploadInfoList.size: " + fileUploadInfoList.size());
        ConcurrentHashMap<String, FileTransferTask> backupTasks =
                (ConcurrentHashMap<String, FileTransferTask>) this.backupTasksOrMainHandler;
        // Here the busy check and the put are two separate calls, not one putIfAbsent. A busy name
        // throws code 10101 before the try, so the running task keeps its entry.
        FileTransferTask task = backupTasks.get(taskName);
        if (task != null) {
            throw new CException(10101, "uploadBackupFiles running");
        }
        FileTransferTask ftt = new FileTransferTask();
        backupTasks.put(taskName, ftt);
        try {
            ftt.uploadFiles(taskName, fileUploadInfoList);
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "uploadBackupFiles error", e);
            // Same rethrow as uploadFiles, but the result map from ftt.uploadFiles is discarded.
            throw new CException(e.getCode(), e.getMessage());
        } finally {
            // 任务完成，从tasks中删除
            backupTasks.remove(taskName);
        }
    }

    /**
     * 查询备份的文件
     *
     * @param taskName           taskName
     * @param fileDownloadInfos 查询备份的文件
     * @throws CException exception
     */
    public void downloadBackupFiles(String taskName,
                                    List fileDownloadInfos) throws CException {
        LogUtils.logWithValue("downloadBackupFiles  start and key: ", taskName, CLASS_NAME);
        ConcurrentHashMap<String, FileTransferTask> backupTasks =
                (ConcurrentHashMap<String, FileTransferTask>) this.backupTasksOrMainHandler;
        // Backup downloads use the same backup map as uploadBackupFiles, so one name can't run
        // both at once. Download failures are only logged.
        FileTransferTask task = backupTasks.get(taskName);
        if (task != null) {
            ShareCloudTools.logError(CLASS_NAME,
                    "downloadBackupFiles task is running");
            throw new CException(10101,
                    "downloadBackupFiles running");
        }
        FileTransferTask ftt = new FileTransferTask();
        backupTasks.put(taskName, ftt);
        try {
            ftt.downloadFiles(taskName, fileDownloadInfos);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "downloadBackupFiles error", e);
        } finally {
            // 任务完成，从tasks中删除
            backupTasks.remove(taskName);
        }
    }

    /**
     * 下载单个文件
     *
     * @param fileDownloadInfo fileDownloadInfo
     * @param taskName         taskName
     */
    public void downloadDriveFile(CloudFileDownloadInfo fileDownloadInfo,
                                  String taskName) {
        ShareCloudTools.logInfo(CLASS_NAME, "downloadDriveFile start and key: " + taskName);
        // 创建多任务
        ArrayList<CloudFileDownloadInfo> fileDownloadInfoArrayList = new ArrayList<CloudFileDownloadInfo>();
        fileDownloadInfoArrayList.add(fileDownloadInfo);
        LogUtils.logWithValue("downloadDriveFiles  start and key: ", taskName, CLASS_NAME);
        addDownloadFileTask(
                (ConcurrentHashMap<String, FileTransferTask>) this.driveDownloadTasksOrDataExecutor,
                taskName, fileDownloadInfoArrayList);
    }

    /**
     * 上传多个文件
     *
     * @param taskName           taskName
     * @param inputFileUploadInfos 上传的文件
     * @throws CException exception
     */
    public void uploadDriveFiles(String taskName,
                                 List inputFileUploadInfos) throws CException {
        ShareCloudTools.logInfo(CLASS_NAME,
                "uploadDriveFiles start key: " + taskName
                        + ", fileUploadInfoList.size: " + inputFileUploadInfos.size());
        ConcurrentHashMap<String, FileTransferTask> driveUploadTasks =
                (ConcurrentHashMap<String, FileTransferTask>) this.driveUploadTasksOrNetExecutor;
        // Drive uploads are tracked in their own map, apart from drive downloads, so the same name
        // may upload and download at the same time.
        FileTransferTask task = driveUploadTasks.get(taskName);
        if (task != null) {
            throw new CException(10101, "uploadDriveFiles running");
        }
        FileTransferTask ftt = new FileTransferTask();
        driveUploadTasks.put(taskName, ftt);
        try {
            ftt.uploadFiles(taskName, inputFileUploadInfos);
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "uploadBackupFiles error", e);
            throw new CException(e.getCode(), e.getMessage());
        } finally {
            // 任务完成，从tasks中删除
            driveUploadTasks.remove(taskName);
        }
    }

    /***
     * 添加下载任务
     * @param taskMap 任务队列
     * @param taskName taskName
     * @param infos 下载的文件
     */
    @SneakyThrows
    public void addDownloadFileTask(ConcurrentHashMap<String, FileTransferTask> taskMap,
                                    String taskName, List infos) {
        // @SneakyThrows lets the CException for a busy name escape although the method declares no
        // checked exception. Failures inside downloadFiles are caught and logged, and the finally
        // frees the name.
        ShareCloudTools.logInfo(CLASS_NAME, "addDownloadFileTask start and key: " + taskName);
        FileTransferTask task = taskMap.get(taskName);
        if (task != null) {
            ShareCloudTools.logError(CLASS_NAME, "addDownloadFileTask task is running");
            throw new CException(10101,
                    "addDownloadFileTask running");
        }
        // 创建下载任务对象
        FileTransferTask ftt = new FileTransferTask();
        taskMap.put(taskName, ftt);
        try {
            ftt.downloadFiles(taskName, infos);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(CLASS_NAME, "addDownloadFileTask error", e);
        } finally {
            // 任务完成，从tasks中删除
            taskMap.remove(taskName);
        }
    }

    /**
     * Routes a task by delay and type name. A positive delay posts a wrapper to the main Handler.
     * Otherwise "Main" runs on the main thread, "Data" and "Net" go to their executors, and any
     * other name goes to the Daemon executor, or else to the shorter of the Data and Net queues.
     * Throwables from selection or submission are caught and logged at level 5.
     */
    public void innerAddTask(RunnableTask task, long delayMillis, String typeName,
                             String source) {
        // A null task is dropped, with a level 5 log when warnings are enabled.
        if (task == null) {
            if (AnalyticsLogger.isWarnEnabled()) {
                String traceName = "TaskThreadManager";
                String logMsgStr = "innerAddTask delayMillis=" + delayMillis
                        + ",typeName=" + typeName;
                logMsgStr += ",source=" + source + " with task null";
                AnalyticsLogger.logger.print(5, traceName, logMsgStr);
            }
            return;
        }

        ThreadPoolExecutor taskExecutor = null;

        try {
            boolean forwardMain = "Main".equals(typeName);
            int logLevel = 3;
            // Queue lengths for Data, Net and Daemon sit at indices 0, 1 and 2. A value of -1
            // marks a pool that was not consulted, so a delayed task logs {-1, -1, -1}.
            long[] sizeArr = new long[] {-1, -1, -1};
            // Only published once selection has finished, so a failure while
            // choosing the executor is logged with a null executor.
            ThreadPoolExecutor selectedExecutor = null;

            // Executors are chosen only for immediate tasks. A delayed task keeps a null executor
            // and goes through the main Handler instead.
            if (delayMillis <= 0) {
                if ("Data".equals(typeName)) {
                    selectedExecutor = getDataExecutor();
                    sizeArr[0] = selectedExecutor.getQueue().size();
                } else if ("Net".equals(typeName)) {
                    selectedExecutor = getNetExecutor();
                    sizeArr[1] = selectedExecutor.getQueue().size();
                } else if (!forwardMain) {
                    // Dereferences settings, so a null settings throws NullPointerException, which
                    // the Throwable catch logs.
                    ConfigManager2.INSTANCE.settings.getClass();
                    selectedExecutor = (ThreadPoolExecutor) extraTasksOrDaemonExecutor;
                    // Creates the Daemon executor lazily under the instance lock, re-checking the
                    // slot so racing callers share one pool.
                    if (selectedExecutor == null) {
                        synchronized (this) {
                            if (extraTasksOrDaemonExecutor == null) {
                                ConfigManager2.INSTANCE.settings.getClass();
                                extraTasksOrDaemonExecutor = createExecutor("Daemon");
                            }
                        }
                        ConfigManager2.INSTANCE.settings.getClass();
                        selectedExecutor = (ThreadPoolExecutor) extraTasksOrDaemonExecutor;
                    }
                    if (selectedExecutor != null) {
                        sizeArr[2] = selectedExecutor.getQueue().size();
                    }
                    // 没有守护线程池时，选择队列较短的数据或网络线程池
                    if (selectedExecutor == null) {
                        ThreadPoolExecutor dataExecutorSource = getDataExecutor();
                        ThreadPoolExecutor netExecutorSource = getNetExecutor();
                        sizeArr[0] = dataExecutorSource.getQueue().size();
                        sizeArr[1] = netExecutorSource.getQueue().size();
                        selectedExecutor = (sizeArr[0] <= sizeArr[1]) ? dataExecutorSource :
                                netExecutorSource;
                    }
                    // The Daemon path logs at level 2 instead of the default 3.
                    logLevel = 2;
                }
            }
            taskExecutor = selectedExecutor;

            TaskRecord record = new TaskRecord(delayMillis, typeName, source, sizeArr, task,
                    taskExecutor);
            AnalyticsLogger.log(logLevel, "TaskThreadManager", record.toString());

            // The delayed wrapper is stored under the original task as key, so innerRemoveTask can
            // find it and cancel it before it fires.
            if (delayMillis > 0) {
                TaskRunnable delayTask = new TaskRunnable(new RunnableDispatcher(this,
                        task, typeName, source, 4));
                getDelayedTasks().put(task, delayTask);
                getMainHandler().postDelayed(delayTask, delayMillis);
            } else if (forwardMain) {
                // On the main thread the task runs inline at once. From any other thread it is
                // posted to the main looper.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    (new TaskRunnable(task)).run();
                } else {
                    getMainHandler().post(new TaskRunnable(task));
                }
            } else if (taskExecutor != null) {
                // execute throws RejectedExecutionException when the single worker is busy and the
                // 5000-slot queue is full. The catch below logs it together with the chosen
                // executor.
                taskExecutor.execute(new TaskRunnable(task));
            } else {
                AnalyticsLogger.warn("TaskThreadManager", "innerAddTask typeName=" + typeName
                        + ",source=" + source + ",task=" + task + " with executor null");
            }
        } catch (Throwable e) {
            if (AnalyticsLogger.isWarnEnabled()) {
                String traceName = "TaskThreadManager";
                StringBuilder logMsg = new StringBuilder();
                logMsg.append("innerAddTask");
                logMsg.append(" typeName=" + typeName);
                logMsg.append(",source=" + source);
                logMsg.append(",task=" + task);
                logMsg.append(",executor=" + taskExecutor);
                logMsg.append(",exception=" + LogSanitizer.describe(e));
                AnalyticsLogger.logger.print(5, traceName, logMsg.toString());
            }
        }
    }

    /**
     * addBackDelayTask
     *
     * @param task        task
     * @param backDeplay backDeplay
     */
    public void addBackDelayTask(RunnableTask task, long backDeplay) {
        // Example: a delay of 500 gives the source "backDelay(500)" and posts after 500 ms. A
        // delay of 0 or less takes the immediate Daemon path instead.
        innerAddTask(task, backDeplay, "Daemon", "backDelay(" + backDeplay + ")");
    }

    /**
     * 添加后台任务
     *
     * @param backTask backTask
     */
    public void addBackTask(RunnableTask backTask) {
        // Zero delay with the Daemon type sends the task to the Daemon executor, or to the shorter
        // Data/Net queue when that executor is null.
        innerAddTask(backTask, 0, "Daemon", "backDirect");
    }

    /**
     * 数据任务线程池
     *
     * @return ThreadPoolExecutor
     */
    public ThreadPoolExecutor getDataExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.driveDownloadTasksOrDataExecutor;
        if (executor != null) return executor;
        // An existing pool is returned without locking. Otherwise the Data pool is created under
        // the instance lock, with a re-check so concurrent callers receive the same pool.
        synchronized (this) {
            if (this.driveDownloadTasksOrDataExecutor == null) {
                this.driveDownloadTasksOrDataExecutor = createExecutor("Data");
            }
        }
        return (ThreadPoolExecutor) this.driveDownloadTasksOrDataExecutor;
    }

    /**
     * 添加数据任务
     *
     * @param dataTask dataTask
     */
    public void addDataTask(RunnableTask dataTask) {
        innerAddTask(dataTask, 0, "Data", "dataDirect");
    }

    /**
     * 网络任务线程池
     *
     * @return ThreadPoolExecutor
     */
    public ThreadPoolExecutor getNetExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.driveUploadTasksOrNetExecutor;
        if (executor != null) return executor;
        // Same lazy pattern as getDataExecutor, for the Net pool.
        synchronized (this) {
            if (this.driveUploadTasksOrNetExecutor == null) {
                this.driveUploadTasksOrNetExecutor = createExecutor("Net");
            }
        }
        return (ThreadPoolExecutor) this.driveUploadTasksOrNetExecutor;
    }

    /**
     * 创建任务线程池
     *
     * @param typeName typeName
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor createExecutor(String typeName) {
        // Core size 0, maximum 1 and a 5000-entry queue: tasks queue up and run one at a time on a
        // single worker, which exits after 60 * 1000 = 60,000 ms idle. With the worker busy and
        // 5000 tasks queued, the next execute is rejected.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(5000);
        HaSdkThreadFactory factory = new HaSdkThreadFactory(typeName);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60 * 1000,
                TimeUnit.MILLISECONDS, queue, factory);
        return executor;
    }

    /**
     * 添加网络任务
     *
     * @param netTask netTask
     */
    public void addNetTask(RunnableTask netTask) {
        innerAddTask(netTask, 0, "Net", "netDirect");
    }

    /**
     * 获取主线程Handler
     *
     * @return Handler
     */
    public Handler getMainHandler() {
        Handler handler = (Handler) this.backupTasksOrMainHandler;
        if (handler != null) return handler;
        // Creates the main-looper Handler on first use under the instance lock. The slot must be
        // null or already a Handler.
        synchronized (this) {
            if (this.backupTasksOrMainHandler == null) {
                this.backupTasksOrMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return (Handler) this.backupTasksOrMainHandler;
    }

    /**
     * 删除task
     *
     * @param task task
     */
    public void innerRemoveTask(RunnableTask task) {
        if (task == null) {
            if (AnalyticsLogger.isWarnEnabled()) {
                AnalyticsLogger.logger.print(5, "TaskThreadManager",
                        "innerRemoveTask typeName=Daemon with task null");
            }
            return;
        }

        ConcurrentHashMap<RunnableTask, TaskRunnable> delayedTasks1 = getDelayedTasks();
        // Removing the entry and then calling removeCallbacks cancels a delayed task that has not
        // fired yet. Immediate tasks already handed to an executor are never in this map and
        // cannot be withdrawn here.
        Runnable delayTask = delayedTasks1.remove(task);
        if (delayTask != null) {
            AnalyticsLogger.Printer logger = AnalyticsLogger.logger;
            if (AnalyticsLogger.isLoggable()) {
                logger.print(2, "TaskThreadManager", "innerRemoveTask typeName=Daemon"
                        + ",task=" + task + ",delayTask=" + delayTask);
            }
            getMainHandler().removeCallbacks(delayTask);
        } else {
            if (AnalyticsLogger.isDebugEnabled()) {
                AnalyticsLogger.logger.print(3, "TaskThreadManager", "innerRemoveTask typeName=Daemon"
                        + ",task=" + task + " with no exist delayTask");
            }
        }
    }

    public ConcurrentHashMap<RunnableTask, TaskRunnable> getDelayedTasks() {
        ConcurrentHashMap<RunnableTask, TaskRunnable> delayedTasks1 =
                (ConcurrentHashMap<RunnableTask, TaskRunnable>) this.syncTasksOrDelayedTasks;
        // Creates the map lazily. On an instance built with a Context, this slot already holds the
        // sync task map, and the unchecked cast returns that map as is.
        if (delayedTasks1 != null) return delayedTasks1;
        synchronized (this) {
            if (this.syncTasksOrDelayedTasks == null) {
                this.syncTasksOrDelayedTasks = new ConcurrentHashMap<>();
            }
        }
        return (ConcurrentHashMap<RunnableTask, TaskRunnable>) this.syncTasksOrDelayedTasks;
    }

    /**
     * 是否没有该备份任务在运行
     *
     * @param taskFlag 任务名
     * @return boolean
     */
    public boolean isBackupTaskIdle(String taskFlag) {
        // True when no backup task is registered under the name. A null name makes
        // ConcurrentHashMap.get throw NullPointerException.
        return ((ConcurrentHashMap) backupTasksOrMainHandler).get(taskFlag) == null;
    }

    public ConcurrentHashMap<String, FileTransferTask> getDownloadTaskMap() {
        // Returns the live drive download map itself, so changes made through it change this
        // manager's bookkeeping.
        return (ConcurrentHashMap<String, FileTransferTask>) driveDownloadTasksOrDataExecutor;
    }
}
