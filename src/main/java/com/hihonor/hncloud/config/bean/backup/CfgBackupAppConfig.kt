/*
 * Holds one app's backup settings: identity and display strings, integer settings, CfgBackupRule
 * entries and an optional special-file rule.
 */
package com.hihonor.hncloud.config.bean.backup

import androidx.annotation.Keep

/**
 * All parameters have defaults, so a no-argument constructor exists.
 */
@Keep
data class CfgBackupAppConfig(
    var appId: String? = "",
    var pkgName: String? = "",
    var parent: String? = "",
    var displayName: String? = "",
    var iconUrl: String? = "",
    var privilege: String? = "",
    var type: Int = 0,
    var empirical: Int = 0,
    var switchState: Int = 0,
    var priority: Int = 0,
    var displayOrder: Int = 0,
    var backupRule: List<CfgBackupRule>? = emptyList(),
    var specialFileRule: BackupSpecialFileRule? = null,
    var packType: Int = 1
)
