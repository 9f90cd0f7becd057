package unnamed;

import java.util.Arrays;

public final class ParamEqualityFunction extends ClassSerializerDescriptor {
    /**
     * Always true, so the arity check in equals always passes.
     */
    public final boolean fixedArity = true;

    public ParamEqualityFunction(String str, UnsupportedSerializer unsupportedSerializer) {
        super(str, unsupportedSerializer, 1);
    }

    /**
     * Equal when the serial names, the type parameters and the element count match, and, for each
     * index, both f(index).g() and f(index).c() match.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ParamEqualityFunction) {
                rn2 serialDescriptor = (rn2) obj;
                String otherSerialName = serialDescriptor.g();
                String ownSerialName = this.serialName;
                if (ownSerialName.equals(otherSerialName)) {
                    ParamEqualityFunction paramEqualityFunction = (ParamEqualityFunction) obj;
                    if (paramEqualityFunction.fixedArity && Arrays.equals((rn2[]) ((LazyValue) this.lazyTypeParameters).getValue(), (rn2[]) ((LazyValue) paramEqualityFunction.lazyTypeParameters).getValue())) {
                        int otherElementsCount = serialDescriptor.d();
                        int count = this.elementsCount;
                        // Counts must match before the loop, because it reads f(index) on both
                        // sides.
                        if (count == otherElementsCount) {
                            for (int index = 0; index < count; index++) {
                                if (!Preconditions2.areEqual(f(index).g(), serialDescriptor.f(index).g()) || !Preconditions2.areEqual(f(index).c(), serialDescriptor.f(index).c())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Built only from the superclass hash, so it stays consistent with equals only while that
        // hash depends on fields that equals compares.
        return super.hashCode() * 31;
    }
}
