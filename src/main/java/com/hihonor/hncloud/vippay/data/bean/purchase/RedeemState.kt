package com.hihonor.hncloud.vippay.data.bean.purchase

/**
 * 输入兑换码弹窗的状态
 * @property state Int 状态码：0：默认状态
 * ；1：兑换成功；2：兑换失败；3：确认状态。
 * @constructor
 */

enum class RedeemState(val state: Int) {
    /**
     * 默认态
     */
    EMPTY(0),

    /**
     * 兑换成功
     */
    SUCCESS(1),

    /**
     * 兑换失败
     */
    FAIL(2),

    /**
     * 输入兑换码后的确认状态
     */
    CONFIRM(3)
}
