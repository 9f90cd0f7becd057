/*
 * Picks the scheduler used for delays once, at class load. It uses the fallback unless the system
 * property kotlinx.coroutines.main.delay parses as true and a UI dispatcher exists.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final DelayScheduler mainDispatcher;

    static {
        int cpuCount = CpuInfo.CPU_COUNT;
        String str = null;
        try {
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        DelayScheduler delayScheduler;
        // the main dispatcher is used for delays only when the property opts in
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            delayScheduler = FallbackDelay.INSTANCE;
        } else {
            BackgroundDispatcher backgroundDispatcher = DispatcherHolder.dispatcher;
            UiDispatcher uiDispatcher = CoroutineJobElement.mainDispatcher;
            delayScheduler = uiDispatcher;
            UiDispatcher immediate = uiDispatcher != null ? uiDispatcher.immediate : null;
            // With no UI dispatcher available, the fallback is used even when the property opts
            // in.
            if (delayScheduler == null) {
                delayScheduler = FallbackDelay.INSTANCE;
            }
        }
        mainDispatcher = delayScheduler;
    }
}
