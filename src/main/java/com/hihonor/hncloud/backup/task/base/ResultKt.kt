/*
 * Accessors for Result: data and successOr give the success value or null or fallback, while
 * succeeded also requires that value to be non-null.
 */
@file:JvmName("ResultKt")

package com.hihonor.hncloud.backup.task.base

val <T : Any> Result<T>.data: T? get() = (this as? Result.Success)?.data

val Result<*>.succeeded
    get() = when (this) {
        is Result.Success<*> -> data != null
        else -> false
    }

fun <T> Result<T>.successOr(fallback: T): T {
    return (this as? Result.Success<T>)?.data ?: fallback
}
