/*
 * Parses a 57-byte encoding into point coordinates. Any encoding that fails the range checks or
 * the point decoding throws IllegalArgumentException.
 */
package unnamed;

public final class Ed448PublicKey
        extends AbstractByteArray {
    public final PublicKeyParams publicKeyParams;

    public Ed448PublicKey(PublicKeyParams publicKeyParams) {
        super(false);
        this.publicKeyParams = publicKeyParams;
    }

    public Ed448PublicKey(byte[] bArr) {
        // Requires exactly 57 bytes; the offset constructor instead copies 57 bytes starting at i
        // and throws if fewer remain.
        this(requireValidLength(bArr), 0);
    }

    private static byte[] requireValidLength(byte[] bArr) {
        int i = 57;
        if (bArr.length != i) {
            throw new IllegalArgumentException("'buf' must have length " + i);
        }
        return bArr;
    }

    public Ed448PublicKey(byte[] bArr, int i) {
        super(false);
        byte[] pk = new byte[57];
        System.arraycopy(bArr, i, pk, 0, 57);

        int[] precompY = BackupPrefs.lengthTable;

        int yMSW_ = pk[56] & 0x7f;
        PublicKeyParams publicKeyParams = null;
        // Only the top bit of the last byte may be set; otherwise no point is decoded and the
        // constructor throws.
        if (yMSW_ == 0) {
            // the encoded y coordinate must be reduced and not too small
            int orWords = CryptoUtils2.readInt32LE(52, pk);
            int nonCanonical = precompY[13] ^ orWords;
            int j = 12;
            while (true) {
                if (j <= 0) {
                    int MSW = CryptoUtils2.readInt32LE(0, pk);
                    // orWords is still zero when all higher words were zero, and nonCanonical is
                    // zero when they all matched the table; in either case the lowest word decides
                    // whether the encoding is rejected.
                    if (orWords == 0 && MSW + Integer.MIN_VALUE <= -2147483647
                            || nonCanonical == 0 && MSW + Integer.MIN_VALUE >= precompY[0] - -2147483647) {
                        break;
                    }
                    // fill point
                    CardDao currentPrecomp = new CardDao(6);
                    if (!BackupPrefs.fillPoint(pk, false, currentPrecomp)) {
                        break;
                    }
                    int[] y = new int[32];
                    PageTracker.copyWords(0, 0, (int[]) currentPrecomp.xs, y);
                    PageTracker.copyWords(0, 16, (int[]) currentPrecomp.ys, y);
                    publicKeyParams = new PublicKeyParams(y);
                    break;
                }
                int Wi_ = CryptoUtils2.readInt32LE(j * 4, pk);
                // Words are read from the top down, and while every higher word equals its table
                // entry, a larger word is rejected. Adding MIN_VALUE flips the sign bit so the
                // signed comparison orders values as unsigned: 0 becomes MIN_VALUE and 0xFFFFFFFF
                // becomes MAX_VALUE.
                if (nonCanonical == 0 && Wi_ + Integer.MIN_VALUE > precompY[j] + Integer.MIN_VALUE) {
                    break;
                }
                orWords |= Wi_;
                nonCanonical |= precompY[j] ^ Wi_;
                j--;
            }
        }
        if (publicKeyParams == null) {
            throw new IllegalArgumentException("invalid public key");
        }
        this.publicKeyParams = publicKeyParams;
    }
}
