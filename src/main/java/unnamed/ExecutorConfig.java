/*
 * Holds a singleton with one SwitchingExecutor2 and pool size constants taken from the processor
 * count, so 4 processors give a core size of 5 and a maximum of 9.
 */
package unnamed;

public final class ExecutorConfig {
    public static final int CORE_POOL_SIZE;

    public static final int MAX_POOL_SIZE;

    public static final ExecutorConfig INSTANCE;

    public final SwitchingExecutor2 pool;

    public ExecutorConfig() {
        pool = new SwitchingExecutor2(0);
    }

    static {
        // INSTANCE is built before the two sizes are assigned, so anything reading them during its
        // construction would see 0.
        INSTANCE = new ExecutorConfig();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }
}
