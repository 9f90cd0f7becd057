package com.hihonor.hncloud.config

import android.content.Context
import com.hihonor.hncloud.config.constants.RequestStrategy
import com.hihonor.hncloud.config.job.NetRequestJob
import com.hihonor.hncloud.config.listener.ConfigListenerManager
import com.hihonor.hncloud.config.listener.DataChangeLiveData
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import unnamed.AppConfigRepo
import unnamed.AppLogger
import unnamed.ConfigVersionManager
import unnamed.ContextHolder
import unnamed.ItConfigRepo
import unnamed.LanguageConfigRepo
import unnamed.LocalConfigPredicate
import unnamed.LogUtil
import unnamed.ModuleUtil
import unnamed.SyncConfigRepo

object ConfigManager {

    private val listenerManager by lazy { ConfigListenerManager.getInstance() }

    private val configVersionManager by lazy { ConfigVersionManager.getInstance() }

    /**
     * Reuses the existing shared instance, or stores the new one there, so both references point
     * to the same object.
     */
    val dataChangeLiveData by lazy {
        val liveData = DataChangeLiveData.instance ?: DataChangeLiveData()
        DataChangeLiveData.instance = liveData
        liveData
    }

    /**
     * Each repository is created on first access, and its getter always returns that same
     * instance.
     */
    private val syncConfigRepo by lazy { SyncConfigRepo() }

    private val itConfigRepo by lazy { ItConfigRepo() }

    private val appConfigRepo by lazy { AppConfigRepo() }

    private val languageConfigRepo by lazy { LanguageConfigRepo() }


    @JvmStatic
    fun getItConfigRepo(): ItConfigRepo {
        return itConfigRepo
    }

    @JvmStatic
    fun getLanguageConfigRepo(): LanguageConfigRepo {
        return languageConfigRepo
    }

    @JvmStatic
    fun getSyncConfigRepo(): SyncConfigRepo {
        return syncConfigRepo
    }

    @JvmStatic
    fun hasLocalConfig(modules: Int): Boolean {
        LogUtil.log("hasLocalConfig->modules: ", modules, "ConfigManager")
        val configVersion = configVersionManager
        // True only if every split module passes the local-config check. An empty split yields
        // true.
        return ModuleUtil.splitModules(modules).stream().allMatch(
            LocalConfigPredicate(
                configVersion
            )
        )
    }

    /**
     * Java callers may omit context, which then defaults to ContextHolder's context.
     */
    @JvmOverloads
    @JvmStatic
    fun refreshConfig(modules: Int, context: Context = ContextHolder.getContext()): NetRequestJob {
        AppLogger.info("ConfigManager", "refreshConfig->modules:${modules}")
        // The returned job has already been started.
        val netRequestJob = NetRequestJob(context, modules, RequestStrategy.IMMEDIATELY)
        netRequestJob.start()
        return netRequestJob
    }
}
