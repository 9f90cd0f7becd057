/*
 * Holds rows of field-element words and turns one row into a CurvePoint. Row i starts at
 * i*2*columnCount: columnCount words for the first coordinate, then columnCount for the second.
 * getEntryAt XORs every row under a mask, while getEntryByKey indexes a row directly; both pass
 * the words to buildElement.
 */
package unnamed;

/**
 * Table of point coordinates; each row holds the x words followed by the y words.
 * getEntryAt reads every row so the memory access does not depend on the index.
 */
public final class BitSlicedTable extends DeviceUtils {

    public final BinaryCurve gf;
    public final int rowCount;
    public final int columnCount;
    public final long[] tableData;
    public final int[] indices;

    public BitSlicedTable(BinaryCurve gf, int rows, int columns, long[] tableData, int[] indices) {
        this.gf = gf;
        this.rowCount = rows;
        this.columnCount = columns;
        this.tableData = tableData;
        this.indices = indices;
    }

    @Override
    public final int getSupportLevel() {
        return rowCount;
    }

    @Override
    public final CurvePoint getEntryAt(int index) {
        long[] supportValues = new long[columnCount];
        long[] scalarValues = new long[columnCount];
        int w0 = 0;
        for (int i = 0; i < rowCount; i++) {
            // For an index in [0, rowCount), i^index is 0 only on the matching row, so the mask is
            // -1 there and 0 elsewhere. With index 2, only row 2 contributes, and an index past
            // the last row yields all-zero words.
            long loc = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < columnCount; j++) {
                supportValues[j] ^= tableData[w0 + j] & loc;
                scalarValues[j] ^= tableData[w0 + columnCount + j] & loc;
            }
            w0 += columnCount * 2;
        }
        return buildElement(supportValues, scalarValues);
    }

    @Override
    public final CurvePoint getEntryByKey(int key) {
        long[] supportValues = new long[columnCount];
        long[] scalarValues = new long[columnCount];
        // Direct offset with no range check; a key outside the table throws
        // ArrayIndexOutOfBoundsException.
        int w0 = key * columnCount * 2;
        for (int j = 0; j < columnCount; j++) {
            supportValues[j] = this.tableData[w0 + j];
            scalarValues[j] = tableData[w0 + columnCount + j];
        }
        return buildElement(supportValues, scalarValues);
    }

    public final CurvePoint buildElement(long[] supportValues, long[] scalarValues) {
        int fieldDegree = gf.degree;
        WordVector supports = new WordVector(supportValues);
        BinaryFieldElement v1 = new BinaryFieldElement(fieldDegree, indices, supports);
        WordVector scalars = new WordVector(scalarValues);
        BinaryFieldElement v2 = new BinaryFieldElement(fieldDegree, indices, scalars);
        // Both coordinates share the curve's degree and the same indices array.
        return new CurvePoint(gf, v1, v2, 0);
    }
}
