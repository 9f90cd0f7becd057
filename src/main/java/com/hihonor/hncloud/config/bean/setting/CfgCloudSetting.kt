/*
 * Carries cloud setting key-value pairs as a versioned config bean, and whether it is empty is
 * decided solely by the settings map.
 */
package com.hihonor.hncloud.config.bean.setting

import androidx.annotation.Keep
import com.hihonor.hncloud.config.bean.CfgVersion
import unnamed.CollectionUtils

/**
 * 描述 云设置配置
 */
@Keep
data class CfgCloudSetting(
    /**
     * 配置设置
     */
    var settingMap: HashMap<String, String>? = null
) : CfgVersion() {
    override fun isEmpty(): Boolean {
        return CollectionUtils.isEmpty(settingMap)
    }
}
