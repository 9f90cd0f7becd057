/*
 * Holds the backup configuration read from JSON through Gson, with a list of app configs, a
 * free-form omConfig map and a version. getCbkOmConfigList merges omConfig with built-in defaults
 * into one name/value record per key. getLocalOmConfig turns those records into an OmConfig on
 * first call and returns the same instance afterwards.
 */
package com.hihonor.hncloud.backup.config.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig
import com.hihonor.hncloud.base.utils.GsonUtil
import unnamed.toOmConfig

@Keep
data class BackupJsonConfigModel(
    @SerializedName("backupAppConfig") val backupAppConfig: List<BackupAppConfig> = listOf(),
    @SerializedName("omConfig") val omConfig: HashMap<String, Any>? = null,
    @SerializedName("version") val version: Int = 0,
    /**自定义，记录上次配置的时间戳*/
    @Transient var lastModified: Long = 0,
    /**自定义，标识是否有更新*/
    @Transient @get:JvmName("hasUpdate") var hasUpdate: Boolean = false
) {

    /**
     * Strings pass through unchanged; other values go through GsonUtil.GsonString, and a null
     * result becomes an empty string.
     */
    private fun Any?.toConfigString(): String = this as? String ?: GsonUtil.GsonString(this) ?: ""

    /**
     * The config counts as usable only when at least one app config was delivered.
     */
    fun checkAvailability(): Boolean = backupAppConfig.isNotEmpty()

    fun getCbkOmConfigList(): List<CbkOmConfig> {
        val defValues = mapOf(
            "blackAppList" to emptyList<String>(),
            "thirdAppList" to emptyList<String>(),
            "oldTarReferenceRate" to 0.9,
            "tarThreshold" to 100_000,
            "tarTinyThreshold" to 2_000,
            "pmsCacheMin" to 200,
            "pmsCacheUpper" to 1,
            "pmsReservedSize" to 1500,
            "pmsCacheRatio" to 0.1f,
            "autoPeriodicTime" to 7 * 24 * 60 * 60 * 1000L,
            "autoIntervalTime" to 15 * 60 * 1000L,
            "autoRetryTime" to 10 * 60 * 1000L,
            "satisfyTime" to 2 * 60 * 1000L,
            "autoBackupSwitchState" to 0,
            "filesToPackMin" to 30_000,
            "restoreSoundRecorderThreshold" to 10_000,
            "filesToPackThreshold" to 20_000,
            "netRetryRecoverValidTime" to 21_600_000L,
            "brCellularSwitchState" to 0,
        )
        val defKeys = defValues.keys
        val localKeys = omConfig?.keys ?: emptySet()
        // Default keys together with every key delivered in omConfig
        val allKeys = defKeys.toMutableSet().apply { addAll(localKeys) }
        return allKeys.map { key ->
            CbkOmConfig().apply {
                name = key
                // A delivered value wins unless it converts to an empty string, which falls back
                // to the default; a missing or null entry also takes the default, or "" for a key
                // without one. For example, "tarThreshold" given as "" yields the 100_000 default.
                value = omConfig?.get(key)?.let {
                    val str = it.toConfigString()
                    if (str.isEmpty()) defValues[key].toConfigString() else str
                } ?: if (defValues.contains(key)) defValues[key].toConfigString() else ""
            }
        }.toList()
    }

    /** Built on first access and kept, so a change made to it (the auto-backup switch) stays. */
    @Transient private var cachedOmConfig: OmConfig? = null

    /**
     * The first call fixes the result, so later changes to omConfig are not reflected.
     */
    fun getLocalOmConfig(): OmConfig = cachedOmConfig ?: getCbkOmConfigList().toOmConfig().also { cachedOmConfig = it }
}
