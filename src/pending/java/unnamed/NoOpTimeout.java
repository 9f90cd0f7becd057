/*
 * A SourceTimeout that never expires: throwIfReached does nothing, and setting a timeout or
 * deadline returns this unchanged and discards the value.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends SourceTimeout {
    @Override // unnamed.SourceTimeout
    public final void throwIfReached() {
    }

    @Override // unnamed.SourceTimeout
    public final SourceTimeout timeout(long duration, TimeUnit unit) {
        KotlinChecks.checkParameterNotNull(unit, "unit");
        return this;
    }

    @Override // unnamed.SourceTimeout
    public final SourceTimeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }
}
