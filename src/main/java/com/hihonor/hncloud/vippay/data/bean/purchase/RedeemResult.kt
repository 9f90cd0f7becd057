package com.hihonor.hncloud.vippay.data.bean.purchase

import com.hihonor.hncloud.vippay.purchase.exception.ApiException

import java.io.Serializable

/**
 * 兑换码页面的结果展示
 * @property state RedeemState 页面状态
 * @property data UseRedeemCodeResp? 成功的数据，可以为空
 * @property exception ApiException? 失败的异常信息
 * @constructor
 */
data class RedeemResult(
    val state: RedeemState,
    val data: UseRedeemCodeResp? = null,
    var exception: ApiException? = null
) : Serializable
