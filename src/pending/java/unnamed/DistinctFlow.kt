package unnamed

import kotlin.jvm.internal.Ref

/**
 * Each collect creates its own last-value holder, so separate collections share no state.
 */
class DistinctFlow(
    @JvmField val upstream: FlowSource
) : FlowSource {

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        val last = Ref.ObjectRef<Any?>()
        last.element = PaymentUtils.NULL_MARKER
        upstream.collect(kotlinx.coroutines.flow.c(this, last, collector))
    }
}
