/*
 * Gson-mapped, serializable coupon tag holding an integer type, name, language, background and
 * font colour strings, and a url with optional height and width.
 */
package com.hihonor.hncloud.base.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CouponTag(
    @SerializedName("tagType") var tagType : Int,
    @SerializedName("tagName") var tagName : String?,
    @SerializedName("language") var language : String?,
    @SerializedName("tagBackgroundColor") var tagBackgroundColor : String?,
    @SerializedName("tagFontColor") var tagFontColor : String?,
    @SerializedName("url") var url : String?,
    @SerializedName("height") var height : Int?,
    @SerializedName("width") var width : Int?
) : Serializable
