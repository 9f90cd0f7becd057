/*
 * Builds a constructed BIT STRING by reading all nested elements from source as its segments. Any
 * element that is not a BitStringBase makes the cast fail with ClassCastException.
 */
package unnamed;

import java.io.IOException;

/** A constructed bit string; its segments are read from source. */
public class BitStringParser implements LoadableEncodable {
    public final ETagDownloadInBatchMonitor source;

    public BitStringParser(ETagDownloadInBatchMonitor source) {
        this.source = source;
    }

    @Override
    public Asn1Primitive getLoadedObject() throws IOException {
        EncodableVector v = source.readAllObjects();
        BitStringBase[] segments = new BitStringBase[v.size()];
        for (int i = 0; i < segments.length; i++) {
            segments[i] = (BitStringBase) v.get(i);
        }
        return new ConstructedBitString(segments);
    }
}
