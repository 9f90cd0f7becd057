package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** ASN.1 EXTERNAL: optional references and descriptor, the encoding choice and its value. */
public abstract class Asn1External extends Asn1Primitive {
    public ASN1ObjectIdentifier directRef;
    public Asn1Integer indirectRef;
    public Asn1Primitive dataValue;
    public int encodingType;
    public Asn1Primitive encoding;

    @Override
    public boolean isConstructed() {
        return true;
    }
}
