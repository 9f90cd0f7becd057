/*
 * Pairs an Asn1Object with its own copy of the given bytes, so later changes to the caller's array
 * leave copy unchanged.
 */
package unnamed;

public final class CopiedBytesSource implements Asn1Object {
    public final byte[] copy;
    public final Asn1Object delegate;

    public CopiedBytesSource(Asn1Object asn1Object, byte[] bArr) {
        this.copy = new byte[bArr.length];
        this.delegate = asn1Object;
        System.arraycopy(bArr, 0, this.copy, 0, bArr.length);
    }
}
