package unnamed;

import java.io.IOException;

/** A tagged element of indefinite length; its contents are read from parser. */
public class BerTaggedParser implements LoadableEncodable {
    public final int tagClass;
    public final int tagNo;
    public final ETagDownloadInBatchMonitor parser;

    public BerTaggedParser(int tagClass, int tagNo, ETagDownloadInBatchMonitor parser) {
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.parser = parser;
    }

    @Override
    public Asn1Primitive getLoadedObject() throws IOException {
        return parser.readTaggedValue(tagClass, tagNo);
    }
}
