/*
 * ASN.1 primitive with universal tag 28 that wraps raw octets. Its text form, from getString and
 * toString, is "#" followed by the hex of the tag byte (1C is 28 in hex), then the length octets,
 * then the content. Equality compares the octet arrays, the hash is taken over them, and encoding
 * writes them under tag 28 through StreamEncoderHolder.
 */
package unnamed;

import java.util.Arrays;

public final class HexOctetString extends Asn1Primitive implements Encodable {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final AsnType UNIVERSAL_TYPE = new AsnType(HexOctetString.class, 28);
    public final byte[] octets;

    public HexOctetString(byte[] bArr) {
        this.octets = bArr;
    }

    /**
     * Writes two uppercase hex digits for the low eight bits of i, so a sign-extended byte such as
     * -1 still prints as "FF".
     */
    public static void appendHexByte(StringBuffer stringBuffer, int i) {
        char[] cArr = HEX_DIGITS;
        stringBuffer.append(cArr[(i >>> 4) & 15]);
        stringBuffer.append(cArr[i & 15]);
    }

    @Override
    public final String getString() {
        byte[] bArr = this.octets;
        int length = bArr.length;
        // Reserves two characters per length octet and content octet, plus three for the "#1C"
        // prefix.
        StringBuffer stringBuffer = new StringBuffer(((StreamEncoderHolder.lengthOctetCount(length) + length) * 2) + 3);
        stringBuffer.append("#1C");
        // Short form: a length below 128 fits in one octet, so for example 5 prints as "05".
        if (length < 128) {
            appendHexByte(stringBuffer, length);
        } else {
            // Long form: a count byte with the high bit set, followed by the big-endian length bytes
            int i = 5;
            // Length bytes fill from the end of the buffer. For example, 300 leaves 01 2C in slots
            // 3 and 4, then the count byte 2|128 = 0x82 goes in slot 2, and the output is
            // "82012C".
            byte[] bArr2 = new byte[5];
            int i2 = length;
            do {
                i--;
                bArr2[i] = (byte) i2;
                i2 >>>= 8;
            } while (i2 != 0);
            byte b = (byte) ((5 - i) | 128);
            int i3 = i - 1;
            bArr2[i3] = b;
            int i4 = i3;
            do {
                int i5 = i4 + 1;
                appendHexByte(stringBuffer, bArr2[i4]);
                i4 = i5;
            } while (i4 < 5);
        }
        // Content octets follow the length, two hex digits each.
        for (int i6 = 0; i6 < length; i6++) {
            appendHexByte(stringBuffer, bArr[i6]);
        }
        return stringBuffer.toString();
    }

    @Override
    public final int hashCode() {
        return ByteUtils2.hashBytes(this.octets);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final String toString() {
        return getString();
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive aSN1Primitive) {
        if (!(aSN1Primitive instanceof HexOctetString)) {
            return false;
        }
        HexOctetString hexOctetString = (HexOctetString) aSN1Primitive;
        return Arrays.equals(this.octets, hexOctetString.octets);
    }

    @Override
    public final void encodeTo(StreamEncoderHolder streamEncoderHolder, boolean z) {
        streamEncoderHolder.writeTaggedBytes(28, z, this.octets);
    }

    @Override
    public final int encodedLength(boolean z) {
        return StreamEncoderHolder.computeSizeWithTag(this.octets.length, z);
    }
}
