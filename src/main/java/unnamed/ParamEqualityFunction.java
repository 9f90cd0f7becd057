/*
 * Kotlin serialization descriptor with a single element slot whose equality compares structure
 * rather than identity. equals accepts only another instance of this class and compares serial
 * names, type parameter descriptors and, position by position, the element serial names and kinds.
 * hashCode is the base descriptor's hash times 31.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ParamEqualityFunction extends PluginGeneratedSerialDescriptor {
    /**
     * Always true, so the arity check that equals makes against the other instance passes for
     * every instance of this class.
     */
    public final boolean fixedArity = true;

    public ParamEqualityFunction(String str, UnsupportedSerializer unsupportedSerializer) {
        super(str, unsupportedSerializer, 1);
    }

    /**
     * Equal when the serial names, the type parameters and the element count match, and, for each
     * index, the element descriptors' serial names and kinds match.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ParamEqualityFunction) {
                // The cast to the interface serves the name and element lookups; the cast to this
                // class is needed only for fixedArity and the type parameters.
                SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
                String otherSerialName = serialDescriptor.getSerialName();
                String ownSerialName = getSerialName();
                if (ownSerialName.equals(otherSerialName)) {
                    ParamEqualityFunction paramEqualityFunction = (ParamEqualityFunction) obj;
                    if (paramEqualityFunction.fixedArity && Arrays.equals(getTypeParameterDescriptors$kotlinx_serialization_core(), paramEqualityFunction.getTypeParameterDescriptors$kotlinx_serialization_core())) {
                        int otherElementsCount = serialDescriptor.getElementsCount();
                        int count = getElementsCount();
                        if (count == otherElementsCount) {
                            // Elements compare by index, so the same elements in a different order
                            // make the descriptors unequal.
                            for (int index = 0; index < count; index++) {
                                if (!Preconditions2.areEqual(getElementDescriptor(index).getSerialName(), serialDescriptor.getElementDescriptor(index).getSerialName()) || !Preconditions2.areEqual(getElementDescriptor(index).getKind(), serialDescriptor.getElementDescriptor(index).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            // Reached on a different class or on any mismatch in name, type parameters or element
            // count.
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return super.hashCode() * 31;
    }
}
