/*
 * Decodes one row of a one-dimensional barcode by trying sub-readers in order and returning the
 * first result. The mode set at construction decides what the constructor builds and which branch
 * decodeRow and reset take. The general form builds format readers from the POSSIBLE_FORMATS hint,
 * with a nested mode-1 instance for the UPC and EAN family. Mode 1 builds UPCEANReader variants
 * that share one counters array per row. A sub-reader that throws ReaderException is skipped, and
 * NotFoundException is thrown after all have failed.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatOneDReader extends OneDimensionalReader {
    public static final OneDimensionalReader[] EMPTY_READERS = new OneDimensionalReader[0];
    public static final RowReader[] EMPTY_RESULTS = new RowReader[0];
    // 1 reads UPC/EAN codes only, any other value reads all one-dimensional formats
    public final int mode;
    // Holds RowReader instances when mode is 1
    public final OneDimensionalReader[] readers;

    public MultiFormatOneDReader(int i, Map hints) {
        this.mode = i;
        if (i != 1) {
            Collection collection = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
            // The Code 39 check-digit hint counts as set whenever its key maps to any non-null
            // value.
            boolean assumeCheckDigit = (hints == null || hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) == null) ? false : true;
            ArrayList arrayList = new ArrayList();
            if (collection != null) {
                // Any one of the four UPC and EAN formats adds a single nested mode-1 reader,
                // which then narrows itself using the same hints.
                if (collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.UPC_E)) {
                    arrayList.add(new MultiFormatOneDReader(1, hints));
                }
                if (collection.contains(BarcodeFormat.CODE_39)) {
                    arrayList.add(new Code39Reader(assumeCheckDigit));
                }
                if (collection.contains(BarcodeFormat.CODE_93)) {
                    arrayList.add(new Code93Reader());
                }
                if (collection.contains(BarcodeFormat.CODE_128)) {
                    arrayList.add(new Code128Reader());
                }
                if (collection.contains(BarcodeFormat.ITF)) {
                    arrayList.add(new ItfReader());
                }
                if (collection.contains(BarcodeFormat.CODABAR)) {
                    arrayList.add(new CodabarReader());
                }
                if (collection.contains(BarcodeFormat.RSS_14)) {
                    arrayList.add(new Rss14Reader());
                }
                if (collection.contains(BarcodeFormat.RSS_EXPANDED)) {
                    arrayList.add(new RssExpandedReader());
                }
            }
            // A null map, no format list, or no matching format all fall back to every reader in a
            // fixed order. This fallback builds Code39Reader with false, not with the hint value.
            if (arrayList.isEmpty()) {
                arrayList.add(new MultiFormatOneDReader(1, hints));
                arrayList.add(new Code39Reader(false));
                arrayList.add(new CodabarReader());
                arrayList.add(new Code93Reader());
                arrayList.add(new Code128Reader());
                arrayList.add(new ItfReader());
                arrayList.add(new Rss14Reader());
                arrayList.add(new RssExpandedReader());
            }
            // Passing the shared empty array to toArray yields a correctly typed array of the
            // needed size.
            this.readers = (OneDimensionalReader[]) arrayList.toArray(EMPTY_READERS);
            return;
        }
        Collection collection2 = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList arrayList2 = new ArrayList();
        if (collection2 != null) {
            // EAN_13 and UPC_A are exclusive here: UPCEANReader(3) is added for UPC_A only when
            // EAN_13 is not requested.
            if (collection2.contains(BarcodeFormat.EAN_13)) {
                arrayList2.add(new UPCEANReader(0));
            } else if (collection2.contains(BarcodeFormat.UPC_A)) {
                arrayList2.add(new UPCEANReader(3));
            }
            if (collection2.contains(BarcodeFormat.EAN_8)) {
                arrayList2.add(new UPCEANReader(2));
            }
            if (collection2.contains(BarcodeFormat.UPC_E)) {
                arrayList2.add(new UPCEANReader(1));
            }
        }
        // Without a format list the defaults are variants 0, 2 and 1, with no variant 3.
        if (arrayList2.isEmpty()) {
            arrayList2.add(new UPCEANReader(0));
            arrayList2.add(new UPCEANReader(2));
            arrayList2.add(new UPCEANReader(1));
        }
        this.readers = (RowReader[]) arrayList2.toArray(EMPTY_RESULTS);
    }

    @Override
    public final NameInfo decodeRow(int i, DecodeState decodeState, Map hints) throws NotFoundException {
        // Only mode 0 uses the general loop; every other mode takes the default branch, which
        // treats the array as RowReader entries.
        switch (this.mode) {
            case 0:
                for (OneDimensionalReader oneDimensionalReader : this.readers) {
                    try {
                        return oneDimensionalReader.decodeRow(i, decodeState, hints);
                    } catch (ReaderException unused) {
                    }
                }
                // Reached only after every sub-reader has thrown ReaderException.
                throw NotFoundException.getNotFoundInstance();
            default:
                // Counters are computed once from the row state and reused by each variant.
                int[] counters = RowReader.toCounters(decodeState);
                for (RowReader rowReader : (RowReader[]) this.readers) {
                    try {
                        NameInfo decodeRowWithCounters = rowReader.decodeRowWithCounters(i, decodeState, counters, hints);
                        // A 13-digit EAN result that starts with 0 is reported as UPC-A. For
                        // example, 0123456789012 becomes UPC_A text 123456789012, keeping its raw
                        // bytes, points and metadata.
                        boolean isZeroPrefixedEan13 = decodeRowWithCounters.format == BarcodeFormat.EAN_13 && decodeRowWithCounters.text.charAt(0) == '0';
                        Collection collection = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                        // The conversion applies when no format list is given or the list includes
                        // UPC_A; otherwise the EAN-13 result is returned unchanged.
                        boolean upcAllowed = collection == null || collection.contains(BarcodeFormat.UPC_A);
                        if (isZeroPrefixedEan13 && upcAllowed) {
                            NameInfo nameInfo = new NameInfo(decodeRowWithCounters.text.substring(1), decodeRowWithCounters.rawBytes, decodeRowWithCounters.resultPoints, BarcodeFormat.UPC_A);
                            nameInfo.putMetadata(decodeRowWithCounters.metadata);
                            return nameInfo;
                        }
                        return decodeRowWithCounters;
                    } catch (ReaderException unused) {
                    }
                }
                throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public final void reset() {
        switch (this.mode) {
            case 0:
                for (OneDimensionalReader oneDimensionalReader : this.readers) {
                    oneDimensionalReader.reset();
                }
                return;
            default:
                // This branch calls no reset on the variants; each entry is only dereferenced.
                for (RowReader rowReader : (RowReader[]) this.readers) {
                    rowReader.getClass();
                }
                return;
        }
    }
}
