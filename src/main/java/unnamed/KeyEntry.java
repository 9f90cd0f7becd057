/*
 * Holds an owner, a version number and two byte arrays, which the constructor passes through
 * ByteUtils2.copyOf.
 */
package unnamed;

public final class KeyEntry implements Asn1Object {
    public final ByteArrayWrapper owner;
    public final byte[] keyBytes;
    public final int version;
    public final byte[] valueBytes;

    /**
     * The version is the second constructor argument, between the owner and the two arrays.
     */
    public KeyEntry(ByteArrayWrapper byteArrayWrapper, int i, byte[] bArr, byte[] bArr2) {
        this.owner = byteArrayWrapper;
        this.keyBytes = ByteUtils2.copyOf(bArr);
        this.version = i;
        this.valueBytes = ByteUtils2.copyOf(bArr2);
    }
}
