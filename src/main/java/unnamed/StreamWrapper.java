/*
 * Adapts a Stream to Closeable so try-with-resources can close it; wrap swaps a null stream for an
 * empty one, so a wrapper made through wrap never holds null.
 */
package unnamed;

import java.io.Closeable;
import java.util.stream.Stream;

public final class StreamWrapper implements Closeable {
    public final Stream stream;

    public StreamWrapper(Stream stream) {
        this.stream = stream;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        this.stream.close();
    }

    public static StreamWrapper wrap(Stream stream) {
        if (stream != null) {
            return new StreamWrapper(stream);
        }
        return wrap(Stream.empty());
    }
}
