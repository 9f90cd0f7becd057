/*
 * Forwards read, timeout and close to a wrapped Source, so subclasses override only the calls they
 * change. The delegate is fixed at construction and must not be null. toString gives the subclass
 * name followed by the delegate in parentheses, for example "Logging(delegate)".
 */
package unnamed;

import java.io.IOException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;

public abstract class ForwardingSource implements Source {

    @NotNull
    private final Source delegate;

    public ForwardingSource(@NotNull Source source) {
        Preconditions2.checkNotNullParameter(source, "delegate");
        this.delegate = source;
    }

    /**
     * Error-level deprecated accessor that returns the same field as delegate().
     */
    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "moved to val", replaceWith = @ReplaceWith(expression = "delegate", imports = {}))
    @JvmName(name = "-deprecated_delegate")
    @NotNull
    public final Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        // Catching Throwable and rethrowing it through sneakyThrow lets a checked exception from
        // the delegate reach callers unchanged, even though close declares none.
        try {
            this.delegate.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @JvmName(name = "delegate")
    @NotNull
    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(@NotNull Buffer buffer, long j) throws IOException {
        // A null sink fails here before the delegate is called. The byte count j is passed through
        // as it is.
        Preconditions2.checkNotNullParameter(buffer, "sink");
        return this.delegate.read(buffer, j);
    }

    @Override
    @NotNull
    public SourceTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    @NotNull
    public String toString() {
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    // Rethrows any exception of the delegate without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
