/*
 * Decodes the UPC and EAN families by branching on variant: 0 reads EAN-13, 1 reads UPC-E, 2 reads
 * EAN-8, and 3 reads UPC-A by running an inner EAN-13 reader and removing its leading zero. The
 * decodeMiddle, decodeEnd and checkChecksum overrides replace base-reader steps per variant, and
 * the decode entry points of variant 3 wrap the inner reader. For variants 0 to 2, state is a
 * four-element counter array reused by every decodeMiddle call; for variant 3 it is the inner
 * reader.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * Reads EAN-13, UPC-E, EAN-8 or UPC-A barcodes, depending on the variant it was created with.
 */
public final class UpcEanVariantReader extends UpcEanBaseReader {

  /**
   * UPC-E end guard pattern.
   */
  public static final int[] UPCE_END_PATTERN = {1, 1, 1, 1, 1, 1};

  /**
   * UPC-E parity patterns, one row per number system, indexed by the check digit.
   */
  public static final int[][] EAN_PARITIES = {{0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
      {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}};

  /**
   * EAN-13 parity patterns of the first group of digits, indexed by the implied leading digit.
   */
  public static final int[] NUMSYS_PARITIES = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  /**
   * One instance holds one counter array, so each decodeMiddle call overwrites the counts left by
   * the previous call.
   */
  public final Object state;
  public final int variant;

  public UpcEanVariantReader(int variant) {
    super();
    this.variant = variant;
    // Variant 0 and any value other than 1, 2 and 3 take the default branch and get a counter
    // array.
    switch (variant) {
      case 1:
        state = new int[4];
        break;
      case 2:
        state = new int[4];
        break;
      case 3:
        state = new UpcEanVariantReader(0);
        break;
      default:
        state = new int[4];
        break;
    }
  }

  public static DecodeResult convertToUPCA(final DecodeResult result) throws FormatException {
    String upca;
    String text;
    text = result.text;
    // UPC-A is EAN-13 with a leading 0, e.g. "0123456789012" becomes "123456789012"; any other
    // first digit is rejected as a format error. Result points are kept, and metadata is copied
    // only when the source result has any.
    if (text.charAt(0) != '0') {
      throw FormatException.getFormatInstance();
    }
    upca = text.substring(1);
    DecodeResult resultUPCA = new DecodeResult(upca, null, result.resultPoints, BarcodeFormat.UPC_A);
    Map resultMetadata = result.resultMetadata;
    if (resultMetadata != null) {
      resultUPCA.putAllMetadata(resultMetadata);
    }
    return resultUPCA;
  }

  @Override
  public DecodeResult decode(final CallbackWrapper image, final Map attributesMap) throws FormatException, NotFoundException {
    switch (variant) {
      case 3:
        // In variant 3 each entry point delegates to the inner EAN-13 reader and converts its
        // result, so a UPC-A read fails whenever the EAN-13 text does not start with 0.
        return convertToUPCA(((UpcEanVariantReader) state).decode(image, attributesMap));
      default:
        return super.decode(image, attributesMap);
    }
  }

  @Override
  public DecodeResult decodeRow(int rowNumber, DecodeState decodeRow, Map attributesMap) throws ChecksumException, FormatException, NotFoundException {
    switch (variant) {
      case 3:
        return convertToUPCA(((UpcEanVariantReader) state).decodeRow(rowNumber, decodeRow, attributesMap));
      default:
        return super.decodeRow(rowNumber, decodeRow, attributesMap);
    }
  }

  @Override
  public boolean checkChecksum(final String rawUPCE) throws FormatException {
    int sixDigits;
    char lastChar;
    switch (variant) {
      case 1:
        sixDigits = 6;
        char[] numSysAndCheck = new char[sixDigits];
        // Expands the UPC-E text to the 12-digit UPC-A form before the base checksum runs; the
        // last of the six copied digits selects where zeros go. Example "01234565": digits
        // "123456", last '6' takes the default branch, giving "0" + "12345" + "0000" + "6" =
        // "01234500006", and the check digit '5' then makes "012345000065".
        rawUPCE.getChars(1, 7, numSysAndCheck, 0);
        StringBuilder result2 = new StringBuilder(12);
        result2.append(rawUPCE.charAt(0));
        lastChar = numSysAndCheck[5];
        switch (lastChar) {
          // Last digit 0 to 2: the first two digits, then that digit, four zeros and the next
          // three digits; e.g. "120000" expands to "12" + "0" + "0000" + "000".
          case '0':
          case '1':
          case '2':
            result2.append(numSysAndCheck, 0, 2);
            result2.append(lastChar);
            result2.append("0000");
            result2.append(numSysAndCheck, 2, 3);
            break;
          // Last digit 3: the first three digits, five zeros, then the fourth and fifth digits.
          case '3':
            result2.append(numSysAndCheck, 0, 3);
            result2.append("00000");
            result2.append(numSysAndCheck, 3, 2);
            break;
          // Last digit 4: the first four digits, five zeros, then the fifth digit.
          case '4':
            result2.append(numSysAndCheck, 0, 4);
            result2.append("00000");
            result2.append(numSysAndCheck[4]);
            break;
          default:
            result2.append(numSysAndCheck, 0, 5);
            result2.append("0000");
            result2.append(lastChar);
            break;
        }
        // The check digit is appended only when present, so a seven-character input gives an
        // 11-character string for the base check.
        if (rawUPCE.length() >= 8) {
          result2.append(rawUPCE.charAt(7));
        }
        return super.checkChecksum(result2.toString());
      default:
        return super.checkChecksum(rawUPCE);
    }
  }

  @Override
  public int[] decodeEnd(final DecodeState row, final int rowOffset) throws NotFoundException {
    switch (variant) {
      case 1:
        // UPC-E ends with the six-element UPCE_END_PATTERN rather than the base end guard.
        final int[] counters = new int[UPCE_END_PATTERN.length];
        return UpcEanBaseReader.findGuardPattern(row, rowOffset, true, UPCE_END_PATTERN, counters);
      default:
        return super.decodeEnd(row, rowOffset);
    }
  }

  /**
   * Decodes the digits after the start guard and appends them to the builder.
   *
   * @param row row of black/white values to search
   * @param range start guard range
   * @param builder receives the decoded digits
   * @return offset where decoding stopped
   */
  @Override
  public final int decodeMiddle(final DecodeState row, final int[] range, final StringBuilder builder) throws NotFoundException {
    int numSysIndex;
    int rowSize1;
    int rowSize2;

    switch (variant) {
      case 0:
        final int[] counters = (int[]) state;
        // The counters are cleared before decoding; after each decodeDigit call their sum is the
        // width of the digit just read, which moves the position past it.
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        rowSize1 = row.size;
        int decodeStartPos = range[1];
        int lgPatternFound = 0;
        int startZeroCounter = 6;
        int[][] patternIndex = L_AND_G_PATTERNS;
        // Reads up to six digits with L or G patterns, stopping early at the row end. A match of
        // 10 or more is a G-coded digit: it is written as bestMatch % 10 and sets a bit, the
        // leftmost digit being the highest bit. E.g. G codes at x = 1 and x = 3 give (1<<4)|(1<<2)
        // = 0x14.
        for (int x = 0; x < startZeroCounter && decodeStartPos < rowSize1; x++) {
            final int bestMatch = UpcEanBaseReader.decodeDigit(row, counters, decodeStartPos, patternIndex);
            builder.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                decodeStartPos += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }
        // The parity bits select the implied leading digit, which is inserted at the front; if no
        // NUMSYS_PARITIES entry matches, the loop ends at 10 and the row is rejected.
        for (numSysIndex = 0; numSysIndex < 10; numSysIndex++) {
            if (lgPatternFound == NUMSYS_PARITIES[numSysIndex]) {
                builder.insert(0, (char) ('0' + numSysIndex));
                break;
            }
        }
        if (numSysIndex != 10) {
            // The end offset of the middle guard starts the second group of six digits, which uses
            // L patterns only, so no parity is read there.
            decodeStartPos = UpcEanBaseReader.findGuardPattern(row, decodeStartPos, true, MIDDLE_PATTERN, new int[5])[1];
            patternIndex = L_PATTERNS;
            for (int x = 0; x < startZeroCounter; x++) {
                if (decodeStartPos >= rowSize1) {
                    break;
                }
                int bestMatch = UpcEanBaseReader.decodeDigit(row, counters, decodeStartPos, patternIndex);
                builder.append((char) ('0' + bestMatch));
                for (int counter : counters) {
                    decodeStartPos += counter;
                }
            }
            return decodeStartPos;
        }
        throw NotFoundException.getNotFoundInstance();
      case 1:
        final int[] counters2 = (int[]) state;
        counters2[0] = 0;
        counters2[1] = 0;
        counters2[2] = 0;
        counters2[3] = 0;
        int rowSize1a = row.size;
        int decodeStartPosa = range[1];
        int lgPatternFound2 = 0;
        int startZeroCounter2 = 6;
        int[][] patternIndex2 = L_AND_G_PATTERNS;
        for (int x = 0; x < startZeroCounter2 && decodeStartPosa < rowSize1a; x++) {
            final int bestMatch = UpcEanBaseReader.decodeDigit(row, counters2, decodeStartPosa, patternIndex2);
            builder.append((char) ('0' + bestMatch % 10));
            for (int counter : counters2) {
                decodeStartPosa += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound2 |= 1 << (5 - x);
            }
        }
        // The first six digits are read as in EAN-13, then the parity bits are matched against
        // both EAN_PARITIES rows: the row number is prefixed as the number system and the column
        // is appended as the check digit, giving eight characters in all, which checkChecksum
        // expects.
        for (int y = 0; y <= 1; y++) {
            for (numSysIndex = 0; numSysIndex < 10; numSysIndex++) {
                if (lgPatternFound2 == EAN_PARITIES[y][numSysIndex]) {
                    builder.insert(0, (char) ('0' + y));
                    builder.append((char) ('0' + numSysIndex));
                    return decodeStartPosa;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
      case 2:
        final int[] counters3 = (int[]) state;
        counters3[0] = 0;
        counters3[1] = 0;
        counters3[2] = 0;
        counters3[3] = 0;
        rowSize1 = row.size;
        int decodeStartPosb = range[1];
        // EAN-8 reads four L-coded digits, the middle guard, then four more; no parity bits are
        // involved.
        for (int x = 0; x < 4 && decodeStartPosb < rowSize1; x++) {
            int bestMatch = UpcEanBaseReader.decodeDigit(row, counters3, decodeStartPosb, L_PATTERNS);
            builder.append((char) ('0' + bestMatch));
            for (int counter : counters3) {
                decodeStartPosb += counter;
            }
        }
        // rowSize2 holds the end of the middle guard and then the running position through the
        // second half, which is what the method returns.
        rowSize2 = UpcEanBaseReader.findGuardPattern(row, decodeStartPosb, true, MIDDLE_PATTERN, new int[5])[1];
        for (int x = 0; x < 4 && rowSize2 < rowSize1; x++) {
            int bestMatch = UpcEanBaseReader.decodeDigit(row, counters3, rowSize2, L_PATTERNS);
            builder.append((char) ('0' + bestMatch));
            for (int counter : counters3) {
                rowSize2 += counter;
            }
        }
        return rowSize2;
      default:
        // Variant 3 decodes the middle digits as EAN-13 through the inner reader.
        return ((UpcEanVariantReader) state).decodeMiddle(row, range, builder);
    }
  }

  @Override
  public DecodeResult decodeRowFromGuard(int rowNumber, DecodeState row, final int[] startGuardRange, Map hOpts) throws ChecksumException, FormatException, NotFoundException {
    switch (variant) {
      case 3:
        return convertToUPCA(((UpcEanVariantReader) state).decodeRowFromGuard(rowNumber, row, startGuardRange, hOpts));
      default:
        return super.decodeRowFromGuard(rowNumber, row, startGuardRange, hOpts);
    }
  }

  /**
   * Get the format of this decoder.
   *
   * @return The 1D format.
   */
  @Override
  public final BarcodeFormat getBarcodeFormat() {
    // Variant 3 and any value outside 0 to 2 report UPC_A.
    switch (variant) {
      case 0:
        return BarcodeFormat.EAN_13;
      case 1:
        return BarcodeFormat.UPC_E;
      case 2:
        return BarcodeFormat.EAN_8;
      default:
        return BarcodeFormat.UPC_A;
    }
  }
}
