/*
 * Runs DB load tasks for a module mask and reports one combined outcome to observers. doExecute
 * launches a coroutine in the inherited scope and starts one async task for each recognised module
 * value. It awaits them all, then calls notifySuccess with the OR of the started values or
 * notifyError, and finally cancels that coroutine.
 */
package com.hihonor.hncloud.config.job

import android.content.Context
import com.hihonor.hncloud.config.exeception.ApiException
import com.hihonor.hncloud.config.job.base.ObservableJob
import com.hihonor.hncloud.config.task.base.AbstractLoadTask
import com.hihonor.hncloud.config.task.base.CfgResult
import com.hihonor.hncloud.config.task.db.ItCfgDBLoadTask
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.ModuleEightLoadTask
import unnamed.ModuleFourLoadTask
import unnamed.ModuleOneLoadTask
import unnamed.ModuleUtils
import unnamed.TaskFactory

/**
 * DB数据加载
 */
internal class DBLoadJob(
    context: Context,
    private val modules: Int,
) : ObservableJob<Int>() {
    private val tag = "DBLoadJob"


    private val factory by lazy {
        TaskFactory()
    }

    override fun doExecute() {
        AppLogger.e(tag, "DBLoadJob doExecute() start, modules=$modules")
        scope.launch {
            // Holds the bits of every module that got a task. For example, values 1 and 16 give
            // 17. It stays 0 when no value matched, which leads to the error branch.
            var resultModules = 0
            val results = mutableListOf<Deferred<CfgResult<*>>>()
            ModuleUtils.splitModules(modules)
                .forEach {
                    // 访问以初始化任务工厂
                    factory
                    // 按模块标识创建对应的DB加载任务
                    val dbTask: AbstractLoadTask? = when (it) {
                        1 -> ModuleOneLoadTask()
                        4 -> ModuleFourLoadTask()
                        8 -> ModuleEightLoadTask()
                        16 -> ItCfgDBLoadTask()
                        else -> null
                    }
                    // Unmatched values give a null task, so they add neither a deferred nor a bit.
                    dbTask?.let { task ->
                        val deferred = async {
                            AppLogger.e(tag, "task $task execute start")
                            val result = task.execute()
                            AppLogger.e(tag, "task $task execute end; result=$result")
                            result
                        }
                        results.add(deferred)
                        resultModules = resultModules or it
                    }
                }
            val loadResults = if (results.isEmpty()) {
                emptyList()
            } else results.awaitAll()
            // Only the first failed result's throwable is reported, and any further failures are
            // dropped.
            val errorResult = loadResults.firstOrNull { it.isFailure() }
            val errorThrowable = errorResult?.exceptionOrNull()
            if (resultModules != 0 && errorThrowable == null) {
                notifySuccess(resultModules)
            } else {
                // This branch covers both a failed task and the case where no task started, and
                // code 5002 is used only in the latter.
                notifyError(
                    errorThrowable ?: ApiException(5002, "not task executed")
                )
            }
            // Cancels this launched coroutine's own job, and the log line below still runs because
            // no suspension point follows.
            cancel()
            AppLogger.e(tag, "DBLoadJob doExecute() end")
        }
    }
}
