package com.hihonor.hncloud.vippay.purchase.bean

/**
 * 收银台拉起入参
 * @param planId 规格ID
 * @param pageName 页面名称
 */
data class PurchaseReq(val planId: Int, val pageName: String, val orderSource: String = "")
