/*
 * Loading the class builds the single ModuleRegistry and adds a RegistryChangeListener for it to
 * the shared listener set in SharedInstances. It then fills the static registry list with three
 * operate singletons in a fixed order. Static initialization runs once per class loader, so this
 * registration is not repeated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ModuleRegistry {
    public static final ModuleRegistry INSTANCE;
    public static final ArrayList registry;
    /** Services the remote discovery services publish. */
    public final HashSet services = new HashSet();

    static {
        ModuleRegistry moduleRegistry = new ModuleRegistry();
        SharedInstances sharedInstances = SharedInstances.INSTANCE;
        RegistryChangeListener listener = new RegistryChangeListener(moduleRegistry, 0);
        ((HashSet) SharedInstances.listeners.getValue()).add(listener);
        INSTANCE = moduleRegistry;
        registry = new ArrayList();
        ArrayList arrayList = registry;
        arrayList.add(HnidCardOperate.INSTANCE);
        arrayList.add(YoyoCardOperate.INSTANCE);
        arrayList.add(HnidDialogOperate.INSTANCE);
    }
}
