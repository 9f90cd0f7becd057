/*
 * Runs one cancellable step of a task under a parent AbstractCancellable. doWork registers the
 * unit with the parent, checks for an abort, calls the subclass's execute and wraps the value in
 * Result.Success. Any exception is turned into a CException, cancels this unit and its children,
 * waits for those children to abort, and is rethrown. ensureActive also picks up an abort already
 * requested on the parent.
 */
package com.hihonor.hncloud.backup.task.base

import android.text.TextUtils
import com.hihonor.hncloud.base.exception.CException
import unnamed.SpUtils
import java.io.IOException

abstract class OperationUnit<P, R>
@JvmOverloads constructor(
    private val parent: AbstractCancellable,
    private val clearChild: Boolean = true
) : AbstractCancellable() {
    @Throws(CException::class)
    fun doWork(parameters: P): Result<R> {
        var cException: CException
        @Suppress("TooGenericExceptionCaught")
        return try {
            logInfo("doWork start")
            parent.addCancellable(this)
            ensureActive()
            val r = execute(parameters)
            Result.Success(r)
        } catch (e: Exception) {
            // IOException maps to code 12000; any other non-CException maps to 11000 with its
            // stack trace appended to the message.
            cException = when (e) {
                is IOException -> {
                    CException(12000, e.message)
                }
                !is CException -> {
                    CException(
                        11000,
                        e.message + e.stackTrace.contentToString()
                    )
                }
                else -> e as CException
            }
            exception = cException
            if (TextUtils.isEmpty(exception!!.module)) {
                exception!!.module = getModule()
            }
            logInfo("doWork  exception:$exception")
            // abort all sub children
            val reusable = SpUtils.isPauseCode(exception!!.code)
            // Copied before cancelling so the awaitAbort loop below runs over a fixed list.
            val list = mChildren.toList()
            // abort reusable
            cancel(reusable, exception!!.code, exception!!.message)
            parent.removeCancellable(this)
            for (cancellable in list) {
                cancellable.awaitAbort()
            }
            throw exception!!
        } finally {
            logInfo("doWork end")
            // With clearChild false, a successful unit stays registered with the parent and keeps
            // its children.
            if (clearChild) {
                clearCancellable()
                parent.removeCancellable(this)
            }
        }
    }

    @Throws(IOException::class, CException::class)
    abstract fun execute(parameters: P): R

    override fun ensureActive() {
        // Copies the parent's suspended flag, code and message only while this unit has not yet
        // aborted itself.
        if (!parent.isActive() && isActive()) {
            cancel(parent.isSuspend(), parent.getAbortCode(), parent.getAbortMessage())
        }
        super.ensureActive()
    }
}
