package com.hihonor.hncloud.backup.config.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule

/**
 * 应用备份信息
 */
@Keep
data class BackupAppConfig(
        @SerializedName("appIcon") val appIcon: AppIcon,
        @SerializedName("appId") val appId: String,
        @SerializedName("backupRule") val backupRule: List<BackupRule>,
        @SerializedName("displayName") val displayName: String,
        @SerializedName("displayOrder") val displayOrder: Int,
        @SerializedName("empirical") val empirical: Int,
        @SerializedName("increase") val increase: Int,
        @SerializedName("parent") val parent: String,
        @SerializedName("pkgName") val pkgName: String,
        @SerializedName("priority") val priority: Int,
        @SerializedName("switchState") val switchState: Int,
        @SerializedName("type") val type: Int,
        @SerializedName("specialFileRule") val specialFileRule: BackupSpecialFileRule?,
        //权限信息
        val privilege: String?,
        val iconUrl: String?,
        val packType: Int = 1
)
