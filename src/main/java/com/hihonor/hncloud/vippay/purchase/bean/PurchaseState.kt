package com.hihonor.hncloud.vippay.purchase.bean

/**
 * Each constant carries a distinct numeric code, 1 through 6, in declaration order.
 */
enum class PurchaseState(val state: Int) {
    // 开始购买
    START(1),

    // 订单创建成功
    CREATED_ORDER(2),

    // 正在查询购买结果中
    CHECKING_RESULT(3),

    // 支付成功
    PAY_SUCCESS(4),

    // 失败
    FAIL(5),

    // 空数据
    EMPTY(6)
}
