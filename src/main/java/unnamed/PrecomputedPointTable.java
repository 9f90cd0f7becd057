/*
 * Table of curve points stored in one flat byte array. Each entry is x followed by y, and each
 * coordinate is entrySize unsigned big-endian bytes. getEntryAt reads every entry and keeps the
 * chosen one through a mask, so its loop and memory accesses are the same for every index.
 * getEntryByKey reads one entry directly. getSupportLevel reports the entry count.
 */
package unnamed;

import java.math.BigInteger;

public final class PrecomputedPointTable extends DeviceUtils {
    public final Curve curve;
    public final byte[] table;
    public final int entrySize;
    public final int pointCount;

    @Override
    public final int getSupportLevel() {
        return this.pointCount;
    }

    @Override
    public final CurvePoint getEntryAt(int selectedIndex) {
        int entrySize = this.entrySize;
        byte[] xBytes = new byte[entrySize];
        byte[] yBytes = new byte[entrySize];
        int tableOffset = 0;
        // Constant-time lookup: every entry is read, only the selected one is kept by the mask
        for (int coordIndex = 0; coordIndex < this.pointCount; coordIndex++) {
            int diff = coordIndex ^ selectedIndex;
            // The mask is all ones only when the indexes match. With selectedIndex 2 and
            // coordIndex 2, diff is 0 and (0-1)>>31 gives -1. With coordIndex 3, diff is 1 and
            // (1-1)>>31 gives 0. An index outside 0..pointCount-1 matches no entry and yields the
            // point (0, 0).
            int mask = (diff - 1) >> 31;
            for (int byteIndex = 0; byteIndex < entrySize; byteIndex++) {
                xBytes[byteIndex] = (((byte) (xBytes[byteIndex] ^ (table[tableOffset + byteIndex] & mask))));
                yBytes[byteIndex] = (byte) (yBytes[byteIndex] ^ (table[entrySize + tableOffset + byteIndex] & mask));
            }
            // Moves by a stride of 2*entrySize. With entrySize 32, entry i starts at 64*i and its
            // y starts at 64*i+32.
            tableOffset += entrySize * 2;
        }
        // BigInteger(1, bytes) reads each coordinate as a positive big-endian number, so a leading
        // 0x80 byte is not treated as a sign.
        return this.curve.createPoint(
                this.curve.fromBigInteger(new BigInteger(1, xBytes)),
                this.curve.fromBigInteger(new BigInteger(1, yBytes)));
    }

    @Override
    public final CurvePoint getEntryByKey(int pointIndex) {
        int entrySize = this.entrySize;
        byte[] xBytes = new byte[entrySize];
        byte[] yBytes = new byte[entrySize];
        // No bounds check is done here. An index whose entry lies past the end of the table throws
        // ArrayIndexOutOfBoundsException.
        int tablePos = (entrySize * 2) * pointIndex;
        for (int byteIndex = 0; byteIndex < entrySize; byteIndex++) {
            xBytes[byteIndex] = table[tablePos + byteIndex];
            yBytes[byteIndex] = table[entrySize + tablePos + byteIndex];
        }
        return this.curve.createPoint(
                this.curve.fromBigInteger(new BigInteger(1, xBytes)),
                this.curve.fromBigInteger(new BigInteger(1, yBytes)));
    }

    /**
     * The table is kept by reference and must hold at least 2*entrySize*pointCount bytes.
     */
    public PrecomputedPointTable(Curve curve, int pointCount, int entrySize, byte[] table) {
        this.curve = curve;
        this.pointCount = pointCount;
        this.entrySize = entrySize;
        this.table = table;
    }
}
