/*
 * Applies an int operation chosen by opType: 0 marks idx in the ObjectPoolBase operand and returns
 * idx unchanged, and any other value returns BandSet.b over the long[] operand. The operand's type
 * must match opType or the cast throws.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

import org.apache.commons.compress.harmony.pack200.BandSet;

public final class IndexedIntOperator implements IntUnaryOperator {
    public final int opType;
    public final Object operand;

    public IndexedIntOperator(Object obj, int i) {
        this.opType = i;
        this.operand = obj;
    }

    @Override
    public final int applyAsInt(int idx) {
        int opType = this.opType;
        Object operand = this.operand;
        switch (opType) {
            case 0:
                ObjectPoolBase.markIndex((ObjectPoolBase) operand, idx);
                return idx;
            default:
                return BandSet.b((long[]) operand, idx);
        }
    }
}
