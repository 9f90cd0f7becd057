/*
 * Keeps a static list of reset runnables and runs them in the order they were registered.
 * addProcessor skips any runnable already in the list (compared with equals). During a reset, a
 * null entry or a processor that throws is logged and skipped so the rest still run.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ServiceResetManager {

    public static final ArrayList<Runnable> processors = new ArrayList<>();

    public static void resetProcessors() {
        ShareCloudTools.logInfo("ServiceResetManager", "resetProcessor");
        // The size is read once, so processors added during a reset are not run in that pass.
        int size = processors.size();
        for (int i = 0; i < size; i++) {
            Runnable runnable = processors.get(i);
            if (runnable == null) {
                ShareCloudTools.logError("ServiceResetManager", "resetProcessor is null");
            } else {
                try {
                    runnable.run();
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("resetProcessor exception: "), "ServiceResetManager");
                }
            }
        }
    }

    public static void addProcessor(Runnable runnable) {
        if (!processors.contains(runnable)) {
            processors.add(runnable);
        }
    }
}
