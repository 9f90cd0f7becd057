/*
 * Holds plan, business order number, device, version and channel fields plus an analytics map;
 * @Keep shields the class from shrinking and renaming.
 */
package com.hihonor.hncloud.vippay.purchase.bean

import androidx.annotation.Keep

@Keep
data class DeveloperPayload(
    val planId: Int,
    val bizOrderNo: Long,
    val terminalType: String,
    val deviceAliasName: String,
    val did: String,
    val appVer: String,
    val romVer: String,
    val magicVer: String,
    val srcChannel: String,
    val channelId: String,
    val analytics: Map<String, String>
)
