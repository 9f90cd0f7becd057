package unnamed;

import java.util.concurrent.ExecutorService;

/** Provides the account SDK's shared thread pool (ThreadManager's). */
public interface ThreadPoolProvider {
    static ExecutorService getExecutor() {
        return ThreadManager.getInstance().executor;
    }
}
