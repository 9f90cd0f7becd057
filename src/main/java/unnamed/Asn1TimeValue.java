/*
 * Wraps a time value as raw ASCII bytes and encodes it under ASN.1 universal tag 24
 * (GeneralizedTime), normalizing a 'Z'-terminated value first. Encoding and length both call
 * normalizeTimeBytes, so each one rebuilds the same normalized array.
 */
package unnamed;

import java.util.Date;

import org.bouncycastle.util.Strings;

public final class Asn1TimeValue extends Asn1TimeBase {
    public Asn1TimeValue(Date date) {
        super(date);
    }

    public Asn1TimeValue(byte[] bytes) {
        super(bytes);
    }

    // Pads missing minutes and seconds and strips trailing fraction zeros of a 'Z'-terminated time
    public final byte[] normalizeTimeBytes() {
        byte[] bytes = this.bytes;
        // Byte 90 is 'Z'. Values that do not end in Z are returned unchanged.
        if (bytes[bytes.length - 1] == 90) {
            // Missing minutes gain "0000" before the Z and missing seconds gain "00". The Z is
            // copied back in last, which is why the first copy stops at length - 1.
            if (!hasMinutes()) {
                byte[] tmp = new byte[(bytes.length + 4)];
                System.arraycopy(bytes, 0, tmp, 0, bytes.length - 1);
                System.arraycopy(Strings.toByteArray("0000Z"), 0, tmp, bytes.length - 1, 5);
                return tmp;
            } else if (!hasSeconds()) {
                byte[] tmp2 = new byte[(bytes.length + 2)];
                System.arraycopy(bytes, 0, tmp2, 0, bytes.length - 1);
                System.arraycopy(Strings.toByteArray("00Z"), 0, tmp2, bytes.length - 1, 3);
                return tmp2;
            } else if (hasFractionalSeconds()) {
                // Walks back over '0' bytes (48) from just before the Z. If it stops on '.' (46),
                // the whole fraction is dropped, so ".500Z" becomes ".5Z" and ".000Z" leaves only
                // "Z" after the seconds.
                int index = bytes.length - 2;
                while (index > 0 && this.bytes[index] == 48) {
                    index--;
                }
                if (this.bytes[index] == 46) {
                    byte[] tmp3 = new byte[(index + 1)];
                    System.arraycopy(this.bytes, 0, tmp3, 0, index);
                    tmp3[index] = 90;
                    return tmp3;
                }
                byte[] tmp4 = new byte[(index + 2)];
                System.arraycopy(this.bytes, 0, tmp4, 0, index + 1);
                tmp4[index + 1] = 90;
                return tmp4;
            }
        }
        return bytes;
    }

    @Override
    public final void encodeTo(StreamEncoderHolder encoder, boolean withTag) {
        encoder.writeTaggedBytes(24, withTag, normalizeTimeBytes());
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // Must measure the same normalized bytes that encodeTo writes, or the declared length
        // would not match the content.
        return StreamEncoderHolder.computeSizeWithTag(normalizeTimeBytes().length, withTag);
    }

    @Override
    public final Asn1Primitive toDerPrimitive() {
        return this;
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        return this;
    }
}
