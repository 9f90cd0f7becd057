/*
 * Random source that forwards every draw to the java.util.Random returned by getRandom, which
 * subclasses supply and which is fetched again on each draw.
 */
package unnamed;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public abstract class RandomDelegate extends RandomBase {

    public RandomDelegate() {
        super(0);
    }

    public abstract Random getRandom();

    @Override
    public final int nextBits(int i) {
        // Keeps the top i bits of a 32-bit draw: with i = 8 and a draw of 0xABCD1234, the shift
        // gives 0xAB. With i = 0 the shift by 32 acts as a shift by 0, so the mask (-i) >> 31,
        // which is zero only for i = 0, forces the result to 0.
        return getRandom().nextInt() >>> (32 - i) & (-i) >> 31;
    }

    @Override
    public final boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public final byte[] nextBytes(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "array");
        getRandom().nextBytes(bArr);
        return bArr;
    }

    @Override
    public final double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public final float nextFloat() {
        return getRandom().nextFloat();
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextInt(int i) {
        return getRandom().nextInt(i);
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }
}
