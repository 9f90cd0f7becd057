/*
 * Runs ICTask objects on two lazily built thread pools and keeps a list of running tasks so that a
 * second task of the same class can be refused. submitTask() first registers the task through
 * enqueueUnique(). dispatch() then hands it to the fixed or cached pool, and the returned Future
 * is stored on the task. The task takes itself off the list when its run() finishes or cancel() is
 * called. The list and LOCK are static and shared by every instance, while the pools belong to
 * each instance.
 */
package com.hihonor.hncloud.base.task.frame;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import unnamed.ShareCloudTools;

/**
 * 管理异步任务.
 * 创建新任务需继承ICTask并实现call()方法
 */
public final class TaskManager {
    /**
     * 锁
     */
    public static final Object LOCK = new Object();

    /**
     * 任务列表
     */
    public static final ArrayList tasks = new ArrayList<>();

    /**
     * 提供任务执行的线程池
     * 不限制任务数量，空闲线程超过60秒就被回收
     */
    public ExecutorService cachedPool = null;

    /**
     * Eight-thread pool for FIX tasks; it is built on first use and built again after a shutdown.
     */
    public ExecutorService fixedPool = null;

    public static final TaskManager INSTANCE = new TaskManager();

    /**
     * 加入任务队列
     *
     * @param command
     * @return 任务列表中已有同类任务时返回true
     */
    public static boolean enqueueUnique(ICTask command, boolean notRepeat) {
        // Tasks whose syncLock() is false never enter the list, so they are never refused and this
        // returns false for them.
        if (command.syncLock()) {
            synchronized (LOCK) {
                if (notRepeat) {
                    for (Object task : tasks) {
                        // Duplicates are matched by exact runtime class, so a subclass of a listed
                        // task's class does not count as a duplicate.
                        if (task.getClass().equals(command.getClass())) {
                            return true;
                        }
                    }
                }
                tasks.add(command);
            }
            return false;
        }
        return false;
    }

    /**
     * remove掉该command
     *
     * @param command
     */
    public static void removeFromQueue(ICTask command) {
        synchronized (LOCK) {
            tasks.remove(command);
        }
    }

    public final void submitTask(final ICTask task, boolean async) {
        try {
            // The async flag is passed as notRepeat: when it is true, a task whose class is
            // already listed is dropped without being run.
            if (!enqueueUnique(task, async)) {
                Future future = dispatch(task, task.getEnum());
                if (future != null) {
                    task.setFuture(future);
                } else {
                    removeFromQueue(task);
                    ShareCloudTools.logWarning("CloudTaskManager", "submit command error." + task.getClass().getName());
                }
            }
        } catch (RejectedExecutionException rejectedExecutionException) {
            // A rejected submission is only logged; the caller gets no exception.
            ShareCloudTools.logWarning("CloudTaskManager", "rejected execute error. " + rejectedExecutionException);
        }
    }

    public final Future dispatch(final ICTask task, ICTask.TaskEnum type) {

        switch (type) {
            case FIX:
                synchronized (this) {
                    // The isShutdown() check lets a pool stopped by shutdownAll() be replaced on
                    // the next dispatch.
                    if (fixedPool == null || fixedPool.isShutdown()) {
                        fixedPool = Executors.newFixedThreadPool(8);
                    }
                    return fixedPool.submit(task);
                }

            case SINGLE:
            case SCHEDULE:
            case OTHER:
            default:
                synchronized (this) {
                    if (cachedPool == null || cachedPool.isShutdown()) {
                        cachedPool = Executors.newCachedThreadPool();
                    }
                    return cachedPool.submit(task);
                }
        }
    }

    public final void shutdownAll() {
        synchronized (LOCK) {
            tasks.clear();
        }
        if (fixedPool != null && !fixedPool.isShutdown()) {
            // shutdownNow() interrupts running tasks and returns queued ones unrun; an interrupted
            // task still runs the finally block in ICTask.run().
            fixedPool.shutdownNow();
        }
        if (cachedPool != null && !cachedPool.isShutdown()) {
            cachedPool.shutdownNow();
        }
    }
}
