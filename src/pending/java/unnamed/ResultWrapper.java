/*
 * ASN.1 object whose primitive form is the stored ResultData instance.
 */
package unnamed;

public final class ResultWrapper extends Asn1ObjectBase {
    public ResultData result;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return this.result;
    }
}
