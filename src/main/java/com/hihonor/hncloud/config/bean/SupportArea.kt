/*
 * Gson model wrapping the Country list read from availableCountries.
 */
package com.hihonor.hncloud.config.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SupportArea(
    @SerializedName("availableCountries")
    val availableCountries: List<Country>
)
