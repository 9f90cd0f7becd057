/*
 * Creates threads in one of two modes chosen by the constructor. The no-argument form wraps the
 * platform default factory, forces each thread to be a daemon and names them "logback-1",
 * "logback-2" and so on. The prefix form builds plain threads named "<prefix>-1", "<prefix>-2" and
 * so on. delegate holds either the factory or the prefix string, and kind decides which cast
 * newThread applies; the atomic counter keeps numbers unique under concurrent calls.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogbackThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object delegate;
    public final AtomicInteger counter;

    public LogbackThreadFactory() {
        this.kind = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }

    public LogbackThreadFactory(String prefix) {
        this.kind = 1;
        this.counter = new AtomicInteger(1);
        this.delegate = prefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread;
        switch (this.kind) {
            case 0:
                Thread thread = ((ThreadFactory) this.delegate).newThread(runnable);
                if (!thread.isDaemon()) {
                    thread.setDaemon(true);
                }
                thread.setName("logback-" + this.counter.getAndIncrement());
                return thread;
            default:
                newThread = new Thread(runnable, ((String) this.delegate) + "-" + this.counter.getAndIncrement());
                return newThread;
        }
    }
}
