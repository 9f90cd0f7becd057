/*
 * Base for ASN.1 values in primitive form: subclasses supply asn1Equals, hashCode, encodedLength,
 * isConstructed and encodeTo, and this class builds parsing, equality and stream output on top of
 * them. Equality converts the other side with toASN1Primitive before calling asn1Equals, so
 * hashCode must agree with asn1Equals. encodeToStream picks an encoder holder by encoding name and
 * hands it this object.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;


public abstract class Asn1Primitive extends Asn1ObjectBase {
    public abstract boolean asn1Equals(Asn1Primitive other);

    public abstract void encodeTo(StreamEncoderHolder out, boolean encodeDer);

    public static Asn1Primitive fromByteArray(byte[] data) {
        Asn1Primitive object;

        try {
            Asn1InputStream input = new Asn1InputStream(data);
            try {
                object = input.readObject();
            } catch (ClassCastException e) {
                // A ClassCastException while reading is reported as an unrecognised object.
                throw new IOException("cannot recognise object in stream");
            }

            // Bytes left after the first object reject the input, e.g. a complete encoding
            // followed by one extra byte.
            if (input.available() != 0) {
                throw new IOException("Extra data detected in stream");
            }
            return object;
        } catch (Throwable t) {
            // Checked and unchecked failures both leave with their own type, so callers see the
            // IOExceptions above without a throws clause.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public abstract int hashCode();

    @Override
    public final boolean equals(Object other) {
        return this == other ||
            other instanceof Asn1Encodable &&
            this.asn1Equals(((Asn1Encodable) other).toASN1Primitive());
    }

    public abstract int encodedLength(boolean encodeDer);

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return this;
    }

    public final void encodeToStream(OutputStream stream, String encoding) {
        StreamEncoderHolder out;

        // encoding must be non-null; any name other than "DER" or "DL" selects the plain holder.
        if (encoding.equals("DER")) {
            out = new ASN1Appender(stream);
        } else if (encoding.equals("DL")) {
            out = new Asn1Container(stream);
        } else {
            out = new StreamEncoderHolder(stream);
        }

        out.accept(this);
    }

    public final boolean equalsPrimitive(Asn1Primitive other) {
        return this == other || this.asn1Equals(other);
    }

    public final boolean equalsEncodable(Asn1Encodable encodable) {
        return this == encodable ||
            (encodable != null && this.asn1Equals(encodable.toASN1Primitive()));
    }

    public Asn1Primitive toDERObject() {
        return this;
    }

    public Asn1Primitive toDLObject() {
        return this;
    }

    public abstract boolean isConstructed();

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
