/*
 * Builds a table indexed by LazyThreadSafetyMode ordinal that maps SYNCHRONIZED, PUBLICATION and
 * NONE to 1, 2 and 3 for switch statements. A constant missing at runtime is skipped by catching
 * NoSuchFieldError, which leaves its slot at 0.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeMappings {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    static {
        int[] modes = new int[LazyThreadSafetyMode.values().length];
        try {
            modes[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$LazyThreadSafetyMode = modes;
    }
}
