package unnamed;

/** Told when the server flow limit applies to a running task. */
public interface FlowLimitObserver {
    void onFlowLimited();
}
