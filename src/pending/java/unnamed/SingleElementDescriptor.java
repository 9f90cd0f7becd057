/*
 * Base descriptor for a type with a single element type. Every non-negative index resolves to that
 * one element, elements are never optional, and names are the index as text. Subclasses supply the
 * serial name, and equality and hashing combine that name with the element descriptor.
 */
package unnamed;

public abstract class SingleElementDescriptor implements SerialTypeDescriptor {

    public final SerialTypeDescriptor element;

    public SingleElementDescriptor(SerialTypeDescriptor serialDescriptor) {
        this.element = serialDescriptor;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final PageTracker getKind() {
        return TaskDispatchMode.ASYNC;
    }

    @Override
    public final int getElementsCount() {
        // The count is 1, yet the index checks below accept any non-negative index, so indices 0,
        // 1 and 7 all resolve to the same element descriptor.
        return 1;
    }

    @Override
    public final String getElementName(int index) {
        // The name is just the index as text, so index 3 is named "3"; negative indices are not
        // rejected here.
        return String.valueOf(index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleElementDescriptor)) {
            return false;
        }
        SingleElementDescriptor singleElementDescriptor = (SingleElementDescriptor) obj;
        // Any two SingleElementDescriptor subclasses with the same serial name and element compare
        // equal, even when their classes differ.
        return Preconditions2.areEqual(this.element, singleElementDescriptor.element) && Preconditions2.areEqual(getSerialName(), singleElementDescriptor.getSerialName());
    }

    @Override
    public final SerialTypeDescriptor getElementDescriptor(int index) {
        if (index >= 0) {
            return this.element;
        }
        // Negative indices throw IllegalArgumentException with a message naming the index and the
        // serial name.
        String message = CodeUtils.buildWithInt(index, "Illegal index ", ", ").append(getSerialName()).append(" expects only non-negative indices").toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public final boolean isElementOptional(int index) {
        if (index >= 0) {
            return false;
        }
        String message = CodeUtils.buildWithInt(index, "Illegal index ", ", ").append(getSerialName()).append(" expects only non-negative indices").toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public final int hashCode() {
        // Uses the same two parts as equals: the element hash times 31 plus the name hash.
        return getSerialName().hashCode() + (this.element.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return getSerialName() + "(" + this.element + ')';
    }
}
