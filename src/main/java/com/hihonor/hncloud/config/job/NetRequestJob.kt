/*
 * Runs a fixed list of delayed load tasks for the given modules and strategy on a background
 * coroutine, one after another. execute launches a new IO scope with a SupervisorJob and this
 * job's exception handler. Each task waits for its own delay, then executes. Its CfgResult then
 * goes to notifyFailure2 or notifySuccess.
 */
package com.hihonor.hncloud.config.job

import android.content.Context
import com.hihonor.hncloud.config.constants.RequestStrategy
import com.hihonor.hncloud.config.task.base.CfgResult
import com.hihonor.hncloud.config.task.request.ITCfgRequestTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AbstractBase2
import unnamed.ConfigRequestTask
import unnamed.DelayedLoadTask
import unnamed.JobExceptionHandler
import unnamed.logInfo

/**
 * Runs the network request tasks for the given modules and strategy.
 */
class NetRequestJob(context: Context, private val modules: Int, private val strategy: RequestStrategy) : AbstractBase2() {

    private val tag3 = NetRequestJob::class.java.simpleName

    /**
     * The application context is kept rather than the caller's context, because the lazily built
     * tasks hold on to it.
     */
    private val appContext: Context = context.applicationContext

    /**
     * forEach walks the list in order, so ConfigRequestTask runs before ITCfgRequestTask. mainLazy
     * starts empty and nothing here adds to it.
     */
    private val ioLazy by lazy { mutableListOf<DelayedLoadTask>(ConfigRequestTask(appContext, modules, strategy), ITCfgRequestTask(appContext, modules, strategy)) }
    private val mainLazy by lazy { mutableListOf<DelayedLoadTask>() }

    override fun execute() {
        logInfo(tag3, "NetRequestJob doExecute() start, modules=$modules, strategy=$strategy")
        CoroutineScope(SupervisorJob() + Dispatchers.IO + JobExceptionHandler(this)).launch {
            (ioLazy + mainLazy).forEach { task ->
                val result = executeTask(task.javaClass.simpleName, task)
                // A failure passes its exception on. Otherwise the value is cast to Int, so a
                // non-Int value such as true arrives as null.
                result.exceptionOrNull()?.let { notifyFailure2(it) } ?: notifySuccess(result.getOrNull() as? Int)
            }
        }
    }

    private suspend fun executeTask(taskStartTAG: String, task: DelayedLoadTask): CfgResult<*> {
        val t3 = tag3
        logInfo(t3, "$taskStartTAG delay ${task.delayTimeInMillis}")
        // Tasks run one after another, so delays add up: with delays of 1000 and 2000 ms, the
        // second task starts about 3000 ms after launch plus the first task's run time.
        delay(task.delayTimeInMillis)
        logInfo(t3, "$taskStartTAG execute start")
        val result1 = task.execute()
        logInfo(t3, "$taskStartTAG execute end; result=$result1")
        return result1
    }
}
