/*
 * Serial descriptor that marks a wrapped descriptor as nullable. It reports isNullable as true and
 * appends "?" to the serial name. It passes kind, element count, element names, element
 * descriptors and optionality straight to the wrapped descriptor. The set of element names is
 * fixed at construction: it is taken from the original when the original provides one, and
 * otherwise built from its element names. Equality and hash depend only on the wrapped descriptor.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class NullableTypeWrapper implements SerialDescriptor, SetProvider {
    public final String nameWithSuffix;
    public final SerialDescriptor original;
    public final Set elements;

    @Override
    public final Set getSerialNames() {
        return this.elements;
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final PageTracker getKind() {
        return this.original.getKind();
    }

    @Override
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return this.original.getElementName(i);
    }

    @Override
    public final boolean equals(Object other) {
        // Two wrappers built separately are equal when their originals are equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullableTypeWrapper)) {
            return false;
        }
        SerialDescriptor available = ((NullableTypeWrapper) other).original;
        if (!Preconditions2.areEqual(this.original, available)) {
            return false;
        }
        return true;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int position) {
        return original.getElementDescriptor(position);
    }

    @Override
    public final String getSerialName() {
        return this.nameWithSuffix;
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.original.isElementOptional(i);
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 keeps this hash apart from the original's hash, and it stays in line
        // with equals, which compares only the originals.
        return this.original.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Uses the original's toString, which may differ from its serial name.
        return this.original + "?";
    }

    public NullableTypeWrapper(SerialDescriptor original) {
        Preconditions2.checkNotNullParameter(original, "original");
        this.original = original;
        this.nameWithSuffix = original.getSerialName() + "?";
        Preconditions2.checkNotNullParameter(original, "<this>");
        Set names;
        // The original's set is shared as the same reference, not rebuilt.
        if (original instanceof SetProvider) {
            names = ((SetProvider) original).getSerialNames();
        } else {
            // Repeated names collapse: element names a, b, a give a set of two.
            HashSet hashSet = new HashSet(original.getElementsCount());
            int count = original.getElementsCount();
            for (int i = 0; i < count; i++) {
                hashSet.add(original.getElementName(i));
            }
            names = hashSet;
        }
        this.elements = names;
    }

}
