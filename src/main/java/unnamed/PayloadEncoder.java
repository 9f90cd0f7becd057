package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Thread pools of the file transfer tasks; idle threads above the core size end after a minute. */
public final class PayloadEncoder {
    public static ThreadPoolExecutor createThreadPool(int coreSize, int maxSize) {
        return new ThreadPoolExecutor(coreSize, maxSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }
}
