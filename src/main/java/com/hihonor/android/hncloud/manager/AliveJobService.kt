/*
 * Runs the keep-alive job that SelfProtectHelper schedules. Each start hands the work to a
 * KeepAliveThread, and the service's own monitor guards the field so only one such thread exists
 * at a time. A system stop signals that thread to shut down. When the thread ends it calls
 * jobFinishedInternal, which frees the slot, asks SelfProtectHelper to reschedule if needed and
 * reports the job finished.
 */
package com.hihonor.android.hncloud.manager

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import androidx.annotation.GuardedBy
import unnamed.LogUtil2
import unnamed.ShareCloudTools
import unnamed.StringBuilderHelper

/**
 * 保活服务
 *
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
class AliveJobService : JobService() {

    /**
     *  当前正在执行的保活线程
     */
    @GuardedBy("this")
    private var thread: KeepAliveThread? = null

    companion object {
        private const val TAG = "AliveJobService"

        /**
         * 创建job的时间戳
         */
        const val PROTECT_JOB_CREATE_TIME_KEY = "jobCreateTime"

        /**
         * 自保活jobId
         */
        const val PROTECT_JOB_ID: Int = 0x100
    }

    override fun onCreate() {
        super.onCreate()
        logInfo("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo("onDestroy")
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // scheduleInternal stores SystemClock.elapsedRealtime() under this key when it schedules
        // the job; the value is 0 if the extra is missing.
        val jobCreateTime = params.extras.getLong(PROTECT_JOB_CREATE_TIME_KEY, 0) // 创建任务时间
        logInfo(LogUtil2.formatCreateTime(jobCreateTime, "onStartJob createTime:"))
        val newThread: KeepAliveThread
        synchronized(this) {
            // Returning false while a thread exists tells JobScheduler that this start has no
            // ongoing work, so a second concurrent start never creates a second thread.
            if (thread != null) {
                logInfo("onStartJob, already running")
                return false
            }
            newThread = KeepAliveThread(this, params)
            thread = newThread
        }
        // The thread is started outside the lock. Returning true keeps the job running until
        // jobFinished is called from jobFinishedInternal.
        newThread.start()
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        val jobId = params.jobId // Id值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val stopReason = params.stopReason // 停止原因
            val msg = StringBuilderHelper.buildStopMessage(
                jobId,
                stopReason,
                "onStopJob id=",
                ", reason="
            )
            logInfo(msg)
        }
        var t: KeepAliveThread?
        synchronized(this) { t = thread }
        t?.requestShutdown()
        return false
    }

    private fun logInfo(msg: String) {
        val msg2 = msg + ": " + this@AliveJobService
        ShareCloudTools.logInfo(TAG, msg2)
    }

    /**
     * 结束后重新调度并结束任务
     *
     * @param params JobParameters
     */
    fun jobFinishedInternal(params: JobParameters) {
        // Clearing the slot first lets the next onStartJob create a new thread. jobFinished with
        // false asks for no system retry, because rescheduleIfNeed makes that decision.
        synchronized(this) { thread = null }
        SelfProtectHelper.rescheduleIfNeed()
        jobFinished(params, false)
    }
}
