/*
 * Adapts an ApiCall into a Throwable-taking callback that cancels the call and ignores the cause.
 */
package com.hihonor.hncloud.vippay.purchase

import unnamed.ApiCall

/**
 * 取消等待中的请求
 */
internal class AwaitCancelHandler<in T>(
    private val call: ApiCall<T>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
