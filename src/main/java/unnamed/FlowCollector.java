package unnamed;

/**
 * Single-method callback taking a value together with a continuation.
 */
public interface FlowCollector {
    Object collect(FlowCollector2 value, Continuation2 cont);
}
