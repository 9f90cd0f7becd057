/*
 * Turns an upstream flow into a flow of lists: each collect call makes a fresh counter and a
 * wrapping collector, then collects upstream through that collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * ChunkedFlow
 */
class ChunkedFlow<T>(val upstream: Flow<T>, val chunkSize: Int) : Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        // The counter is local to each collect call, so separate collections never share a count;
        // IntRef starts at zero.
        val count = Ref.IntRef()
        val chunkingCollector = kotlinx.coroutines.flow.m(count, chunkSize, collector)

        upstream.collect(chunkingCollector)
    }
}
