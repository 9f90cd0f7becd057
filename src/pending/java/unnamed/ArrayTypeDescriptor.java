/*
 * Serial descriptor for a one-element container type whose reported name depends on kind: 0 gives
 * kotlin.Array, and any other value gives kotlin.collections.ArrayList.
 */
package unnamed;

public final class ArrayTypeDescriptor extends SingleElementDescriptor {
    public final int kind;

    public ArrayTypeDescriptor(SerialDescriptor serialDescriptor, int kind) {
        super(serialDescriptor);
        this.kind = kind;
    }

    @Override
    public final String getTypeName() {
        switch (this.kind) {
            case 0:
                return "kotlin.Array";
            default:
                return "kotlin.collections.ArrayList";
        }
    }
}
