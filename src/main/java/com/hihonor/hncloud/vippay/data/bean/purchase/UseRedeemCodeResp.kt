package com.hihonor.hncloud.vippay.data.bean.purchase

import java.io.Serializable

/**
 * 兑换码成功的结果
 * @property level Int 等级
 * @property levelName String 等级名
 * @property leftDays Int 剩余天数
 * @property async Boolean 是否异步
 * @constructor
 */
data class UseRedeemCodeResp(
    val level: Int,
    val levelName: String,
    val leftDays: Int,
    val async: Boolean
) : Serializable
