/*
 * Central access point for the config repositories, each created on first request and then reused
 * for the life of the process. It also checks whether local config exists for given modules and
 * starts an immediate network refresh. Static getters let Java callers reach the same instances as
 * Kotlin code.
 */
package com.hihonor.hncloud.config

import android.content.Context
import com.hihonor.hncloud.config.constants.RequestStrategy
import com.hihonor.hncloud.config.job.NetRequestJob
import com.hihonor.hncloud.config.listener.ConfigListenerManager
import com.hihonor.hncloud.config.listener.DataChangeLiveData
import com.hihonor.hncloud.config.repo.ItConfigRepoDelegate
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import unnamed.AppConfigUtils
import unnamed.AppLogger
import unnamed.CollectionUtils
import unnamed.ConfigVersionManager
import unnamed.ContextHolder
import unnamed.FilterPredicate
import unnamed.LanguageStrings
import unnamed.LogUtil2
import unnamed.SyncConfigHelper
import unnamed.WebViewDomainWhiteList

object ConfigManager {

    private val listenerManager by lazy { ConfigListenerManager }

    private val configVersionManager by lazy { ConfigVersionManager.getInstance() }

    /**
     * Reuses the instance already held in DataChangeLiveData.instance, or creates one and stores
     * it there, so this property and that static field refer to the same object.
     */
    val dataChangeLiveData by lazy {
        val liveData = DataChangeLiveData.instance ?: DataChangeLiveData()
        DataChangeLiveData.instance = liveData
        liveData
    }

    /**
     * Without JvmName, the JVM getters of these private properties would take the same names as
     * the public getXxxRepo methods and clash with them.
     */
    @get:JvmName("syncConfigRepoLazy") private val syncConfigRepo by lazy { SyncConfigHelper() }

    @get:JvmName("appConfigRepoLazy") private val appConfigRepo by lazy { AppConfigUtils() }

    @get:JvmName("languageConfigRepoLazy") private val languageConfigRepo by lazy { LanguageStrings() }

    @get:JvmName("taskRepoLazy") private val taskRepo by lazy { WebViewDomainWhiteList() }

    @get:JvmName("itConfigRepoLazy") private val itConfigRepo by lazy { ItConfigRepoDelegate() }

    @JvmStatic
    fun getItConfigRepo(): ItConfigRepoDelegate {
        return itConfigRepo
    }

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun getAppConfigRepo(): AppConfigUtils {
        return appConfigRepo
    }

    @JvmStatic
    fun getTaskRepo(): WebViewDomainWhiteList {
        return taskRepo
    }

    @JvmStatic
    fun getLanguageConfigRepo(): LanguageStrings {
        return languageConfigRepo
    }

    @JvmStatic
    fun getSyncConfigRepo(): SyncConfigHelper {
        return syncConfigRepo
    }

    @JvmStatic
    fun hasLocalConfig(modules: Int): Boolean {
        LogUtil2.logWithTag(modules, "hasLocalConfig->modules: ", "ConfigManager")
        return CollectionUtils.toList(modules).stream().allMatch(FilterPredicate(configVersionManager, 4))
    }

    @JvmOverloads
    @JvmStatic
    fun refreshConfig(context: Context = ContextHolder.getContext(), modules: Int): NetRequestJob {
        AppLogger.info("ConfigManager", "refreshConfig->modules:${modules}")
        val netRequestJob = NetRequestJob(context, modules, RequestStrategy.IMMEDIATELY)
        netRequestJob.execute()
        return netRequestJob
    }
}
