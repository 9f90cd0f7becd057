/*
 * Holds an EC private key as an ASN.1 sequence: version 1, key octets, optional [0] parameters and
 * [1] public key. It is built from parts or wrapped, then read back by position and tag.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;


public final class EcPrivateKey extends Asn1ObjectBase {
   public Asn1Sequence sequence;

   /**
    * Wraps any non-null input as a sequence without checking its contents; null returns null.
    */
   public static EcPrivateKey getInstance(Object o) {
      EcPrivateKey result;
      if (o instanceof EcPrivateKey) {
         result = (EcPrivateKey)o;
      } else if (o != null) {
         Asn1Sequence seq = Asn1Sequence.getInstance(o);
         EcPrivateKey key = new EcPrivateKey();
         key.sequence = seq;
         result = key;
      } else {
         result = null;
      }

      return result;
   }

   public EcPrivateKey(int orderBitLength, BigInteger S, DirStackView publicKey, Asn1ObjectBase params) {
      super();
      // Rounds the bit length up to whole bytes: 256 bits give 32, 521 give 66.
      int length = (orderBitLength + 7) / 8;
      byte[] keyBytes = BigIntegerRandom.asUnsignedByteArray(length, S);
      EncodableVector vector = new EncodableVector(4);
      vector.addElement(new Asn1Integer(1L));
      vector.addElement(new DerOctets(keyBytes, 0));
      // Parameters go in before the public key, so the tags appear in order 0 then 1.
      if (params != null) {
         vector.addElement(new DerTaggedObjectWrapper(true, 0, params));
      }

      if (publicKey != null) {
         vector.addElement(new DerTaggedObjectWrapper(true, 1, publicKey));
      }

      DerSequence derSequence = new DerSequence(vector, 0);
      derSequence.cachedLength = -1;
      this.sequence = derSequence;
   }

   public EcPrivateKey() {
      super();
   }

   @Override
   public final Asn1Primitive toASN1Primitive() {
      return this.sequence;
   }

   public final BigInteger getPrivateKey() {
      // Signum 1 reads the octets as an unsigned magnitude, so a leading high bit does not make
      // the key negative.
      return new BigInteger(1, ((Asn1OctetStringHolder)this.sequence.getObjectAt(1)).octets);
   }

   /**
    * Returns the first context-specific element with this tag number, or null if none; a negative
    * encoding gives the inner object's primitive, otherwise getBaseUniversal(encoding).
    */
   public final Asn1Primitive getContextTagged(int tagNo, int encoding) {
      Enumeration objects = this.sequence.getObjects();

      while(objects.hasMoreElements()) {
         Asn1Encodable element = (Asn1Encodable)objects.nextElement();
         if (element instanceof Asn1TaggedObject) {
            Asn1TaggedObject tagged = (Asn1TaggedObject)element;
            // 128 is the context-specific tag class
            if (tagged.tagClass == 128 && tagged.tagNo == tagNo) {
               return encoding < 0 ? tagged.getBaseObject().toASN1Primitive() : tagged.getBaseUniversal(encoding);
            }
         }
      }

      return null;
   }
}
