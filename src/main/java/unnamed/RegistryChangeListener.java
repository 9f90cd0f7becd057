package unnamed;

/** Entry of the shared listener set (SharedInstances.listeners) for a card module registry; kind picks its role. */
public final class RegistryChangeListener {
    public final ModuleRegistry registry;
    public final int kind;

    public RegistryChangeListener(ModuleRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }
}
