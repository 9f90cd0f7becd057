/*
 * Backs a Kotlin random with java.util.concurrent.ThreadLocalRandom. getImpl and each overridden
 * range method fetch the calling thread's generator on every call, so threads never share a
 * generator and instances hold no state.
 */
package unnamed;

import kotlin.random.AbstractPlatformRandom;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformThreadLocalRandom extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }

    @Override
    public final int nextInt(int i, int i2) {
        // ThreadLocalRandom takes the lower bound as inclusive and the upper as exclusive, and
        // throws IllegalArgumentException when the lower bound is not below the upper.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override
    public final long nextLong(long j) {
        return ThreadLocalRandom.current().nextLong(j);
    }

    @Override
    public final double nextDouble(double d) {
        return ThreadLocalRandom.current().nextDouble(d);
    }

    @Override
    public final long nextLong(long j, long j2) {
        return ThreadLocalRandom.current().nextLong(j, j2);
    }
}
