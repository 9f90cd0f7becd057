/*
 * Gson-mapped, serializable pair of integer status codes for space and group.
 */
package com.hihonor.hncloud.base.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FamilyGroupDetail(
    @SerializedName("spaceStatus")
    var spaceStatus: Int,
    @SerializedName("groupStatus")
    var groupStatus: Int
) : Serializable
