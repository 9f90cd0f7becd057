/*
 * ASN.1 structure of exactly two elements, a content part followed by an integrity check. It is
 * parsed from a sequence and re-encoded as a DER sequence in the same order.
 */
package unnamed;

import java.io.IOException;


public final class AuthEncryptedContent extends Asn1ObjectBase {
   public final Asn1ObjectBase contentInfo;
   public final IntegrityCheck integrityCheck;

   public AuthEncryptedContent(Asn1Sequence sequence) {
      super();
      // Any other element count is rejected with IllegalArgumentException before any field is set.
      if (sequence.size() != 2) {
         throw new IllegalArgumentException("malformed sequence");
      } else {
         Asn1Encodable first = sequence.getObjectAt(0);
         Asn1ObjectBase content;
         // Content that is already typed is kept as is. Otherwise it is read as a sequence whose
         // size picks the type: two elements give a SequencePair, and any other count goes to
         // TbsCertificate2.getInstance.
         if (!(first instanceof SequencePair) && !(first instanceof TbsCertificate2)) {
            Asn1Sequence inner = Asn1Sequence.getInstance(first);
            if (inner.size() == 2) {
               content = new SequencePair(Asn1Sequence.getInstance(inner));
            } else {
               content = TbsCertificate2.getInstance(inner);
            }
         } else {
            content = (Asn1ObjectBase)first;
         }

         this.contentInfo = content;
         Object second = sequence.getObjectAt(1);
         IntegrityCheck check;
         // Accepts a ready IntegrityCheck, raw encoded bytes or another encodable; a null element
         // leaves integrityCheck null.
         if (second instanceof IntegrityCheck) {
            check = (IntegrityCheck)second;
         } else if (!(second instanceof byte[])) {
            if (second != null) {
               check = new IntegrityCheck((Asn1Encodable)second);
            } else {
               check = null;
            }
         } else {
            try {
               check = new IntegrityCheck(Asn1Primitive.fromByteArray((byte[])second));
            } catch (IOException e) {
               // The IOException becomes an IllegalArgumentException, so parse failures surface as
               // the same unchecked type as a wrong element count.
               throw new IllegalArgumentException("Unable to parse integrity check details.");
            }
         }

         this.integrityCheck = check;
      }
   }

   @Override
   public final Asn1Primitive toASN1Primitive() {
      EncodableVector vector = new EncodableVector(2);
      // The order must match the constructor: content first, integrity check second.
      vector.addElement(this.contentInfo);
      vector.addElement(this.integrityCheck);
      DerSequence result = new DerSequence(vector, 0);
      result.cachedLength = -1;
      return result;
   }
}
