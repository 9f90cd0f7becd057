/*
 * ASN.1 object holding a Hashtable of entries and an encoder sequence; its primitive form is that
 * stored sequence.
 */
package unnamed;

import java.util.Hashtable;

public final class EncodingTable extends Asn1ObjectBase {
    public Hashtable entries;
    public Asn1Sequence2 encoder;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return this.encoder;
    }
}
