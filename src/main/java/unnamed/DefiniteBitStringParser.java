package unnamed;

import java.io.IOException;
import java.util.Arrays;

/** A primitive bit string: the first content octet gives the unused bits of the last one. */
public class DefiniteBitStringParser implements LoadableEncodable {
    public final DefiniteLengthInputStream in;

    public DefiniteBitStringParser(DefiniteLengthInputStream in) {
        this.in = in;
    }

    @Override
    public Asn1Primitive getLoadedObject() throws IOException {
        byte[] bytes = in.toByteArray();
        if (bytes.length < 1) {
            throw new IOException("truncated BIT STRING detected");
        }
        return new DlBitString(Arrays.copyOfRange(bytes, 1, bytes.length), bytes[0] & 255);
    }
}
