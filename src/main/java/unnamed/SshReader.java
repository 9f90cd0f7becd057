/*
 * Walks a byte array as a sequence of SSH length-prefixed blocks, advancing position past each
 * block so successive calls return successive blocks.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

/** Reads the SSH wire format: each block is a 4-byte big-endian length, then that many bytes. */
public final class SshReader {
    public final byte[] buffer;
    public int position;

    public SshReader(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte[] readBlock() {
        if (position + 4 > buffer.length) {
            throw new IllegalArgumentException("4 bytes for U32 exceeds buffer.");
        }
        // Bytes are masked with 255 so they combine unsigned; a set top bit yields a negative int,
        // rejected below.
        int length = ((buffer[position] & 255) << 24) | ((buffer[position + 1] & 255) << 16) | ((buffer[position + 2] & 255) << 8) | (buffer[position + 3] & 255);
        position += 4;
        if (length < 0 || length > buffer.length - position) {
            throw new IllegalArgumentException("not enough data for block");
        }
        byte[] block = Arrays.copyOfRange(buffer, position, position + length);
        position += length;
        return block;
    }

    public BigInteger readBigInteger() {
        // Sign 1 reads the block as an unsigned magnitude, so an empty block gives zero.
        return new BigInteger(1, readBlock());
    }
}
