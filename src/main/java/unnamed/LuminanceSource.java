/*
 * Abstract grid of 8-bit luminance values, width by height, which subclasses expose row by row or
 * as one matrix. Rotation stays unsupported unless a subclass overrides both rotation methods.
 * toString draws the grid as text, one character per pixel.
 */
package unnamed;

public abstract class LuminanceSource {


    public final int width;

    public final int height;

    public LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getRow(int y, byte[] row);

    public abstract byte[] getMatrix();



    public boolean isRotateSupported() {
        return false;
    }

    public LuminanceSource rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    @Override
    public final String toString() {
        byte[] row = new byte[width];
        // The capacity height * (width + 1) leaves room for one newline per row.
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            // The row buffer is handed back to getRow, and whatever array getRow returns is the
            // one used.
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // Masking reads the byte as 0 to 255, and darker pixels get denser characters. For
                // example, 0x30 gives '#', 0x90 gives '.', and 0xF0 gives a space.
                int luminance = row[x] & 0xFF;
                char c;
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
