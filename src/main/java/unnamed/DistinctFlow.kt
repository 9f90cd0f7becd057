/*
 * Passes on upstream values but drops any value equal (by !=) to the last one emitted; the
 * last-seen slot starts at NULL_MARKER.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DistinctFlow(
    @JvmField val upstream: kotlinx.coroutines.flow.Flow<Any?>
) : kotlinx.coroutines.flow.Flow<Any?> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val last = Ref.ObjectRef<Any?>()
        last.element = PaymentUtils.NULL_MARKER
        upstream.collect { if (last.element != it) { last.element = it; collector.emit(it) } }
    }
}
