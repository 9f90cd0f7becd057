/*
 * Serializable country entry, deserialized by Gson under the same JSON names, holding countryCode,
 * countryName and countryNameChn.
 */
package com.hihonor.hncloud.config.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Country(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("countryName")
    val countryName: String,
    @SerializedName("countryNameChn")
    val countryNameChn: String
) : Serializable
