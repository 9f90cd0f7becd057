// Stand-in for Honor UI kit HwWidgetCompat (UI kit served by no registry).
package com.hihonor.uikit.hwresources.utils;

public final class HwWidgetCompat {
    private HwWidgetCompat() {
    }

    /** A value mapping the kit uses internally; the plain kit maps a value to itself. */
    public static Object b(Integer value) {
        return value;
    }
}
