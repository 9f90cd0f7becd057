/*
 * Fetches the remote configuration for module bit 0x10, turning the callback-based
 * RemoteConfigManager into a suspending call, then reports, logs and caches the result. execute
 * gets the manager on the main dispatcher, moves to IO and checks the module mask before fetching.
 * fetchWithSuspend holds a lock shared by all instances, so tasks issue their requests one at a
 * time. On success the items are wrapped in ConfigBean and ConfigDBBean and handed to CacheModule
 * under module 16.
 */
package com.hihonor.hncloud.config.task.request

import android.content.Context
import com.hihonor.hm.remoteconfig.RemoteConfigManager
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hncloud.bean.ConfigDBBean
import com.hihonor.hncloud.config.bean.ConfigBean
import com.hihonor.hncloud.config.constants.RequestStrategy
import com.hihonor.hncloud.config.exeception.ApiException
import com.hihonor.hncloud.config.task.base.CfgResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import unnamed.CacheModule
import unnamed.CfgRemote
import unnamed.CollectionUtils
import unnamed.ConfigFetchErrorHandler
import unnamed.ConfigHolder
import unnamed.ConfigVersionManager
import unnamed.DelayedLoadTask
import unnamed.HiAnalyticsUtil
import unnamed.LazyHolder
import unnamed.OnSuccessHandler
import unnamed.ShareCloudTools

class ITCfgRequestTask(private val context: Context, private val modules: Int, private val strategy: RequestStrategy) : DelayedLoadTask(0L) {
    companion object {
        private const val TAG = "ITCfgRequestTask"
        /**
         * Lives in the companion, so every instance of the task waits on the same lock, which is
         * held until the continuation is resumed.
         */
        private val fetchLock = Mutex()
    }

    private suspend fun fetchWithSuspend(remoteConfigManager: RemoteConfigManager, fetchErrorHandler: (Int, String) -> Unit): List<ConfigItem>? {
        return fetchLock.withLock {
            ShareCloudTools.logInfo(TAG, "start fetchWithSuspend")
            // The continuation is resumed by the registered callbacks
            suspendCoroutine<List<ConfigItem>?> { continuation ->
                remoteConfigManager.requestConfig()
                remoteConfigManager.addOnSuccessListener(OnSuccessHandler(continuation, 1))
                remoteConfigManager.configHolder = ConfigHolder(fetchErrorHandler, continuation)
            }
        }
    }

    /**
     * On success the code and message are forced to -1 and "", so callers can omit them. Duration
     * is wall-clock milliseconds, e.g. start 1000 and now 1350 sends "350". The error fields are
     * added only on failure, and only when CollectionUtils accepts them.
     */
    fun reportConfigRequestCommon(success: Boolean, startTime: Long, errorCode: Int = -1, errorMsg: String = "") {
        val duration = System.currentTimeMillis() - startTime
        val realErrorCode = if (success) -1 else errorCode
        val realErrorMsg = if (success) "" else errorMsg

        val params = LinkedHashMap<String, String>(40)
        params["eventName"] = "Config_Request"
        params["modules"] = 16.toString()
        params["requestServer"] = "it/cfg"
        params["resultStatus"] = if (success) "1" else "0"
        if (!success) {
            if (CollectionUtils.isNotEmpty(realErrorMsg)) {
                params["errorMsg"] = realErrorMsg
            }
            if (CollectionUtils.isValidCode(realErrorCode)) {
                params["errorCode"] = "$realErrorCode"
            }
        }
        params["duration"] = "$duration"
        HiAnalyticsUtil.sendOmEvent("880703120007", params)
    }

    /**
     * Returns CfgResult(0) without fetching; the request itself runs in execute.
     */
    override fun call(): CfgResult<Int> {
        return CfgResult(0)
    }

    override suspend fun execute(): CfgResult<Int> {
        return try {
            // The lazy manager is read on the main dispatcher, and a failed cast lands in the
            // catch below.
            val remoteConfigManager = withContext(Dispatchers.Main) { LazyHolder.managerLazy.value as RemoteConfigManager }
            withContext(Dispatchers.IO) {
                // For example, modules 0x11 goes on to fetch, while 0x01 returns CfgResult(0) with
                // nothing fetched or reported.
                if (modules and 0x10 == 0) {
                    ShareCloudTools.logWarningWithError(null, TAG, "modules not contains itConfig")
                    return@withContext CfgResult(0)
                }

                val startTime = System.currentTimeMillis()

                val errorCode = Ref.IntRef()
                // Starts empty, and the IntRef starts at 0, so a failure that fills neither value
                // still yields an ApiException.
                val errorMsg = Ref.ObjectRef<String>().apply { element = "" }
                val fetchErrorHandler = ConfigFetchErrorHandler(errorCode,errorMsg,this@ITCfgRequestTask,startTime)
                val configItemList = fetchWithSuspend(remoteConfigManager, fetchErrorHandler)
                // A null list means the fetch failed, and the values gathered through
                // fetchErrorHandler become the exception.
                if (configItemList == null) {
                    val apiException = ApiException(errorCode.element, errorMsg.element)
                    return@withContext CfgResult.failure(apiException)
                }

                reportConfigRequestCommon(true, startTime)
                // An empty list still counts as success and is still cached; only the log line is
                // skipped.
                if (configItemList.isNotEmpty()) {
                    ShareCloudTools.logInfo(TAG, configItemList.joinToString(",", "(", ")", transform = {"${it.key}:${it.value}"}))
                }
                ConfigVersionManager.getInstance().updateRequestTime(16)

                val configBean = ConfigBean()
                configBean.remoteConfig = CfgRemote(configItemList)
                val remoteConfig = configBean.remoteConfig

                val configDBBean = remoteConfig?.let { ConfigDBBean().apply { setConfigItemList(it.list as List<ConfigItem>) } }
                ShareCloudTools.logDebugWithError(null, TAG, "call for  $configBean")
                CacheModule.dispatchCacheTask(16, configDBBean)
                // Signals that module 16 was fetched and queued for caching.
                CfgResult(16)
            }
        } catch (e: Exception) {
            CfgResult.failure(e)
        }
    }
}
