/*
 * Collects a flow by discarding each emitted value and returning Unit at once, without suspending.
 */
package unnamed;

public final class NoOpFlowEmitter implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Holds no state, so one shared instance suffices.
     */
    public static final NoOpFlowEmitter INSTANCE = new NoOpFlowEmitter();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation2 continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
