// Stand-in for the vendor WindowManager extension: a plain device has no blur feature.
package com.hihonor.android.view;

public final class WindowManagerEx {
    public static boolean getBlurFeatureEnabled() {
        return false;
    }
}
