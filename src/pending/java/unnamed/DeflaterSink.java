/*
 * Compresses the bytes written to it with a java.util.zip.Deflater and writes the output through a
 * buffered sink built around the given buffer. write feeds each source segment to the deflater and
 * drains the output. flush drains with SYNC_FLUSH, so all input so far is emitted before the sink
 * is flushed. close finishes the stream, ends the deflater and closes the sink, then rethrows the
 * first failure. Checked exceptions escape undeclared through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements Sink2 {
    public final BufferedSinkAdapter sink;
    public final Deflater deflater;
    /**
     * Set by close, so that a second call to close does nothing.
     */
    public boolean closed;

    public DeflaterSink(Buffer buffer, Deflater deflater) {
        BufferedSinkAdapter sink = CloudAccountUtils.buffer(buffer);
        this.sink = sink;
        this.deflater = deflater;
    }

    /**
     * Deflates into the free tail of a writable segment of the sink's buffer, looping until a pass
     * produces no output while the deflater needs more input. Each pass that produces bytes
     * extends the segment and the buffer size, and complete segments are emitted at once.
     */
    public final void deflate(boolean syncFlush) {
        try {
            BufferedSinkAdapter bufferedSinkAdapter = this.sink;
            Buffer buffer = bufferedSinkAdapter.buffer;
            while (true) {
                // The offset is limit and the length is 8192 - limit, the room left in an
                // 8192-byte segment array.
                Segment segment = buffer.writableSegment(1);
                byte[] data = segment.data;
                Deflater deflater = this.deflater;
                int deflated;
                try {
                    if (syncFlush) {
                        int limit = segment.limit;
                        // 2 is Deflater.SYNC_FLUSH
                        deflated = deflater.deflate(data, limit, 8192 - limit, 2);
                    } else {
                        int limit = segment.limit;
                        deflated = deflater.deflate(data, limit, 8192 - limit);
                    }
                } catch (NullPointerException e) {
                    throw new IOException("Deflater already closed", e);
                }
                if (deflated > 0) {
                    segment.limit += deflated;
                    buffer.size += (long) deflated;
                    bufferedSinkAdapter.emitCompleteSegments();
                } else if (deflater.needsInput()) {
                    // A writable segment that received no bytes is unlinked and returned to the
                    // pool, so the buffer is not left holding an empty segment.
                    if (segment.pos == segment.limit) {
                        buffer.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        try {
            Deflater deflater = this.deflater;
            if (!this.closed) {
                // Keeps the first of up to three failures, so that end and the sink's close still
                // run after finish or deflate fails.
                Throwable th = null;
                try {
                    deflater.finish();
                    deflate(false);
                } catch (Throwable finishError) {
                    th = finishError;
                }
                try {
                    deflater.end();
                } catch (Throwable endError) {
                    if (th == null) {
                        th = endError;
                    }
                }
                try {
                    this.sink.close();
                } catch (Throwable closeError) {
                    if (th == null) {
                        th = closeError;
                    }
                }
                // Set even when a step failed, so a later close does not end the deflater a second
                // time.
                this.closed = true;
                if (th != null) {
                    throw th;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        // A sync flush pushes every byte written so far out of the deflater before the sink itself
        // is flushed.
        deflate(true);
        this.sink.flush();
    }

    @Override
    public final SourceTimeout timeout() {
        // The timeout comes from the sink wrapped inside the adapter.
        return this.sink.sink.timeout();
    }

    @Override
    public final String toString() {
        return "DeflaterSink(" + this.sink + ")";
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        Preconditions2.checkNotNullParameter(source, "source");
        CloudDriveUtils.checkBounds(source.size, 0L, byteCount);
        while (byteCount > 0) {
            Segment segment = source.head;
            Preconditions2.checkNotNull(segment);
            // Handles at most one segment per pass, so the deflater's input never spans two
            // arrays. Example: byteCount 10000 with a head segment holding 8192 readable bytes
            // deflates 8192 bytes now and 1808 on the next pass.
            int toDeflate = (int) Math.min(byteCount, (long) (segment.limit - segment.pos));
            byte[] data = segment.data;
            int pos = segment.pos;
            this.deflater.setInput(data, pos, toDeflate);
            // deflate returns only once the deflater needs input, meaning it has consumed these
            // bytes, so the segment can then be advanced and recycled.
            deflate(false);
            long size = source.size;
            long consumed = (long) toDeflate;
            source.size = size - consumed;
            int newPos = segment.pos + toDeflate;
            segment.pos = newPos;
            if (newPos == segment.limit) {
                source.head = segment.pop();
                SegmentPool.recycle(segment);
            }
            byteCount -= consumed;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
