package unnamed;

/** Sizes of a Classic McEliece set: field bits m, code length n, degree t; t*m rows of public key. */
public final class SphincsParamSet {
    public final int fieldBits;
    public final int codeLength;
    public final int degree;
    public final int rowCount;
    public final int fieldMask;
    public final int controlBytes;
    public final boolean usePivots;
    public final boolean unaligned;
    public final FieldArithmetic field;

    public SphincsParamSet(int m, int n, int t, boolean usePivots) {
        this.fieldBits = m;
        this.codeLength = n;
        this.degree = t;
        this.rowCount = m * t;
        this.fieldMask = (1 << m) - 1;
        this.controlBytes = 2 * t;
        this.usePivots = usePivots;
        this.unaligned = rowCount % 8 != 0;
        this.field = new FieldArithmetic(m);
    }

    public int publicKeySize() {
        return unaligned ? rowCount * (codeLength / 8 - (rowCount - 1) / 8) : rowCount * ((codeLength - rowCount + 7) / 8);
    }
}
