package unnamed;

public final class CipherKeyMaterial extends CryptoBase {
    public final byte[] keyA;
    public final byte[] keyB;
    public final byte[] keyC;
    public final byte[] keyD;

    /**
     * Passes true to CryptoBase. Each key is stored through ByteArrayUtil.cloneBytes.
     */
    public CipherKeyMaterial(CipherContext params, byte[] keyA, byte[] keyB, byte[] keyC, byte[] keyD) {
        super(params, true);
        this.keyA = ByteArrayUtil.cloneBytes(keyA);
        this.keyB = ByteArrayUtil.cloneBytes(keyB);
        this.keyC = ByteArrayUtil.cloneBytes(keyC);
        this.keyD = ByteArrayUtil.cloneBytes(keyD);
    }
}
