package unnamed

/**
 * Receives the values of a flow, one emit call per value, in order.
 */
interface FlowCollector2<in T> {
    suspend fun emit(value: T)
}
