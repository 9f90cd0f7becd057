/*
 * Holds four byte-array keys, each passed through ByteUtils2.cloneBytes, along with the lattice
 * parameters and a true flag given to CryptoBase.
 */
package unnamed;

public final class CipherKeyMaterial extends CryptoBase {
    public final byte[] keyA;
    public final byte[] keyB;
    public final byte[] keyC;
    public final byte[] keyD;

    public CipherKeyMaterial(CompactLatticeParams params, byte[] keyA, byte[] keyB, byte[] keyC, byte[] keyD) {
        super(params, true);
        this.keyA = ByteUtils2.cloneBytes(keyA);
        this.keyB = ByteUtils2.cloneBytes(keyB);
        this.keyC = ByteUtils2.cloneBytes(keyC);
        this.keyD = ByteUtils2.cloneBytes(keyD);
    }
}
