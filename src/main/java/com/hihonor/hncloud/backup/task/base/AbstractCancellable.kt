/*
 * Records a cancellation request for one unit of work and passes it down to registered child
 * Cancellables. cancel stores a code, a message and the first exception, sets the abort flag, and
 * sets a suspended flag for reusable aborts before cancelling every child. Workers poll isActive
 * or call ensureActive, which throws the stored exception once an abort is requested, calling
 * handleCancelException first only for non-reusable aborts. The flags and exception are guarded by
 * this object's monitor, and the child list by its own lock.
 */
package com.hihonor.hncloud.backup.task.base

import com.hihonor.hncloud.base.exception.CException
import unnamed.AppLogger
import kotlin.jvm.JvmField

abstract class AbstractCancellable : Cancellable {

    val mChildren: MutableList<Cancellable> = mutableListOf()
    private var requestAbort = false
    private var suspended = false

    @JvmField
    protected var exception: CException? = null
    private var abortCode = 0
    private var abortMessage: String = ""

    fun getAbortCode(): Int = abortCode
    fun setAbortCode(value: Int) {
        abortCode = value
    }

    fun getAbortMessage(): String = abortMessage
    fun setAbortMessage(value: String) {
        abortMessage = value
    }

    override fun cancel(reusable: Boolean, code: Int, message: String?): Boolean {
        logInfo("cancel reusable:$reusable code:$code. message:$message. isCanceled:${isCancel()}")
        var newReusable = reusable
        var newCode = code
        // A cancel that follows a non-reusable one is forced to non-reusable with code 1, so
        // cancel(true, 5, m) on an already canceled unit stores code 1 and clears suspended.
        if (isCancel()) {
            newReusable = false
            newCode = 1
        }
        abortCode = newCode
        abortMessage = message ?: ""
        synchronized(this) {
            // Only the first exception is kept, so ensureActive rethrows the original cause even
            // after later cancels overwrite abortCode and abortMessage.
            if (exception == null) {
                exception = CException(newCode, message)
            }
            requestAbort = true
            suspended = newReusable
        }
        // Runs outside this object's monitor, and children receive the adjusted reusable flag and
        // code rather than the arguments as given.
        cancelAllChildren(newReusable, newCode, message)
        return true
    }

    /**
     * 线程挂起机制
     */
    @Synchronized
    fun isSuspend(): Boolean {
        return suspended
    }

    /**
     * 当前是否未被请求中止
     */
    @Synchronized
    fun isActive(): Boolean {
        return !requestAbort
    }

    /**
     * 执行中止逻辑
     *
     * @throws CException
     */
    @Synchronized
    @Throws(CException::class)
    open fun ensureActive() {
        if (requestAbort) {
            logInfo("ensureActive requestAbort")
            if (!suspended) {
                handleCancelException()
            }
            // Non-null here because cancel and cancelAndThrow set exception in the same locked
            // step that sets requestAbort.
            throw exception!!
        }
    }

    /**
     * 增加Cancellable
     *
     * @param cancellable
     */
    fun addCancellable(cancellable: Cancellable) {
        synchronized(mChildren) {
            // A duplicate is ignored, so each child is cancelled at most once per
            // cancelAllChildren.
            if (!mChildren.contains(cancellable)) {
                mChildren.add(cancellable)
                logInfo("add:$cancellable")
            } else {
                logInfo("Cancellable $cancellable is already added.")
            }
        }
    }

    open fun getModule(): String = this.javaClass.simpleName

    val tag: String
        get() = this.javaClass.name

    /**
     * 移除Cancellable
     *
     * @param cancellable
     */
    fun removeCancellable(cancellable: Cancellable) {
        synchronized(mChildren) {
            val index = mChildren.indexOf(cancellable)
            if (index != -1) {
                logInfo("remove:$cancellable")
                mChildren.removeAt(index)
            } else {
                logInfo("Cancellable $cancellable was not added.")
            }
        }
    }

    /**
     * 停止其它所有child线程
     *
     * @param reusable
     */
    fun cancelAllChildren(reusable: Boolean, code: Int, message: String?) {
        synchronized(mChildren) {
            for (cancellable in mChildren) {
                cancellable.cancel(reusable, code, message)
            }
        }
    }

    fun cancel(message: String): Boolean {
        return cancel(false, 1, message)
    }

    @Synchronized
    @Throws(CException::class)
    fun cancelAndThrow(reusable: Boolean, e: CException) {
        // Unlike cancel, this replaces any stored exception and does not notify children.
        requestAbort = true
        suspended = reusable
        exception = e
        throw e
    }

    /**
     * 处理本线程内容
     */
    open fun handleCancelException() {
        // no op
    }

    open fun logInfo(msg: String) {
        AppLogger.e(
            tag,
            "${System.identityHashCode(this)}[Cancellable]$msg"
        )
    }

    /**
     * 当前是否已被取消
     *
     * @return 已请求中止且未处于挂起状态
     */
    @Synchronized
    fun isCancel(): Boolean {
        // A reusable abort makes isActive false but isCancel also false, which lets callers tell a
        // pause from a real cancel.
        return requestAbort && !suspended
    }

    fun clearCancellable() {
        synchronized(mChildren) {
            logInfo("clearCancellable")
            for (cancellable in mChildren) {
                // Each child is cancelled non-reusably with code 1 before the list is emptied.
                cancellable.cancel(false, 1, "clear abort")
            }
            mChildren.clear()
        }
    }
}
