package unnamed;

import java.io.ByteArrayOutputStream;

/** Joins the contents of several octet strings, in order, into one array. */
public final class OctetUtils {
    public static byte[] toOctets(Asn1OctetStringHolder[] parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Asn1OctetStringHolder part : parts) {
            out.write(part.octets, 0, part.octets.length);
        }
        return out.toByteArray();
    }
}
