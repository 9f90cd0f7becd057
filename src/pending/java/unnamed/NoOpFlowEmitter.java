package unnamed;

public final class NoOpFlowEmitter implements FlowCollector2 {
    public static final NoOpFlowEmitter INSTANCE = new NoOpFlowEmitter();

    @Override // unnamed.FlowCollector2
    public final Object emit(Object value, Continuation2 continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
