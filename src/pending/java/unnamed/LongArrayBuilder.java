/*
 * Growable long buffer whose build hands out a copy trimmed to position, wrapped in
 * ULongArrayCollection. Elements live in buffer from index 0 up to position, and callers write at
 * position directly.
 */
package unnamed;

import java.util.Arrays;

/**
 * 可扩容的 long 数组构建器，构建结果为 ULongArrayCollection。
 */
public final class LongArrayBuilder extends BuilderChecker {
    public long[] buffer;
    public int position;
    
    @Override
    public final int getPosition() {
        return this.position;
    }
    
    @Override
    public final void ensureCapacity(int minCapacity) {
        // Grows to the larger of double the length and minCapacity. Length 4 with min 5 gives 8,
        // length 4 with min 20 gives 20, and length 0 gives minCapacity.
        if (this.buffer.length < minCapacity) {
            int doubledCapacity = this.buffer.length * 2;
            int newCapacity = minCapacity < doubledCapacity ? doubledCapacity : minCapacity;
            long[] copiedArray = Arrays.copyOf(this.buffer, newCapacity);
            Preconditions2.checkNotNullExpressionValue(copiedArray, "copyOf(...)");
            this.buffer = copiedArray;
        }
    }
    
    @Override
    public final Object build() {
        // The copy is trimmed to position, so spare slots are dropped and later writes to buffer
        // do not change the result.
        long[] fullArray = Arrays.copyOf(this.buffer, this.position);
        Preconditions2.checkNotNullExpressionValue(fullArray, "copyOf(...)");
        return new ULongArrayCollection(fullArray);
    }
}
