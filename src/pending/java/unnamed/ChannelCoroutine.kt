/*
 * Runs as a coroutine job that also exposes a channel. Receive, poll, iteration, send, offer,
 * trySend and the select clauses all forward to the wrapped channel, while cancellation,
 * completion and close tie the job's life to it. Cancelling turns the cause into a
 * CancellationException, cancels the channel with it and then cancels the coroutine, and normal
 * completion closes the channel with a null cause.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.JobCancellationException

class ChannelCoroutine<E>(
    parentContext: ElementContext,
    val channel: kotlinx.coroutines.channels.a
) : AbstractCoroutine<Unit>(parentContext, true), CompositeValue<E>, SendScope<E> {
    override val onReceive: SelectClauseReceive<E> get() = channel.c()
    override val onReceiveOrNull: SelectClauseReceive<E?> get() = channel.d()
    override suspend fun receive(): E = channel.y()
    override fun poll(): E? = channel.e()
    override fun iterator(): ChannelIterator<E> = ChannelIterator(channel)
    override fun cancel(cause: CancellationException?) {
        if (isCancelled) return // don't cancel a cancelled object
        // A null cause is replaced by a JobCancellationException built for this job.
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override fun cancelInternal(cause: Throwable) {
        // toCancellationException keeps the cause if it already is a CancellationException and
        // wraps it otherwise; the same exception then goes to both the channel and the coroutine.
        val exception = cause.toCancellationException()
        channel.cancel(exception)
        cancelCoroutine(exception)
    }

    override fun close(cause: Throwable?): Boolean {
        return channel.j(cause, false)
    }

    override val onSend: SelectClauseSend<E> get() = channel.onSend
    override fun invokeOnClose(handler: UnaryFunction<Throwable?, Unit>) = channel.invokeOnClose(handler)
    override val isClosedForSend: Boolean get() = channel.isClosedForSend
    override fun trySend_JP2dKIU(element: E): Any = channel.trySend_JP2dKIU(element)

    override suspend fun send(element: E) = channel.send(element)
    override fun offer(element: E) = channel.offer(element)

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // The cause is reported only when the channel did not take it and nothing handled it
        if (!channel.j(cause, false)) {
            if (!handled) CoroutineExceptionHandling.handle(context, cause)
        }
    }

    override fun onCompleted(value: Unit) {
        channel.close(null)
    }

    override fun cancel() {
        cancelInternal(JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override fun cancel(cause: Throwable?): Boolean {
        // This returns true after cancelling with a new JobCancellationException built for this
        // job.
        cancelInternal(JobCancellationException(cancellationExceptionMessage(), null, this))
        return true
    }
}
