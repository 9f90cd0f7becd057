package unnamed;

/** A holder that observers register with and unregister from. */
public interface ObserverRegistry {
    void registerObserver(Object observer);

    void unregisterObserver(Object observer);
}
