package unnamed;

import java.io.IOException;

/** A tagged element of definite length; primitive contents are kept as octets (implicit tagging). */
public class DefiniteTaggedParser extends BerTaggedParser {
    public final boolean constructed;

    public DefiniteTaggedParser(int tagClass, int tagNo, boolean constructed, ETagDownloadInBatchMonitor parser) {
        super(tagClass, tagNo, parser);
        this.constructed = constructed;
    }

    @Override
    public Asn1Primitive getLoadedObject() throws IOException {
        if (constructed) {
            return super.getLoadedObject();
        }
        return new DerTaggedObjectWrapper(4, tagClass, tagNo, new DerOctets(((DefiniteLengthInputStream) parser.beanMap).toByteArray()));
    }
}
