/*
 * Runs backup, restore, move and brief-listing tasks through the platform package manager's backup
 * session API and turns its asynchronous status callbacks into a blocking boolean result. A
 * Session opens a platform session when it is constructed. Each execute call then validates a
 * command, sends it as one space-joined string, and polls until the status stream reports finish,
 * failure or abort, the caller cancels, or no status arrives within the idle timeout. Binder
 * callbacks are forwarded to a main-looper Handler, which updates the volatile finish, exception
 * and last-receive fields that the polling loop reads. Failure text builds up for getFailMessage,
 * and close ends the platform session and detaches the progress callback.
 */
package com.hihonor.hncloud.backup.system.pms;

import android.os.Handler;
import android.os.IBackupSessionCallback;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.backup.task.base.OperationUnit;
import com.hihonor.hncloud.backup.task.base.ResultKt;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.StringUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils2;
import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.FileUtil;

public class PmsSessionManager {
    /**
     * Shared instance; the manager has no instance fields, and every Session carries its own ids,
     * flags and timeouts.
     */
    public static final PmsSessionManager INSTANCE = new PmsSessionManager();

    private static final String TAG = "PmsSessionManager";
    /**
     * Separator between command, option and arguments in a task string, e.g. "backup dir /src
     * /dst".
     */
    private static final String PMS_INTERVAL = " ";

    /**
     * Negative codes returned in place of an id; only -1 and -2 mark a session invalid, while all
     * four mark a task invalid.
     */
    private static final int PMS_INVOKE_FAILED = -1;
    private static final int PMS_PERMISSION_DENIED = -2;
    private static final int PMS_UNSUPPORTED = -3;
    private static final int PMS_REPEATED_CMD = -4;

    /**
     * Status codes from onTaskStatusChanged; the handler acts on start, progress, finish, fail and
     * abort, and the other codes only refresh the last-receive time.
     */
    private static final int STATUS_BRIEF_FINISH = 6;
    private static final int STATUS_DELETED = 5;
    private static final int STATUS_BRANCH_FINISH = 4;
    private static final int STATUS_PROGRESS = 3;
    private static final int STATUS_ABORT = 2;
    private static final int STATUS_START = 1;
    private static final int STATUS_FINISH = 0;
    private static final int STATUS_FAIL = -1;
    private static final int STATUS_DEFAULT = -2;

    /**
     * Polling step: each waitSleep call sleeps this long before checking the idle time.
     */
    private static final long SLEEP_UNIT = 100;
    /**
     * Idle time after which an existing last file may be checked to accept the task as complete
     * without a finish callback.
     */
    private static final long WAIT_PMS_TIMEOUT = 2 * 60 * 1000L;
    /**
     * Idle timeouts selected by mTimeoutTag; they count from the latest accepted status, not from
     * the start of the task.
     */
    private static final long WAIT_DATA_TIMEOUT_SHORT = 1 * 60 * 1000L;
    private static final long WAIT_DATA_TIMEOUT_MIDDLE = 10 * 60 * 1000L;
    private static final long WAIT_DATA_TIMEOUT_LONG = 60 * 60 * 1000L;

    public static final int MAX_RETRIES = 2;

    /**
     * Values for setTimeOutWaitingTag, choosing the short, middle or long idle timeout.
     */
    public static final int TIMEOUT_SHORT_TAG = 0;
    public static final int TIMEOUT_MIDDLE_TAG = 1;
    public static final int TIMEOUT_LONG_TAG = 2;

    @NonNull
    public Session openSession(@NonNull AbstractCancellable cancellable) {
        // No last file, so the wait can end only through a callback, cancellation or the idle
        // timeout.
        return openSession(cancellable, null, 0L);
    }

    @NonNull
    public Session openSession(
            @NonNull AbstractCancellable cancellable,
            String source,
            PmsSessionManager.PmsDataAppendCallback dataAppendCallback) {
        return openSession(cancellable, null, 0L, source, dataAppendCallback);
    }

    @NonNull
    public Session openSession(
            @NonNull AbstractCancellable cancellable,
            @Nullable File lastFile,
            long lastSize) {
        // A non-null lastFile with its expected lastSize enables the completion-by-file check in
        // syncLock.
        return new Session(cancellable, lastFile, lastSize, null, null);
    }

    @NonNull
    public Session openSession(
            @NonNull AbstractCancellable cancellable,
            @Nullable File lastFile,
            long lastSize,
            String source,
            PmsSessionManager.PmsDataAppendCallback dataAppendCallback) {
        return new Session(cancellable, lastFile, lastSize, source, dataAppendCallback);
    }

    /**
     * One platform backup session; execute runs one task at a time and blocks until it ends, and
     * close must follow when the session is no longer needed.
     */
    public static class Session extends OperationUnit<PmsParams, Boolean>
            implements Closeable {
        /**
         * Static, so executeBackupTask calls from all sessions in the process are serialized
         * against each other.
         */
        private static final Object LOCK = new Object();
        private static final int MSG_UPDATE = 1;

        /**
         * Failure text for the whole session lifetime; entries are appended with no separator.
         */
        private final StringBuilder mMessageBuilder = new StringBuilder();
        private final Handler mUpdateHandler;
        private PmsDataAppendCallback mDataAppendCallback;
        // === Session
        private int mSessionId = -1;
        // === Task
        private int mTaskId = -1;
        /**
         * elapsedRealtime of the latest accepted status, written on the main thread and read by
         * the polling thread, hence volatile.
         */
        private volatile long mReceiveTime;
        /**
         * Set by the handler or by syncLock to end the wait, and cleared by execute before each
         * task.
         */
        private volatile boolean mTaskIdFinish;
        private volatile boolean mTaskIdException;
        private String mSource;
        /**
         * One bean reused for every callback and overwritten in place before being posted.
         */
        private PmsDataAppendBean mDataAppendBean;
        // === BACKUP
        @Nullable
        private final File mLastFile;
        private final long mLastSize;
        /**
         * Time of the last start or forwarded progress, used to throttle progress handling to once
         * per 2000 ms.
         */
        private long mLogStartTime;

        private int mTimeoutTag = TIMEOUT_MIDDLE_TAG;
        /**
         * When false, progress sizes are not forwarded, though a finish still calls onSuccess.
         */
        private boolean mIsCalculateProgress = true;

        public Session(
                @NonNull AbstractCancellable cancellable,
                @Nullable File lastFile,
                long lastSize,
                String source,
                PmsSessionManager.PmsDataAppendCallback dataAppendCallback) {
            super(cancellable);
            mLastFile = lastFile;
            mLastSize = lastSize;
            mDataAppendCallback = dataAppendCallback;
            mSource = source;
            mDataAppendBean = new PmsDataAppendBean();
            logInfo("open");
            // Status handling runs on the main looper, away from the binder thread and the polling
            // thread.
            mUpdateHandler =
                    new Handler(Looper.getMainLooper(), new Handler.Callback()
                    {
                        PmsDataAppendBean statusBean = null;

                        @Override
                        public boolean handleMessage(@NonNull Message msg)
                        {
                            int sessionId = msg.arg1;
                            int taskId = msg.arg2;
                            statusBean = (PmsDataAppendBean) msg.obj;
                            // A message is accepted when either the session id or the task id
                            // matches.
                            if (mSessionId == sessionId || mTaskId == taskId)
                            {
                                // Any accepted status, even one with no case below, restarts the
                                // idle timeout in syncLock.
                                mReceiveTime = SystemClock.elapsedRealtime();
                                switch (PmsDataAppendBean.getStatusCode(statusBean))
                                {
                                    case STATUS_START:
                                        logInfo("callback start");
                                        mLogStartTime = mReceiveTime;
                                        break;
                                    case STATUS_PROGRESS:
                                        // Throttle: after a start at 10,000 ms, a progress at
                                        // 11,500 ms is dropped, while one at 12,100 ms is
                                        // forwarded and becomes the new reference.
                                        if (mReceiveTime - mLogStartTime >= 2000)
                                        {
                                            logDebug("callback onChanged sessionId:" + sessionId
                                                    + ",taskId:" + mTaskId + ",statusCode:"
                                                    + pmsStatusToString(
                                                    PmsDataAppendBean.getStatusCode(statusBean)));
                                            mLogStartTime = mReceiveTime;
                                            // dataAppend carries the total size as text; a zero
                                            // value is not forwarded.
                                            long totalSize =
                                                    ActivityUtils2.parseLongSafe(
                                                            PmsDataAppendBean.getDataAppend(statusBean));
                                            if (mDataAppendCallback != null
                                                    && totalSize != 0
                                                    && mIsCalculateProgress) {
                                                mDataAppendCallback.onDataAppendCallback(mSource, totalSize);
                                            }
                                        }
                                        break;
                                    case STATUS_FINISH:
                                        logInfo("callback success");
                                        // Finish without the exception flag makes execute return
                                        // true.
                                        mTaskIdFinish = true;
                                        if (mDataAppendCallback != null) {
                                            mDataAppendCallback.onSuccess();
                                        }
                                        break;
                                    case STATUS_FAIL:
                                        logWarning("callback fail");
                                        mMessageBuilder.append("callback fail");
                                        // Both flags together end the wait and make execute return
                                        // false.
                                        mTaskIdFinish = true;
                                        mTaskIdException = true;
                                        break;
                                    case STATUS_ABORT:
                                        AppLogger.w(TAG, "callback abort", null);
                                        mMessageBuilder.append("callback abort");
                                        mTaskIdFinish = true;
                                        mTaskIdException = true;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            return true;
                        }
                    });

            try {
                // mCallback is already set here because instance field initializers run before the
                // constructor body. If the call throws, mSessionId stays -1, which
                // isInValidSession treats as failed.
                mSessionId = PackageManagerEx.startBackupSession(mCallback);
            } catch (Exception exception) {
                String msg = "open session fail:" + exception;
                logWarning(msg);
                mMessageBuilder.append(msg);
            }
            String msg = "open sessionId:" + pmsCodeToString(mSessionId);
            mMessageBuilder.append(msg);
            logInfo(msg);
        }

        /**
         * Any tag other than middle or long, including an unknown value, falls back to the
         * one-minute timeout.
         */
        private long getWaitTimeOut() {
            long waitDataTimeout;
            if (mTimeoutTag == TIMEOUT_MIDDLE_TAG) {
                waitDataTimeout = WAIT_DATA_TIMEOUT_MIDDLE;
            } else if (mTimeoutTag == TIMEOUT_LONG_TAG) {
                waitDataTimeout = WAIT_DATA_TIMEOUT_LONG;
            } else {
                waitDataTimeout = WAIT_DATA_TIMEOUT_SHORT;
            }
            return waitDataTimeout;
        }

        /**
         * Expected to be a TIMEOUT_*_TAG value; getWaitTimeOut reads it again on every poll.
         */
        public void setTimeOutWaitingTag(int timeOutWaitingTag) {
            mTimeoutTag = timeOutWaitingTag;
        }

        public void setIsCalculateProgress(boolean isCalculateProgress) {
            mIsCalculateProgress = isCalculateProgress;
        }

        @Override
        @NonNull
        public String getModule() {
            return "PmsSessionManager.Session";
        }

        @Override
        public void logInfo(String msg) {
            AppLogger.i(TAG, "[sessionId:" + mSessionId + ",taskId:" + mTaskId + "] " + msg);
        }

        private void logWarning(String msg) {
            AppLogger.w(TAG, "[sessionId:" + mSessionId + ",taskId:" + mTaskId + "] " + msg, null);
        }

        private void logDebug(String msg) {
        }

        /**
         * Codes -3 and -4 do not mark a session invalid, unlike isInvalidTask.
         */
        public boolean isInValidSession() {
            return mSessionId == PMS_INVOKE_FAILED || mSessionId == PMS_PERMISSION_DENIED;
        }

        private boolean isInvalidTask() {
            return mTaskId == PMS_INVOKE_FAILED
                    || mTaskId == PMS_PERMISSION_DENIED
                    || mTaskId == PMS_UNSUPPORTED
                    || mTaskId == PMS_REPEATED_CMD;
        }

        /*================Session methods================*/

        @Override
        public Boolean execute(@NonNull PmsParams params) throws IOException, CException {
            // Blocks the calling thread until the task ends. Status messages run on the main
            // looper, so calling this on the main thread would stall them and leave only
            // cancellation or timeout to end the wait.
            String cmd = params.getCmd();
            String option = params.getOption();
            List<String> values = params.getArgs();
            if (isInValidSession()) {
                String msg = "execute mSessionId:" + pmsCodeToString(mSessionId);
                logWarning(msg);
                mMessageBuilder.append(msg);
                return false;
            }
            // Throws IllegalArgumentException for an unknown command or bad arguments, after
            // recording the reason in the fail message.
            checkArgument(cmd, option, values);
            // For get_brief byfile with args [/t/filter.txt, /t/result.txt] this gives "get_brief
            // byfile /t/filter.txt /t/result.txt".
            String taskCmd = cmd + PMS_INTERVAL + option + PMS_INTERVAL + StringUtil.joinToString(values, " ");
            logInfo("execute taskCmd:" + cmd + PMS_INTERVAL + option + PMS_INTERVAL +
                    StringUtil.listToStringAddMask(values, PMS_INTERVAL)
                    + " ,timeout value:" + getWaitTimeOut());
            // Flags are cleared before the task starts so the previous task's result cannot end
            // this wait.
            mTaskIdFinish = false;
            mTaskIdException = false;
            synchronized (LOCK) {
                mTaskId = PackageManagerEx.executeBackupTask(mSessionId, taskCmd);
            }
            String msg = "execute taskId:" + pmsCodeToString(mTaskId);
            logInfo(msg);
            // A negative task id returns at once without waiting for callbacks.
            if (isInvalidTask()) {
                mMessageBuilder.append(msg);
                return false;
            }
            syncLock();
            // True only when a finish status arrived, or syncLock accepted the last file, with no
            // fail, abort, cancel or timeout.
            return mTaskIdFinish && !mTaskIdException;
        }

        /**
         * Both command groups need exactly two non-empty, distinct arguments. get_brief also
         * accepts the two-word option "byfile toTar" but not "file", while backup, restore and
         * move accept "file" but not "byfile toTar". A null cmd makes the string switch throw
         * NullPointerException.
         */
        private void checkArgument(String cmd, String option, List<String> values)
                throws IllegalArgumentException {
            String message =
                    "error cmd:" + cmd + " option:" + option + " args:" + values;
            switch (cmd) {
                case "get_brief":
                    if (!("dir".equals(option) || "byfile".equals(option) || "byfile toTar".equals(option))) {
                        mMessageBuilder.append(message);
                        throw new IllegalArgumentException("'option' must be dir or file");
                    }
                    if (values.size() != 2) {
                        mMessageBuilder.append(message);
                        throw new IllegalArgumentException("'length' must be = 2");
                    }
                    if (TextUtils.isEmpty(values.get(0))
                            || TextUtils.isEmpty(values.get(1))
                            || values.get(0).equals(values.get(1))) {
                        mMessageBuilder.append(message);
                        throw new IllegalArgumentException("'args' illegal:" + values);
                    }
                    break;
                case "backup":
                case "restore":
                case "move":
                    if (!("dir".equals(option) || "file".equals(option) || "byfile".equals(option))) {
                        mMessageBuilder.append(message);
                        throw new IllegalArgumentException("'option' must be dir or file");
                    }
                    if (values.size() != 2) {
                        mMessageBuilder.append(message);
                        throw new IllegalArgumentException("'length' must be = 2");
                    }
                    if (TextUtils.isEmpty(values.get(0))
                            || TextUtils.isEmpty(values.get(1))
                            || values.get(0).equals(values.get(1))) {
                        mMessageBuilder.append(message);
                        throw new IllegalArgumentException("'args' illegal:" + values);
                    }
                    break;
                default:
                    mMessageBuilder.append(message);
                    throw new IllegalArgumentException("Illegal Argument:" + cmd);
            }
        }

        // 同步等待回调
        private void syncLock() {
            // Starts the idle clock at submission so a task that never reports still times out.
            mReceiveTime = SystemClock.elapsedRealtime();
            while (!mTaskIdFinish) {
                // Cancellation ends the wait and sets the exception flag, so the task does not
                // count as done.
                if (!isActive()) {
                    AppLogger.i(TAG, "pms execute is abort");
                    mMessageBuilder.append("pms execute is abort");
                    mTaskIdFinish = true;
                    mTaskIdException = true;
                    continue;
                }
                // Each pass sleeps 100 ms here. Because the timeout counts from mReceiveTime,
                // regular callbacks keep the wait alive with no overall limit.
                if (waitSleep(getWaitTimeOut())) {
                    AppLogger.i(TAG, "pms execute time out");
                    mMessageBuilder.append("pms execute time out");
                    mTaskIdFinish = true;
                    mTaskIdException = true;
                    continue;
                }
                // Reached only when the main timeout has not fired; it sleeps another 100 ms and
                // checks for two minutes of silence. With the one-minute short timeout the branch
                // above always fires first, so this check applies only to the middle and long
                // timeouts.
                if (mLastFile != null && mLastFile.exists() && waitSleep(WAIT_PMS_TIMEOUT)) {
                    AppLogger.i(TAG, "pms execute time out but file exists:" + mLastFile);
                    // An existing directory counts as complete without a size check.
                    if (mLastFile.isDirectory()) {
                        mTaskIdFinish = true;
                        mTaskIdException = false;
                        continue;
                    }
                    long curSize = mLastFile.length();
                    long attributesSize = 0;
                    try {
                        attributesSize = Files.size(mLastFile.toPath());
                    } catch (IOException e) {
                        AppLogger.i(TAG, "pms execute last file size e:" + e.getMessage());
                    }
                    AppLogger.i(TAG, "pms execute last file exists:" + mLastFile +
                            " size:" + curSize + " mLastSize:" + mLastSize +
                            " attributesSize:" + attributesSize);
                    // Either size reading matching counts as success. For example, mLastSize 4096
                    // with length() 4096 ends the wait with no finish callback. Otherwise polling
                    // continues until a callback, cancellation or the main timeout.
                    if (curSize == mLastSize
                            || attributesSize == mLastSize
                    ) {
                        mTaskIdFinish = true;
                        mTaskIdException = false;
                        continue;
                    }
                }
            }
        }

        /**
         * Returns true when more than the given time has passed since the last accepted status.
         * For example, a last status at 5,000 ms and a check at 66,000 ms against 60,000 gives
         * 61,000 > 60,000, so true.
         */
        private boolean waitSleep(long millisecond) {
            SystemClock.sleep(SLEEP_UNIT);
            long curTime = SystemClock.elapsedRealtime();
            if (curTime - mReceiveTime > millisecond) {
                AppLogger.i(TAG, "waitSleep: " + (curTime - mReceiveTime));
                return true;
            }
            return false;
        }

        @Override
        public void close() {
            AppLogger.i(TAG, "close mSessionId:" + pmsCodeToString(mSessionId));
            try {
                // Called even when the session id is a failure code; the result is only logged.
                int resultCode = PackageManagerEx.finishBackupSession(mSessionId);
                AppLogger.i(TAG, "close finishBackupSession resultCode:" + pmsCodeToString(resultCode));
            } catch (Exception e) {
                AppLogger.w(TAG, "close finishBackupSession fail:" + e.getMessage(), null);
            } finally {
                // With the callback cleared, progress or finish messages already queued on the
                // handler no longer reach the caller.
                mDataAppendCallback = null;
            }
        }

        /**
         * Everything appended so far, run together, e.g. "open sessionId:3callback fail".
         */
        public String getFailMessage() {
            return mMessageBuilder.toString();
        }

        // IDL Start
        private final
        IBackupSessionCallback mCallback = new IBackupSessionCallback.Stub()
        {
            @Override
            public void onTaskStatusChanged(int sessionId, int taskId, int statusCode,
                    String dataAppend)
            {
                // Runs on a binder thread. Queued updates not yet handled are dropped, so a burst
                // of callbacks collapses to the latest state held in the shared bean.
                mUpdateHandler.removeMessages(MSG_UPDATE);
                mDataAppendBean.setData(statusCode, dataAppend);
                mUpdateHandler
                        .obtainMessage(MSG_UPDATE, sessionId, taskId, mDataAppendBean)
                        .sendToTarget();
            }
        };

        // IDL End
    }

    /**
     * Recreates the file and writes one line per path, includes first. Include [/a] with exclude
     * [/a/cache] gives "[include]/a" then "[exclude]/a/cache". includePaths must be non-null;
     * excludePaths may be null or empty.
     */
    public static void generateFilterFile(String filePath, List<String> includePaths,
            List<String> excludePaths) throws IOException {
        File filterFile = new File(filePath);
        Files.deleteIfExists(filterFile.toPath());
        FileUtil.makeDirs(filterFile.getParentFile());
        // A false result after the delete is reported as an IOException.
        if (!filterFile.createNewFile()) {
            throw new IOException("filterFile create error");
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(filterFile)) {
            for (String includePath : includePaths) {
                AppLogger.i(TAG, "generateFilterFile includePath:" + includePath);
                fileOutputStream.write(("[include]" + includePath + '\n').getBytes(StandardCharsets.UTF_8));
            }
            if (CollectionUtils.isNotEmpty(excludePaths)) {
                for (String excludePath : excludePaths) {
                    AppLogger.i(TAG, "generateFilterFile excludePath:" + excludePath);
                    fileOutputStream.write(("[exclude]" + excludePath + '\n').getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    /**
     * Runs a get_brief byfile task on the given session. The task reads filter.txt and writes
     * result.txt in the app's brief temp directory. On success it returns a BriefContext for those
     * paths with 0 as its third argument, and otherwise null.
     */
    @Nullable
    public BriefContext getBriefContext(Session session, BackupAppInfo appInfo,
            List<String> includePaths, List<String> excludePaths)
            throws IOException, CException {
        String briefDir = appInfo.getBriefTmpDir();
        String filterPath = briefDir + File.separator + "filter.txt";
        String resultPath = briefDir + File.separator + "result.txt";
        File tmpDir = new File(briefDir);
        if (!tmpDir.exists()) {
            FileUtil.makeDirs(tmpDir);
        }
        // The directory is cleaned before the filter is written, so this step cannot remove the
        // new filter file.
        FileUtil.cleanDir(tmpDir);
        generateFilterFile(filterPath, includePaths, excludePaths);
        List<String> values = new ArrayList<>(2);
        values.add(filterPath);
        values.add(resultPath);
        PmsParams pmsParams = new PmsParams("get_brief", "byfile", values);
        // Anything other than a successful true result gives null.
        if (ResultKt.successOr(session.doWork(pmsParams), Boolean.FALSE)) {
            return new BriefContext(resultPath, briefDir, 0);
        }
        return null;
    }

    /**
     * Mutable status holder passed from the binder callback to the handler; the static getters
     * read the given bean's fields, so a null bean throws NullPointerException.
     */
    @Keep
    public static class PmsDataAppendBean {
        private int statusCode;
        private String dataAppend;

        public void setData(int statusCode, String dataAppend) {
            this.statusCode = statusCode;
            this.dataAppend = dataAppend;
        }

        public static int getStatusCode(PmsDataAppendBean dataBean) {
            return dataBean.statusCode;
        }

        public static String getDataAppend(PmsDataAppendBean dataBean) {
            return dataBean.dataAppend;
        }
    }

    /**
     * The progress target is the session's source string. onSuccess runs on each finish status,
     * and nothing here is called on fail or abort.
     */
    public interface PmsDataAppendCallback {
        void onDataAppendCallback(String target, long totalSize);

        void onSuccess();
    }

    /**
     * Names the four negative failure codes and prints any other value, such as a valid id 7, as
     * its number.
     */
    public static String pmsCodeToString(int errorCode) {
        switch (errorCode) {
            case PMS_REPEATED_CMD:
                return "PMS_REPEATED_CMD";
            case PMS_UNSUPPORTED:
                return "PMS_UNSUPPORTED";
            case PMS_PERMISSION_DENIED:
                return "PMS_PERMISSION_DENIED";
            case PMS_INVOKE_FAILED:
                return "PMS_INVOKE_FAILED";
            default:
                return Integer.toString(errorCode);
        }
    }

    /**
     * Names each status code for logs; unknown codes print as numbers.
     */
    public static String pmsStatusToString(int statusCode) {
        switch (statusCode) {
            case STATUS_BRIEF_FINISH:
                return "STATUS_BRIEF_FINISH";
            case STATUS_DELETED:
                return "STATUS_DELETED";
            case STATUS_BRANCH_FINISH:
                return "STATUS_BRANCH_FINISH";
            case STATUS_PROGRESS:
                return "STATUS_PROGRESS";
            case STATUS_ABORT:
                return "STATUS_ABORT";
            case STATUS_START:
                return "STATUS_START";
            case STATUS_FINISH:
                return "STATUS_FINISH";
            case STATUS_FAIL:
                return "STATUS_FAIL";
            default:
                return Integer.toString(statusCode);
        }
    }
}
