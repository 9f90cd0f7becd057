/*
 * Fetches cloud configuration for a bitmask of modules and, for each module whose cloud version is
 * newer or whose local data is missing, converts the data, hands it to the cache and records the
 * new version. call() drives the flow: getCloudConfig() first builds a comma-separated version
 * parameter through getVersions() and modulesToVersion(), runs the request synchronously,
 * normalizes omConfig and sends a report event. Both the version parameter and the per-module skip
 * rule read stored versions from the ConfigVersionManager singleton and use isModuleRepoEmpty() to
 * force a fresh download when local data is absent. getCloudConfig() blocks, so call() must run
 * off the main thread.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.utils.CountryUtil
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.config.ConfigManager
import com.hihonor.hncloud.config.bean.CfgVersion
import com.hihonor.hncloud.config.bean.ConfigBean
import com.hihonor.hncloud.config.constants.RequestStrategy
import com.hihonor.hncloud.config.exeception.ApiException
import com.hihonor.hncloud.config.task.base.CfgResult
import java.io.File
import java.io.IOException

/**
 * The delay handed to DelayedLoadTask is DelayUtil.getDelay(300000) only for the DELAY strategy;
 * every other strategy starts with zero delay.
 */
class ConfigRequestTask(
    private val context: Context,
    private val modules: Int,
    strategy: RequestStrategy
) : DelayedLoadTask(if (strategy == RequestStrategy.DELAY) DelayUtil.getDelay(300000) else 0) {

    /**
     * Module 1 counts as empty when no apps are enabled, module 2 when backup_app_config.json is
     * missing from filesDir, and module 8 when LanguageStrings.isAllEmpty() is true; any other
     * module is reported as non-empty, so only the version comparison decides for it.
     */
    private fun isModuleRepoEmpty(module: Int): Boolean {
        LogUtil2.logIntValue(module, "isModuleRepoEmpty->module: ", "ConfigManager")
        when (module) {
            1 -> {
                return SyncConfigHelper.getEnabledApps().isEmpty()
            }
            2 -> {
                return !File(CommonUtils4.context.filesDir, "backup_app_config.json").exists()
            }
            8 -> {
                return LanguageStrings.isAllEmpty()
            }
        }
        return false
    }

    override fun call(): CfgResult<Int> {
        // 模块都为0 不请求 直接返回
        if (modules and 0x1f == 0) {
            return CfgResult.success(0)
        }
        // Any exception, including the rethrown IOException from getCloudConfig(), ends in the
        // catch below as a failure result.
        return try {
            var modulesResult = 0

            // 先获取云端配置数据 失败直接提前返回
            val configBean = getCloudConfig()
                ?: return CfgResult.failure(ApiException(-1, "data is null"))

            // 区分模块处理数据
            for (module in CollectionUtils.toList(modules) as List<Int>) {
                // A null or empty version means the response carried nothing for this module.
                val cfgVersion = module.moduleToCfgVersion(configBean)
                ShareCloudTools.logDebugWithError(null, "HnCfgRequestTask", "call module:$module cfgVersion:$cfgVersion")
                if (cfgVersion == null || cfgVersion.isEmpty()) {
                    // 无数据但请求了该模块，只更新请求时间
                    if (modules and module != 0) {
                        ShareCloudTools.logInfo("HnCfgRequestTask", "call for  empty data and req")
                        ConfigVersionManager.getInstance().updateRequestTime(module)
                    }
                    continue
                }
                // Example: stored version 5, cloud version 5 and enabled apps present for module 1
                // means only the request time changes; if the local repo is empty, the same
                // version 5 is converted and cached again.
                if (cfgVersion.version <= ConfigVersionManager.getInstance().getVersion(module) && !isModuleRepoEmpty(module)) {
                    // 未更新的数据，只处理更新时间
                    ShareCloudTools.logInfo("HnCfgRequestTask", "call for data not update")
                    ConfigVersionManager.getInstance().updateRequestTime(module)
                    continue
                }

                // 数据转换 将cloudBean转换成dbBean
                val configConverter = when (module) {
                    1 -> DriveConfigConverter.fileConverter
                    2 -> LockObject.backupConverter
                    4 -> LruCache2.appConverter
                    8 -> DriveConfigConverter.languageConverter
                    16 -> LockObject.itConverter
                    else -> null
                } ?: continue
                // A failed conversion aborts the whole call; modules handled earlier in this loop
                // keep their cached data and new versions, and setUpgrade() is not reached.
                val dbBean = configConverter.toDbBean(configBean)
                    ?: return CfgResult.failure(
                        ApiException(
                            -1,
                            "convert ${
                                when (module) {
                                    1 -> "sync"
                                    2 -> "backup"
                                    4 -> "app_cfg"
                                    8 -> "language"
                                    16 -> "it_cfg"
                                    else -> null
                                }
                            } data fail"
                        )
                    )

                // 将数据转存本地
                ShareCloudTools.logDebugWithError(null, "HnCfgRequestTask", "call for $dbBean")
                // The version is recorded only after the data has been handed to the cache, so a
                // failure before this point leaves the old version and the module is fetched again
                // next time.
                CacheModule.dispatchCacheTask(module, dbBean)

                // 更新版本号和请求时间
                modulesResult = modulesResult or module
                ShareCloudTools.logDebugWithError(null, "HnCfgRequestTask", "call for modulesResult $modulesResult")
                if (module == 2) {
                    // 备份配置发生变化，写入标记
                    SpUtils.putBoolean(ConfigVersionManager.getInstance().context, "config_sp", "config_update_backup", true)
                }
                // The new version and the current time are stored together.
                ConfigVersionManager.getInstance().updateVersion(module, cfgVersion.version, System.currentTimeMillis())
            }

            // Reached only when the loop finishes without an early failure return.
            AccountSpUtil.setUpgrade(context, false)

            // 返回具体成功配置请求了的module类型
            CfgResult.success(modulesResult)
        } catch (exception: Exception) {
            ShareCloudTools.logErrorWithThrowable(
                "HnCfgRequestTask",
                "call for e $exception",
                null
            )
            CfgResult.failure(exception)
        }
    }

    /**
     * 根据模块匹配其对应的Version对象,null表示未匹配或未配置
     */
    private fun Int.moduleToCfgVersion(configBean: ConfigBean): CfgVersion? {
        // Any module other than 1, 2, 4 or 8 maps to null.
        return when (this) {
            1 -> configBean.syncApp
            2 -> configBean.backupApp
            4 -> configBean.hnCloudSetting
            8 -> configBean.language
            else -> null
        }
    }

    private fun getVersions(): List<Int> {
        // 依次为sync、backup、app、language模块生成版本号参数
        val versions: MutableList<Int> = ArrayList()
        // The order is fixed as sync, backup, app, language. Example: modules = 5 (1 or 4), stored
        // sync version 3 with enabled apps present, stored app version 0, gives the list 3, -1, 0,
        // -1.
        modulesToVersion(modulesToVersion(modulesToVersion(modulesToVersion(versions, 1), 2), 4), 8)
        return versions
    }

    /**
     * 未请求的模块传-1，版本为0或无本地数据传0，否则传本地版本号
     *
     * @param versions 版本号集合
     * @param module 此次请求的模块
     */
    private fun modulesToVersion(versions: MutableList<Int>, module: Int): MutableList<Int> {
        LogUtil2.logIntValue(module, "modulesToVersion->module: ", "ConfigManager")
        if (modules and module > 0) {
            val version = ConfigVersionManager.getInstance().getVersion(module)
            LogUtil2.logIntValue(version, "modulesToVersion->version: ", "ConfigManager")
            // An empty local repo sends 0 even when a version is stored, so the server returns the
            // full data again.
            if (version == 0 || isModuleRepoEmpty(module)) {
                // 无本地数据默认传0
                ShareCloudTools.logInfo("ConfigManager", "modulesToVersion->add DEF_VERSION")
                versions.add(0)
            } else {
                // 有本地数据默认传具体版本
                ShareCloudTools.logInfo("ConfigManager", "modulesToVersion->add version")
                versions.add(ConfigVersionManager.getInstance().getVersion(module))
            }
        } else {
            ShareCloudTools.logInfo("ConfigManager", "modulesToVersion->add UN_REQ_VERSION")
            versions.add(-1)
        }
        return versions
    }

    /**
     * Blocking request; one report event is sent on each of three outcomes: success, an
     * unsuccessful or empty body, and an exception, which is then rethrown to call().
     */
    @WorkerThread
    @Throws(IOException::class)
    fun getCloudConfig(): ConfigBean? {
        ShareCloudTools.logInfo("HnCfgRequestTask", "getCloudConfig start")
        val reportStartTime = System.currentTimeMillis()
        val versionParam = TextUtils.join(",", getVersions())
        LogUtil2.logStringValue("getCloudConfig versionParam ", versionParam, "HnCfgRequestTask")
        try {
            // siteId falls back to 1 when nothing is stored.
            val siteId = AccountSpUtil.getInt(context, "siteId", 1)
            val countryCode = AccountSpUtil.getString(context, "countryCode")
            // Read before the request so it can be stamped onto the returned language data.
            val acceptLanguage: String = CountryUtil.getLanguageCode()
            val call = ServiceProvider.get(ConfigService::class.java).getCommonConfig(siteId, countryCode, versionParam)
            val response = call.execute()
            // Both a non-null data object and isSuccessful == true are required; otherwise null is
            // returned and call() turns it into a failure.
            val result = if (response.body?.data != null && response.body?.isSuccessful == true) {
                // 将omConfig中可整除的Double值转换为Int
                formatOmConfig(response.body?.data?.backupApp?.omConfig)
                logData(response.body!!.data!!)
                // Overwrites whatever acceptLanguage the server sent with the device language
                // code.
                response.body?.data?.language?.acceptLanguage = acceptLanguage
                reportConfigRequestCommon(versionParam, response.body, reportStartTime, null)
                response.body!!.data
            } else {
                ShareCloudTools.logWarningWithError(
                    null,
                    "HnCfgRequestTask",
                    "getCloudConfig data is " + response.body?.data + " or code is " + response.body?.code
                )
                reportConfigRequestCommon(versionParam, response.body, reportStartTime, null)
                null
            }
            return result
        } catch (e: Exception) {
            // The error text is reported, then the exception is rethrown unchanged.
            reportConfigRequestCommon(versionParam, null, reportStartTime, e.toString())
            throw e
        }
    }

    /**
     * 将omConfig中值可整除的Double类型转换为Int
     */
    private fun formatOmConfig(omConfig: HashMap<String, Any>?) {
        // Only existing keys get new values, so the map's size stays the same during forEach.
        omConfig?.forEach { (key, obj) ->
            if (obj is Double) {
                val data = obj
                // Example: 3.0 becomes Int 3 and 2.5 stays Double; 3.0E10 also stays Double
                // because toInt() clamps to Int.MAX_VALUE and the comparison fails.
                if (data.toDouble().compareTo(data.toInt().toDouble()) == 0) {
                    omConfig[key] = data.toInt()
                }
            }
        }
    }

    /**
     * 记录拉取的配置信息
     */
    private fun logData(configBean: ConfigBean) {
        // List-type configs log only their size, while omConfig and settingMap are logged in full
        // as JSON; omConfig is logged even when it is empty, since only null is checked.
        val language = configBean.language?.language
        if (language.isNullOrEmpty()) {
            ShareCloudTools.logInfo("HnCfgRequestTask", "logData language isNullOrEmpty")
        } else {
            LogUtil2.logIntValue(language.size, "logData language size ", "HnCfgRequestTask")
        }
        val syncAppConfig = configBean.syncApp?.syncAppConfig
        if (syncAppConfig.isNullOrEmpty()) {
            ShareCloudTools.logInfo("HnCfgRequestTask", "logData syncApp isNullOrEmpty")
        } else {
            LogUtil2.logIntValue(syncAppConfig.size, "logData syncAppConfig size ", "HnCfgRequestTask")
        }
        val backupAppConfig = configBean.backupApp?.backupAppConfig
        if (backupAppConfig.isNullOrEmpty()) {
            ShareCloudTools.logInfo("HnCfgRequestTask", "logData backupApp isNullOrEmpty")
        } else {
            LogUtil2.logIntValue(backupAppConfig.size, "logData backupAppConfig size ", "HnCfgRequestTask")
        }
        val omConfig = configBean.backupApp?.omConfig
        if (omConfig == null) {
            ShareCloudTools.logInfo("HnCfgRequestTask", "logData omConfig isNullOrEmpty")
        } else {
            LogUtil2.logStringValue("logData omConfig ", GsonUtil.GsonString(omConfig), "HnCfgRequestTask")
        }
        val settingMap = configBean.hnCloudSetting?.settingMap
        if (settingMap.isNullOrEmpty()) {
            ShareCloudTools.logInfo("HnCfgRequestTask", "logData settingMap isNullOrEmpty")
        } else {
            ShareCloudTools.logInfo("HnCfgRequestTask", "logData settingMap size ${settingMap.size}")
            LogUtil2.logStringValue(
                "logData settingMap ", GsonUtil.GsonString(settingMap),
                "HnCfgRequestTask"
            )
        }
    }

    /**
     * errMsg takes priority over the response desc, falling back to an empty string; with no
     * response, code is -1 and the result counts as unsuccessful.
     */
    private fun reportConfigRequestCommon(
        requestVersions: String,
        response: BaseResp<ConfigBean>?,
        reportStartTime: Long,
        errMsg: String? = null
    ) {
        val isSuccessful = response?.isSuccessful ?: false
        val duration = System.currentTimeMillis() - reportStartTime
        val code = response?.code ?: -1
        val finalErrMsg = errMsg ?: response?.desc
        ?: ""
        val map = LinkedHashMap<String, String>(40)
        map["eventName"] = "Config_Request"
        map["modules"] = modules.toString()
        map["requestServer"] = "cfg/commmon/v2"
        map["versions"] = requestVersions
        map["resultStatus"] = if (isSuccessful) "1" else "0"
        // errorMsg and errorCode are added only on failure, and only when CollectionUtils accepts
        // the message as non-empty and the code as valid.
        if (!isSuccessful) {
            if (CollectionUtils.isNotEmpty(finalErrMsg)) {
                map["errorMsg"] = finalErrMsg
            }
            if (CollectionUtils.isValidCode(code)) {
                map["errorCode"] = code.toString()
            }
        }
        // Duration is measured in milliseconds from the start time that getCloudConfig() captured
        // before building the request.
        map["duration"] = duration.toString()
        HiAnalyticsUtil.sendOmEvent("880703120006", map)
    }
}
