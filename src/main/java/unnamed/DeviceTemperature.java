package unnamed;

import java.util.ArrayList;

/** Thermal state for auto backup: the last level the thermal callback reported, and the auto-backup observers it notifies. */
public abstract class DeviceTemperature {
    public static volatile int currentLevel;
    public static final ArrayList observers = new ArrayList();
}
