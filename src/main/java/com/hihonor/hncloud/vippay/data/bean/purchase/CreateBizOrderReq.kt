package com.hihonor.hncloud.vippay.data.bean.purchase

/** Body of POST /order/bizOrders: the plan to order. */
data class CreateBizOrderReq(var planId: Int = 0)
