/*
 * Holds a decoded config response: status, entries and the config version.
 */
package com.hihonor.hm.remoteconfig.entity

import androidx.annotation.Keep

@Keep
class ConfigResponseBody(
    val statusCode: Int,
    val statusMessage: String,
    val configItems: List<ConfigItem>,
    val configVersion: Int
)
