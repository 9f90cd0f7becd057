/*
 * Carries two byte arrays, stored by reference without copying, as one set of derivation
 * parameters.
 */
package unnamed;

public final class BytePair implements DerivationParams {
    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public BytePair(byte[] firstBytes, byte[] secondBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }
}
