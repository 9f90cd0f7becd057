/*
 * Collects ints in a growable buffer. position counts the filled slots, ensureCapacity grows the
 * buffer on demand, and build returns a copy trimmed to the first position values.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends BuilderChecker {

    public int[] buffer;

    public int position;

    @Override // unnamed.BuilderChecker
    public final Object build() {
        int[] copyOf = Arrays.copyOf(this.buffer, this.position);
        Preconditions2.checkExpressionNotNull(copyOf, "copyOf(...)");
        return copyOf;
    }

    @Override // unnamed.BuilderChecker
    public final void ensureCapacity(int i) {
        int[] iArr = this.buffer;
        if (iArr.length < i) {
            // The buffer grows to double its length, or to the requested size if that is larger.
            // For example, length 4 asked for 6 becomes 8, and asked for 10 becomes 10.
            int length = iArr.length * 2;
            if (i >= length) {
                length = i;
            }
            int[] copyOf = Arrays.copyOf(iArr, length);
            Preconditions2.checkExpressionNotNull(copyOf, "copyOf(...)");
            this.buffer = copyOf;
        }
    }

    @Override // unnamed.BuilderChecker
    public final int getPosition() {
        return this.position;
    }
}
