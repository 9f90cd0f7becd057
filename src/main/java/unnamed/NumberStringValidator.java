/*
 * Walks the string once by index, with inclusive bounds pos and end, and never builds a number or
 * throws on bad input. Each stage moves pos past what it accepted, or sets it to -1 to signal
 * failure. The stages run in order: trim, optional sign, then either a hex significand that must
 * carry a p exponent, or a decimal significand or special word. A trailing e or p exponent and a
 * single f or d suffix are checked last.
 */
package unnamed;

public abstract class NumberStringValidator {
    // Checks whether the trimmed string is a decimal or hexadecimal floating point literal, NaN or Infinity
    public static final boolean isFloatLiteral(String str) {
        // Characters at or below space are trimmed from both ends by moving the indexes, without
        // copying the string.
        int end = str.length() - 1;
        int pos;
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {
        }
        if (pos <= end) {
            while (end > pos && str.charAt(end) <= ' ') {
                end--;
            }
            // At most one leading sign is consumed; input that is only a sign leaves pos past end
            // and fails.
            if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
                pos++;
            }
            if (pos <= end) {
                boolean isHex;
                if (str.charAt(pos) == '0') {
                    int next = pos + 1;
                    // A lone 0, after trimming and an optional sign, is accepted immediately.
                    if (next > end) {
                        return true;
                    }
                    // OR-ing with 0x20 folds an ASCII letter to lower case, so both x and X start
                    // a hex literal.
                    if ((str.charAt(next) | 0x20) == 'x') {
                        pos += 2;
                        int intEnd;
                        for (intEnd = pos; intEnd <= end; intEnd++) {
                            char charAt = str.charAt(intEnd);
                            // Subtracting and masking to 16 bits turns any character below the
                            // range into a large value, so one comparison checks 0-9; the second
                            // does the same for a-f after case folding.
                            if ((charAt - '0' & 0xffff) >= 10 && ((charAt | 0x20) - 'a' & 0xffff) >= 6) {
                                break;
                            }
                        }
                        boolean hasIntDigits = pos != intEnd;
                        if (intEnd <= end) {
                            boolean hasFracDigits;
                            if (str.charAt(intEnd) == '.') {
                                intEnd++;
                                int fracEnd;
                                for (fracEnd = intEnd; fracEnd <= end; fracEnd++) {
                                    char charAt = str.charAt(fracEnd);
                                    if ((charAt - '0' & 0xffff) >= 10 && ((charAt | 0x20) - 'a' & 0xffff) >= 6) {
                                        break;
                                    }
                                }
                                hasFracDigits = intEnd != fracEnd;
                                intEnd = fracEnd;
                            } else {
                                hasFracDigits = false;
                            }
                            // A hex significand needs at least one digit on either side of the
                            // point, so 0x. fails while 0x.8p0 reaches the exponent check.
                            if (hasIntDigits || hasFracDigits) {
                                pos = intEnd;
                            } else {
                                pos = -1;
                            }
                        } else {
                            pos = -1;
                        }
                        // Hex digits that run to the end fail here because a hex literal needs an
                        // exponent: 0x1A is rejected, but 0x1Ap3 continues.
                        if (pos == -1 || pos > end) {
                            return false;
                        }
                        isHex = true;
                    } else {
                        isHex = false;
                    }
                } else {
                    isHex = false;
                }
                if (!isHex) {
                    int intEnd;
                    for (intEnd = pos; intEnd <= end && (str.charAt(intEnd) - '0' & 0xffff) < 10; intEnd++) {
                    }
                    boolean hasIntDigits = pos != intEnd;
                    // Digits that run to the end, as in 123, set pos past end and are accepted
                    // below.
                    if (intEnd > end) {
                        pos = intEnd;
                    } else {
                        boolean hasFracDigits;
                        if (str.charAt(intEnd) == '.') {
                            intEnd++;
                            for (pos = intEnd; pos <= end && (str.charAt(pos) - '0' & 0xffff) < 10; pos++) {
                            }
                            hasFracDigits = intEnd != pos;
                        } else {
                            pos = intEnd;
                            hasFracDigits = false;
                        }
                        // With no digits at all, the rest must be exactly NaN or Infinity. The
                        // remaining length of 3 or 8 picks the candidate, and a case-sensitive
                        // indexOf from pos confirms it starts there.
                        if (!hasIntDigits && !hasFracDigits) {
                            String special;
                            if (end == pos + 2) {
                                special = "NaN";
                            } else if (end == pos + 7) {
                                special = "Infinity";
                            } else {
                                special = null;
                            }
                            if (special == null || kotlin.text.StringsKt.indexOf(str, special, pos, false) != pos) {
                                pos = -1;
                            } else {
                                pos = end + 1;
                            }
                        }
                    }
                    if (pos == -1) {
                        return false;
                    }
                    // pos past end means the number ended cleanly, as with 2. or 3.25.
                    if (pos > end) {
                        return true;
                    }
                }
                // pos now points at the first character after the significand, which must be an
                // exponent marker or a final type suffix.
                int expPos = pos + 1;
                int marker = str.charAt(pos) | 0x20;
                // The exponent marker is p for hex and e for decimal. Any other character is valid
                // only as a decimal f or d in the last position, so 1.5f passes and 1.5x fails.
                if (marker != (isHex ? 'p' : 'e')) {
                    // Only a single type suffix may follow the number
                    if (isHex || marker != 'f' && marker != 'd' || expPos <= end) {
                        return false;
                    }
                } else {
                    if (expPos > end) {
                        return false;
                    }
                    // An exponent sign must be followed by something, so 1e+ fails.
                    if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
                        expPos = pos + 2;
                        if (expPos > end) {
                            return false;
                        }
                    }
                    int expDigitsStart = expPos;
                    for (; expPos <= end && (str.charAt(expPos) - '0' & 0xffff) < 10; expPos++) {
                    }
                    // 1e and 1eX have no exponent digits and are rejected.
                    if (expPos == expDigitsStart) {
                        return false;
                    }
                    // After the exponent digits only one f or d may remain, so 1e5d passes and
                    // 1e5dd fails.
                    if (expPos <= end) {
                        if (expPos != end) {
                            return false;
                        }
                        int suffix = str.charAt(expPos) | 0x20;
                        if (suffix != 'f' && suffix != 'd') {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
