/*
 * Output stream that passes every write, flush and close to two streams, first and then second.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class TeeOutputStream extends OutputStream
{
    public final FilterOutputStream first;
    public final OutputStream second;
    
    public TeeOutputStream(final FilterOutputStream first, final OutputStream second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void close() throws IOException {
        // There is no try/finally, so if first.close throws, second is never closed.
        this.first.close();
        this.second.close();
    }
    
    @Override
    public final void flush() throws IOException {
        this.first.flush();
        this.second.flush();
    }
    
    @Override
    public final void write(final int b) throws IOException {
        // The same order holds for every write: an exception from first skips second, which leaves
        // the two streams with different contents.
        this.first.write(b);
        this.second.write(b);
    }
    
    @Override
    public final void write(final byte[] b) throws IOException {
        this.first.write(b);
        this.second.write(b);
    }
    
    @Override
    public final void write(final byte[] b, final int off, final int len) throws IOException {
        // Offset and length go unchanged to both streams, and each stream does its own range
        // checks.
        this.first.write(b, off, len);
        this.second.write(b, off, len);
    }
}
