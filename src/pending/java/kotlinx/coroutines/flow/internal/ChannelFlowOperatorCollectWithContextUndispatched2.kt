/*
 * Passes the collector straight to the operator's i and adds nothing else.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

private suspend fun ChannelFlowOperator<*>.collectWithContextUndispatched2(collector: FlowCollector<Any?>) {
  i(collector)
}
