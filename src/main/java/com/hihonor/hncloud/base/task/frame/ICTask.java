/*
 * Base for background jobs run by TaskManager: a subclass does its work in call(), picks a thread
 * pool through getEnum(), says through syncLock() whether it joins the shared task list used to
 * refuse duplicates, and frees its resources in release(). run() wraps call() so that a failure is
 * only logged. It then runs release() before taking the task off the list. TaskManager stores the
 * Future from submission on the task, and cancel() uses it.
 */
package com.hihonor.hncloud.base.task.frame;

import com.hihonor.hncloud.base.exception.CException;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Future;

import unnamed.ShareCloudTools;

/**
 * 公有云异步任务管理对象.
 */
public abstract class ICTask implements Runnable {
    /**
     * Set by TaskManager after submission; it stays null if the task was never dispatched, and
     * then cancel() returns false.
     */
    private Future<?> future;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * 任务类型，决定任务提交到哪个线程池
     */
    public abstract TaskEnum getEnum();

    /**
     * 是否需要加入任务列表，用于避免同类任务重复执行
     *
     * @return isSyncLock
     */
    public abstract boolean syncLock();

    /**
     * 任务结束后释放资源
     */
    public abstract void release();

    /**
     * Anything this throws is caught and logged by run(), not passed to the pool.
     */
    public abstract void call() throws CException, Exception;

    /**
     * 取消任务，从任务列表里remove掉这个任务.
     *
     * @return 是否成功取消
     */
    public boolean cancel() {
        TaskManager.removeFromQueue(this);
        if (future != null) {
            // Passing true interrupts the worker thread if the task is already running.
            return future.cancel(true);
        }
        return false;
    }

    public String getTag(){
        return this.getClass().getName();
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            call();
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e,getTag(),"task error.");
        } finally {
            // Release runs before removal from the list, so a new task of the same class is still
            // refused as a duplicate until cleanup has finished.
            release();
            if (syncLock()) {
                TaskManager.removeFromQueue(this);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public Future<?> getFuture() {
        return future;
    }

    public enum TaskEnum {
        /**
         * FIX 固定线程池
         * SINGLE、SCHEDULE、OTHER：CachedThreadPool线程池
         */
        FIX, SINGLE, SCHEDULE, OTHER
    }
}
