package kotlinx.coroutines.flow.internal

import unnamed.FlowCollector2

/**
 * Adds no step of its own; all the work is left to i.
 */
private suspend fun ChannelFlowOperator<*>.collectWithContextUndispatched2(collector: FlowCollector2<Any?>) {
  i(collector)
}
