/*
 * Implements arithmetic in a binary finite field of the given size. The constructor builds a power
 * table by repeated doubling, reduced with the primitive value, and builds its inverse as a log
 * table, so multiply and inverse become table lookups. The shared instances are built once, and
 * two constants reuse other instances' objects.
 */
package unnamed;

public final class GenericGF {
    public static final GenericGF AZTEC_DATA_12 = new GenericGF(4201, 4096, 1);
    public static final GenericGF AZTEC_DATA_10 = new GenericGF(1033, 1024, 1);
    public static final GenericGF AZTEC_DATA_6 = new GenericGF(67, 64, 1);
    public static final GenericGF AZTEC_PARAM = new GenericGF(19, 16, 1);
    public static final GenericGF QR_CODE_FIELD_256 = new GenericGF(285, 256, 0);
    public static final GenericGF DATA_MATRIX_FIELD_256 = new GenericGF(301, 256, 1);
    public static final GenericGF AZTEC_DATA_8 = DATA_MATRIX_FIELD_256;
    public static final GenericGF MAXICODE_FIELD_64 = AZTEC_DATA_6;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final GenericGFPoly one;
    public final int primitive;
    public final int size;
    public final GenericGFPoly zero;

    public GenericGF(int i, int i2, int i3) {
        int i4 = 1;
        this.primitive = i;
        this.size = i2;
        this.generatorBase = i3;
        this.expTable = new int[i2];
        this.logTable = new int[i2];
        // Each step doubles the previous power; once it reaches size it is XORed with the
        // primitive and masked to size-1, e.g. AZTEC_PARAM goes 1, 2, 4, 8, then 16 becomes
        // (16^19)&15 = 3.
        for (int i5 = 0; i5 < i2; i5++) {
            this.expTable[i5] = i4;
            i4 <<= 1;
            if (i4 >= i2) {
                i4 = (i4 ^ i) & (i2 - 1);
            }
        }
        // Logs are filled for exponents 0 to size-2 only; logTable[0] stays 0, and neither
        // multiply nor inverse reads it because both handle zero first.
        for (int i6 = 0; i6 < i2 - 1; i6++) {
            this.logTable[this.expTable[i6]] = i6;
        }
        this.zero = new GenericGFPoly(this, new int[]{0});
        this.one = new GenericGFPoly(this, new int[]{1});
    }

    public final int inverse(int i) {
        if (i != 0) {
            // Exponents cycle modulo size-1, so the inverse of a value whose log is k is the power
            // size-1-k.
            return this.expTable[(this.size - this.logTable[i]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int i, int i2) {
        if (i == 0 || i2 == 0) {
            return 0;
        }
        int[] iArr = this.expTable;
        int[] iArr2 = this.logTable;
        // Adds the two logs modulo size-1, e.g. with size 16, logs 10 and 9 give power 4.
        return iArr[(iArr2[i] + iArr2[i2]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return new StringBuilder("GF(0x").append(Integer.toHexString(this.primitive)).append(',')
                .append(this.size).append(')').toString();
    }
}
