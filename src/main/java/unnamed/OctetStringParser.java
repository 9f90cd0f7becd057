package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** An octet string: primitive when source is its contents stream, constructed when source is a parser of its segments. */
public class OctetStringParser implements LoadableEncodable {
    public Object source;

    public OctetStringParser() {
    }

    public OctetStringParser(ETagDownloadInBatchMonitor source) {
        this.source = source;
    }

    @Override
    public Asn1Primitive getLoadedObject() throws IOException {
        if (source instanceof DefiniteLengthInputStream) {
            return new DerOctets(((DefiniteLengthInputStream) source).toByteArray());
        }
        EncodableVector v = ((ETagDownloadInBatchMonitor) source).readAllObjects();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < v.size(); i++) {
            out.write(((Asn1OctetStringHolder) v.get(i)).octets);
        }
        return new BerOctetString(out.toByteArray());
    }
}
