/*
 * Gson-mapped feature card record, kept from shrinking by @Keep; every field, isDone included, is
 * a nullable String defaulting to null.
 */
package com.hihonor.hncloud.card.hnid.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeatureCard(
    @SerializedName("featureId")
    var featureId: String? = null,
    @SerializedName("featureName")
    var featureName: String? = null,
    @SerializedName("isDone")
    var isDone: String? = null,
    @SerializedName("extension")
    var extension: String? = null
)
