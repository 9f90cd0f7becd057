/*
 * Keeps the app's keep-alive job scheduled while backup or sync tasks run. The start, stop and
 * reschedule calls only post messages to a main-looper handler, so the type list and the started
 * flag change on the main thread. Registering the first type cancels the job and schedules it
 * again as expedited; removing the last type cancels it. When a job run ends, rescheduleIfNeed
 * schedules it again while KillAppManager reports isWorking, unless a forced stop was requested.
 * stopAllAndKillSelf clears everything and ends the process.
 */
package com.hihonor.android.hncloud.manager

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PersistableBundle
import android.os.Process
import android.os.SystemClock
import unnamed.CommonUtils4
import unnamed.LogUtil2
import unnamed.ShareCloudTools

/**
 * 本类防止本身被杀掉，使用 jobschduler，在杀掉后不断重启
 *
 */
object SelfProtectHelper {
    private const val TAG = "SelfProtectHelper"
    private const val PROTECT_MSG = 0x1
    private const val STOP_AND_KILL_SELF_MSG = 0x2
    /**
     * Holds the registered protect types with no duplicates. Only the handler-run methods change
     * it, so every change happens on the main looper.
     */
    private val _typeList = ArrayList<String>()
    /**
     * Messages are handled one at a time in posting order, so start and stop calls made from any
     * thread take effect in sequence.
     */
    private val _handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            LogUtil2.logIntMessage(what, "handleMessage, msgId: ", TAG)
            when (what) {
                // arg1 != 0 means start and 0 means stop. On start, arg2 != 0 marks a reschedule
                // posted by rescheduleIfNeed. That message carries no type and schedules the job
                // without touching the type list.
                PROTECT_MSG -> if (msg.arg1 != 0) {
                    if (msg.arg2 != 0) {
                        startScheduleJob(CommonUtils4.getContext())
                        // Setting the flag keeps a later startProtectInner from scheduling the job
                        // a second time.
                        hasStartProtect = true
                    } else {
                        val currentType = msg.obj as String
                        startProtectInner(CommonUtils4.getContext(), currentType)
                    }
                } else {
                    stopProtectInner(CommonUtils4.getContext(), msg.obj as String)
                }
                STOP_AND_KILL_SELF_MSG -> {
                    // Types are cleared and the job is cancelled before this process is killed.
                    stopAllType(CommonUtils4.getContext())
                    ShareCloudTools.logInfo(TAG, "killApp success")
                    Process.killProcess(Process.myPid())
                }

                else -> {}
            }
        }
    }

    /**
     * 是否支持自保活
     *
     */
    private val isSupport: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /**
     * 是否已经开启自保护
     *
     */
    @Volatile
    private var hasStartProtect = false

    /**
     * 用户是否手动执行强杀 ture:立即返回 false:正常流程
     *
     */
    @Volatile
    private var isForceStop = false

    /**
     * 是否已经创建自保护
     *
     * @param context 上下文
     * @return true已创建, false未创建
     */
    @JvmStatic
    fun hasSelfProtectJob(context: Context): Boolean {
        // JobScheduler 定时任务调度类
        val jobScheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)
        // Only the fixed PROTECT_JOB_ID is checked.
        val jobInfo = jobScheduler.getPendingJob(AliveJobService.PROTECT_JOB_ID)
        return jobInfo != null
    }

    /**
     * 结束后是否需要重新调度
     *
     * @return 如果需要返回true，否则false
     */
    private val isNeedReschedule: Boolean
        get() {
            // A forced stop suppresses exactly one reschedule. The flag is read and cleared here,
            // so the next check goes back to KillAppManager.
            if (isForceStop) {
                isForceStop = false
                return false
            }
            val isJobWorking = KillAppManager.getInstance().isWorking
            LogUtil2.logFlag(
                "isNeedReschedule isWorking:",
                TAG,
                isJobWorking
            )
            return isJobWorking
        }

    /**
     * 调用 schedule  任务调度
     *
     * @param context  上下文
     * @param jobScheduler 定时任务调度类
     * @param isExpedited 是否加急定时任务
     */
    private fun scheduleInternal(
        context: Context,
        jobScheduler: JobScheduler,
        isExpedited: Boolean
    ) {
        try {
            // The job id is always the same, so each schedule replaces any earlier job with that
            // id. Any network type satisfies the constraint.
            val builder = JobInfo.Builder(
                AliveJobService.PROTECT_JOB_ID, ComponentName(
                    context, AliveJobService::class.java
                )
            ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            val persistableBundle = PersistableBundle()
            persistableBundle.putLong(
                AliveJobService.PROTECT_JOB_CREATE_TIME_KEY,
                SystemClock.elapsedRealtime()
            )
            builder.setExtras(persistableBundle)
            // Below Android S the expedited flag is applied through setImportantWhileForeground
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setExpedited(isExpedited)
            } else {
                builder.setImportantWhileForeground(isExpedited)
            }

            // builder.build() 构造调度程序作业的参数
            val scheduleResult = jobScheduler.schedule(builder.build())
            // A failed expedited request is retried once as non-expedited. The retry passes false,
            // so the recursion stops after that one extra attempt.
            if (scheduleResult == JobScheduler.RESULT_FAILURE) {
                ShareCloudTools.logWarningWithError(
                    null, TAG,
                    "Unable to schedule work RESULT_FAILURE"
                )
                if (isExpedited) {
                    ShareCloudTools.logInfo(TAG, "Scheduling a non-expedited job")
                    // 改为非加急任务重新调度
                    scheduleInternal(context, jobScheduler, false)
                }
            }
        } catch (e: IllegalStateException) {
            // IllegalStateException is logged as the job limit being exceeded, and any other
            // Throwable is logged as an error. Neither is rethrown.
            ShareCloudTools.logWarningWithError(
                null, TAG,
                "JobScheduler 100 job limit exceeded " + e.message
            )
        } catch (e: Throwable) {
            // 定时任务内部报错
            ShareCloudTools.logErrorWithThrowable(TAG, "Unable to schedule " + e.message, null)
        }
    }

    /**
     * 开启自我保护
     *
     * @param currentType 当前开启的同步或者备份任务
     */
    @JvmStatic
    fun startProtect(@ProtectType currentType: String) {
        // On SDK levels below UPSIDE_DOWN_CAKE nothing is posted.
        if (!isSupport) {
            return
        }
        ShareCloudTools.logInfo(TAG, "startProtect")
        // Posts a start message (arg1 1, arg2 0) with the type in obj.
        _handler.sendMessage(
            _handler.obtainMessage(
                PROTECT_MSG, 1, 0,
                currentType
            )
        )
    }

    /**
     * 开启自保护任务调度，内部
     *
     * @param context     上下文
     * @param currentType 当前开启的同步或者备份任务
     */
    private fun startProtectInner(context: Context, @ProtectType currentType: String) {
        // Repeated starts of the same type keep a single entry, so one stopProtect for that type
        // removes it.
        if (!_typeList.contains(currentType)) {
            _typeList.add(currentType)
        }
        LogUtil2.logBuilderFlag(
            StringBuilder().append("startProtectInner type:")
                .append(currentType)
                .append(" mTypeList:").append(_typeList)
                .append(" mHasStartProtect:"), hasStartProtect, TAG
        )
        // Only the first registered type schedules the job; later types just join the list.
        if (!hasStartProtect) {
            startScheduleJob(context)
            hasStartProtect = true
        }
    }

    /**
     * startProtect开启的任务调度
     *
     * @param context 上下文
     */
    private fun startScheduleJob(context: Context) {
        // JobScheduler 定时任务调度类
        val jobScheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)

        // getPendingJob 根据jobid获取保活工作
        val old = jobScheduler.getPendingJob(AliveJobService.PROTECT_JOB_ID)
        // Any existing job is cancelled, then the job is scheduled again as expedited with a fresh
        // creation time.
        ShareCloudTools.logInfo(TAG, "startScheduleJob, old pendingJob $old")

        // 取消当前的保活任务
        jobScheduler.cancel(AliveJobService.PROTECT_JOB_ID)

        // 以加急方式调度定时任务
        scheduleInternal(context, jobScheduler, true)
    }

    // 停止所有类型和强制终止自己。
    @JvmStatic
    fun stopAllAndKillSelf() {
        // The flag is set before the support check, so the next isNeedReschedule returns false
        // even where no message is posted.
        isForceStop = true
        if (!isSupport) {
            return
        }
        ShareCloudTools.logInfo(TAG, "stopAllAndKillSelf")
        _handler.sendMessage(_handler.obtainMessage(STOP_AND_KILL_SELF_MSG))
    }

    /**
     * stopProtect 释放所有类型的数据 cancel定时任务
     *
     * @param context 上下文
     */
    private fun stopAllType(context: Context) {
        // Unlike stopProtectInner, this cancels the job whatever types remain and whatever the
        // started flag says.
        _typeList.clear()
        ShareCloudTools.logInfo(TAG, "stopAllType")
        stopScheduleJob(context)
        hasStartProtect = false
    }

    /**
     * 关闭自我保护
     *
     * @param currentType 当前开启的同步或者备份任务
     */
    @JvmStatic
    fun stopProtect(@ProtectType currentType: String) {
        if (!isSupport) {
            return
        }
        ShareCloudTools.logInfo(TAG, "stopProtect")
        // arg1 0 marks a stop.
        _handler.sendMessage(
            _handler.obtainMessage(
                PROTECT_MSG, 0, 0,
                currentType
            )
        )
    }

    /**
     * 关闭自我保护
     *
     * @param context 当前上下文
     */
    private fun stopProtectInner(context: Context, @ProtectType currentType: String) {
        // Removing an absent type changes nothing. The job is cancelled only once protection has
        // started and the list becomes empty. For example, with backup and sync registered,
        // stopping backup keeps the job and then stopping sync cancels it.
        _typeList.remove(currentType)
        LogUtil2.logBuilderFlag(
            StringBuilder().append("stopProtectInner type:")
                .append(currentType)
                .append(" mTypeList:").append(_typeList)
                .append(" mHasStartProtect:"), hasStartProtect, TAG
        )
        if (hasStartProtect && _typeList.isEmpty()) {
            stopScheduleJob(context)
            hasStartProtect = false
        }
    }

    /**
     * 停止任务调度
     *
     * @param context 当前上下文
     */
    private fun stopScheduleJob(context: Context) {
        // JobScheduler 定时任务调度类
        val jobScheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)
        // The job is cancelled only when a pending job exists.
        val old = jobScheduler.getPendingJob(AliveJobService.PROTECT_JOB_ID)
        ShareCloudTools.logInfo(TAG, "stopScheduleJob pendingJob $old")
        // cancel 当前调度程序实例
        if (old != null) {
            jobScheduler.cancel(AliveJobService.PROTECT_JOB_ID)
        }
    }

    /**
     * 循环保护中
     *
     */
    fun rescheduleIfNeed() {
        // This is called from jobFinishedInternal on the keep-alive thread. The message (arg1 1,
        // arg2 1) moves scheduling and the flag update onto the main looper.
        if (isNeedReschedule) {
            ShareCloudTools.logInfo(TAG, "loopProtect")
            _handler.sendMessage(
                _handler.obtainMessage(
                    PROTECT_MSG,
                    1,
                    1
                )
            )
        }
    }
}
