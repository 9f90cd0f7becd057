/*
 * Holds seven byte arrays tied to a DilithiumVariant. The constructor stores, and the getters
 * return, the results of ByteUtils2.copy rather than the arrays themselves.
 */
package unnamed;

public final class EncryptedKeyMaterial extends CryptoBase {
    public final byte[] keyA;

    public final byte[] keyB;

    public final byte[] keyC;

    public final byte[] keyD;

    public final byte[] keyE;

    public final byte[] keyF;

    public final byte[] keyG;

    public EncryptedKeyMaterial(DilithiumVariant variant, 
                                byte[] keyA,
                                byte[] keyB,
                                byte[] keyC,
                                byte[] keyD,
                                byte[] keyE,
                                byte[] keyF,
                                byte[] keyG) {
        super(variant, true);
        // Every incoming array goes through ByteUtils2.copy before it is stored, in the same fixed
        // order from keyA to keyG.
        this.keyA = ByteUtils2.copy(keyA);
        this.keyB = ByteUtils2.copy(keyB);
        this.keyC = ByteUtils2.copy(keyC);
        this.keyD = ByteUtils2.copy(keyD);
        this.keyE = ByteUtils2.copy(keyE);
        this.keyF = ByteUtils2.copy(keyF);
        this.keyG = ByteUtils2.copy(keyG);
    }
    /**
     * The getters pass the field through ByteUtils2.copy. The fields are also public, so a direct
     * field read skips that call.
     */
    public final byte[] getKeyA() {
        return ByteUtils2.copy(keyA);
    }
    public final byte[] getKeyB() {
        return ByteUtils2.copy(keyB);
    }
    public final byte[] getKeyC() {
        return ByteUtils2.copy(keyC);
    }
    public final byte[] getKeyD() {
        return ByteUtils2.copy(keyD);
    }
    public final byte[] getKeyE() {
        return ByteUtils2.copy(keyE);
    }
    public final byte[] getKeyF() {
        return ByteUtils2.copy(keyF);
    }

}
