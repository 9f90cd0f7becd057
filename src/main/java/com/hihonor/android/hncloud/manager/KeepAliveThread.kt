/*
 * Holds a keep-alive job open on its own thread. While KillAppManager reports isWorking, it waits
 * on a one-count latch for up to 299 seconds or until requestShutdown counts the latch down. It
 * always reports back through jobFinishedInternal.
 */
package com.hihonor.android.hncloud.manager

import android.app.job.JobParameters
import unnamed.ShareCloudTools
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 保活线程
 *
 */
class KeepAliveThread(
    // 保活服务
    jobService: AliveJobService,
    // JobParameters
    params: JobParameters
) : Thread() {

    /**
     * 保活任务的计数器
     *
     *   **/
    private val keepAliveLatch = CountDownLatch(1)

    /**
     * 保活服务
     *
     */
    private val jobService: AliveJobService = jobService

    /**
     * 保活任务的参数
     *
     */
    private val params: JobParameters = params

    companion object {
        private const val TAG = "KeepAliveThread"
    }

    /**
     * 执行关闭请求
     *
     */
    fun requestShutdown() {
        keepAliveLatch.countDown()
    }

    // 开始保活任务
    override fun run() {
        ShareCloudTools.logInfo(TAG, "Starting " + this)
        if (KillAppManager.getInstance().isWorking) {
            try {
                // A timeout, a countDown and an interrupt all lead to the same place: the code
                // falls through and finishes the job.
                keepAliveLatch.await(299L, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                // ignored
            }
        }
        jobService.jobFinishedInternal(params)
    }
}
