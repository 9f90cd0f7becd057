package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds a scratch byte array that buffer copies may reuse. */
public final class FileUtils4 {
    public static final AtomicReference bufferRef = new AtomicReference();
}
