/*
 * Both mutable lists default to null, and their entries may be null too.
 */
package com.hihonor.hncloud.config.bean.itconfig

import androidx.annotation.Keep

@Keep
data class WebViewConfigBean(
    var domainWhiteList: List<String ?>? = null,
    var redirectRegx: List<String ?>? = null
)
