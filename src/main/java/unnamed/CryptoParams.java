/*
 * Holds the key, IV, salt, tag and nonce byte arrays for a key type, passing each through
 * ByteUtils2.copyOf both when it is stored and when it is read back. Each getter returns the
 * result of that call rather than the field itself, but the fields are public, so reading them
 * directly skips it. The superclass receives the key type with a fixed true flag.
 */
package unnamed;

public final class CryptoParams extends CryptoBase {
    public final byte[] ivBytes;
    public final byte[] keyBytes;
    public final byte[] saltBytes;
    public final byte[] tagBytes;
    public final byte[] nonceBytes;

    public CryptoParams(StreamlinedPrimeParams keyType, byte[] key, byte[] iv, byte[] salt, byte[] tag, byte[] nonce) {
        super(keyType, true);
        this.keyBytes = ByteUtils2.copyOf(key);
        this.ivBytes = ByteUtils2.copyOf(iv);
        this.saltBytes = ByteUtils2.copyOf(salt);
        this.tagBytes = ByteUtils2.copyOf(tag);
        this.nonceBytes = ByteUtils2.copyOf(nonce);
    }

    public byte[] getKeyBytes() {
        return ByteUtils2.copyOf(this.keyBytes);
    }

    public byte[] getIvBytes() {
        return ByteUtils2.copyOf(this.ivBytes);
    }

    public byte[] getNonceBytes() {
        return ByteUtils2.copyOf(this.nonceBytes);
    }

    public byte[] getSaltBytes() {
        return ByteUtils2.copyOf(this.saltBytes);
    }

    public byte[] getTagBytes() {
        return ByteUtils2.copyOf(this.tagBytes);
    }
}
