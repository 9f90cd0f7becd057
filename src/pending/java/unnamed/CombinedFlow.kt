/*
 * Wraps an array of flows and a transform into one flow. collect passes the flows, NullSupplier,
 * an adapter around the transform and the downstream collector to g.a. The constructor used fixes
 * mode: QuadFunction gives 0 and SixArgFunction gives 1. collect casts the transform back to the
 * matching type to choose the adapter.
 */
package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1$2`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3$2`

class CombinedFlow : FlowCollector {
    /**
     * Set once by the constructor; 0 selects the QuadFunction adapter, and any other value selects
     * the SixArgFunction one.
     */
    val mode: Int
    val flows: Array<FlowCollector>
    val transform: SuspendLambda

    constructor(flows: Array<FlowCollector>, transform: QuadFunction) {
        mode = 0
        this.flows = flows
        // The transform must also be a SuspendLambda, or construction throws.
        this.transform = transform as SuspendLambda
    }

    constructor(flows: Array<FlowCollector>, transform: SixArgFunction) {
        mode = 1
        this.flows = flows
        this.transform = transform as SuspendLambda
    }

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                val combineUnsafeTransform =
                    `FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1$2`(null, transform as QuadFunction)
                kotlinx.coroutines.flow.internal.g.a(flows, NullSupplier, combineUnsafeTransform, collector)
            }
            else -> {
                val combineUnsafeTransform =
                    `FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3$2`(null, transform as SixArgFunction)
                kotlinx.coroutines.flow.internal.g.a(flows, NullSupplier, combineUnsafeTransform, collector)
            }
        }
    }
}
