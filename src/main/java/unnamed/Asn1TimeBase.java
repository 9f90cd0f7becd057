/*
 * Holds a time value as the bytes of its text, and tells which optional fields the text carries by
 * looking at fixed positions. The text comes in as raw bytes or is produced from a Date.
 * Subclasses supply the DER and definite-length forms, which toDERObject and toDLObject hand back.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.bouncycastle.util.Strings;

/** ASN.1 GeneralizedTime: the time text as Latin-1 bytes, e.g. "20240131120000Z". */
public abstract class Asn1TimeBase extends Asn1Primitive {
    public final byte[] bytes;

    public Asn1TimeBase(byte[] bytes) {
        this.bytes = bytes;
    }

    public Asn1TimeBase(Date date) {
        // Locale.US keeps the digits ASCII, and the UTC zone makes the trailing 'Z' true. Seconds
        // are always written.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        bytes = Strings.toByteArray(format.format(date));
    }

    public String getTimeString() {
        return Strings.fromByteArray(bytes);
    }

    private boolean digitsAt(int i) {
        // Both bytes must lie inside the array. After yyyyMMddHH, positions 10-11 hold the minutes
        // and 12-13 the seconds, so "2024013112Z" has no minutes because position 10 is 'Z'.
        return bytes.length > i + 1 && Character.isDigit(bytes[i]) && Character.isDigit(bytes[i + 1]);
    }

    public boolean hasMinutes() {
        return digitsAt(10);
    }

    public boolean hasSeconds() {
        return digitsAt(12);
    }

    public boolean hasFractionalSeconds() {
        // The fraction starts with a dot right after the seconds, at position 14.
        return bytes.length > 14 && bytes[14] == '.';
    }

    public abstract Asn1Primitive toDerPrimitive();

    public abstract Asn1Primitive toPrimitive();

    @Override
    public Asn1Primitive toDERObject() {
        return toDerPrimitive();
    }

    @Override
    public Asn1Primitive toDLObject() {
        return toPrimitive();
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        // Comparison is byte-exact, so the same instant written with and without seconds compares
        // unequal.
        return other instanceof Asn1TimeBase && Arrays.equals(bytes, ((Asn1TimeBase) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
