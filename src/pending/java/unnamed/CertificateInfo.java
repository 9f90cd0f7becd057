/*
 * Converts between an ASN.1 sequence and five fields: a header, a tagged choice, a required
 * element and two optional context-tagged entries. getInstance parses each position into its
 * field. toASN1Primitive writes the fields back in the same order, tagging the optional ones 0 and
 * 1.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class CertificateInfo extends Asn1ObjectBase {
   public AlgorithmWithParameters header;
   public TaggedChoice issuer;
   public Asn1Element validity;
   public Asn1Element issuerUniqueId;
   public OptionalField subjectUniqueId;

   /**
    * Returns the argument itself if it is already a CertificateInfo and null for null; anything
    * else is read as a sequence.
    */
   public static CertificateInfo getInstance(Asn1Encodable obj) {
      AlgorithmWithParameters header = null;
      CertificateInfo result;
      if (obj instanceof CertificateInfo) {
         result = (CertificateInfo)obj;
      } else if (obj != null) {
         Asn1Sequence seq = Asn1Sequence.getInstance(obj);
         CertificateInfo info = new CertificateInfo();
         Asn1Encodable first = seq.getObjectAt(0);
         if (first instanceof AlgorithmWithParameters) {
            header = (AlgorithmWithParameters)first;
         } else if (first != null) {
            // A raw header sequence must hold, in order, an algorithm identifier, two octet-string
            // holders and an integer, or the casts throw ClassCastException.
            Asn1Sequence headerSeq = Asn1Sequence.getInstance(first);
            header = new AlgorithmWithParameters();
            header.algorithm = AlgorithmIdentifier.getInstance(headerSeq.getObjectAt(0));
            header.parameterA = (Asn1OctetStringHolder)headerSeq.getObjectAt(1);
            header.parameterB = (Asn1OctetStringHolder)headerSeq.getObjectAt(2);
            header.extraParams = (Asn1Integer)headerSeq.getObjectAt(3);
         }

         info.header = header;
         Asn1Encodable second = seq.getObjectAt(1);
         AsnType sequenceType = Asn1Sequence.TYPE;
         TaggedChoice issuer;
         // Element 1 may already be a TaggedChoice or null; any type other than a tagged object
         // throws IllegalArgumentException.
         if (second != null && !(second instanceof TaggedChoice)) {
            if (!(second instanceof Asn1TaggedObject)) {
               throw new IllegalArgumentException("unknown object in factory: " + second.getClass().getName());
            }

            Asn1TaggedObject tagged = (Asn1TaggedObject)second;
            int tagNo = tagged.tagNo;
            issuer = new TaggedChoice();
            AsnType dataType = Asn1Data.TYPE;
            Asn1ObjectBase value;
            // Tags 0 and 2 decode as Asn1Data and tag 1 as a SequenceStructure, all with flag
            // false; any other tag throws, and the tag number is kept with the value.
            switch(tagNo) {
            case 0:
               value = (Asn1Data)dataType.fromTagged(tagged, false);
               break;
            case 1:
               value = SequenceStructure.getInstance((Asn1Sequence)sequenceType.fromTagged(tagged, false));
               break;
            case 2:
               value = (Asn1Data)dataType.fromTagged(tagged, false);
               break;
            default:
               throw new IllegalArgumentException("Unknown tag encountered: " + PaymentUtils.formatLogHeader(tagged.tagClass, tagNo));
            }

            issuer.value = value;
            issuer.tag = tagNo;
         } else {
            issuer = (TaggedChoice)second;
         }

         info.issuer = issuer;
         info.validity = Asn1Element.getInstance(seq.getObjectAt(2));
         AsnType elementType = Asn1Element.TYPE;
         // With five or more elements, index 3 becomes issuerUniqueId and index 4 subjectUniqueId,
         // both with flag true and without checking their tags.
         if (seq.size() > 4) {
            info.issuerUniqueId = (Asn1Element)elementType.fromTagged((Asn1TaggedObject)seq.getObjectAt(3), true);
            info.subjectUniqueId = OptionalField.getInstance(Asn1Sequence.getInstance((Asn1TaggedObject)seq.getObjectAt(4), true));
         } else if (seq.size() > 3) {
            Asn1TaggedObject optional = (Asn1TaggedObject)seq.getObjectAt(3);
            if (optional.tagNo == 0) {
               info.issuerUniqueId = (Asn1Element)elementType.fromTagged(optional, true);
            } else {
               info.subjectUniqueId = OptionalField.getInstance((Asn1Sequence)sequenceType.fromTagged(optional, true));
            }
         }

         result = info;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final Asn1Primitive toASN1Primitive() {
      EncodableVector vector = new EncodableVector(5);
      vector.addElement(this.header);
      vector.addElement(this.issuer);
      vector.addElement(this.validity);
      // Optional fields are written only when set, tagged 0 and 1 as getInstance reads them.
      if (this.issuerUniqueId != null) {
         vector.addElement(new DerTaggedObjectWrapper(true, 0, this.issuerUniqueId));
      }

      if (this.subjectUniqueId != null) {
         vector.addElement(new DerTaggedObjectWrapper(true, 1, this.subjectUniqueId));
      }

      DerSequence derSequence = new DerSequence(vector, 0);
      derSequence.cachedLength = -1;
      return derSequence;
   }
}
