/*
 * Versioned backup-app section that counts as empty only when CollectionUtils.isNullOrEmpty
 * accepts backupAppConfig and omConfig is null.
 */
package com.hihonor.hncloud.config.bean.backup

import androidx.annotation.Keep
import com.hihonor.hncloud.config.bean.CfgVersion
import unnamed.CollectionUtils

@Keep
data class CfgBackupApp(
    var backupAppConfig: List<CfgBackupAppConfig> = emptyList(),
    var omConfig: HashMap<String, Any>? = null,
) : CfgVersion() {
    override fun isEmpty(): Boolean {
        return CollectionUtils.isNullOrEmpty(backupAppConfig) && omConfig == null
    }
}
