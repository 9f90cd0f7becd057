package unnamed;

/** Parameters handed to a cipher, signer or generator's init. */
public interface Asn1Object {
}
