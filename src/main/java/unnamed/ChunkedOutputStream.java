/*
 * Collects written bytes in a list of byte-array chunks, so growing never copies earlier data.
 * count is the total written and chunkStart is the absolute offset of currentBuffer's first byte,
 * so count - chunkStart is the next free slot. Writers fill the current chunk and call
 * allocateBuffer when it is full; copyBytes then joins the chunks into one array of count bytes.
 */
package unnamed;

import org.apache.commons.io.IOUtils;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ChunkedOutputStream extends OutputStream {
    public byte[] currentBuffer;
    public int chunkIndex;
    public int chunkStart;
    public int count;
    public final ArrayList buffers = new ArrayList();

    /**
     * The argument is the total length that must fit. A chunk already in the list past chunkIndex
     * is reused. Otherwise a new chunk at least twice the current size is added: a full 32-byte
     * chunk at offset 0 that needs 33 bytes gives max(64, 33) = 64.
     */
    public final void allocateBuffer(int count) {
        if (chunkIndex < buffers.size() - 1) {
            chunkStart += currentBuffer.length;
            currentBuffer = (byte[]) buffers.get(++chunkIndex);
            return;
        }
        byte[] bArr = currentBuffer;
        if (bArr == null) {
            chunkStart = 0;
        } else {
            count = Math.max(bArr.length << 1, count - chunkStart);
            chunkStart += currentBuffer.length;
        }
        chunkIndex++;
        currentBuffer = new byte[count];
        buffers.add(currentBuffer);
    }

    public final byte[] copyBytes() {
        int i = count;
        byte[] bArr = IOUtils.EMPTY_BYTE_ARRAY;
        if (i == 0) {
            return bArr;
        }
        byte[] bArr2 = new byte[i];
        int rem = i;
        int offset = 0;
        for (Object o : buffers) {
            byte[] bArr3 = (byte[]) o;
            int min = Math.min(bArr3.length, rem);
            System.arraycopy(bArr3, 0, bArr2, offset, min);
            offset += min;
            rem -= min;
            if (rem == 0) {
                break;
            }
        }
        return bArr2;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream
    public void write(int b) {
        appendByte(b);
    }

    public abstract byte[] toByteArray();

    public final void appendByte(int data) {
        int i = count - chunkStart;
        if (i == currentBuffer.length) {
            allocateBuffer(count + 1);
            i = 0;
        }
        currentBuffer[i] = (byte) data;
        count++;
    }

    /**
     * Copies in pieces, each taken from offset plus what is already copied, and sets count only at
     * the end, so a zero length changes nothing.
     */
    public final void writeBytes(int offset, int length, byte[] buffer) {
        int i = count + length;
        int i2 = length;
        int i3 = count - chunkStart;
        while (i2 > 0) {
            int min = Math.min(i2, currentBuffer.length - i3);
            System.arraycopy(buffer, (offset + length) - i2, currentBuffer, i3, min);
            i2 -= min;
            if (i2 > 0) {
                allocateBuffer(i);
                i3 = 0;
            }
        }
        count = i;
    }

    @Override
    public final String toString() {
        return new String(toByteArray(), Charset.defaultCharset());
    }
}
