/*
 * Callback interface taking a coroutine flow collector and a continuation, returning any object.
 */
package unnamed;

public interface FlowCollector {
    Object collect(kotlinx.coroutines.flow.FlowCollector value, Continuation2 cont);
}
