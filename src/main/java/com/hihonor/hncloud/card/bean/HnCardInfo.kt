package com.hihonor.hncloud.card.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 卡片管理类信息
 */
@Keep
data class HnCardInfo(
    @SerializedName("cardId")
    var cardId: Long? = 0,
    @SerializedName("sceneName")
    var sceneName: String? = null,
    @SerializedName("extraCardId")
    var extraCardId: String? = null,
)
