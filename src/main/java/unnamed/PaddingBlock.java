/*
 * Holds its own 56-byte copy of caller bytes, taken at construction.
 */
package unnamed;

public final class PaddingBlock extends AbstractByteArray {
    /**
     * Needs exactly 56 bytes.
     */
    public PaddingBlock(byte[] bArr) {
        this(checkLength(bArr), 0);
    }

    public final byte[] buffer = new byte[56];

    /**
     * Copies 56 bytes starting at i, so the source needs at least i + 56 bytes or arraycopy throws
     * IndexOutOfBoundsException.
     */
    public PaddingBlock(byte[] bArr, int i) {
        super(false);
        System.arraycopy(bArr, i, this.buffer, 0, 56);
    }

    // Rejects a wrong length before the delegating constructor copies the bytes
    private static byte[] checkLength(byte[] bArr) {
        if (bArr.length != 56) {
            throw new IllegalArgumentException("'buf' must have length 56");
        }
        return bArr;
    }
}
