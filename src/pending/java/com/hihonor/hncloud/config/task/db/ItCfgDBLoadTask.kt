/*
 * Loads every config from the remote config manager into the shared ConfigStore's pending field
 * and reports whether the cache load succeeded. execute replaces the base class's IO path, and
 * call just returns success(true) without loading anything.
 */
package com.hihonor.hncloud.config.task.db

import com.hihonor.hm.remoteconfig.RemoteConfigManager
import com.hihonor.hncloud.config.report.ConfigOpsReport
import com.hihonor.hncloud.config.task.base.AbstractLoadTask
import com.hihonor.hncloud.config.task.base.CfgResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConfigStore
import unnamed.RemoteConfigHolder
import unnamed.logInfo
import unnamed.report

/**
 * 预加载的数据
 */
class ItCfgDBLoadTask : AbstractLoadTask() {

    override fun call(): CfgResult<*> = CfgResult.success(true)

    override suspend fun execute(): CfgResult<*> {
        return try {

            // The manager is read on the main dispatcher. Reading the configs and writing the
            // store then happen on IO.
            val remoteConfigManager: RemoteConfigManager = withContext(Dispatchers.Main) { RemoteConfigHolder.manager }
            withContext(Dispatchers.IO) {
                val store = ConfigStore.instance

                logInfo("ItConfigRepoDelegate", "loadItConfig...")

                val pint = remoteConfigManager.allConfigs
                if (pint.isNotEmpty()) {
                    logInfo("ItConfigRepoDelegate", pint.joinToString(prefix = "(", postfix = ")", separator = ",") { cfg -> "${cfg.key}={${cfg.value}}" })
                }
                // This assignment also runs when the list is empty, so pending is then replaced by
                // an empty list.
                store.pending = pint

                report("880703120008", "Config_LoadCache", 16, ConfigOpsReport.CacheType.DB, "1", "", "")
                return@withContext CfgResult.success(true)
            }
        } catch (e: Exception) {
            // Any exception from either dispatcher block is reported with its message and returned
            // as a failure instead of being rethrown.
            report("880703120009", "Config_CacheConfig", 16, ConfigOpsReport.CacheType.DB, "0", "202404101530", e.message)
            CfgResult.failure(e)
        }
    }
}
