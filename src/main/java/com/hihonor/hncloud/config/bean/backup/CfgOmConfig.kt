/*
 * Holds backup tuning settings (PMS cache thresholds, tar and packing thresholds, automatic backup
 * timing, app lists and switch states) in a mutable data class. Every field has a default, so
 * Kotlin also generates a no-argument constructor.
 */
package com.hihonor.hncloud.config.bean.backup

import androidx.annotation.Keep

/**
 * Time fields are in milliseconds: 7 * 24 * 3600 * 1000L gives 604,800,000 (seven days) and 15 *
 * 60 * 1000L gives 900,000 (fifteen minutes).
 */
@Keep
data class CfgOmConfig(

    var thirdAppList: List<String>? = emptyList(),

    var pmsReservedSize: Int = 1500,
    var pmsCacheMin: Int = 200,//PMS缓存最小阈值
    var blackAppList: List<String>? = emptyList(),
    var pmsCacheUpper: Int = 1,
    var tarThreshold: Int = 100000,
    var oldTarReferenceRate: Double = 0.9,
    var tarTinyThreshold: Int = 2000,
    var pmsCacheRatio: Float = 0.1f,
    var autoPeriodicTime: Long = 7 * 24 * 3600 * 1000L,
    var autoIntervalTime: Long = 15 * 60 * 1000L,
    var autoRetryTime: Long = 10 * 60 * 1000L,
    var satisfyTime: Long = 120000,
    var autoBackupSwitchState: Int = 0,
    var filesToPackMin: Int = 30000,
    var restoreSoundRecorderThreshold: Int = 10000,
    var filesToPackThreshold:Int = 20000,
    var netRetryRecoverValidTime:Long = 6 * 3600 * 1000L,//6小时
    var brCellularSwitchState: Int = 0,//备份蜂窝网络开关
)
