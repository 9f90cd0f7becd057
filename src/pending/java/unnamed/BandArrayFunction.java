/*
 * Adapts one of two band lookups to IntFunction, so that code taking an int function can map an
 * index to a value. The constructor used fixes both mode and the runtime type of target. apply
 * casts target back according to mode and passes names, target and the index to BandSet.a for mode
 * 0, or to ClassBands.e otherwise.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.unpack200.BandSet;

public final class BandArrayFunction implements IntFunction {
    // 0: lookup through BandSet with an int[] target; otherwise through ClassBands
    public final int mode;
    public final Object target;
    public final String[] names;

    public BandArrayFunction(String[] names, int[] target) {
        this.mode = 0;
        this.names = names;
        this.target = target;
    }

    public BandArrayFunction(ClassBands target, String[] names) {
        this.mode = 1;
        this.target = target;
        this.names = names;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int index) {
        switch (this.mode) {
            case 0:
                // The cast holds because only the int[] constructor sets mode 0.
                return BandSet.a(this.names, (int[]) this.target, index);
            default:
                return ClassBands.e((ClassBands) this.target, this.names, index);
        }
    }
}
