/*
 * Stores a matrix over GF(2) with each row packed into int words, 32 columns per word. Column j
 * sits at bit j mod 32 of word j / 32. The byte constructor and toBytes use the same layout: row
 * count and column count as ints, then per row the full words as 4-byte ints and the trailing bits
 * one byte at a time. equals and hashCode both cover the dimensions and every row's words.
 * toString prints the bits column by column.
 */
package unnamed;

import java.lang.reflect.Array;

public final class Gf2Matrix {
    public int cols;
    public int rows;
    public int[][] matrix;
    public int wordsPerRow;

    public Gf2Matrix(byte[] encoded) {
        // Input shorter than 9 bytes can't hold the 8-byte header plus at least one byte of data.
        if (encoded.length < 9) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        this.rows = IntCodec.readInt(0, encoded);
        int columns = IntCodec.readInt(4, encoded);
        this.cols = columns;
        int rowCount = this.rows;
        // For example, 3 rows and 10 columns need (17 >>> 3) = 2 bytes per row, so exactly 6 + 8 =
        // 14 bytes.
        if (((((columns + 7) >>> 3) * rowCount) + 8 != encoded.length) || rowCount <= 0) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        int paddedColumns = columns + 31;
        this.wordsPerRow = paddedColumns >>> 5;
        this.matrix = (int[][]) Array.newInstance(int.class, rowCount, paddedColumns >>> 5);
        int columnCount = this.cols;
        int fullWords = columnCount >> 5;
        int remainingBits = columnCount & 31;
        int offset = 8;
        for (int row = 0; row < this.rows; row++) {
            for (int word = 0; word < fullWords; word++) {
                this.matrix[row][word] = IntCodec.readInt(offset, encoded);
                offset += 4;
            }
            // the trailing partial word is stored byte by byte
            for (int shift = 0; shift < remainingBits; shift += 8) {
                int[] rowWords = this.matrix[row];
                // Words start as zero, so XOR places each byte at its bit offset, low byte first.
                rowWords[fullWords] = rowWords[fullWords] ^ ((encoded[offset] & 255) << shift);
                offset++;
            }
        }
    }

    /**
     * This leaves the dimensions zero and matrix null, so a caller must set all four fields before
     * any other method is used.
     */
    public Gf2Matrix() {
    }

    public final byte[] toBytes() {
        int[][] words = this.matrix;
        int columns = this.cols;
        // The length uses the constructor's formula, so toBytes output parses back to an equal
        // matrix.
        byte[] encoded = new byte[(((columns + 7) >>> 3) * this.rows) + 8];
        IntCodec.writeInt(this.rows, 0, encoded);
        IntCodec.writeInt(this.cols, 4, encoded);
        int offset = 8;
        int fullWords = this.cols >>> 5;
        int remainingBits = columns & 31;
        for (int row = 0; row < this.rows; row++) {
            for (int word = 0; word < fullWords; word++) {
                IntCodec.writeInt(words[row][word], offset, encoded);
                offset += 4;
            }
            for (int shift = 0; shift < remainingBits; shift += 8) {
                // Trailing bits are written low byte first. With 10 columns, shifts 0 and 8 give
                // two bytes.
                encoded[offset] = (byte) ((words[row][fullWords] >>> shift) & 255);
                offset++;
            }
        }
        return encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Gf2Matrix)) {
            return false;
        }
        Gf2Matrix gf2Matrix = (Gf2Matrix) obj;
        if (this.rows != gf2Matrix.rows || this.cols != gf2Matrix.cols || this.wordsPerRow != gf2Matrix.wordsPerRow) {
            return false;
        }
        for (int i = 0; i < this.rows; i++) {
            if (!CloudDriveUtils.limbsEqual(this.matrix[i], gf2Matrix.matrix[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = (((this.rows * 31) + this.cols) * 31) + this.wordsPerRow;
        for (int row = 0; row < this.rows; row++) {
            hash = ByteUtils2.hashWords(this.matrix[row]) + (hash * 31);
        }
        return hash;
    }

    @Override
    public final String toString() {
        int[][] words = this.matrix;
        int wordCount = this.wordsPerRow;
        int columns = this.cols;
        int remainingBits = columns & 31;
        // When cols is a multiple of 32, every word is full. The final loop then prints nothing,
        // because remainingBits is 0.
        int fullWords = remainingBits == 0 ? wordCount : wordCount - 1;
        StringBuffer stringBuffer = new StringBuffer();
        for (int row = 0; row < this.rows; row++) {
            stringBuffer.append(row + ": ");
            for (int word = 0; word < fullWords; word++) {
                int value = words[row][word];
                for (int bit = 0; bit < 32; bit++) {
                    if (((value >>> bit) & 1) == 0) {
                        stringBuffer.append('0');
                    } else {
                        stringBuffer.append('1');
                    }
                }
                stringBuffer.append(' ');
            }
            int lastWord = words[row][wordCount - 1];
            for (int bit = 0; bit < remainingBits; bit++) {
                if (((lastWord >>> bit) & 1) == 0) {
                    stringBuffer.append('0');
                } else {
                    stringBuffer.append('1');
                }
            }
            stringBuffer.append('\n');
        }
        return stringBuffer.toString();
    }
}
