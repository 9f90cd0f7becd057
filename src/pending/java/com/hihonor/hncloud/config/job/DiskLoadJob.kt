/*
 * Delegates a disk load to one inner job, either a DBLoadJob or a MemoryLoadJob, chosen on first
 * use. Observer registration and execute forward to that job, so this class's own doExecute does
 * nothing.
 */
package com.hihonor.hncloud.config.job

import android.content.Context
import com.hihonor.hncloud.config.ConfigManager
import com.hihonor.hncloud.config.job.base.ObservableJob
import unnamed.ConfigJob
import unnamed.ConfigSwitches
import unnamed.ErrorObserver
import unnamed.SuccessObserver

/**
 * 本地磁盘Job，包含DB存储和内存存储。
 * 根据配置选择[DBLoadJob]或[MemoryLoadJob]完成实际的加载。
 */
internal class DiskLoadJob(
    private val context: Context,
    private val modules: Int,
) : ObservableJob<Int>() {
    /**
     * Chosen once, on the first access by any delegating method. The fallback branch loads module
     * value 1 instead of the requested modules.
     */
    private val realJob: ObservableJob<Int> by lazy {
        when {
            ConfigManager.hasLocalConfig(9) -> DBLoadJob(context, modules)
            ConfigSwitches.instance().isMemoryCacheEnabled() -> MemoryLoadJob()
            else -> DBLoadJob(context, 1)
        }
    }

    override fun onSuccess(observer: SuccessObserver<Int>?): ConfigJob<Int> {
        return realJob.onSuccess(observer)
    }

    override fun onError(observer: ErrorObserver?): ConfigJob<Int> {
        return realJob.onError(observer)
    }

    override fun doExecute() {
        // do nothing
    }

    /**
     * Returns the inner job's result, so chained calls act on the inner job instead of this
     * wrapper.
     */
    override fun execute(): ConfigJob<Int> {
        return realJob.execute()
    }
}
