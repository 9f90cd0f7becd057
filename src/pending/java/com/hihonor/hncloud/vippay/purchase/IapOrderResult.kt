/*
 * Turns the callback-based order-intent request into a suspending call. The callback resumes the
 * coroutine, and it stays strongly held in a shared set until then because the task receives it
 * only through a soft reference.
 */
package com.hihonor.hncloud.vippay.purchase

import com.hihonor.iap.sdk.bean.ProductOrderIntentReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

import unnamed.ContextHolder
import unnamed.IapManager
import unnamed.OrderIntentCallback
import unnamed.OrderIntentTask

/**
 * Strong references here keep each pending callback from being cleared while its request is in
 * flight.
 */
private val pendingOrderIntentCallbacks: MutableSet<OrderIntentCallback> = ConcurrentHashMap.newKeySet()

/**
 * iap下单
 */
internal suspend fun iapOrderResult(iapOrderReq: ProductOrderIntentReq) = suspendCoroutine<ProductOrderIntentResult> { continuation ->
    val context = ContextHolder.context.applicationContext
    // Suspends until the continuation given to OrderIntentCallback is resumed; no timeout is
    // applied here.
    lateinit var strongCallback: OrderIntentCallback
    // The callback removes itself before resuming, so once the result arrives the set no longer
    // holds it.
    strongCallback = OrderIntentCallback(Continuation<ProductOrderIntentResult>(continuation.context) { result ->
        pendingOrderIntentCallbacks.remove(strongCallback)
        continuation.resumeWith(result)
    })
    // It is registered before the request starts, so it is already held when the task first sees
    // it.
    pendingOrderIntentCallbacks.add(strongCallback)
    val iCommResultCallback = SoftReference(strongCallback)
    IapManager.instance.getOrderIntent(context.applicationContext, OrderIntentTask(iCommResultCallback, iapOrderReq))
}
