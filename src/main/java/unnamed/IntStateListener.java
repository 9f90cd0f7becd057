package unnamed;

/**
 * Receives an integer state value whose meaning is defined by the caller.
 */
public interface IntStateListener {
    /**
     * The callback with the value.
     *
     * @param stateValue integer state value
     */
    void onState(int stateValue);
}
