package unnamed;

/**
 * A codeword read from a barcode's row indicator column, or the barcode layout picked from such
 * codewords: column count, upper row count, value (the lower row count) and error level.
 */
public final class Candidate {
    public final int columnCount;
    public final int rowCountUpper;
    public final int value;
    public final int errorLevel;
    public int rowNumber;

    public Candidate(int columnCount, int rowCountUpper, int value, int errorLevel, int rowNumber) {
        this.columnCount = columnCount;
        this.rowCountUpper = rowCountUpper;
        this.value = value;
        this.errorLevel = errorLevel;
        this.rowNumber = rowNumber;
    }

    /** Three rows per 30 values; the bucket kept in errorLevel picks the row within the three. */
    public void updateRowNumber() {
        this.rowNumber = (this.value / 30) * 3 + this.errorLevel / 3;
    }
}
