package unnamed;

import java.io.ByteArrayOutputStream;

/** Base of the app's ASN.1 objects: encoding and equality go through the primitive form. */
public abstract class Asn1ObjectBase implements Asn1Encodable {
    public byte[] getEncoded(String encoding) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        toASN1Primitive().encodeToStream(out, encoding);
        return out.toByteArray();
    }

    public byte[] getEncoded() {
        return getEncoded("BER");
    }

    @Override
    public int hashCode() {
        return toASN1Primitive().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof Asn1Encodable && toASN1Primitive().equals(((Asn1Encodable) o).toASN1Primitive());
    }
}
