/*
 * Creates named threads for one pool, numbering them in creation order. Each thread goes into the
 * security manager's thread group when a security manager is installed, and otherwise into the
 * group of the thread that built the factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class HaSdkThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber;
    public final ThreadGroup group;
    public final String namePrefix;

    public HaSdkThreadFactory(String prefix) {
        threadNumber = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // An empty prefix is replaced by "formal" before it is passed with "HaSDK-" and "-" to
        // CodeUtils.concat3.
        namePrefix = CodeUtils.concat3("HaSDK-", prefix.isEmpty() ? "formal" : prefix, "-");
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement starts at 1 and is atomic, so concurrent calls get distinct numbers; a
        // stack size of 0 leaves the stack size unspecified.
        String name = namePrefix + threadNumber.getAndIncrement();
        return new Thread(group, runnable, name, 0L);
    }
}
