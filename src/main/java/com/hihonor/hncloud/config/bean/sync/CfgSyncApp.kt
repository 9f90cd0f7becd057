/*
 * Wraps the list of per-app sync configurations as a versioned config bean, with emptiness decided
 * only by that list.
 */
package com.hihonor.hncloud.config.bean.sync

import androidx.annotation.Keep
import com.hihonor.hncloud.config.bean.CfgVersion
import unnamed.CollectionUtils

/**
 * 描述 同步型应用的配置信息
 */
@Keep
data class CfgSyncApp(
    /**
     * 同步配置
     */
    var syncAppConfig: List<CfgSyncConfig>? = null
) : CfgVersion() {
    override fun isEmpty(): Boolean {
        return CollectionUtils.isEmpty(syncAppConfig)
    }
}
