package unnamed;

/** OCTET STRING in DER form. */
public class DerOctets extends Asn1OctetStringHolder {
    public DerOctets(byte[] octets) {
        super(octets);
    }

    // the int is the decompiled constructor marker
    public DerOctets(byte[] octets, int i) {
        super(octets);
    }

    @Override
    public Asn1Primitive toDERObject() {
        return this;
    }

    @Override
    public Asn1Primitive toDLObject() {
        return this;
    }
}
