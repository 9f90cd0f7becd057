/*
 * Holds an ASN.1 BER BIT STRING as one array: the count of unused pad bits first, then the content
 * bytes. The value is written either as one primitive value or as an indefinite-length constructed
 * value. A value built from nested parts, or data longer than segmentLimit, takes the constructed
 * form. encodeTo and encodedLength share the same segment arithmetic, so the predicted size
 * matches the bytes written.
 */
package unnamed;

public final class ConstructedBitString extends BitStringBase {
   /**
    * Non-null only when built from nested parts; encodeTo then writes these parts instead of
    * slicing data.
    */
   public final BitStringBase[] elements;
   /**
    * Largest data length, pad byte included, that is still written as one primitive value. It is
    * also the length of each full segment when data is split.
    */
   public final int segmentLimit;

   public ConstructedBitString(byte[] data, int padBits) {
      super(data, padBits);
      this.elements = null;
      this.segmentLimit = 1000;
   }

   /**
    * Joins nested parts into one pad-byte-prefixed array. Only the last part may have padding, so
    * its pad byte becomes the result's first byte and every earlier part must start with 0.
    * Example: parts {0,A,B} and {3,C} give {3,A,B,C}.
    */
   public static byte[] concatenate(BitStringBase[] parts) {
      int count = parts.length;
      if (count != 0) {
         if (count == 1) {
            return parts[0].data;
         } else {
            int last = count - 1;
            int total = 0;

            int index;
            byte[] bytes;
            // After the padding check, the loop update adds each earlier part's content length,
            // which is its length minus the pad byte.
            for(index = 0; index < last; total += bytes.length - 1) {
               bytes = parts[index].data;
               if (bytes[0] != 0) {
                  throw new IllegalArgumentException("only the last nested bitstring can have padding");
               }

               ++index;
            }

            bytes = parts[last].data;
            total += bytes.length;
            byte[] result = new byte[total];
            result[0] = bytes[0];
            int offset = 1;

            for(index = 0; index < count; ++index) {
               bytes = parts[index].data;
               int length = bytes.length - 1;
               System.arraycopy(bytes, 1, result, offset, length);
               offset += length;
            }

            return result;
         }
      } else {
         // No parts gives an empty bit string: a lone zero pad byte.
         return new byte[]{0};
      }
   }

   /**
    * Primitive form is tag 3, the length, then data. Constructed form is tag 35, the
    * indefinite-length marker 0x80, the segments, and two zero bytes that end the contents.
    */
   @Override
   public final void encodeTo(StreamEncoderHolder encoder, boolean withTag) {
      boolean constructed = this.isConstructed();
      byte[] data = this.data;
      if (!constructed) {
         int length = data.length;
         encoder.writeTag(3, withTag);
         encoder.writeRawVarint32(length);
         encoder.writeRawBytes(data, 0, length);
      } else {
         encoder.writeTag(35, withTag);
         encoder.writeRawByte(128);
         BitStringBase[] elements = this.elements;
         if (elements != null) {
            encoder.visitAll(elements);
         } else if (data.length >= 2) {
            byte padBits = data[0];
            int length = data.length;
            int remaining = length - 1;
            int limit = this.segmentLimit;
            int chunk = limit - 1;

            // split the content into primitive segments of at most segmentLimit bytes
            while(remaining > chunk) {
               // Each full segment has length limit: a zero pad byte plus chunk content bytes, so
               // only the final segment carries padding. Example with limit 1000 and data length
               // 2500: two segments of 999 content bytes, then one of 501 content bytes plus the
               // real pad byte.
               encoder.writeRawByte(3);
               encoder.writeRawVarint32(limit);
               encoder.writeRawByte(0);
               encoder.writeRawBytes(data, length - remaining, chunk);
               remaining -= chunk;
            }

            encoder.writeRawByte(3);
            encoder.writeRawVarint32(remaining + 1);
            encoder.writeRawByte(padBits);
            encoder.writeRawBytes(data, length - remaining, remaining);
         }

         encoder.writeRawByte(0);
         encoder.writeRawByte(0);
      }
   }

   /**
    * With the default limit of 1000, a 1000-byte data array stays primitive and a 1001-byte one is
    * split.
    */
   @Override
   public final boolean isConstructed() {
      return this.elements != null || this.data.length > this.segmentLimit;
   }

   @Override
   public final int encodedLength(boolean withTag) {
      boolean constructed = this.isConstructed();
      byte[] data = this.data;
      if (!constructed) {
         return StreamEncoderHolder.computeSizeWithTag(data.length, withTag);
      } else {
         int length;
         // Fixed overhead of the constructed form: the optional tag byte, the 0x80 marker and the
         // two end-of-contents bytes.
         if (withTag) {
            length = 4;
         } else {
            length = 3;
         }

         BitStringBase[] elements = this.elements;
         if (elements != null) {
            for(int index = 0; index < elements.length; ++index) {
               length += elements[index].encodedLength(true);
            }

            return length;
         } else if (data.length < 2) {
            return length;
         } else {
            // Mirrors the loop in encodeTo; subtracting 2 keeps the last segment non-empty when
            // the content is a multiple of chunk. Example with data length 1999: contents 1997
            // gives one full segment, and the last covers 1999 - 999 = 1000 bytes, as encodeTo
            // writes.
            int contents = data.length - 2;
            int limit = this.segmentLimit;
            int chunk = limit - 1;
            int segments = contents / chunk;
            int covered = chunk * segments;
            return length + StreamEncoderHolder.computeSizeWithTag(limit, true) * segments + StreamEncoderHolder.computeSizeWithTag(data.length - covered, true);
         }
      }
   }

   /**
    * Keeps the parts for encoding while data holds their concatenation, which also rejects padding
    * on any part but the last.
    */
   public ConstructedBitString(BitStringBase[] elements) {
      super(concatenate(elements));
      this.elements = elements;
      this.segmentLimit = 1000;
   }
}
