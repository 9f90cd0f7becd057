/*
 * Holds fourteen required non-null strings with no defaults; as a data class, instances compare by
 * value.
 */
package com.hihonor.hncloud.config.bean.itconfig

import androidx.annotation.Keep

/**
 * Stops code shrinking from renaming or removing these fields.
 */
@Keep
data class HeaderConfig (
    val phoneType:String,
    val uid:String,
    val dt:String,
    val terminalType:String,
    val deviceAliasName:String,
    val appVer:String,
    val appVerCode:String,
    val romVer:String,
    val siteId:String,
    val countryCode:String,
    val uiVer:String,
    val srcChannel:String,
    val channelId:String,
    val androidVer:String
)
