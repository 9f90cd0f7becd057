package unnamed;

import com.google.zxing.pdf417.PDF417Common;

public abstract class RunLengthTable {

  public static final float[][] table = new float[2787][8];

  static {
    // each pattern is split into eight runs of equal bits, stored as fractions of 17
    for (int i = 0; i < 2787; i++) {
      int pattern = PDF417Common.SYMBOL_TABLE[i];
      // Runs are read from the lowest bit upward, starting with that bit's colour.
      int color = pattern & 1;
      for (int j = 0; j < 8; j++) {
        float sum = 0.0f;
        while ((pattern & 1) == color) {
          sum += 1.0f;
          pattern >>= 1;
        }
        color = pattern & 1;
        // The order is reversed, so the run at the lowest bits lands in column 7.
        table[i][7 - j] = sum / 17.0f;
      }
    }
  }
}
