/*
 * A FlowCollector extended with a boolean accept and a flush.
 */
package unnamed;

public interface Emitter extends BaseValue, kotlinx.coroutines.flow.FlowCollector {
    boolean accept(Object obj);

    @Override
    Object emit(Object obj, Continuation2 continuation2);

    void flush();
}
