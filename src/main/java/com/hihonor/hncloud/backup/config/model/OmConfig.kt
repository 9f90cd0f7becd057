/*
 * Holds operational settings parsed from JSON with Gson, each property mapped to a same-named key;
 * because every constructor parameter has a default, Kotlin emits a no-argument constructor, so a
 * key missing from the JSON leaves its default in place.
 */
package com.hihonor.hncloud.backup.config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OmConfig(
    @Transient var whiteAppList: List<WhiteAppConfig>? = null,
    @SerializedName("thirdAppList")val thirdAppList: List<String>? = null,
    @SerializedName("blackAppList")val blackAppList: List<String>? = null,
    @SerializedName("oldTarReferenceRate")val oldTarReferenceRate: Double = 0.9,
    @SerializedName("tarThreshold")val tarThreshold: Int = 100_000 ,
    @SerializedName("tarTinyThreshold")val tarTinyThreshold: Int = 2000 ,
    @SerializedName("pmsCacheMin")val pmsCacheMin: Int = 200 ,
    @SerializedName("pmsCacheUpper")val pmsCacheUpper: Int = 1 ,
    @SerializedName("pmsReservedSize")val pmsReservedSize: Int = 1500 ,
    @SerializedName("pmsCacheRatio")val pmsCacheRatio: Float = 0.1f ,
    @SerializedName("version")val version: Int = 0,
    @SerializedName("updateTime")val updateTime: Long = 0L,
    @SerializedName("autoPeriodicTime")val autoPeriodicTime: Long = 86_400_000 * 7L,
    @SerializedName("autoIntervalTime")val autoIntervalTime: Long = 15 * 60 * 1000L,
    @SerializedName("autoRetryTime")val autoRetryTime: Long = 10 * 60 * 1000L,
    @SerializedName("satisfyTime")val satisfyTime: Long = 2 * 60 * 1000L,
    @SerializedName("autoBackupSwitchState")var autoBackupSwitchState:Int = 0,
    @SerializedName("filesToPackMin")var filesToPackMin:Int = 30000,
    @SerializedName("restoreSoundRecorderThreshold")var restoreSoundRecorderThreshold:Int = 10000,
    @SerializedName("filesToPackThreshold")var filesToPackThreshold:Int = 20000,
    /**
     * 网络重试超时恢复时间
     */
    @SerializedName("netRetryRecoverValidTime")var netRetryRecoverValidTime: Long = 21_600_000L,
    @SerializedName("brCellularSwitchState")var brCellularSwitchState: Int = 0,
)
