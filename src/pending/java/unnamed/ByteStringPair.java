/*
 * Holds two byte arrays and turns them into a three-element ASN.1 sequence for encoding.
 */
package unnamed;

public final class ByteStringPair extends Asn1ObjectBase {
   public final byte[] first;
   public final byte[] second;

   public ByteStringPair(byte[] first, byte[] second) {
      this.first = ByteUtils2.copyOf(first);
      this.second = ByteUtils2.copyOf(second);
   }

   @Override
   public final Asn1Primitive toASN1Primitive() {
      Asn1ElementList elements = new Asn1ElementList((byte) 0, 0);
      // Element order is fixed as the integer zero, then first, then second; reordering these
      // calls changes the encoded output.
      elements.addElement(new Asn1Integer(0L));
      elements.addElement(new DerOctets(this.first, 0));
      elements.addElement(new DerOctets(this.second, 0));
      DerSequence sequence = new DerSequence(elements, 0);
      sequence.cachedLength = -1;
      return sequence;
   }
}
