/*
 * ASN.1 name choice held as a tag number plus the tagged value. getInstance accepts an existing
 * instance, a tagged object or encoded bytes, and decodes the value with the type that the tag
 * number selects. d re-wraps the value as a tagged object that is explicit only for tag 4, which
 * matches how tag 4 is read. toString prints the tag number and then a text form chosen by tag.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;

public final class TaggedGeneralName extends Asn1ObjectBase implements PrimitiveProvider {
    /**
     * Decoded value; its type depends on tagNo.
     */
    public ASN1Encodable name;
    /**
     * Context tag number, 0 to 8 when built through getInstance.
     */
    public int tagNo;

    public TaggedGeneralName(int i, Asn1ObjectBase asn1Object2) {
        this.name = asn1Object2;
        this.tagNo = i;
    }

    /**
     * Returns null for null and the same object for an existing instance; encoded bytes are parsed
     * and then handled as a tagged object.
     */
    public static TaggedGeneralName getInstance(Object obj) {
        if (obj != null && !(obj instanceof TaggedGeneralName)) {
            if (obj instanceof Asn1TaggedObject) {
                Asn1TaggedObject asn1TaggedObject = (Asn1TaggedObject) obj;
                int i = asn1TaggedObject.tagNo;
                AsnType sequenceType = Asn1Sequence.TYPE;
                // Tags 0, 3 and 5 are read as implicit sequences, 1, 2 and 6 as ASCII strings, 4
                // as an explicit sequence turned into an X500Name, 7 as an octet string and 8 as
                // an object identifier.
                switch (i) {
                    case 0:
                    case 3:
                    case 5:
                        return new TaggedGeneralName(i, (Asn1Sequence) sequenceType.fromTagged(asn1TaggedObject, false));
                    case 1:
                    case 2:
                    case 6:
                        return new TaggedGeneralName(i, (AsciiString) AsciiString.TYPE.fromTagged(asn1TaggedObject, false));
                    case 4: {
                        NameStyle defaultStyle = X500Name.f;
                        // Tag 4 is the only one decoded with explicit tagging, which is why d
                        // marks it explicit when encoding.
                        return new TaggedGeneralName(i, X500Name.getInstance((Asn1Sequence) sequenceType.fromTagged(asn1TaggedObject, true)));
                    }
                    case 7:
                        return new TaggedGeneralName(i, (Asn1OctetStringHolder) Asn1OctetStringHolder.TYPE.fromTagged(asn1TaggedObject, false));
                    case 8: {
                        IdentifierType identifierType = ASN1ObjectIdentifier.c;
                        int explicitness = asn1TaggedObject.explicitness;
                        ASN1ObjectIdentifier identifier;
                        // an implicitly tagged context-specific identifier may arrive wrapped as an octet string
                        if (explicitness != 3 && explicitness != 4 && 128 == asn1TaggedObject.tagClass) {
                            ASN1Encodable base = asn1TaggedObject.obj;
                            Asn1Primitive primitive = (base instanceof Asn1ObjectBase ? (Asn1ObjectBase) base : base.toASN1Primitive()).toASN1Primitive();
                            // An inner value that is already an identifier is decoded normally;
                            // otherwise its octets are taken as the identifier's contents.
                            if (!(primitive instanceof ASN1ObjectIdentifier)) {
                                identifier = ASN1ObjectIdentifier.r(Asn1OctetStringHolder.getInstance(primitive).octets, true);
                            } else {
                                identifier = (ASN1ObjectIdentifier) ASN1ObjectIdentifier.c.fromTaggedObject(asn1TaggedObject, false);
                            }
                        } else {
                            // All other tag classes and explicitness values use the ordinary
                            // implicit decode.
                            identifier = (ASN1ObjectIdentifier) ASN1ObjectIdentifier.c.fromTaggedObject(asn1TaggedObject, false);
                        }
                        return new TaggedGeneralName(i, identifier);
                    }
                    default:
                        // Example: tag 9 throws IllegalArgumentException with the tag number in
                        // the message.
                        throw new IllegalArgumentException(CodeUtils.concatInt(i, "unknown tag: "));
                }
            } else if (obj instanceof byte[]) {
                try {
                    // The bytes are parsed into a primitive, which is passed back through
                    // getInstance; a parse failure surfaces as IllegalArgumentException rather
                    // than IOException.
                    return getInstance(Asn1Primitive.fromByteArray((byte[]) obj));
                } catch (IOException unused) {
                    throw new IllegalArgumentException("unable to parse encoded general name");
                }
            } else {
                // Any other type, a String for example, is rejected and its class name is put in
                // the message.
                throw new IllegalArgumentException("unknown object in getInstance: ".concat(obj.getClass().getName()));
            }
        }
        // Reached only for null or an existing instance.
        return (TaggedGeneralName) obj;
    }

    @Override
    public final Asn1Primitive d() {
        int i = this.tagNo;
        // Example: tag 4 gives an explicit tagged object, while tag 2 gives an implicit one.
        return new DerTaggedObjectWrapper(i == 4, i, this.name);
    }

    public final String toString() {
        String str;
        ASN1Encodable aSN1Encodable = this.name;
        StringBuffer stringBuffer = new StringBuffer();
        int i = this.tagNo;
        stringBuffer.append(i);
        stringBuffer.append(": ");
        // Tags 1, 2 and 6 print their ASCII contents as Latin-1 text, tag 4 prints the name
        // through its own style, and every other tag uses the value's toString.
        if (i != 1 && i != 2) {
            if (i != 4) {
                if (i != 6) {
                    str = aSN1Encodable.toString();
                } else {
                    str = ByteStrings.toLatin1String(AsciiString.getInstance(aSN1Encodable).contents);
                }
            } else {
                X500Name x500Name = X500Name.getInstance(aSN1Encodable);
                str = x500Name.c.format(x500Name);
            }
        } else {
            str = ByteStrings.toLatin1String(AsciiString.getInstance(aSN1Encodable).contents);
        }
        stringBuffer.append(str);
        return stringBuffer.toString();
    }

    /**
     * Wraps a directory name, so the tag is fixed at 4.
     */
    public TaggedGeneralName(X500Name x500Name) {
        this.name = x500Name;
        this.tagNo = 4;
    }

    public TaggedGeneralName() {
    }
}
