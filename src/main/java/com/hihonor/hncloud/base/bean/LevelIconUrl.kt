/*
 * Serializable Gson bean holding light and dark icon URL strings.
 */
package com.hihonor.hncloud.base.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LevelIconUrl(
    @SerializedName("light")
    var light: String,
    @SerializedName("dark")
    var dark: String
) : Serializable
