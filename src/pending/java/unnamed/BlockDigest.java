/*
 * Base for digests that take input in 4-byte words. Bytes collect in xBuf, and each full word, or
 * each 4-byte run read straight from an array, goes to the subclass's processBlock. finish pads
 * with 0x80 and zero bytes to a word boundary, then passes the message bit length to processLength
 * and calls processPadBytes. byteCount counts every byte passed through update, padding included.
 */
package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

public abstract class BlockDigest implements LengthAwareDigest, StateCopyable {

    public final CryptoServicePurpose purpose;

    // 新建一个字节数组
    public final byte[] xBuf = new byte[4];
    /**
     * Number of bytes waiting in xBuf, from 0 to 3 between calls.
     */
    public int xBufOff;
    public long byteCount;

    public BlockDigest(CryptoServicePurpose purpose) {
        this.purpose = purpose;
        this.xBufOff = 0;
    }

    public BlockDigest(BlockDigest other) {
        this.purpose = other.purpose;
        copyFrom(other);
    }

    public final void copyFrom(BlockDigest other) {
        byte[] otherBuf = other.xBuf;
        System.arraycopy(otherBuf, 0, this.xBuf, 0, otherBuf.length);
        this.xBufOff = other.xBufOff;
        this.byteCount = other.byteCount;
    }

    public final void finish() {
        // The bit length is taken before padding, so 5 message bytes give 40. The 0x80 byte makes
        // 6, two zeros fill the word, and then the length follows.
        long l = this.byteCount << 3;
        update(Byte.MIN_VALUE);
        while (this.xBufOff != 0) {
            update((byte) 0);
        }
        processLength(l);
        processPadBytes();
    }

    protected abstract void processBlock(int offset, byte[] input);

    protected abstract void processLength(long bitLength);

    protected abstract void processPadBytes();

    @Override
    public final int getByteLength() {
        return 64;
    }

    @Override
    public void reset() {
        this.byteCount = 0L;
        this.xBufOff = 0;
        byte b = 0;
        while (true) {
            byte[] buffer = this.xBuf;
            if (b < buffer.length) {
                buffer[b] = 0;
                b++;
                continue;
            }
            return;
        }
    }

    @Override
    public final void update(byte input) {
        int i = xBufOff;
        int num = this.xBufOff = i + 1;
        byte[] buffer = this.xBuf;
        buffer[i] = input;
        if (num == buffer.length) {
            processBlock(0, buffer);
            this.xBufOff = 0;
        }
        this.byteCount += 1L;
    }

    @Override
    public final void update(byte[] input, int offset, int length) {
        // A negative length is treated as zero.
        length = Math.max(0, length);
        int i = 0;
        // Fill up a partially filled buffer first
        if (this.xBufOff != 0) {
            while (i < length) {
                this.xBuf[this.xBufOff++] = input[offset + i];
                i++;
                if (this.xBufOff == 4) {
                    processBlock(0, this.xBuf);
                    this.xBufOff = 0;
                    break;
                }
            }
        }
        // Whole words are read straight from input while at least 4 bytes remain: with length 10
        // and an empty buffer, words at 0 and 4 are processed and the last 2 bytes are buffered.
        int limit = length - 3;
        for (; i < limit; i += 4) {
            processBlock(offset + i, input);
        }
        for (; i < length; i++) {
            byte[] buffer = this.xBuf;
            int num = this.xBufOff;
            this.xBufOff = num + 1;
            buffer[num] = input[offset + i];
        }
        this.byteCount += length;
    }
}
