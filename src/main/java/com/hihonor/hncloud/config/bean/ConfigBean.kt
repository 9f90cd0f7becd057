/*
 * Groups the language, sync-app, backup-app, cloud-setting and remote config sections into one
 * holder; each section defaults to null, so readers must null-check every one.
 */
package com.hihonor.hncloud.config.bean

import androidx.annotation.Keep
import com.hihonor.hncloud.config.bean.backup.CfgBackupApp
import com.hihonor.hncloud.config.bean.language.CfgLanguage
import com.hihonor.hncloud.config.bean.setting.CfgCloudSetting
import com.hihonor.hncloud.config.bean.sync.CfgSyncApp
import unnamed.CfgRemote

@Keep
data class ConfigBean(
    var language: CfgLanguage? = null,
    var syncApp: CfgSyncApp? = null,
    var backupApp: CfgBackupApp? = null,
    var hnCloudSetting: CfgCloudSetting? = null,
    var remoteConfig: CfgRemote? = null
)
