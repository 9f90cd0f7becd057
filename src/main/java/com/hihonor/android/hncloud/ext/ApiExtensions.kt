/*
 * Turns a Retrofit Call into a suspending call. The request is enqueued; the coroutine resumes
 * with the body or with an exception from the transport. Cancelling the coroutine cancels the
 * call.
 */
package com.hihonor.android.hncloud.ext

import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 扩展等待网路请求结果的挂起函数
 *
 * @param T 请求返回值类型
 * @return 解析出来的body体
 */
suspend fun <T> Call<T>.await(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { this.cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Both a non-2xx response and a 2xx response whose body is null end in
                // HttpException(response).
                val body = if (response.isSuccessful) {
                    response
                } else {
                    null
                }?.body()
                if (body != null) {
                    continuation.resume(body)
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}
