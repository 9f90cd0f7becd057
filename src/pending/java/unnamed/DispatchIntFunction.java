/*
 * Adapts one of two int-indexed lookups to IntFunction, using a target object and a type code
 * fixed at construction.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.compress.harmony.archive.internal.nls.Messages;
import org.apache.commons.compress.harmony.unpack200.CpBands;

public final class DispatchIntFunction implements IntFunction {
    public final int type;
    public final Object target;

    public DispatchIntFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // The type selects which function the target is applied with
    @Override
    public final Object apply(int arg) {
        switch (this.type) {
            case 0:
                // Type 0 requires a CpBands target; any other type casts the target to an Object
                // array.
                return CpBands.d((CpBands) this.target, arg);
            default:
                return Messages.a(arg, (Object[]) this.target);
        }
    }
}
