/*
 * Drives one package-manager backup session. The constructor opens the session and records its id.
 * doWork validates a command, submits it under a global lock, and polls until the task finishes,
 * is cancelled or times out. close ends the session. The expected call order is construct, any
 * number of doWork calls, then close. Messages pile up in log across all calls, and sessionId and
 * taskId are stamped onto every logInfo and logError line.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.hncloud.backup.framework.BackupPackageUtils;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public final class PmsBackupSession extends AbstractWorkTask implements Closeable
{
    /**
     * Shared by every session, so only one executeBackupTask call runs at a time across the
     * process.
     */
    public static final Object LOCK = new Object();

    /**
     * The expected output file and its expected byte size. The poll loop treats a match as
     * completion once two minutes have passed.
     */
    public final File lastFile;
    public final long lastFileSize;

    public final Handler handler;
    public PmsProgressCallback callback;
    public final KeyedValue resultCache;
    public final StringBuilder log = new StringBuilder();

    public int timeoutLevel = 1;
    public long startTime;
    /**
     * Stays -1 if startBackupSession throws in the constructor, which makes doWork refuse every
     * command.
     */
    public int sessionId = -1;
    public int taskId = -1;
    /**
     * The poll loop runs until this is true. Together with taskTimedOut it decides whether doWork
     * reports success.
     */
    public boolean taskFinished;
    public boolean taskTimedOut;
    /**
     * Reset before each command is polled, and waitSleep measures elapsed time from it.
     */
    public long lastWaitMark;

    public boolean mActive = true;

    public PmsBackupSession(AbstractCancellable job, File lastFile, long lastFileSize,
                            String openPkg, PmsProgressCallback callback) {
        super(job);
        this.lastFile = lastFile;
        this.lastFileSize = lastFileSize;
        this.callback = callback;
        this.resultCache = new KeyedValue();
        logInfo("open");
        handler = new Handler(Looper.getMainLooper(), new SessionHandlerCallback(this));
        try {
            sessionId = BackupPackageUtils.startBackupSession(new MultiTypeCallback(this, 16));
        } catch (Exception e) {
            String result = "open session fail:" + e.getMessage();
            logError(result);
            log.append(result);
        }
        String result = "open sessionId:" + CommonUtils4.pmsErrorName(sessionId);
        log.append(result);
        logInfo(result);
    }

    @Override
    public final Object doWork(Object inputs)
    {
        PmsParams cmdTask = (PmsParams) inputs;
        String type = cmdTask.cmd;
        String option = cmdTask.option;
        List<String> args = cmdTask.args;
        // Sessions that failed to open, shown by -1 or -2, return false without validating or
        // sending anything.
        if (sessionId == -1 || sessionId == -2) {
            String result = "execute mSessionId:" + CommonUtils4.pmsErrorName(sessionId);
            logError(result);
            log.append(result);
            return false;
        }
        String errorLog = "error cmd:" + type + " option:" + option + " args:" + args;
        {
            // backup, restore and move accept the options dir, file and byfile. get_brief accepts
            // dir, byfile and "byfile toTar". All of them need exactly two non-empty, distinct
            // arguments, so ["/a", "/a"] is rejected. Each rejection appends errorLog to log
            // before throwing.
            switch (type) {
                case "backup":
                case "restore":
                case "move": {
                    if (!"dir".equals(option) && !"file".equals(option) && !"byfile".equals(option)) {
                        log.append(errorLog);
                        throw new IllegalArgumentException("'option' must be dir or file");
                    }
                    if (args.size() != 2) {
                        log.append(errorLog);
                        throw new IllegalArgumentException("'length' must be = 2");
                    }
                    if (TextUtils.isEmpty(args.get(0)) || TextUtils.isEmpty(args.get(1)) || args.get(0).equals(args.get(1))) {
                        log.append(errorLog);
                        throw new IllegalArgumentException("'args' illegal:" + args);
                    }
                    break;
                }
                case "get_brief": {

                    if (!"dir".equals(option) && !"byfile".equals(option) && !"byfile toTar".equals(option)) {
                        log.append(errorLog);
                        throw new IllegalArgumentException("'option' must be dir or file");
                    }
                    if (args.size() != 2) {
                        log.append(errorLog);
                        throw new IllegalArgumentException("'length' must be = 2");
                    }
                    if (TextUtils.isEmpty(args.get(0)) || TextUtils.isEmpty(args.get(1)) || args.get(0).equals(args.get(1))) {
                        log.append(errorLog);
                        throw new IllegalArgumentException("'args' illegal:" + args);
                    }
                    break;
                }
                default:
                    log.append(errorLog);
                    throw new IllegalArgumentException("Illegal Argument:" + type);
            }
        }
        // The raw command goes to the package manager. The masked form is only used in logs, so
        // the argument values are kept out of them.
        String taskCmd = type + " " + option + " " + String.join(" ", args);
        String taskResult = type + " " + option + " " + CommonUtils.maskAllAndJoin(args);
        // level 1: 10 min, level 2: 90 min, otherwise 1 min
        long totalTimeout = timeoutLevel == 1 ? 10 * 60 * 1000L : timeoutLevel == 2 ? 90 * 60 * 1000L : 60 * 1000L;
        logInfo("execute taskCmd:" + taskResult + " ," + "timeout value:" + totalTimeout);
        taskFinished = false;
        taskTimedOut = false;
        synchronized (LOCK) {
            taskId = PackageManagerEx.executeBackupTask(sessionId, taskCmd);
        }
        taskResult = "execute taskId:" + CommonUtils4.pmsErrorName(taskId);
        logInfo(taskResult);
        // Task ids from -1 to -4 mean the package manager rejected the command, so polling is
        // skipped.
        if (taskId == -1 || taskId == -2 || taskId == -3 || taskId == -4) {
            log.append(taskResult);
            return false;
        }
        long lastSize = lastFileSize;
        StringBuilder log2 = this.log;
        File lastFile = this.lastFile;
        startTime = SystemClock.elapsedRealtime();
        // polls until the task is finished, aborted or timed out
        while (!taskFinished) {
            // Checked on every pass so a cancelled job stops polling within about one sleep
            // interval.
            boolean isRunning = isActive();
            if (!isRunning) {
                ShareCloudTools.logInfo("PmsSessionManager", "pms execute is abort");
                log2.append("pms execute is abort");
                taskFinished = true;
                taskTimedOut = false;
                return false;
            }
            // Recomputed on each pass, so a change to timeoutLevel during the run takes effect on
            // the next check.
            long currenttimeout = timeoutLevel == 1 ? 10 * 60 * 1000L : timeoutLevel == 2 ? 90 * 60 * 1000L : 60 * 1000L;
            boolean timedOut = waitSleep(currenttimeout);
            if (timedOut) {
                ShareCloudTools.logInfo("PmsSessionManager", "pms execute time out");
                log2.append("pms execute time out");
                taskFinished = true;
                taskTimedOut = true;
                // The flags end the loop, and the final check turns taskTimedOut into a false
                // result.
                continue;
            }
            // Completion fallback: once two minutes have passed and lastFile exists, the file is
            // inspected. Passes that reach this call sleep twice, about 200 ms in all.
            if (lastFile == null || !lastFile.exists() || !waitSleep(2 * 60 * 1000L)) {
                continue;
            }
            ShareCloudTools.logInfo("PmsSessionManager", "pms execute time out but file exists:" + lastFile);
            // A directory output is taken as finished without any size check.
            if (lastFile.isDirectory()) {
                taskFinished = true;
                taskTimedOut = false;
                continue;
            }
            long fileSize = lastFile.length();
            long attributesSize = 0;
            try {
                attributesSize = Files.size(lastFile.toPath());
            } catch (IOException e) {
                ShareCloudTools.logInfo("PmsSessionManager", "pms execute last file size e:" + e.getMessage());
            }
            ShareCloudTools.logInfo("PmsSessionManager", "pms execute last file exists:" + lastFile + " size:" + fileSize + " mLastSize:" + lastSize + " attributesSize:" + attributesSize);
            // Either size source may match. Example: lastFileSize 1024 and lastFile.length() 1024
            // after two minutes give success. If Files.size failed, attributesSize stays 0 and
            // matches only when the expected size is 0.
            if (fileSize == lastSize || attributesSize == lastSize) {
                taskFinished = true;
                taskTimedOut = false;
            }
        }
        if (taskFinished && !taskTimedOut) {
            return true;
        }
        return false;
    }

    public final void logError(String msg) {
        ShareCloudTools.logWarning("PmsSessionManager", "[sessionId:" + sessionId + ",taskId:" + taskId + "] " + msg);
    }

    @Override
    public final void close() {
        // Passes the stored id even if opening failed. Any exception is only logged, and callback
        // is cleared in every case.
        int id = sessionId;
        ShareCloudTools.logInfo("PmsSessionManager", "close mSessionId:" + CommonUtils4.pmsErrorName(id));
        try {
            int resultCode = PackageManagerEx.finishBackupSession(id);
            ShareCloudTools.logInfo("PmsSessionManager", "close finishBackupSession resultCode:" + CommonUtils4.pmsErrorName(resultCode));
        } catch (Exception e) {
            ShareCloudTools.logWarning("PmsSessionManager", "close finishBackupSession fail:" + e.getMessage());
        } finally {
            this.callback = null;
        }
    }

    /**
     * Each call sleeps 100 ms, then reports true once the time since startTime is strictly greater
     * than timeout.
     */
    public final boolean waitSleep(long timeout) {
        SystemClock.sleep(100);
        long current = SystemClock.elapsedRealtime();
        if (current - startTime > timeout) {
            ShareCloudTools.logInfo("PmsSessionManager", "waitSleep: " + (current - startTime));
            return true;
        }
        return false;
    }

    @Override
    public final String getModule()
    {
        return "PmsSessionManager.Session";
    }

    @Override
    public final void logInfo(String msg) {
        ShareCloudTools.logInfo("PmsSessionManager", "[sessionId:" + sessionId + ",taskId:" + taskId + "] " + msg);
    }
}
