/*
 * Creates threads named by a prefix chosen from threadType ("httpdns-" for 0, "report-" for any
 * other value) plus the shared counter's count, which it then increments. For example, with count
 * at 3 the thread is named "httpdns-3" and the next one "httpdns-4".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final int threadType;

    public final FramingPair counter;

    public NamedThreadFactory(FramingPair counter, int threadType) {
        this.threadType = threadType;
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (threadType) {
            case 0 -> {
                StringBuilder sb = new StringBuilder("httpdns-");
                FramingPair framingPair = this.counter;
                // Factories that share one FramingPair draw numbers from the same sequence.
                int i = framingPair.count;
                framingPair.count = i + 1;
                sb.append(i);
                return new Thread(runnable, sb.toString());
            }
            default -> {
                StringBuilder sb = new StringBuilder("report-");
                FramingPair framingPair = this.counter;
                int i = framingPair.count;
                framingPair.count = i + 1;
                sb.append(i);
                return new Thread(runnable, sb.toString());
            }
        }
    }
}
