/*
 * decode rebuilds the reader array from the hint map on every call. decodeInternal then tries the
 * readers in order with the same hints and returns the first result. readers and hints are
 * instance fields shared by buildReaders, decodeInternal and reset, so decodeInternal or reset
 * called alone reuse the array from the previous decode.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Decodes an image by trying each configured barcode reader in turn.
 */
public final class MultiFormatBarcodeReader
implements BarcodeReader {
    public static final BarcodeReader[] emptyReaders = new BarcodeReader[0];
    public Map hints;
    public BarcodeReader[] readers;

    @Override
    public final NameInfo decode(CallbackWrapper image, Map map) throws NotFoundException {
        this.buildReaders(map);
        return this.decodeInternal(image);
    }

    public final NameInfo decodeInternal(CallbackWrapper object) throws NotFoundException {
        BarcodeReader[] arrReaders = this.readers;
        // A null reader array, before any decode has run, goes straight to not found.
        if (arrReaders != null) {
            int n = arrReaders.length;
            for (int i = 0; i < n; ++i) {
                BarcodeReader reader = arrReaders[i];
                try {
                    return reader.decode(object, this.hints);
                }
                catch (ReaderException readerException) {
                    continue;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final void reset() {
        // Before any decode, readers is still null, so reset does nothing.
        BarcodeReader[] arrReaders = this.readers;
        if (arrReaders != null) {
            int n = arrReaders.length;
            for (int i = 0; i < n; ++i) {
                arrReaders[i].reset();
            }
        }
    }

    public final void buildReaders(Map object) {
        this.hints = object;
        Object reader;
        // Try-harder mode is on whenever the TRY_HARDER key is present, whatever its value.
        int n = object != null && object.containsKey(DecodeHintType.TRY_HARDER) ? 1 : 0;
        Collection formats = object == null ? null : (Collection) object.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList collection = new ArrayList();
        if (formats != null) {
            // True when any one-dimensional format is requested; all of them share one
            // OneDimensionalReader.
            boolean bl = formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E) || formats.contains(BarcodeFormat.EAN_13) || formats.contains(BarcodeFormat.EAN_8) || formats.contains(BarcodeFormat.CODABAR) || formats.contains(BarcodeFormat.CODE_39) || formats.contains(BarcodeFormat.CODE_93) || formats.contains(BarcodeFormat.CODE_128) || formats.contains(BarcodeFormat.ITF) || formats.contains(BarcodeFormat.RSS_14) || formats.contains(BarcodeFormat.RSS_EXPANDED);
            // The one-dimensional reader normally goes first, but in try-harder mode it is moved
            // to the end, after the other readers.
            if (bl && n == 0) {
                reader = new OneDimensionalReader(0, this.hints);
                collection.add(reader);
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                // Each format check adds one reader, so a request for QR_CODE alone yields a
                // single MatrixBarcodeReader(2).
                reader = new MatrixBarcodeReader(2);
                collection.add(reader);
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                reader = new MatrixBarcodeReader(0);
                collection.add(reader);
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                reader = new LayeredBarcodeReader(1);
                collection.add(reader);
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                reader = new LayeredBarcodeReader(0);
                collection.add(reader);
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                reader = new MatrixBarcodeReader(1);
                collection.add(reader);
            }
            if (bl && n != 0) {
                reader = new OneDimensionalReader(0, this.hints);
                collection.add(reader);
            }
        }
        // When no formats are given, or none of the listed formats is recognized here, every
        // reader is added in the same order as above. The one-dimensional reader again goes first
        // or last depending on try-harder mode.
        if (collection.isEmpty()) {
            if (n == 0) {
                reader = new OneDimensionalReader(0, this.hints);
                collection.add(reader);
            }
            reader = new MatrixBarcodeReader(2);
            collection.add(reader);
            reader = new MatrixBarcodeReader(0);
            collection.add(reader);
            reader = new LayeredBarcodeReader(1);
            collection.add(reader);
            reader = new LayeredBarcodeReader(0);
            collection.add(reader);
            reader = new MatrixBarcodeReader(1);
            collection.add(reader);
            if (n != 0) {
                reader = new OneDimensionalReader(0, this.hints);
                collection.add(reader);
            }
        }
        // The empty array only supplies the element type; toArray allocates a correctly sized
        // array, which here always holds at least one reader.
        this.readers = (BarcodeReader[]) collection.toArray(emptyReaders);
    }
}
