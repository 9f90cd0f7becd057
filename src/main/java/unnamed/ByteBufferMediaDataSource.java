/*
 * Feeds media bytes from an in-memory ByteBuffer to Android's MediaDataSource, using the buffer's
 * limit as the stream size.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * 数据读取
 */
public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Moves the buffer to position and copies at most size bytes. For example, with limit 100,
     * position 90 and size 32, it copies 10. It returns -1 at or past the limit.
     */
    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer mediaBuffer = this.buffer;
        if (position >= mediaBuffer.limit()) {
            return -1;
        }
        mediaBuffer.position((int) position);
        int readLength = Math.min(size, mediaBuffer.remaining());
        mediaBuffer.get(buffer, offset, readLength);
        return readLength;
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final void close() {
    }
}
