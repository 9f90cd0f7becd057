/*
 * Pairs an Asn1Object of cipher parameters with a private copy of len IV bytes read from iv at
 * off.
 */
package unnamed;

/** Cipher parameters together with an initialisation vector. */
public class ParametersWithIV implements Asn1Object {
    public final Asn1Object parameters;
    public final byte[] iv;

    public ParametersWithIV(Asn1Object parameters, byte[] iv, int off, int len) {
        this.parameters = parameters;
        this.iv = new byte[len];
        System.arraycopy(iv, off, this.iv, 0, len);
    }
}
