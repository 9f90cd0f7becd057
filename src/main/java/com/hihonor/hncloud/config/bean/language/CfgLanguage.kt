/*
 * Holds the language config: an accept-language value plus a map of language info. It counts as
 * empty based only on that map.
 */
package com.hihonor.hncloud.config.bean.language

import androidx.annotation.Keep
import com.hihonor.hncloud.config.bean.CfgVersion
import unnamed.CollectionUtils

/**
 * 描述 配置语言
 */
@Keep
data class CfgLanguage(
    /**
     * accept-language
     */
    var acceptLanguage: String? = null,

    /**
     * 语言信息
     */
    var language: HashMap<String, String>? = null
) : CfgVersion() {
    /**
     * acceptLanguage has no effect on this check.
     */
    override fun isEmpty(): Boolean {
        return CollectionUtils.isEmpty(language)
    }
}
