/*
 * Describes one backed-up app as a Gson-mapped record. Each SerializedName fixes the JSON key, and
 * the keys mix camelCase and snake_case, so renaming a property leaves the wire format unchanged.
 */
package com.hihonor.hncloud.backup.data.snapshot

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.hihonor.hncloud.backup.bean.BackupDetail

/**
 * Keep stops code shrinking from removing or renaming the class. The defaults for status, sizes
 * and progress apply only when it is built through the Kotlin constructor.
 */
@Keep
data class BackupAppMeta(
    @SerializedName("appId") val appId: String,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("appType") val appType: Int,
    @SerializedName("app_version") val appVersion: String?,
    @SerializedName("parent") val parent: String?,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("size") val size: Long = 0,
    @SerializedName("cloudSize") val cloudSize: Long = 0,
    @SerializedName("count") val count: Int,
    @SerializedName("progress") val progress: Float = 1.0f,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("backupDetail") val backupDetail: BackupDetail,
    @SerializedName("version_code") val versionCode: Int
)
