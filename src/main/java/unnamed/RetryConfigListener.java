/*
 * Copies a changed RetryConfig onto the RetryStrategy that registered it.
 */
package unnamed;

import com.hihonor.hm.networkkit.strategies.RetryStrategy;

/** Applies a changed RetryConfig to the strategy that registered it. */
public final class RetryConfigListener {
    public final RetryStrategy strategy;

    public RetryConfigListener(RetryStrategy strategy) {
        this.strategy = strategy;
    }

    public void onConfigChanged(RetryConfig config) {
        // maxRetries is written to both the current and the default count, so with RetryConfig
        // defaults both become 3, with a 1000 ms delay and a 2000 ms increment.
        strategy.maxRetries = strategy.defaultMaxRetries = config.maxRetries;
        strategy.retryDelay = config.retryDelay;
        strategy.delayIncrement = config.delayIncrement;
    }
}
