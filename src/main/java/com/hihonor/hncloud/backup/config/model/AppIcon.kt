/*
 * Gson data model for an app icon: its hash and its URL.
 */
package com.hihonor.hncloud.backup.config.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AppIcon(
    @SerializedName("hash") val hash: String,
    @SerializedName("url") val url: String
)
