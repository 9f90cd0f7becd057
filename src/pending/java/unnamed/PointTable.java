/*
 * Holds a flat table of curve points and rebuilds one of them as a CurvePoint on request.
 * getEntryAt reads every entry and uses a bit mask to keep only the requested one. getEntryByKey
 * reads a single entry by direct offset. The size field bounds both lookups and is what
 * getSupportLevel reports.
 */
package unnamed;

/**
 * Table of size points, each stored as 18 longs: 9 for x, then 9 for y. mode 0 builds points on
 * Sect571Curve; other modes use Sect571R1Curve.
 */
public final class PointTable extends DeviceUtils {
    public final int mode;
    public final AbstractBinaryCurve curve;
    public final int size;
    /**
     * Needs at least size * 18 longs. Entry k starts at offset k * 18, with x in words 0 to 8 and
     * y in words 9 to 17.
     */
    public final long[] data;

    public PointTable(AbstractBinaryCurve curve, int size, long[] data, int mode) {
        this.mode = mode;
        this.curve = curve;
        this.size = size;
        this.data = data;
    }

    @Override // unnamed.DeviceUtils
    public final int getSupportLevel() {
        switch (this.mode) {
            case 0:
                // Both modes report the entry count.
                return this.size;
            default:
                return this.size;
        }
    }

    @Override // unnamed.DeviceUtils
    public final CurvePoint getEntryAt(int i) {
        CurvePoint curvePoint;
        switch (this.mode) {
            case 0:
                long[] jArr = new long[9];
                long[] jArr2 = new long[9];
                int i2 = 0;
                int i3 = 0;
                while (i3 < this.size) {
                    // all-ones mask only for the requested index, so every entry is read
                    long j = ((i3 ^ i) - 1) >> 31;
                    for (int i4 = 0; i4 < 9; i4++) {
                        // XOR-ing into arrays that start at zero copies only the masked entry,
                        // because every other entry contributes zero.
                        jArr[i4] = jArr[i4] ^ (this.data[i2 + i4] & j);
                        jArr2[i4] = jArr2[i4] ^ (this.data[(i2 + 9) + i4] & j);
                    }
                    i3++;
                    i2 += 18;
                }
                Sect571Curve sect571Curve = (Sect571Curve) this.curve;
                Gf571Element gf571Element = new Gf571Element(jArr);
                Gf571Element gf571Element2 = new Gf571Element(jArr2);
                curvePoint = new CurvePoint(sect571Curve, gf571Element, gf571Element2, Sect571Curve.generatorArray, 17);
                return curvePoint;
            default:
                long[] jArr3 = new long[9];
                long[] jArr4 = new long[9];
                int i5 = 0;
                int i6 = 0;
                while (i6 < this.size) {
                    // Same masked scan as mode 0; only the curve class, the generator set and the
                    // last CurvePoint argument differ.
                    long j2 = ((i6 ^ i) - 1) >> 31;
                    for (int i7 = 0; i7 < 9; i7++) {
                        jArr3[i7] = jArr3[i7] ^ (this.data[i5 + i7] & j2);
                        jArr4[i7] = jArr4[i7] ^ (this.data[(i5 + 9) + i7] & j2);
                    }
                    i6++;
                    i5 += 18;
                }
                Sect571R1Curve sect571Curve2 = (Sect571R1Curve) this.curve;
                Gf571Element gf571Element3 = new Gf571Element(jArr3);
                Gf571Element gf571Element4 = new Gf571Element(jArr4);
                curvePoint = new CurvePoint(sect571Curve2, gf571Element3, gf571Element4, Sect571R1Curve.generators, 18);
                return curvePoint;
        }
    }

    @Override // unnamed.DeviceUtils
    public final CurvePoint getEntryByKey(int i) {
        CurvePoint curvePoint;
        switch (this.mode) {
            case 0:
                long[] jArr = new long[9];
                long[] jArr2 = new long[9];
                // Direct indexing: i must be in [0, size), and an index past the end of data
                // throws ArrayIndexOutOfBoundsException.
                int i2 = i * 18;
                for (int i3 = 0; i3 < 9; i3++) {
                    jArr[i3] = this.data[i2 + i3];
                    jArr2[i3] = this.data[(i2 + 9) + i3];
                }
                Sect571Curve sect571Curve = (Sect571Curve) this.curve;
                Gf571Element gf571Element = new Gf571Element(jArr);
                Gf571Element gf571Element2 = new Gf571Element(jArr2);
                curvePoint = new CurvePoint(sect571Curve, gf571Element, gf571Element2, Sect571Curve.generatorArray, 17);
                return curvePoint;
            default:
                long[] jArr3 = new long[9];
                long[] jArr4 = new long[9];
                int i4 = i * 18;
                for (int i5 = 0; i5 < 9; i5++) {
                    jArr3[i5] = this.data[i4 + i5];
                    jArr4[i5] = this.data[(i4 + 9) + i5];
                }
                Sect571R1Curve sect571Curve2 = (Sect571R1Curve) this.curve;
                Gf571Element gf571Element3 = new Gf571Element(jArr3);
                Gf571Element gf571Element4 = new Gf571Element(jArr4);
                curvePoint = new CurvePoint(sect571Curve2, gf571Element3, gf571Element4, Sect571R1Curve.generators, 18);
                return curvePoint;
        }
    }
}
