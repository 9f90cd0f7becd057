package unnamed;

/** A deferred value: invoke() computes it when asked. */
public interface ValueProvider {
    Object invoke();
}
