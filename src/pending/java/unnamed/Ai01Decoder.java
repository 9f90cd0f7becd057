/*
 * Builds the text of a GS1 (01) GTIN element: the prefix, an indicator digit 9, twelve digits from
 * four three-digit blocks, and a computed check digit.
 */
package unnamed;

public abstract class Ai01Decoder extends ContextFileLoaderFactory {

	public final void appendGtin(StringBuilder sb, int position) {
		sb.append("(01)");
		// length marks where the check-digit range begins, just after "(01)". The 13 digits summed
		// later are therefore the 9 plus the twelve block digits.
		int length = sb.length();
		sb.append('9');
		appendCheckDigit(sb, position, length);
	}

	// Appends four zero-padded 3-digit blocks, then the GTIN check digit over the 13 digits from start.
	public final void appendCheckDigit(StringBuilder sb, int position, int start) {
		int sum = 0;
		for (int block = 0; block < 4; block++) {
			// Blocks are read with a stride of 10 from position, at position, position+10,
			// position+20 and position+30.
			int value = com.google.zxing.oned.rss.expanded.decoders.b.c((block * 10) + position, 10,
					((com.google.zxing.oned.rss.expanded.decoders.b) this.modelClass).a);
			// Left-pads each value to three digits, so 7 becomes 007 and 42 becomes 042.
			if (value / 100 == 0) {
				sb.append('0');
			}
			if (value / 10 == 0) {
				sb.append('0');
			}
			sb.append(value);
		}
		for (int digit = 0; digit < 13; digit++) {
			int digitValue = sb.charAt(digit + start) - '0';
			// Even offsets get weight 3 and odd offsets weight 1. The leading 9 at offset 0 counts
			// as 27.
			if ((digit & 1) == 0) {
				digitValue *= 3;
			}
			sum += digitValue;
		}
		// A sum of 87 gives 10 - 7 = 3. A sum of 90 gives 10, which becomes 0.
		int checkDigit = 10 - (sum % 10);
		if (checkDigit == 10) {
			checkDigit = 0;
		}
		sb.append(checkDigit);
	}

	public Ai01Decoder(DecodeState decodeState) {
		super(decodeState);
	}
}
