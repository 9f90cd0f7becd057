package unnamed;

import java.io.IOException;

/** A constructed element read from source: kind 0/3 a sequence, 1/4 a set, 2 an external (kept as its parts). */
public class ConstructedParser implements LoadableEncodable {
    public final int kind;
    public ETagDownloadInBatchMonitor source;

    public ConstructedParser(int kind) {
        this.kind = kind;
    }

    public ConstructedParser(ETagDownloadInBatchMonitor source) {
        this(2);
        this.source = source;
    }

    @Override
    public Asn1Primitive getLoadedObject() throws IOException {
        EncodableVector v = source.readAllObjects();
        return kind == 1 || kind == 4 ? new BerSet(v.copyElements()) : new SequenceObject(v);
    }
}
