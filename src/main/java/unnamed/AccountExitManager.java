/*
 * Holds process-wide static state for account-exit cleanup: a volatile flag, read through
 * isCleaningData, that logs a warning whenever it is true, and a shared list of consumer
 * listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public abstract class AccountExitManager {
    public static final ArrayList listeners = new ArrayList();
    public static ResultConsumer handler = null;
    public static volatile boolean cleaningData = false;
    public static final Object lock = new Object();

    public static boolean isCleaningData() {
        if (cleaningData) {
            ShareCloudTools.logWarning("AccountExitManager", "isCleaningDataForAccountExit: true");
        }
        return cleaningData;
    }

    public static void addListener(Consumer consumer) {
        ArrayList arrayList = listeners;
        // contains uses equals, so adding the same consumer twice keeps one entry.
        if (arrayList.contains(consumer)) {
            return;
        }
        arrayList.add(consumer);
    }
}
