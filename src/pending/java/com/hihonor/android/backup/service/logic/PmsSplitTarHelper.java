package com.hihonor.android.backup.service.logic;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBackupSessionCallback;
import android.os.Looper;
import android.os.Message;

import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.android.backup.common.apptwin.AppTwinUtil;
import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.backup.common.utils.StoragePolicyUtils;
import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one PMS backup session per user and receives the app data as a series of tar slices. The
 * calling thread blocks by polling flags every 100 ms. PMS callbacks are turned into messages for
 * a dedicated handler thread, which asks for the next slice.
 */
public class PmsSplitTarHelper {
    private static final String TAG = "PmsSplitTarHelper, [SplitTar]";

    // one slice tar finish and prepare to send target
    private static final int MSG_ONE_SLICE_TAR_FINISH = 1;

    // one slice tar send to target finish
    private static final int MSG_ONE_SLICE_SEND_FINISH = 2;

    // all slice tar finish
    private static final int MSG_SPLIT_TAR_FINISH = 3;

    // slice tar start
    private static final int MSG_SPLIT_TAR_START = 4;

    // default task id
    private static final int DEFAULT_VALUE = -1;

    // pms call back object's handler
    private AppSplitTarHandler mAppSplitTarHandler;

    // call back listener
    private PmsSplitTarHelper.SplitTarStatusListener mSplitTarCallBack;

    // task keep-alive timer
    private Timer mKeepAliveTimer;

    // current task id
    private int mTaskId = DEFAULT_VALUE;

    // current conversation id
    private int mConversationId = DEFAULT_VALUE;

    // task exception flag
    private AtomicBoolean mTaskIdException = new AtomicBoolean(false);

    // task id finish flag
    private AtomicBoolean mTaskIdFinish = new AtomicBoolean(false);

    // all slice finish flag
    private AtomicBoolean mAllTarFinish = new AtomicBoolean(false);

    // task cancel flag
    private AtomicBoolean mCancel = new AtomicBoolean(false);

    // time of the last received pms callback
    private long mReceiveTime = 0L;

    // current user id
    private int mCurUseId;

    // current package name
    private String mCurModuleName;

    // whether twin app data
    private boolean mIsTwinApp = false;

    // pms backup session callback
    private IBackupSessionCallback mSplitTarSessionCallback = new PmsBackupSessionCallback();

    // current slice num
    private int curSliceNum = 0;

    // thread to process message
    private HandlerThread mHandlerThread;

    /**
     * create helper object
     */
    public PmsSplitTarHelper() {
        LogUtil.i(TAG, "new PmsSplitTarHelper");
        // All messages for this helper are handled on this single thread, in the order they are
        // posted.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mAppSplitTarHandler = new AppSplitTarHandler(mHandlerThread.getLooper());
    }

    /**
     * curSliceNum counts slices that are tarred but not yet reported as sent. For example, slice 1
     * is tarred (count 1) and the next is requested at once. Slice 2 is tarred (count 2), so the
     * next request waits until a send-finish drops the count back to 1.
     */
    private boolean isNeedWait() {
        return curSliceNum > 1;
    }

    /**
     * backup app data
     *
     * @param context owner context
     * @param packageName app package name
     * @param isTwinApp whether twin app
     * @param callBack listener for caller
     * @return 0: success / -1: fail
     */
    public int backupAppData(
        Context context, String packageName, boolean isTwinApp, PmsSplitTarHelper.SplitTarStatusListener callBack) {
        LogUtil.i(TAG, "backupAppData begin, packageName ", packageName, ", isTwinApp ", isTwinApp);
        // when storage not enough, skip
        if (!isStorageAvailable(context)) {
            LogUtil.i(TAG, "storage not enough, skip", packageName);
            return -1;
        }
        // reset cancel flag
        mCancel.set(false);
        // set dual app flag
        mIsTwinApp = isTwinApp;
        int isBackupSuccess;
        if (isTwinApp) {
            // dual app need backup main user and twin user
            isBackupSuccess = backupTwinAppData(context, packageName, callBack);
        } else {
            // only backup user0 app data
            isBackupSuccess = backupAppDataBySplitTar(packageName, 0, callBack);
        }
        LogUtil.i(TAG, "backupAppData end");
        return isBackupSuccess;
    }

    /**
     * notify one tar slice send finish
     */
    public void notifyOneTarSliceSendFinish() {
        // send message only
        LogUtil.i(TAG, "notifyOneTarSliceSendFinish");
        if (mAppSplitTarHandler != null) {
            mAppSplitTarHandler.sendEmptyMessage(MSG_ONE_SLICE_SEND_FINISH);
        }
    }

    /**
     * release thread resource
     */
    public synchronized void releaseResource() {
        LogUtil.i(TAG, "releaseResource");
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        mAppSplitTarHandler = null;
        mCancel.set(true);
    }

    private boolean isStorageAvailable(Context context) {
        long splitTarMinAvailableSize = StoragePolicyUtils.getSplitTarMinAvailableSize();
        long storageAvailableSize = StorageVolumeUtil.getStorageAvailableSize(context);
        // Shifting right by 20 converts bytes to MB, e.g. 3221225472 >> 20 = 3072.
        LogUtil.i(TAG, "[Storage] isStorageAvailable check, mAvailableSpaceSize = ",
            String.valueOf(storageAvailableSize >> 20), "MB");
        // Both checks must pass. Volume free space must be strictly above the minimum, and the
        // data directory above the cache dir must hold at least the minimum.
        boolean isSpaceValid = FileHelper.checkAvailableSize(context.getCacheDir().getParent(), splitTarMinAvailableSize);
        return storageAvailableSize > splitTarMinAvailableSize && isSpaceValid;
    }

    /**
     * backup several app data by split tar
     *
     * @param packageName app package name
     * @param user user id
     * @param callback listener for caller
     * @return 0: success / -1: fail
     */
    private int backupAppDataBySplitTar(
        String packageName, int user, PmsSplitTarHelper.SplitTarStatusListener callback) {
        if (!isBackupAppDataBySplitTarInit(packageName, user, callback)) {
            return -1;
        }
        // The finally block finishes whatever id is recorded here. It stays -1 if starting the
        // session threw.
        int sessionId = -1;
        try {
            int lastSessionId = BackupObject.getLastBackupSession();
            // if last pes is valid, finish it and start a new one
            if (PmsConstants.isValidSessionId(lastSessionId)) {
                LogUtil.i(TAG, "finish last backupSession is : ", lastSessionId);
                PackageManagerEx.finishBackupSession(lastSessionId);
            }
            // start pms backup object and return pes
            mConversationId = PackageManagerEx.startBackupSession(mSplitTarSessionCallback);
            LogUtil.i(TAG, "mSessionId is ", mConversationId);
            sessionId = mConversationId;

            // check pes(session id) available
            if (!PmsConstants.isValidSessionId(mConversationId)) {
                return -1;
            }
            // Recorded so that a later run can finish this session if it is left open.
            BackupObject.setLastBackupSession(mConversationId);
            // Only the first slice is requested here. Every later request is chained from slice
            // messages on the handler thread.
            mAppSplitTarHandler.sendEmptyMessage(MSG_SPLIT_TAR_START);
            // start timer, keep-alive with pm per 5000 ms
            mKeepAliveTimer = new Timer();
            // The first keep-alive is sent after 5 s and repeats every 5 s until the cleanup
            // cancels the timer.
            mKeepAliveTimer.schedule(new PmsSplitTarHelper.KeepAliveTimerTask(),
                5000L,
                5000L);
            mReceiveTime = System.currentTimeMillis();
            // The loop ends on finish, timeout, PMS error or cancel. Cancel leaves with break and
            // the method still returns 0. It also sets the exception flag, so the cleanup deletes
            // the temp tar.
            while (!mTaskIdFinish.get()) {
                if (mCancel.get()) {
                    mTaskIdException.set(true);
                    LogUtil.e(TAG, "backup split is cancel");
                    break;
                }
                // Setting the exception flag makes the cleanup delete the partial temp tar.
                if (waitPmsTimeout()) {
                    mTaskIdException.set(true);
                    return -1;
                }
                if (mTaskIdException.get()) {
                    LogUtil.i(TAG, "PMS Exception, mTaskIdException: ", mTaskIdException);
                    return -1;
                }
            }
        } catch (Exception exception) {
            LogUtil.i(TAG, "PMS Exception");
            return -1;
        } finally {
            // clear backup resource
            backupAppDataBySplitTarClear(sessionId);
        }
        LogUtil.i(TAG, "backupAppDataBySplitTar end");
        return 0;
    }

    /**
     * when backup ends, call this to clear resource
     *
     * @param backupSessionId pms backup object id
     */
    private void backupAppDataBySplitTarClear(int backupSessionId) {
        // The keep-alive stops before the session is finished, so no keep-alive is sent on a
        // finished session.
        if (mKeepAliveTimer != null) {
            mKeepAliveTimer.cancel();
        }
        finishSession(backupSessionId);

        // The temp tar is deleted only on failure or cancel. On success it is left for the caller.
        if (mTaskIdException.get()) {
            clearTempFile();
        }
    }

    /**
     * before split tar backup starts, call this to init data
     *
     * @param packageName app package name
     * @param user user id
     * @param callback listener for caller
     * @return true is init success / false is init failed
     */
    private boolean isBackupAppDataBySplitTarInit(
        String packageName, int user, PmsSplitTarHelper.SplitTarStatusListener callback) {
        LogUtil.i(TAG, "backupAppDataBySplitTar begin");
        // Fails before any state changes. The flags are reset on every call, so each user in the
        // twin loop starts clean.
        if (callback == null) {
            LogUtil.e(TAG, "callBack is null");
            return false;
        }
        this.mCurUseId = user;
        this.mSplitTarCallBack = callback;
        this.mCurModuleName = packageName;
        this.mAllTarFinish.set(false);
        this.mTaskIdFinish.set(false);
        this.mTaskIdException.set(false);
        return true;
    }

    /**
     * when tar one slice and backup twin app data, call backupTwinAppData to backup data for all twin user
     *
     * @param context owner context for caller
     * @param packageName app package name
     * @param callBack listener for caller
     * @return result of the last backed up user, 0: success / -1: fail
     */
    private int backupTwinAppData(
        Context context, String packageName, PmsSplitTarHelper.SplitTarStatusListener callBack) {
        LogUtil.i(TAG, "backupTwinAppData begin");
        // Only the result of the last user tried is returned, and an earlier failure is only
        // logged. An empty array returns 0. Cancel stops the loop before the next user.
        int[] userIdArray = AppTwinUtil.getMainAndTwinUserId(context);
        int backupResultCode = 0;
        for (int userId : userIdArray) {
            if (mCancel.get()) {
                LogUtil.i(TAG, "backup is cancel");
                break;
            }
            // backup data for every user id
            backupResultCode = backupAppDataBySplitTar(packageName, userId, callBack);

            // when one user failed to backup data, print error
            if (backupResultCode == -1) {
                LogUtil.i(TAG, "PMS backup file fail");
            }
        }
        LogUtil.i(TAG, "backupTwinAppData end");
        return backupResultCode;
    }

    /**
     * An interrupted sleep counts as a timeout. While more than one slice is still unsent, the
     * delay is on the sending side, so the 90 s PMS timeout is suspended.
     */
    private boolean waitPmsTimeout() {
        if (!startSleep()) {
            return true;
        }
        // no timeout while waiting for slices to be sent
        if (isNeedWait()) {
            return false;
        }
        // time out when no pms callback arrives within 90 s
        long currentTime = System.currentTimeMillis();
        if (currentTime - mReceiveTime > 90000L) {
            LogUtil.e(TAG, "waitPmsTimeout: Time = ", currentTime - mReceiveTime);
            return true;
        }
        return false;
    }

    private boolean startSleep() {
        try {
            Thread.sleep(100L);
        } catch (InterruptedException interruptException) {
            LogUtil.e(TAG, "PMS backup split tar Interrupted");
            return false;
        }
        return true;
    }

    /**
     * call back from pms when task status changes
     */
    public class PmsBackupSessionCallback extends IBackupSessionCallback.Stub {
        private PmsBackupSessionCallback() {
        }

        /**
         * pms callback when split tar status change
         *
         * @param conversationId pms backup object id
         * @param taskId one task id
         * @param statusCode new status
         * @param appendData new file path or 'end' flag
         */
        @Override
        public void onTaskStatusChanged(int conversationId, int taskId, int statusCode, String appendData) {
            LogUtil.d(TAG, "onTaskStatusChanged:conversationId = ", mConversationId, "/", conversationId, ",taskId = ",
                mTaskId, "/", taskId, ",statusCode = ", statusCode, ",appendData = ", appendData);
            // A callback is dropped only when both its conversation id and its task id differ from
            // the current ones. A match on either id lets it through.
            if (conversationId != mConversationId && taskId != mTaskId) {
                return;
            }
            // Every accepted status, including begin (1) and stopped (3), restarts the 90 s
            // timeout clock.
            mReceiveTime = System.currentTimeMillis();
            switch (statusCode) {
                case 0:
                    // notify pms backup object slice tar finish
                    LogUtil.i(TAG, "PMS copy file success, statusCode: ", statusCode);
                    mAppSplitTarHandler.sendEmptyMessage(MSG_SPLIT_TAR_FINISH);
                    return;
                case 1:
                    // current slice begin tar
                    LogUtil.i(TAG, "PMS copy file begin, statusCode: ", statusCode);
                    return;
                case 2:
                case 5:
                case -1:
                    // pms is exception, task is fail, clear and return
                    LogUtil.i(TAG, "PMS Exception, statusCode: ", statusCode);
                    mTaskIdException.set(true);
                    return;
                case 3:
                    // pms has been cancel, return
                    LogUtil.d(TAG, "PMS stoped, statusCode: ", statusCode, ";appendData:", appendData);
                    return;
                // appendData is "path|end" for the last slice and "path" otherwise. "a.tar|end"
                // gives file "a.tar" and marks the task as finished. A bare "end" is also last but
                // carries no file.
                case 4:
                    // notify one slice tar finished and begin send
                    LogUtil.i(TAG, "PMS split tar statusCode: ", statusCode, " ,appendData ", appendData);
                    String fileName = parseFileName(appendData);
                    // Set before the message is posted, so the handler sees whether this slice is
                    // the last one when it handles the message.
                    mAllTarFinish.set(isLastSplitTar(appendData));
                    Message msg = Message.obtain(mAppSplitTarHandler, MSG_ONE_SLICE_TAR_FINISH, fileName);
                    mAppSplitTarHandler.sendMessage(msg);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * keep the pms backup session alive
     */
    public class KeepAliveTimerTask extends TimerTask {
        private KeepAliveTimerTask() {
        }

        @Override
        public void run() {
            // Runs on the Timer thread. The result is only logged.
            int result = PackageManagerEx.executeBackupTask(mConversationId, "keepalive");
            LogUtil.i(TAG, "schedule keep pms session alive, result ", result, ", moduleName ", mCurModuleName);
        }
    }

    /**
     * handle pms call back message
     */
    @NBSInstrumented
    public class AppSplitTarHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler;

        /**
         * Read and written only on the handler thread. Its messages run one at a time.
         */
        private boolean isWaiting = false;

        /**
         * init handler object
         *
         * @param looper object thread looper
         */
        public AppSplitTarHandler(Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            LogUtil.i(TAG, "AppSplitTarHandler, msg what ", msg.what, ", code is ", parseMsgWhat(msg.what));
            switch (msg.what) {
                case MSG_ONE_SLICE_TAR_FINISH:
                    // one slice tar finish
                    curSliceNum++;
                    printCurrentSliceSize();
                    Object msgObject = msg.obj;
                    if (msgObject instanceof String) {
                        sendFile((String) msgObject);
                    }
                    // when all slice finish, return
                    if (mAllTarFinish.get()) {
                        LogUtil.i(TAG, "task is finish, return");
                        break;
                    }
                    // when sending not finish, wait
                    if (isNeedWait()) {
                        LogUtil.i(TAG, "wait last slice send finish");
                        isWaiting = true;
                    } else {
                        prepareOneAppDataTarSlice();
                    }
                    break;
                case MSG_ONE_SLICE_SEND_FINISH:
                    // last slice send to client finish, reset flag and prepare next
                    curSliceNum--;
                    printCurrentSliceSize();
                    // finish flag is true, return
                    if (mAllTarFinish.get()) {
                        LogUtil.i(TAG, "task is finish, return");
                        break;
                    }
                    // when let waiting, prepare next
                    if (isWaiting) {
                        isWaiting = false;
                        prepareOneAppDataTarSlice();
                    }
                    break;
                case MSG_SPLIT_TAR_FINISH:
                    // The validation file path reaches the caller before onFinish.
                    String filePath = PmsConstants.getSplitTarValidateFilePath(mCurModuleName, mCurUseId);
                    // notify caller one slice end
                    mSplitTarCallBack.onOneSliceTarSuccess(filePath);
                    // dual app user0 finish is not all finish, just set task finish for this user id
                    if (mIsTwinApp && mCurUseId == 0) {
                        mTaskIdFinish.set(true);
                    } else {
                        mSplitTarCallBack.onFinish();
                        // notify while loop end
                        mTaskIdFinish.set(true);
                    }
                    break;
                case MSG_SPLIT_TAR_START:
                    prepareOneAppDataTarSlice();
                    break;
                default:
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        private void printCurrentSliceSize() {
            LogUtil.i(TAG, "CurrentSliceSize is ", curSliceNum, ", isFinish ", mTaskIdFinish.get());
        }

        private void sendFile(String filePath) {
            // A bare "end" marks the last slice and names no file, so nothing is passed to the
            // caller.
            if ("end".equals(filePath)) {
                LogUtil.i(TAG, "Empty end flag, return");
                return;
            }
            mSplitTarCallBack.onOneSliceTarSuccess(filePath);
        }
    }

    /**
     * call back listener for caller
     */
    public interface SplitTarStatusListener {
        /**
         * when one tar slice finish, call it to notify listener
         *
         * @param filePath output or input file path
         */
        void onOneSliceTarSuccess(String filePath);

        /**
         * backup session finish
         */
        void onFinish();
    }

    /**
     * null gives false, "end" gives true, "x|end" gives true and "x|y" gives false.
     */
    private boolean isLastSplitTar(String appendData) {
        if ("end".equals(appendData)) {
            return true;
        }
        if (appendData == null) {
            LogUtil.e(TAG, "isLastSplitTar : appendData is null");
            return false;
        }
        int endIndex = appendData.indexOf('|');
        if (endIndex == -1) {
            return false;
        }
        // if slice after end flag is end, flag is true
        return "end".equals(appendData.substring(endIndex + 1));
    }

    private void clearTempFile() {
        LogUtil.i(TAG, "clearTempFile");
        FileHelper.deleteFile(PmsConstants.getTarTempPath(mCurModuleName));
    }

    private void prepareOneAppDataTarSlice() {
        String backupTaskCmd = PmsConstants.getBackupSliceCmd(mCurModuleName, mCurUseId);
        // Every slice gets a new task id, and callbacks are matched against the latest one.
        mTaskId = PackageManagerEx.executeBackupTask(mConversationId, backupTaskCmd);
        LogUtil.i(TAG, "prepareOneAppDataTarSlice task id ", mTaskId, ", cmd ", backupTaskCmd);
        // when task id is invalid, finish backup
        if (!PmsConstants.isValidTaskId(mTaskId)) {
            mTaskIdException.set(true);
        }
    }

    /**
     * "a.tar|end" gives "a.tar". A value with no '|' comes back unchanged, and null gives null.
     */
    private String parseFileName(String appendData) {
        int iEnd = -1;
        if (appendData != null) {
            iEnd = appendData.indexOf('|');
        }
        if (iEnd != -1) {
            return appendData.substring(0, iEnd);
        }
        return appendData;
    }

    private void finishSession(int sessionId) {
        int pesCode = PackageManagerEx.finishBackupSession(sessionId);
        // The finish result is checked with the session-id rule and a failure is only logged.
        if (!PmsConstants.isValidSessionId(pesCode)) {
            LogUtil.e(TAG, "PackageManagerEx finishBackupSession fail, pes:", pesCode);
        }
    }

    // debug function
    private String parseMsgWhat(int msgWhat) {
        switch (msgWhat) {
            case MSG_ONE_SLICE_TAR_FINISH:
                return "MSG_ONE_SLICE_TAR_FINISH";
            case MSG_ONE_SLICE_SEND_FINISH:
                return "MSG_ONE_SLICE_SEND_FINISH";
            case MSG_SPLIT_TAR_FINISH:
                return "MSG_SPLIT_TAR_FINISH";
            case MSG_SPLIT_TAR_START:
                return "MSG_SPLIT_TAR_START";
            default:
                return "ERROR";
        }
    }
}
