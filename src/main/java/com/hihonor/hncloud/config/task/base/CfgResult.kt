package com.hihonor.hncloud.config.task.base

import java.io.Serializable

/**
 * Result holder modelled on Kotlin's Result: a [Throwable] value marks a failure.
 */
class CfgResult<out T>(private val value: Any?) : Serializable {

    /**
     * Returns the encapsulated exception if this instance represents failure or `null`
     * if it is [success][isSuccess].
     */
    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Throwable -> value
            else -> null
        }

    /**
     * Returns the encapsulated value if this instance represents [success][isSuccess] or `null`
     * if it is [failure][isFailure].
     */
    fun getOrNull(): T? = if (isFailure) null else value as T

    /**
     * Returns `true` if this instance represents a successful outcome.
     * In this case [isFailure] returns `false`.
     */
    val isSuccess: Boolean get() = value !is Throwable

    /**
     * Returns `true` if this instance represents a failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    val isFailure: Boolean get() = value is Throwable


    /**
     * A Throwable passed to success() is stored the same way as a failure, so it reads as a
     * failure.
     */
    companion object {
        /**
         * Returns an instance that encapsulates the given [value] as successful value.
         */
        @JvmStatic
        fun <T> success(value: T): CfgResult<T> =
                CfgResult<T>(value)


        /**
         * Returns an instance that encapsulates the given [exception] as failure.
         */
        @JvmStatic
        public fun <T> failure(exception: Throwable): CfgResult<T> =
                CfgResult<T>(exception)

    }


    /**
     * A success with a null value prints as "Success(null)", while getOrNull() returns null for
     * both that and a failure. The cast in getOrNull is unchecked, so a wrong T fails only where
     * the value is used.
     */
    override fun toString(): String =
        when (value) {
            is Throwable -> "Failure($value)"
            else -> "Success($value)"
        }

}
