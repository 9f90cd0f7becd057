package com.hihonor.hncloud.vippay.purchase

import com.hihonor.iap.sdk.bean.ProductOrderIntentReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult

import java.lang.ref.SoftReference

import kotlin.coroutines.suspendCoroutine

import unnamed.ContextHolder
import unnamed.IapManager
import unnamed.OrderIntentCallback
import unnamed.OrderIntentTask

/**
 * iap下单
 */
internal suspend fun iapOrderResult(iapOrderReq: ProductOrderIntentReq) = suspendCoroutine<ProductOrderIntentResult> { continuation ->
    val context = ContextHolder.context.applicationContext
    // Suspends until the continuation given to OrderIntentCallback is resumed; no timeout is
    // applied here.
    val iCommResultCallback = SoftReference(OrderIntentCallback(continuation))
    IapManager.instance.getOrderIntent(context.applicationContext, OrderIntentTask(iCommResultCallback, iapOrderReq))
}
