/*
 * Keeps a static list of temperature observers. On registration it lazily creates the
 * DelegatingCallback singleton from a converter built with 17.
 */
package unnamed;

import java.util.ArrayList;

public abstract class TemperatureDetection {
    public static final ArrayList<TemperatureObserver> observers = new ArrayList<>();
    public static int observerCount = 0;

    public static void registerObserver(TemperatureObserver temperatureObserver) {
        ShareCloudTools.logInfo("TemperatureDetectionManual", "TemperatureDetection registerObserver");
        // A null observer is not added, but the singleton setup below still runs.
        if (temperatureObserver != null) {
            observers.add(temperatureObserver);
        }
        DriveConfigConverter driveConfigConverter = new DriveConfigConverter(17);
        // Double-checked locking on the class creates at most one instance across threads. The
        // converter built on each call goes unused once the instance exists.
        if (DelegatingCallback.instance == null) {
            synchronized (DelegatingCallback.class) {
                if (DelegatingCallback.instance == null) {
                    DelegatingCallback.instance = new DelegatingCallback(driveConfigConverter);
                }
            }
        }
    }
}
