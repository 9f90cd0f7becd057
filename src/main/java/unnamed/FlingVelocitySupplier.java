/*
 * Supplies a scaled fling threshold from a ViewConfiguration, boxed as an Integer: mode 0 gives
 * the maximum fling velocity and any other mode gives the minimum.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {
    public final ViewConfiguration configuration;
    public final int mode;

    public FlingVelocitySupplier(ViewConfiguration viewConfiguration, int i) {
        this.mode = i;
        this.configuration = viewConfiguration;
    }

    @Override
    public final Object get() {
        int i = this.mode;
        ViewConfiguration viewConfiguration = this.configuration;
        // The value is read from the configuration on every get call rather than cached at
        // construction.
        switch (i) {
            case 0:
                return Integer.valueOf(viewConfiguration.getScaledMaximumFlingVelocity());
            default:
                return Integer.valueOf(viewConfiguration.getScaledMinimumFlingVelocity());
        }
    }
}
