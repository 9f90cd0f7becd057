/*
 * Holds two byte arrays, each obtained through ByteUtils2.cloneBytes, plus a separate length for
 * each; the lengths are stored as given and are not checked against the arrays.
 */
package unnamed;

public final class KeyMaterial implements Asn1Object {

    public final byte[] firstKey;
    public final byte[] secondKey;
    public final int firstLength;
    public final int secondLength;

    public KeyMaterial(byte[] firstKey, int firstLength, byte[] secondKey, int secondLength) {
        this.firstKey = ByteUtils2.cloneBytes(firstKey);
        this.secondKey = ByteUtils2.cloneBytes(secondKey);
        this.firstLength = firstLength;
        this.secondLength = secondLength;
    }

}
