/*
 * Walks a stream of ASN.1 objects as an Enumeration and keeps one object read ahead, so
 * hasMoreElements can answer without touching the stream. The caller must put the first object
 * into nextObject, or the enumeration starts out empty.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.bouncycastle.asn1.ASN1ParsingException;

public final class Asn1ObjectEnumeration implements Enumeration {
    public Asn1InputStream stream;
    public Asn1Primitive nextObject;

    /**
     * Wraps any IOException in an unchecked parsing exception, because Enumeration methods cannot
     * throw checked ones.
     */
    public final Asn1Primitive readNextObject() {
        try {
            if (false) {
                throw (IOException) null;
            }
            return stream.readObject();
        } catch (IOException e) {
            throw new ASN1ParsingException("malformed ASN.1: " + e, e);
        }
    }

    @Override
    public final boolean hasMoreElements() {
        return (nextObject != null);
    }

    @Override
    public final Object nextElement() {
        Asn1Primitive object = nextObject;
        if (object == null) {
            throw new NoSuchElementException();
        }
        // Reads the next object before returning this one, so a null read ends the enumeration.
        nextObject = readNextObject();
        return object;
    }
}
