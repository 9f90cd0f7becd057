/*
 * Adapts the callback-based ApiCall to coroutines. Each await variant suspends, enqueues the call
 * with a callback object that holds the continuation, and cancels the call if the coroutine is
 * cancelled. suspendAndThrow resumes with the error only after a dispatch on Dispatchers.Default.
 */
@file:JvmName("ApiCallExtensions")

package retrofit2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

import unnamed.ActivityResultCallback2
import unnamed.ApiCall
import unnamed.ApiResponseCallback
import unnamed.MultiRoleHandler

public suspend fun <T> ApiCall<T>.awaitNullable(): Any? {
  return suspendCancellableCoroutine<Any?> { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(ActivityResultCallback2(cont, 14) as ApiResponseCallback<T>)
  }
}

public suspend fun suspendAndThrow(e: Throwable): Nothing = suspendCoroutineUninterceptedOrReturn {
  // Because it resumes from another thread and returns COROUTINE_SUSPENDED, the caller always
  // suspends before the exception reaches it.
  kotlinx.coroutines.Dispatchers.Default.dispatch(it.context, Runnable { it.resumeWith(Result.failure(e)) })
  COROUTINE_SUSPENDED
}

public suspend fun <T> ApiCall<T>.await(): Any? {
  return suspendCancellableCoroutine<Any?> { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(MultiRoleHandler(cont, 13) as ApiResponseCallback<T>)
  }
}
