/*
 * Carries a result code and error details through coroutine cancellation, and createCopy lets
 * kotlinx.coroutines rebuild it with the same fields.
 */
package com.hihonor.hncloud.drive.task

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.Job
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

class TaskCancellationException(
    val code: Int = 0,
    message: String? = null,
    val errorInfo: Map<String, String> = emptyMap(),
    @JvmField @Transient val coroutine: Job? = null
) : CancellationException(message), CopyableThrowable<TaskCancellationException> {

    constructor(code: Int, message: String, errorInfo: Map<String, String>) : this(code, message, errorInfo, null)

    override fun createCopy(): TaskCancellationException {
        // A null message is replaced with a default text in the copy.
        val exception = TaskCancellationException(
            code,
            message ?: "Task was cancelled",
            errorInfo,
            coroutine
        )
        // The copy points back to this instance as its cause, keeping the original stack trace.
        exception.initCause(this)
        return exception
    }
}
