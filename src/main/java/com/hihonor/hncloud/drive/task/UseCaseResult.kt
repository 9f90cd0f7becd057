/*
 * Stores either a success value or a Failure in one inline field, so success needs no wrapper
 * object. The state is told apart only by whether the stored value is a Failure, and is read
 * through isSuccess, getOrNull and exceptionOrNull.
 */
package com.hihonor.hncloud.drive.task

import java.io.Serializable
import java.util.Objects
import kotlin.jvm.JvmInline

@JvmInline
value class UseCaseResult<out T> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) : Serializable {
    val isSuccess: Boolean
        get() = value !is Failure

    val isFailure: Boolean
        get() = value is Failure

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    fun getOrNull(): T? =
        when {
            // A failure gives null; otherwise the stored value is cast to T without a check.
            isFailure -> null
            else -> value as T
        }

    companion object

    /**
     * Error code defaults to -1; equality and hashing use the code, message and exception
     * together.
     */
    class Failure(
        @JvmField val errorCode: Int = -1,
        @JvmField val message: String? = null,
        @JvmField val exception: Throwable? = null
    ) : Serializable {
        override fun equals(other: Any?): Boolean =
            other is Failure && errorCode == other.errorCode && message == other.message && exception == other.exception

        override fun hashCode(): Int = Objects.hash(errorCode, message, exception)

        override fun toString(): String = "Failure($errorCode $message $exception)"
    }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }
}
