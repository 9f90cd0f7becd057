package unnamed;

/** Retry settings of the network kit (the remote-config client uses the same 3 / 1000 ms / 2000 ms). */
public final class RetryConfig {
    public int maxRetries = 3;
    public long retryDelay = 1000L;
    public long delayIncrement = 2000L;
}
