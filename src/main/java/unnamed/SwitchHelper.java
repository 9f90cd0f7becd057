package unnamed;

import android.view.View;

/** Applies an enabled state to a switch view (ActionRunnable type 1). */
public final class SwitchHelper {
    public final View view;

    public SwitchHelper(View view) {
        this.view = view;
    }

    public static void applyEnabled(SwitchHelper helper, boolean enabled) {
        helper.view.setEnabled(enabled);
    }
}
