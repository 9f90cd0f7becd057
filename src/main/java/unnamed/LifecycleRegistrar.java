package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/** The steps to run with the Context when an account is initialised; AccountExitManager holds those for exit. */
public abstract class LifecycleRegistrar {
    public static final ArrayList<Consumer> listeners = new ArrayList<>();

    public static void register(Consumer consumer) {
        if (!listeners.contains(consumer)) {
            listeners.add(consumer);
        }
    }
}
