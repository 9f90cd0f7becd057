package com.hihonor.android.hncloud.dispatch;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * manager for task
 *
 */
public class CBTaskManager {
    private static final String TAG = "CBTaskManager";

    private static final Object lock = new Object();

    private static volatile CBTaskManager taskManager;

    private final ExecutorService executorService;

    private CBTaskManager() {
        // A cached pool gives each task an idle or new thread with no upper bound on thread count.
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * get instance
     *
     * @return CBTaskManager instance
     */
    public static CBTaskManager getInstance() {
        if (taskManager == null) {
            synchronized (lock) {
                if (taskManager == null) {
                    taskManager = new CBTaskManager();
                }
            }
        } else if (taskManager.isShutdown()) {
            // A shut-down executor rejects all work, so a fresh manager replaces it.
            taskManager = new CBTaskManager();
        }
        return taskManager;
    }

    /**
     * aidl task
     *
     * @param task task
     * @return 0 on success, -4 on failure
     */
    public int execute(ICBTask task) {
        try {
            executorService.execute(task);
            return 0;
        } catch (Exception e) {
            Log.e(TAG, task + " fail: " + e.toString());
            // execute throws RejectedExecutionException when the executor refuses the task, e.g.
            // after shutdown, and that becomes -4.
            return -4;
        }
    }

    /**
     * executorService is shutdown or not
     *
     * @return boolean
     */
    public boolean isShutdown() {
        return executorService.isShutdown();
    }

    /**
     * normal task
     *
     * @param runnable runnable
     * @return 0 on success, -4 on failure
     */
    public int execute(Runnable runnable) {
        try {
            executorService.execute(runnable);
            return 0;
        } catch (Exception e) {
            Log.e(TAG, runnable + " fail: " + e.toString());
            return -4;
        }
    }
}
