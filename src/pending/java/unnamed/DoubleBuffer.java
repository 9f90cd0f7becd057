/*
 * Growable array of doubles in which count marks how many leading slots are in use; toArray
 * returns a copy trimmed to count.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleBuffer extends BuilderChecker {

    public double[] values;
    public int count;

    @Override
    public void ensureCapacity(int i) {
        double[] dArr = this.values;
        if (dArr.length < i) {
            // Grows to the larger of the request and double the length: length 8 needing 10 gives
            // 16, and needing 20 gives 20.
            int length = dArr.length * 2;
            if (i < length) {
                i = length;
            }
            double[] copyOf = Arrays.copyOf(dArr, i);
            this.values = copyOf;
        }
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public Object toArray() {
        double[] copyOf = Arrays.copyOf(this.values, this.count);
        return copyOf;
    }
}
