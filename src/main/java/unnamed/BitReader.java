/*
 * Reads unsigned fields of 1 to 32 bits from a byte array, most significant bit first. The cursor
 * is bytePos plus bitOffset, and each readBits call advances it, so consecutive calls return
 * consecutive fields.
 */
package unnamed;

public final class BitReader {
    public final byte[] data;
    public int bytePos;
    /**
     * Count of high-order bits of data[bytePos] already consumed, kept between 0 and 7.
     */
    public int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public BitReader(byte[] data, int bytePos, int bitOffset) {
        this.data = data;
        this.bytePos = bytePos;
        this.bitOffset = bitOffset;
    }

    public final int readBits(int count) {
        // A 32-bit read fills the whole int, so its result may be negative.
        if (count <= 0 || count > 32 || count > remainingBits()) {
            throw new IllegalArgumentException(String.valueOf(count));
        }
        int result = 0;
        int consumed = 0;
        // finish the partially read byte first
        if (this.bitOffset > 0) {
            int available = 8 - this.bitOffset;
            consumed = Math.min(count, available);
            int shift = available - consumed;
            // With bitOffset 3 and count 2, available is 5, shift is 3 and the mask is 0b00011000,
            // so bits 4 and 3 of the byte come out as a 2-bit value.
            result = (((255 >> (8 - consumed)) << shift) & this.data[this.bytePos]) >> shift;
            if ((this.bitOffset += consumed) == 8) {
                this.bitOffset = 0;
                this.bytePos++;
            }
        }
        if (count - consumed > 0) {
            int remaining = count - consumed;
            while (remaining >= 8) {
                result = (result << 8) | (this.data[this.bytePos] & 255);
                this.bytePos++;
                remaining -= 8;
            }
            if (remaining > 0) {
                // take the top bits of the next byte
                int shift = 8 - remaining;
                int tail = (((255 >> shift) << shift) & this.data[this.bytePos]) >> shift;
                // bitOffset is 0 here, because reaching this branch means any partial byte was
                // used up first.
                this.bitOffset += remaining;
                return tail | (result << remaining);
            }
        }
        return result;
    }

    public final int remainingBits() {
        return ((this.data.length - this.bytePos) * 8) - this.bitOffset;
    }
}
