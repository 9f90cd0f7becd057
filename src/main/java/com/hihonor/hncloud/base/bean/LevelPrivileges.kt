/*
 * Gson-mapped, serializable privilege entry with name, brief, integer priority and supported
 * codes, and its light and dark icon URLs.
 */
package com.hihonor.hncloud.base.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LevelPrivileges(
    @SerializedName("name")
    var name: String,
    @SerializedName("brief")
    var brief: String,
    @SerializedName("priority") var priority: Int,
    @SerializedName("supported") var supported: Int,
    @SerializedName("levelIconUrl") var levelIconUrl: LevelIconUrl
) : Serializable
