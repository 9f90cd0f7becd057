/*
 * Wraps an ASN.1 sequence of two or three elements: element 0 is read as an integer identifier,
 * and an optional element 2 is an extension that is parsed on first request and cached.
 * getInstance returns an existing wrapper as it is, returns null for null, and converts anything
 * else through Asn1Sequence.getInstance.
 */
package unnamed;

public final class Asn1Wrapper extends Asn1ObjectBase {
    public Asn1Sequence sequence;
    public OptionalField extension;

    public static Asn1Wrapper getInstance(Object obj) {
        if (obj instanceof Asn1Wrapper) {
            return (Asn1Wrapper) obj;
        }
        if (obj != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(obj);
            Asn1Wrapper wrapper = new Asn1Wrapper();
            // A sequence with one or four elements throws IllegalArgumentException.
            if (seq.size() < 2 || seq.size() > 3) {
                throw new IllegalArgumentException(StringBuilderHelper.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            wrapper.sequence = seq;
            return wrapper;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return this.sequence;
    }

    public final OptionalField getExtension() {
        Asn1Sequence sequence = this.sequence;
        // Parsed once; a two-element sequence always yields null.
        if (this.extension == null && sequence.size() == 3) {
            this.extension = OptionalField.getInstance(sequence.getObjectAt(2));
        }
        return this.extension;
    }

    public final Asn1Integer getIdentifier() {
        return Asn1Integer.getInstance(this.sequence.getObjectAt(0));
    }

    public final boolean hasExtension() {
        return this.sequence.size() == 3;
    }
}
