/*
 * Searches one image row for a Code 39 symbol and returns its text with the row positions of its
 * two ends. decodeRow slides a window of nine run widths along the row until toPattern classifies
 * the window as the asterisk pattern with light space before it. It then reads one nine-run
 * character at a time, matching each by position in CHARACTER_ENCODINGS to ALPHABET, until the
 * next asterisk. The counters array and decodeBuffer are fields reused on every call, so calls on
 * one instance share them.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>Decodes Code 39 barcodes. This does not support "Full ASCII Code 39".</p>
 */
public final class Code39Reader extends OneDimensionalReader {
    private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
    /**
     * ALPHABET[i] is the character for CHARACTER_ENCODINGS[i], and a character's position in
     * ALPHABET_STRING is its value in the checksum.
     */
    private static final char[] ALPHABET = ALPHABET_STRING.toCharArray();
    /**
     * A pattern with this value that finds no match in CHARACTER_ENCODINGS decodes to '*'.
     */
    private static final int ASTERISK_ENCODING = 148;
    /**
     * Holds one nine-bit word per ALPHABET character, in the same order. As toPattern builds them,
     * a set bit marks a wide element and the first element is the highest bit.
     */
    public static final int[] CHARACTER_ENCODINGS = {
            0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025, 0x124, 0x064, // 0-9
            0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C, // A-J
            0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016, // K-T
            0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0, 0x085, 0x184, 0x0C4, 0x0A8, // U-$
            0x0A2, 0x08A, 0x02A // /-%
    };

    public final boolean usingChecksum;
    public final StringBuilder decodeBuffer;
    public final int[] counters;

    /**
     * Creates a reader. If usingChecksum is set, the last decoded character is
     * verified as a checksum and stripped.
     * @param usingChecksum Use checksum or not
     */
    public Code39Reader(boolean usingChecksum) {
        this.usingChecksum = usingChecksum;
        decodeBuffer = new StringBuilder(20);
        counters = new int[9];
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, DecodeState decodeState, Map hints)
            throws ChecksumException, NotFoundException {

        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        StringBuilder result = decodeBuffer;
        result.setLength(0);

        int end = decodeState.size;
        // Leading light pixels are skipped, so the first run counted is dark and isWhite starts
        // false.
        int rowOffset = decodeState.getNextSet(0);
        int counterPosition = 0;
        int patternStart = rowOffset;

        boolean isWhite = false;
        int patternLength = counters.length;

        // Look for the start asterisk, then decode up to the stop asterisk
        for (int i = rowOffset; i < end; i++) {
            if (decodeState.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (toPattern(counters) == ASTERISK_ENCODING) {
                        // The light space before the start pattern must be at least half the
                        // pattern's width, cut off at the row edge. For example, a start at 100
                        // and a pattern ending at 130 give 15, so pixels 85 to 100 must be clear.
                        int whiteSpaceStart = Math.max(0, patternStart - ((i - patternStart) / 2));
                        if (decodeState.isRangeClear(whiteSpaceStart, patternStart)) {
                            int[] start = {patternStart, i};
                            int nextStart = decodeState.getNextSet(start[1]);
                            while (true) {
                                // counters is refilled for the character at nextStart, and the
                                // sums below read the nine values as that character's widths.
                                recordPattern(nextStart, decodeState, counters);
                                int pattern = toPattern(counters);
                                if (pattern < 0) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                int index = 0;
                                while (index < CHARACTER_ENCODINGS.length && CHARACTER_ENCODINGS[index] != pattern) {
                                    index++;
                                }
                                char decodedChar;
                                if (index < CHARACTER_ENCODINGS.length) {
                                    decodedChar = ALPHABET[index];
                                } else if (pattern == ASTERISK_ENCODING) {
                                    decodedChar = '*';
                                } else {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                result.append(decodedChar);
                                // Kept to measure the space after the stop pattern and to place
                                // the right end point.
                                int lastStart = nextStart;
                                for (int counter : counters) {
                                    nextStart += counter;
                                }
                                // Read off white space
                                nextStart = decodeState.getNextSet(nextStart);
                                if (decodedChar == '*') {
                                    result.setLength(result.length() - 1); // remove asterisk

                                    // Look for whitespace after pattern:
                                    int lastPatternSize = 0;
                                    for (int counter : counters) {
                                        lastPatternSize += counter;
                                    }
                                    // For example, lastStart 400, a stop pattern 40 wide and the
                                    // next dark pixel at 450 leave 10 of space. Since 20 < 40,
                                    // this fails unless 450 is the end of the row.
                                    int whiteSpaceAfterEnd = nextStart - lastStart - lastPatternSize;
                                    // If 50% of last pattern size, following last pattern, is not whitespace, fail (but if it's whitespace to the very end of the image, that's OK)
                                    if (nextStart != end && (whiteSpaceAfterEnd << 1) < lastPatternSize) {
                                        throw NotFoundException.getNotFoundInstance();
                                    }

                                    // The check character is the sum of the other characters'
                                    // positions mod 43. For "ABL", A is 10 and B is 11, and 21
                                    // picks L, so the check passes and the result becomes "AB".
                                    if (usingChecksum) {
                                        int max = result.length() - 1;
                                        int total = 0;
                                        for (int j = 0; j < max; j++) {
                                            total += ALPHABET_STRING.indexOf(result.charAt(j));
                                        }
                                        if (result.charAt(max) != ALPHABET[total % 43]) {
                                            throw ChecksumException.getChecksumInstance();
                                        }
                                        result.setLength(max); // remove check digit
                                    }

                                    // The result is empty when the stop pattern follows the start
                                    // directly or only a check character was read.
                                    if (result.length() == 0) {
                                        throw NotFoundException.getNotFoundInstance();
                                    }

                                    String resultString = result.toString();

                                    // The left point is the middle of the start pattern, and the
                                    // right point is the middle of the stop pattern.
                                    float left = (float) (start[1] + start[0]) / 2.0f;
                                    float right = lastPatternSize / 2.0f + lastStart;
                                    return new DecodeResult(
                                            resultString,
                                            null,
                                            new ResultPoint[]{
                                                    new ResultPoint(left, (float) rowNumber),
                                                    new ResultPoint(right, (float) rowNumber)},
                                            BarcodeFormat.CODE_39);
                                }
                            }
                        }
                    }
                    // No start was found here, so the first dark and light runs are dropped and
                    // the window still begins on a dark run. Widths at positions 2 to 8 move to 0
                    // to 6, and the run that starts at this pixel is counted at 7.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // The row ended before any start pattern with clear space in front of it led to a decoded
        // symbol.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Returns the nine-bit word for counters, or -1. The threshold rises to the next smallest
     * width until exactly three widths lie above it; fewer than three, including all-zero
     * counters, give -1. For example, {1,1,3,1,3,1,1,3,1} gives threshold 1, wide elements at 2, 4
     * and 7, and the word 64 | 16 | 2 = 82.
     */
    public static int toPattern(int[] counters) {
        int max = counters.length;

        int threshold = 0;

        while (true) {
            int min = Integer.MAX_VALUE;

            for (int counter : counters) {
                if (counter < min && counter > threshold) {
                    min = counter;
                }
            }

            threshold = min;

            int wideCounters = 0;
            int pattern = 0;
            int wideSum = 0;
            int bitMask = 1 << (max - 1);
            for (int i = 0; i < max; i++) {
                if (counters[i] > threshold) {
                    pattern |= bitMask;
                    wideCounters++;
                    wideSum += counters[i];
                }
                bitMask >>= 1;
            }

            if (wideCounters == 3) {
                // No single wide element may take half of the total wide width
                for (int i = 0; i < max && wideCounters > 0; i++) {
                    int counter = counters[i];
                    if (counter > threshold) {
                        wideCounters--;
                        // For example, wide widths 3, 3 and 6 sum to 12, and 6 * 2 >= 12 rejects
                        // the pattern.
                        if (counter * 2 >= wideSum) {
                            return -1;
                        }
                    }
                }
                return pattern;
            }

            // More than three wide elements loop again with a higher threshold.
            if (wideCounters <= 3) {
                return -1;
            }
        }
    }
}
