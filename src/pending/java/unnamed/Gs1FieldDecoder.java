/*
 * Builds a GS1 element string from the decoder's state in one of three layouts chosen by mode.
 * Modes 0 and 1 need at least 48 remaining, append the GTIN, then an element opened by "(392" or
 * "(393" followed by the value from c(48, 2, ...), and end with the general-purpose field. Mode 1
 * also inserts a zero-padded three-digit value from c(50, 10, ...) and starts that field at 60
 * instead of 50. Other modes write "(01)", the value from c(4, 4, ...) and a check digit, then let
 * decodeAllCodes finish from 48.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.oned.rss.expanded.decoders.GeneralAppIdDecoder;

public final class Gs1FieldDecoder extends Ai01Decoder {
    public final int mode;

    public Gs1FieldDecoder(DecodeState state, int n) {
        super(state);
        this.mode = n;
    }

    @Override
    public final String decode() throws FormatException, NotFoundException {
        switch (mode) {
            case 0: {
                GeneralAppIdDecoder info = (GeneralAppIdDecoder) this.info;
                // Fewer than 48 remaining reports a not-found result rather than a format error.
                if (((DecodeState) state).remaining < 48) {
                    throw NotFoundException.getNotFoundInstance();
                }
                StringBuilder builder = new StringBuilder();
                appendGtin(builder, 8);
                int value = GeneralAppIdDecoder.c(48, 2, info.a);
                builder.append("(392")
                    .append(value)
                    .append(')')
                    .append(info.decodeGeneralPurposeField(50, null).b);
                return builder.toString();
            }

            case 1: {
                GeneralAppIdDecoder info = (GeneralAppIdDecoder) this.info;
                if (((DecodeState) state).remaining < 48) {
                    throw NotFoundException.getNotFoundInstance();
                }
                StringBuilder builder = new StringBuilder();
                appendGtin(builder, 8);
                int value = GeneralAppIdDecoder.c(48, 2, info.a);
                builder.append("(393");
                builder.append(value);
                builder.append(')');
                int value2 = GeneralAppIdDecoder.c(50, 10, info.a);
                // Zero-pads to three digits: 7 becomes "007", 42 becomes "042", and 123 stays as
                // it is.
                if (value2 / 100 == 0) {
                    builder.append('0');
                }
                if (value2 / 10 == 0) {
                    builder.append('0');
                }
                builder.append(value2)
                    .append(info.decodeGeneralPurposeField(60, null).b);
                return builder.toString();
            }

            default:
            {
                StringBuilder builder = CodeUtils.newBuilder("(01)");
                // This is the length after "(01)", passed to appendCheckDigit as the start of the
                // appended digits.
                int initialPos = builder.length();
                GeneralAppIdDecoder info = (GeneralAppIdDecoder) this.info;
                builder.append(GeneralAppIdDecoder.c(4, 4, info.a));

                appendCheckDigit(builder, 8, initialPos);
                return info.decodeAllCodes(builder, 48);
            }
        }
    }
}
