package unnamed;

import java.io.IOException;

/** A parsed element whose contents are read only when the whole object is asked for. */
public interface LoadableEncodable extends Asn1Encodable {
    Asn1Primitive getLoadedObject() throws IOException;

    @Override
    default Asn1Primitive toASN1Primitive() {
        try {
            return getLoadedObject();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
