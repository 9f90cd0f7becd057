/*
 * Contract for setting up from an Asn1Object, reporting a length, and writing bytes into an array
 * at an offset.
 */
package unnamed;

public interface ByteEncoder {
    void init(Asn1Object asn1Object);

    void writeBytes(Asn1Object asn1Object, byte[] bArr, int i);

    int getLength();
}
