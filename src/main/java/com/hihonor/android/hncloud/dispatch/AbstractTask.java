/*
 * Base for dispatched tasks. Each instance takes a non-negative id from a counter shared by all
 * subclasses, and receives its context and message through the ICBTask setters. run() calls
 * beforeWorkStart, doWork and afterWorkDone in that order, checking the abort flag before and
 * after preparation. Status becomes DONE only when all three finish, and any exception sends null
 * to afterWorkDone. stop() records a code, cancels every ApiCall in callList and interrupts the
 * thread running the task.
 */
package com.hihonor.android.hncloud.dispatch;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ApiCall;
import unnamed.CodeUtils;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

/**
 * 抽象任务
 *
 */
public abstract class AbstractTask<Result> implements ICBTask {

    /**
     * 任务状态
     */
    public enum STATUS { READY, RUN, DONE }

    /**
     * MAP默认容量
     */
    public static final int MAP_CAPACITY = 10;

    private static final String TAG = AbstractTask.class.getSimpleName();

    private static final AtomicInteger atomicInteger = new AtomicInteger();

    /**
     * isAborted标志
     */
    protected volatile boolean isAborted = false;

    /**
     * 线程
     */
    protected Thread mThread;

    /**
     * 包名
     */
    protected String mPackageName;

    /**
     * 应用名称
     */
    protected String mAppName;

    /**
     * 任务类型名称
     */
    protected String mTypeName;

    /**
     * 开始时间
     */
    protected long mStartTime;

    /**
     * 同步时间
     */
    protected long mSyncTime;

    /**
     * 任务号
     */
    private final int taskId;

    /**
     * aidlMsg
     */
    protected AidlMsg aidlMsg;

    /**
     * 上下文
     */
    protected Context context;

    /**
     * 任务是否被暂停
     */
    protected boolean isStop;

    /**
     * 任务暂停的错误码
     */
    protected int stopCode = -1;

    /**
     * 调用列表
     */
    protected List<ApiCall> callList = new ArrayList<>();

    /**
     * sessionKey
     */
    protected String mSessionKey;

    /**
     * 同步sn
     */
    protected Integer mSyncSn;

    /**
     * 同步rsn
     */
    protected Integer mSyncRsn;

    /**
     * 同步session
     */
    protected String mSyncSession;

    /**
     * Written by the running thread and read by toString; it remains RUN after a failure.
     */
    private volatile STATUS status = STATUS.READY;

    /**
     * 构造器
     */
    public AbstractTask() {
        int i = atomicInteger.incrementAndGet();
        // After overflow, incrementAndGet turns negative, and subtracting Integer.MIN_VALUE maps
        // it back to a non-negative value. For example, MIN_VALUE becomes 0 and MIN_VALUE + 1
        // becomes 1, so ids restart from 0 and can repeat.
        taskId = i < 0 ? i - Integer.MIN_VALUE : i;
    }

    @Override
    public void getParam(AidlMsg aidlMsg) {
        this.aidlMsg = aidlMsg;
    }

    /**
     * 获取任务id
     *
     * @return 任务ID
     */
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void ready() {
        // Clears the abort flag so the task can run; Dispathcer calls this just before submitting
        // it.
        isAborted = false;
    }

    @Override
    public void run() {
        status = STATUS.RUN;
        // The thread is kept so that stop() can interrupt it; until run starts it is null and stop
        // only cancels calls.
        mThread = Thread.currentThread();
        mStartTime = System.currentTimeMillis();
        boolean isHookCalled = false;
        try {
            // Throwing here routes control into the catch block, which delivers null to
            // afterWorkDone without running doWork.
            if (isAborted) {
                throw new Exception();
            }
            beforeWorkStart();
            // 开始前的准备完成后再次检查是否已中止
            if (isAborted) {
                throw new Exception();
            }
            Result result = doWork();
            ShareCloudTools.logDebug(TAG, "this == " + this);
            isHookCalled = true;
            afterWorkDone(result);
            // This line is reached only if the afterWorkDone hook returns normally.
            status = STATUS.DONE;
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "A task has failed", e);
            ShareCloudTools.logError(TAG, "this == " + this);
            // Receives null on abort or any failure. If afterWorkDone(result) itself threw, it is
            // not called again here.
            if (!isHookCalled) {
                afterWorkDone(null);
            }
        }
    }

    /**
     * 完成任务后的钩子函数
     *
     * @param result 处理结果
     */
    public abstract void afterWorkDone(Result result);

    /**
     * 开始任务前的钩子函数
     */
    public abstract void beforeWorkStart();

    /**
     * 执行任务
     *
     * @return 处理结果
     * @throws Exception 异常
     */
    public abstract Result doWork() throws Exception;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 停止任务
     *
     * @param code 错误码
     */
    public void stop(int code) {
        LogUtil2.logWithCode(code, "stop code: ", TAG);
        stopCode = code;
        // stop does not set isAborted, so a task not yet started will still run its hooks.
        isStop = true;
        try {
            // If one cancel throws, the remaining calls are skipped and the thread is not
            // interrupted, but the finally block still empties the list.
            for (ApiCall apiCall : callList) {
                apiCall.cancel();
            }
            if (mThread != null) {
                mThread.interrupt();
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "stop error: ", e);
        } finally {
            callList.clear();
        }
    }

    /**
     * 任务描述
     *
     * @return 描述
     */
    @NonNull
    @Override
    public String toString() {
        return CodeUtils.appendTwo(new StringBuilder().append(getClass().getSimpleName()).append('@')
                .append(getTaskId()).append("[").append(status).append(", "),
                isAborted ? "aborted" : "normal", "]");
    }
}
