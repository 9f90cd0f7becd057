/*
 * Describes a primitive serialized type by a name and a kind; it has no elements and is never
 * nullable. Two descriptors are equal when both name and kind are equal. hashCode combines the
 * same two fields as kind hash times 31 plus name hash, so equal descriptors hash alike. Every
 * element accessor throws IllegalStateException, matching the element count of zero.
 */
package unnamed;

public final class PrimitiveSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    public PrimitiveSerialDescriptor(String serialName, PrimitiveKind kind) {
        // Only kind goes through the not-null check; serialName is stored unchecked, and a null
        // name makes hashCode throw NullPointerException.
        Preconditions2.checkNotNullParam(kind, "kind");
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimitiveSerialDescriptor)) {
            return false;
        }
        PrimitiveSerialDescriptor other = (PrimitiveSerialDescriptor) obj;
        // Compares by value, so separate instances with the same name and kind are equal and
        // interchangeable as map keys.
        if (!Preconditions2.areEqual(this.serialName, other.serialName) || !Preconditions2.areEqual(this.kind, other.kind)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final PageTracker getKind() {
        return this.kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.serialName.hashCode();
        return this.kind.hashCode() * 31 + nameHash;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PrimitiveDescriptor(");
        return StringHelper.appendClosed(')', this.serialName, builder);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String getElementName(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean isElementOptional(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }
}
