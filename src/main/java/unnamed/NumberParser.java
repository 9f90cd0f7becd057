/*
 * Parses base-10 strings into Integer or Long. It returns null instead of throwing for empty
 * input, a lone sign, any non-digit character or an out-of-range value. Digits are accumulated as
 * a negative number, which lets the minimum value fit, and the sign is flipped at the end for
 * non-negative input.
 */
package unnamed;

public abstract class NumberParser
extends NumberStringValidator {
    public static Integer parseIntegerOrNull(String string2) {
        kotlin.text.CharsKt.checkRadix(10);
        int n = string2.length();
        if (n == 0) {
            return null;
        }
        int result = 0;
        char c = string2.charAt(0);
        int n2 = kotlin.jvm.internal.Intrinsics.compare(c, 48);
        // Lowest value the negative accumulator may reach: minus MAX_VALUE, widened to MIN_VALUE
        // after a leading minus.
        int limit = -2147483647;
        int start;
        boolean negative;
        // Only a first character below '0' can be a sign; '+' and '-' both sort below it, and any
        // other character there fails.
        if (n2 < 0) {
            start = 1;
            if (n == 1) {
                return null;
            }
            if (c != '+') {
                if (c != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                negative = true;
            } else {
                negative = false;
            }
        } else {
            negative = false;
            start = 0;
        }
        // Starting pre-multiply threshold. The first time result drops below it, the threshold is
        // replaced once by limit / 10 and checked again, and falling below that means the next
        // multiply would overflow.
        int limitBeforeMul = -59652323;
        for (; start < n; ++start) {
            int digit = Character.digit((int)string2.charAt(start), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                limitBeforeMul = limit / 10;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            int scaled = result * 10;
            // Example: "2147483648" reaches scaled -2147483640 with digit 8, which is below
            // -2147483647 + 8, so the result is null. "-2147483648" has limit MIN_VALUE and
            // passes.
            if (scaled < limit + digit) {
                return null;
            }
            result = scaled - digit;
        }
        // digits are accumulated as a negative number
        if (negative) {
            return result;
        }
        return -result;
    }

    public static Long parseLongOrNull(String string2) {
        kotlin.text.CharsKt.checkRadix(10);
        int n = string2.length();
        if (n == 0) {
            return null;
        }
        int start = 0;
        char c = string2.charAt(0);
        int n2 = kotlin.jvm.internal.Intrinsics.compare(c, 48);
        long limit = -9223372036854775807L;
        boolean negative;
        // negative is set early and cleared for '+', so it stays true only for '-'; either sign
        // moves start to 1.
        if (n2 < 0) {
            negative = true;
            if (n == 1) {
                return null;
            }
            if (c != '+') {
                if (c != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                start = 1;
            } else {
                negative = false;
                start = 1;
            }
        } else {
            negative = false;
        }
        long result = 0L;
        // Same one-time threshold widening as the Integer parser, with long bounds.
        long limitBeforeMul = -256204778801521550L;
        for (; start < n; ++start) {
            int digit = Character.digit((int)string2.charAt(start), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -256204778801521550L) {
                    return null;
                }
                limitBeforeMul = limit / 10;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            long scaled = result * 10;
            long digitValue = digit;
            if (scaled < limit + digitValue) {
                return null;
            }
            result = scaled - digitValue;
        }
        // digits are accumulated as a negative number
        if (negative) {
            return result;
        }
        return -result;
    }
}
