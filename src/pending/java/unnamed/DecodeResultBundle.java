/*
 * Pairs a descriptor with a container, and toString shows only the descriptor's name.
 */
package unnamed;

public final class DecodeResultBundle {
    public NameInfo descriptor;
    public ContainerInfo container;

    @Override
    public final String toString() {
        return this.descriptor.name;
    }
}
