/*
 * Reads a number from packed bits and appends it to a buffer; subclasses supply appendValue, which
 * runs first on the raw number, and extractValue, whose result is written zero-padded to six
 * digits.
 */
package unnamed;

import com.google.zxing.oned.rss.expanded.decoders.GeneralAppIdDecoder;

public abstract class AbstractNumericDecoder extends Ai01Decoder {

    public final void appendCompressedValue(StringBuilder buff, int currentPos, int remaining) {
        // Reads `remaining` bits from currentPos as an unsigned integer.
        int lastAIdigit = GeneralAppIdDecoder.extractNumericValueFromBitArray(((GeneralAppIdDecoder) lengthTable).information, currentPos, remaining);
        appendValue(buff, lastAIdigit);
        int val = extractValue(lastAIdigit);
        // pad the value with leading zeros to six digits
        int div = 100000;
        // One zero per empty leading place among the top five, so 42 becomes "000042".
        for (int i = 0; i < 5; i++) {
            if ((val / div) == 0) {
                buff.append('0');
            }
            div /= 10;
        }
        buff.append(val);
    }

    public abstract void appendValue(StringBuilder buff, int lastAIdigit);

    public abstract int extractValue(int lastAIdigit);

    public AbstractNumericDecoder(DecodeState ai) {
        super(ai);
    }
}
