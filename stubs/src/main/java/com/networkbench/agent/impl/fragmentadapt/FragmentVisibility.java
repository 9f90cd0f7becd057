// Stand-in for the APM agent's fragment checks: androidx and platform fragments are tracked; one is
// visible when shown and meant to be seen by the user.
package com.networkbench.agent.impl.fragmentadapt;

public final class FragmentVisibility {
    public static boolean isTrackable(Object f) {
        return f instanceof androidx.fragment.app.Fragment || f instanceof android.app.Fragment;
    }

    public static boolean isVisible(Object f) {
        if (f instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment x = (androidx.fragment.app.Fragment) f;
            return x.isVisible() && x.getUserVisibleHint();
        }
        if (f instanceof android.app.Fragment) {
            android.app.Fragment x = (android.app.Fragment) f;
            return x.isVisible() && x.getUserVisibleHint();
        }
        return false;
    }
}
